/*
 * Serializable wrapper holding a nullable list of GroupFetchBean entries.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class GroupFetchListBean(val groups:List<GroupFetchBean>?): Serializable
