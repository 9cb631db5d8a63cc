/*
 * Holds one group record as an immutable value whose fields are all nullable and which can be
 * written with Java serialization.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

/**
 * Being a data class, equals, hashCode, toString and copy cover all 37 constructor properties.
 * Java serialization only succeeds if every element in cognitives is itself Serializable, since
 * List<Any> does not enforce this; otherwise writing throws NotSerializableException.
 */
data class GroupFetchBean(val _id: String?, val did: String?, val uid: String?, val aclid: String?, val groupId: String?, val keepDays: String?, val storageMode: String?,
                          val intraPicture: String?, val intraPicture2: String?, val intraPicture3: String?, val intraPicture4: String?,
                          val fps: Int?, val encryptMode: Int?, val sessionKey: String?, val tsStart: Long?, val tsEnd: Long?,
                          val duration: Int?, val segments: Int?, val segments2: Int?, val segments3: Int?, val segments4: Int?,
                          val cognitives: List<Any>?, val recordType: Int?, val bytes: Int?, val createLocalDate: Int?, val createLocalTime: Long?,
                          val tzName: String?, val expireViewLocalDate: Int?, val expireViewAt: Long?, val expireDelAt: String?, val ttl: Int?,
                          val segmentsContent: String?, val segments2Content: String?, val segments3Content: String?, val segments4Content: String?, val __createAt: String?,
                          val __v: Int?):Serializable
