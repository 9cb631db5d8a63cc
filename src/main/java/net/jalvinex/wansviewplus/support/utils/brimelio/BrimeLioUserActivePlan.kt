package net.jalvinex.wansviewplus.support.utils.brimelio

/**
 * One active plan entry, held in the BrimeLioUserInfo.activePlans list.
 */
data class BrimeLioUserActivePlan(
    val level: String,  // 套餐名
    val unit: String    // 套餐单位
)
