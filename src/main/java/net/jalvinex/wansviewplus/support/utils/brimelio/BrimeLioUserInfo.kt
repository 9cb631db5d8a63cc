package net.jalvinex.wansviewplus.support.utils.brimelio

/**
 * activePlans has no default and may be null; planCount is a separate field and is not computed
 * from it.
 */
data class BrimeLioUserInfo(
    val uid: String,           // 基础信息：用户 UID
    val appName: String,       // 基础信息：应用名称
    val region: String,        // 基础信息：地区
    val deviceCount: Int = 0,          // 设备数量
    val planCount: Int = 0,            // 活跃套餐总数
    val activePlans: List<BrimeLioUserActivePlan>?,  // 活跃套餐列表
    val subscriptionStatus: String = "none",  // 订阅状态
    val trialUsed: String = "0",       // 是否试用过
    val tfcardCount: Int = 0                       // 云存套餐数量
)
