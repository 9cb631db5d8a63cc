package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.request.GroupRange;
import net.jalvinex.network2.model.bean.AlarmCalendarBean;
import net.jalvinex.network2.model.request.LocalStorageCalendarRequest;
import net.jalvinex.network2.model.request.LocalStorageGroupQueryRequest;
import net.jalvinex.network2.model.request.RemoveGroupsRequest;
import net.jalvinex.network2.model.request.RemoveListRequest;
import net.jalvinex.network2.repository.LocalStorageApiRepository;
import net.jalvinex.network2.repository.NetworkRepositories;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

/**
 * SD-card recordings of one device, read from the camera's own HTTP API: at its LAN address when
 * the LAN probe succeeded, else through the local relay at host ("127.0.0.1:&lt;port&gt;") with the
 * relay's proxy parameter.
 */
public class LocalCloudApi extends CloudApi2 {

    private final Context context;

    public LocalCloudApi(Context context) {
        this.context = context;
    }

    private static LocalStorageApiRepository repo() {
        return NetworkRepositories.INSTANCE.getLocalStorage();
    }

    /** The camera's API URL for path, directly in the LAN or through the relay at host. */
    private static String url(String host, String deviceId, boolean inLan, String path) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (inLan && camera != null && camera.networkConfig != null) {
            return "http://" + camera.networkConfig.localIp + ":80/api" + path;
        }
        return "http://" + host + "/api" + path + "?proxy=" + host;
    }

    public void getLocalRecordDates(String host, String deviceId, String accessKey, String tzValue, boolean inLan, ApiCallback<List<String>> callback) {
        repo().getGroupCalendarAt(url(host, deviceId, inLan, "/v1/group-calendar"), new LocalStorageCalendarRequest(deviceId, accessKey))
                .enqueue(new ApiCallback<AlarmCalendarBean>() {
                    @Override
                    public void onSuccess(AlarmCalendarBean result) {
                        callback.onSuccess(result == null || result.cdates == null ? new ArrayList<>() : result.cdates);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        callback.onFail(errorCode, message);
                    }
                });
    }

    @Override
    public void getRecordDates(String host, String deviceId, String accessKey, String tzValue, ApiCallback<List<String>> callback) {
        getLocalRecordDates(host, deviceId, accessKey, tzValue, false, callback);
    }

    public void getLocalGroupList(String host, String deviceId, String accessKey, String tzValue, long dayStart, long dayEnd,
                                  boolean inLan, ApiCallback<GroupListBean> callback) {
        repo().getGroupListAt(url(host, deviceId, inLan, "/v1/group-list"),
                new LocalStorageGroupQueryRequest(deviceId, accessKey, dayStart / 1000, dayEnd / 1000)).enqueue(callback);
    }

    public void getRecordGroups(String host, String deviceId, String accessKey, String tzValue, long dayStart, long dayEnd,
                                boolean inLan, ApiCallback<GroupListBean> callback) {
        getLocalGroupList(host, deviceId, accessKey, tzValue, dayStart, dayEnd, inLan, callback);
    }

    @Override
    public void getRecordGroups(String host, String deviceId, String accessKey, String tzValue, long dayStart, long dayEnd, ApiCallback<GroupListBean> callback) {
        getLocalGroupList(host, deviceId, accessKey, tzValue, dayStart, dayEnd, false, callback);
    }

    public void deleteLocalGroups(String host, String deviceId, String accessKey, String tzName, String tzValue,
                                  GroupListBean.GroupInfo first, GroupListBean.GroupInfo last, boolean inLan, ApiCallback<Object> callback) {
        repo().removeGroupsAt(url(host, deviceId, inLan, "/v1/remove-groups"), new RemoveGroupsRequest(deviceId, accessKey,
                new GroupRange(first.groupId, first.tsStart, first.tsEnd), new GroupRange(last.groupId, last.tsStart, last.tsEnd))).enqueue(callback);
    }

    public void getRecordGroups(String host, String deviceId, String accessKey, String tzName, String tzValue,
                                GroupListBean.GroupInfo first, GroupListBean.GroupInfo last, boolean inLan, ApiCallback<Object> callback) {
        deleteLocalGroups(host, deviceId, accessKey, tzName, tzValue, first, last, inLan, callback);
    }

    @Override
    public void deleteGroups(String host, String deviceId, String accessKey, String tzName, String tzValue,
                             GroupListBean.GroupInfo first, GroupListBean.GroupInfo last, ApiCallback<Object> callback) {
        deleteLocalGroups(host, deviceId, accessKey, tzName, tzValue, first, last, false, callback);
    }

    /** Deletes the selected clips of one SD-card group at the camera's LAN address ("remove-list"). */
    public void deleteGroups(String deviceId, String accessKey, String tzName, String tzValue,
                             List<GroupListBean.GroupInfo> groups, ApiCallback<Object> callback) {
        List<GroupRange> clips = new ArrayList<>();
        for (GroupListBean.GroupInfo info : groups) {
            clips.add(new GroupRange(null, info.tsStart, null));
        }
        String groupId = groups.isEmpty() ? null : groups.get(0).groupId;
        repo().removeListAt(url(null, deviceId, true, "/v1/remove-list"), new RemoveListRequest(deviceId, accessKey, groupId, clips))
                .enqueue(callback);
    }
}
