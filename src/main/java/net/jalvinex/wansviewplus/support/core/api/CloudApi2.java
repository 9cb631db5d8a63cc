package net.jalvinex.wansviewplus.support.core.api;

import java.util.List;

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;

/**
 * Recordings of one device, in the cloud (CloudStorageApi) or on its SD card (LocalCloudApi):
 * the days that hold recordings, the recorded groups of a day, and removing a run of groups.
 */
public abstract class CloudApi2 {

    /** The days ("yyyyMMdd") that hold recordings. */
    public abstract void getRecordDates(String url, String deviceId, String accessKey, String tzValue, ApiCallback<List<String>> callback);

    /** The recorded groups between two times (ms) of one day. */
    public abstract void getRecordGroups(String url, String deviceId, String accessKey, String tzValue, long dayStart, long dayEnd,
                                         ApiCallback<GroupListBean> callback);

    /** Removes the recorded groups from first through last. */
    public abstract void deleteGroups(String url, String deviceId, String accessKey, String tzName, String tzValue,
                                      GroupListBean.GroupInfo first, GroupListBean.GroupInfo last, ApiCallback<Object> callback);

    public void getRecordDays(String url, String deviceId, String accessKey, String tzValue, ApiCallback<List<String>> callback) {
        getRecordDates(url, deviceId, accessKey, tzValue, callback);
    }

    public void getGroupList(String url, String deviceId, String accessKey, String tzValue, long dayStart, long dayEnd,
                             ApiCallback<GroupListBean> callback) {
        getRecordGroups(url, deviceId, accessKey, tzValue, dayStart, dayEnd, callback);
    }

    public void getRecordGroups(String url, String deviceId, String accessKey, String tzName, String tzValue,
                                GroupListBean.GroupInfo first, GroupListBean.GroupInfo last, ApiCallback<Object> callback) {
        deleteGroups(url, deviceId, accessKey, tzName, tzValue, first, last, callback);
    }
}
