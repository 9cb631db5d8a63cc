package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

/**
 * 按 tsStart 比较。
 */
internal val StartTimeComparator: Comparator<GroupListBean.GroupInfo> =
    Comparator { a, b -> a.tsStart.compareTo(b.tsStart) }
