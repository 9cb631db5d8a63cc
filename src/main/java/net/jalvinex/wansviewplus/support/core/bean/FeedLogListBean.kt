/*
 * Groups feed log entries under one ctime value; the list itself may be null.
 */
package net.jalvinex.wansviewplus.support.core.bean

data class FeedLogListBean(var ctime:String,var feedLogs:MutableList<FeedLog>?)
