/*
 * Base contract for fetching a recording group list, the days that have recordings, and group
 * updates at a caller-supplied URL. Results and failures arrive through ResultCallback.
 */
package net.jalvinex.wansviewplus.support.core.api;

import java.util.List;

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;

public abstract class RecordApi {

    // 获取录像列表
    public abstract void getGroupList(String url, String deviceId, String accessKey, String timeZone, long startTime,
                             long endTime, final ResultCallback<GroupListBean> callback);

    // 获取有录像的天
    public abstract void getAlarmCalendar(String url, String deviceId, String accessKey, String timeZone,
                                 final ResultCallback<List<String>> callback);

    /**
     * refineType is passed through by the implementation; startGroup and endGroup carry times in
     * milliseconds.
     */
    public abstract void updateGroup(String url, String deviceId, String accessKey, String timeZone, String refineType,
                                        GroupListBean.GroupInfo startGroup, GroupListBean.GroupInfo endGroup, final ResultCallback<Object> callback);


}
