/*
 * Sends recording-group requests for one camera and turns the JSON replies into ResultCallback
 * calls. The public routing overloads look the Camera up in the application device cache and pick
 * a URL: a proxy URL on the cloud host, or the camera's LAN address on port 80. They then hand off
 * to the RecordApi overrides, which build the JSON body and post it through OkGo. Timestamps are
 * milliseconds inside the app and seconds on the wire, so outgoing values are divided by 1000 and
 * incoming group times multiplied by 1000. Any HTTP error becomes code -100 with a localized
 * message, and a non-success body passes on its own code and message.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;

import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.network2.model.bean.AlarmCalendarBean;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraRecordApi extends RecordApi {

    /**
     * Read only by the response handlers, to load the localized server-error string.
     */
    private Context context;

    public CameraRecordApi(Context context) {
        this.context = context;
        // The application context must be a MainApplication, or this cast throws
        // ClassCastException; the value returned by getLocalInfo is not kept.
        MainApplication mainApplication = (MainApplication) context.getApplicationContext();
        mainApplication.getLocalInfo();
    }

    /**
     * If deviceId is not in the device cache, onFail(-1, "param empty") is called at once and no
     * request is sent. The cloud path is chosen only when the camera reports remote TF support and
     * forceLocalApi is false.
     */
    public void getGroupList(String cloudUrl, String deviceId, String accessKey, String timeZone, long startTime, long endTime,
                                boolean forceLocalApi, final ResultCallback<GroupListBean> callback) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) {
            callback.onFail(-1, "param empty");
            return;
        }
        // The local URL is built even when the proxy path is taken; its port is always 80.
        String localHeader = "http://" + camera.networkConfig.localIp + ":80/api";
        String localUrl = localHeader + ApiConfig.groupListPath;
        if (camera.isSupportRemoteTf() && !forceLocalApi) {
            String url = "http://" + cloudUrl + "/api" + ApiConfig.groupListPath;
            String proxyUrl = url + "?proxy=" + cloudUrl;
            getGroupList(proxyUrl, deviceId, accessKey, timeZone, startTime, endTime, callback);
        } else {
            getGroupList(localUrl, deviceId, accessKey, timeZone, startTime, endTime, callback);
        }
    }

    /**
     * Uses the same cache lookup and the same proxy-or-local choice as getGroupList, but calls the
     * calendar path.
     */
    public void getAlarmCalendar(String cloudUrl, String deviceId, String accessKey, String timeZone, boolean forceLocalApi, final ResultCallback<List<String>> callback) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) {
            callback.onFail(-1, "param empty");
            return;
        }
        String localHeader = "http://" + camera.networkConfig.localIp + ":80/api";
        String localUrl = localHeader + ApiConfig.groupCalendarPath;
        if (camera.isSupportRemoteTf() && !forceLocalApi) {
            String url = "http://" + cloudUrl + "/api" + ApiConfig.groupCalendarPath;
            String proxyUrl = url + "?proxy=" + cloudUrl;
            getAlarmCalendar(proxyUrl, deviceId, accessKey, timeZone, callback);
        } else {
            getAlarmCalendar(localUrl, deviceId, accessKey, timeZone, callback);
        }
    }

    /**
     * Uses the same lookup and the same proxy-or-local choice, posting to
     * ApiConfig.removeGroupsPath; operation is passed through as refineType.
     */
    public void updateGroup(String cloudUrl, String deviceId, String accessKey, String timeZone, String operation,
                               GroupListBean.GroupInfo startGroup, GroupListBean.GroupInfo endGroup, boolean forceLocalApi, final ResultCallback<Object> callback) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) {
            callback.onFail(-1, "param empty");
            return;
        }
        String localHeader = "http://" + camera.networkConfig.localIp + ":80/api";
        String localUrl = localHeader + ApiConfig.removeGroupsPath;
        if (camera.isSupportRemoteTf() && !forceLocalApi) {
            String url = "http://" + cloudUrl + "/api" + ApiConfig.removeGroupsPath;
            String proxyUrl = url + "?proxy=" + cloudUrl;
            updateGroup(proxyUrl, deviceId, accessKey, timeZone, operation, startGroup, endGroup, callback);
        } else {
            updateGroup(localUrl, deviceId, accessKey, timeZone, operation, startGroup, endGroup, callback);
        }
    }

    /**
     * Sends the day window in seconds using integer division, so 1700000000999 ms becomes
     * 1700000000. timeZone is not put in the body. A JSONException is only logged, and the request
     * is still posted with whatever fields were set.
     */
    @Override
    public void getGroupList(String url, String deviceId, String accessKey, String timeZone, long startTime, long endTime, final ResultCallback<GroupListBean> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("accessKey", accessKey);
            jsonObject.put("dayStartTs", startTime / 1000);   // 对应的时间戳(秒）
            jsonObject.put("dayEndTs", endTime / 1000);   // 对应的时间戳(秒）
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tagged with this instance, so all requests from one CameraRecordApi share a tag.
        OkGo.<ResponseBean<GroupListBean>>post(url)
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<GroupListBean>>() {
                    @Override
                    public void onError(Response<ResponseBean<GroupListBean>> response) {
                        super.onError(response);
                        callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<GroupListBean>> response) {
                        ResponseBean<GroupListBean> body = response.body();
                        if (body.isSuccess()) {
                            GroupListBean bean = body.result;
                            List<GroupListBean.GroupInfo> groups = bean.groups;
                            if (groups != null) {
                                // Converts each group in place from seconds back to milliseconds,
                                // for example tsStart 1700000000 becomes 1700000000000, so callers
                                // and updateGroup work in milliseconds.
                                for (GroupListBean.GroupInfo group : groups) {
                                    group.tsStart = group.tsStart * 1000;
                                    group.tsEnd = group.tsEnd * 1000;
                                }
                            }

                            callback.onSuccess(bean);
                        } else {
                            callback.onFail(body.getResultCode(), body.message);
                        }
                    }
                });
    }

    /**
     * Only deviceId and accessKey go into the body; timeZone is accepted but unused. The cdates
     * list is handed back unchanged.
     */
    @Override
    public void getAlarmCalendar(String url, String deviceId, String accessKey, String timeZone, final ResultCallback<List<String>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("accessKey", accessKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<ResponseBean<AlarmCalendarBean>>post(url)
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<AlarmCalendarBean>>() {
                    @Override
                    public void onError(Response<ResponseBean<AlarmCalendarBean>> response) {
                        super.onError(response);
                        callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<AlarmCalendarBean>> response) {
                        ResponseBean<AlarmCalendarBean> body = response.body();
                        if (body.isSuccess()) {
                            AlarmCalendarBean bean = body.result;
                            List<String> result = bean.cdates;
                            callback.onSuccess(result);
                        } else {
                            callback.onFail(body.getResultCode(), body.message);
                        }
                    }
                });
    }

    /**
     * Expects startGroup and endGroup in milliseconds, as produced by getGroupList. Each is sent
     * as groupId plus tsStart and tsEnd in seconds, along with relDays, an array of the day
     * windows that the change touches.
     */
    @Override
    public void updateGroup(String url, String deviceId, String accessKey, String timeZone, String refineType,
                               GroupListBean.GroupInfo startGroup, GroupListBean.GroupInfo endGroup, final ResultCallback<Object> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessKey", accessKey);
            jsonObject.put("deviceId", deviceId);
            JSONObject startJson = new JSONObject();
            startJson.put("groupId", startGroup.groupId);
            startJson.put("tsStart", startGroup.tsStart / 1000);
            startJson.put("tsEnd", startGroup.tsEnd / 1000);
            jsonObject.put("start", startJson);
            JSONObject endJson = new JSONObject();
            endJson.put("groupId", endGroup.groupId);
            endJson.put("tsStart", endGroup.tsStart / 1000);
            endJson.put("tsEnd", endGroup.tsEnd / 1000);
            jsonObject.put("end", endJson);
            JSONArray array = new JSONArray();
            // isSameDay compares startGroup.tsStart with endGroup.tsEnd, both in milliseconds. If
            // they fall on the same day, relDays gets one window, the day of startGroup.tsStart.
            // Otherwise it gets two: the first runs from the day start of startGroup.tsStart to
            // the day end of startGroup.tsEnd, and the second from the day start of
            // endGroup.tsStart to the day end of endGroup.tsEnd.
            if (TimeUtils.isSameDay(startGroup.tsStart, endGroup.tsEnd)) {
                JSONObject startDay = new JSONObject();
                // The TimeUtils day helpers are given seconds together with the caller's timeZone.
                startDay.put("dayStartTs", TimeUtils.getDayStartTs(startGroup.tsStart / 1000, timeZone));
                startDay.put("dayEndTs", TimeUtils.getDayEndTs(startGroup.tsStart / 1000, timeZone));
                array.put(startDay);
            } else {
                JSONObject startDay = new JSONObject();
                startDay.put("dayStartTs", TimeUtils.getDayStartTs(startGroup.tsStart / 1000, timeZone));
                startDay.put("dayEndTs", TimeUtils.getDayEndTs(startGroup.tsEnd / 1000, timeZone));
                array.put(startDay);
                JSONObject endDay = new JSONObject();
                endDay.put("dayStartTs", TimeUtils.getDayStartTs(endGroup.tsStart / 1000, timeZone));
                endDay.put("dayEndTs", TimeUtils.getDayEndTs(endGroup.tsEnd / 1000, timeZone));
                array.put(endDay);
            }
            jsonObject.put("relDays", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<ResponseBean<Object>>post(url)
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(Response<ResponseBean<Object>> response) {
                        super.onError(response);
                        callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<Object>> response) {
                        ResponseBean<Object> body = response.body();
                        if (body.isSuccess()) {
                            callback.onSuccess(body.result);
                        } else {
                            callback.onFail(body.getResultCode(), body.message);
                        }
                    }
                });
    }

    /**
     * Always posts to the camera's LAN address at removeListPath, with no cloud proxy choice. A
     * device missing from the cache fails with -1. A null or empty groupInfos returns before any
     * request is made and without calling callback.
     */
    public void removeGroups(String deviceId, String accessKey, String timeZone,
                             String operation, List<GroupListBean.GroupInfo> groupInfos, final ResultCallback<Object> callback) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) {
            callback.onFail(-1, "param empty");
            return;
        }
        String header = "http://" + camera.networkConfig.localIp + ":80/api";
        String url = header + ApiConfig.removeListPath;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessKey", accessKey);
            jsonObject.put("deviceId", deviceId);
            if (groupInfos != null && groupInfos.size() > 0) {
                JSONArray array = new JSONArray();
                for (GroupListBean.GroupInfo info : groupInfos) {
                    JSONObject clip = new JSONObject();
                    // Each clip start is sent as a string of seconds, for example 1700000000123 ms
                    // becomes "1700000000".
                    clip.put("tsStart", String.valueOf((info.tsStart / 1000)));
                    array.put(clip);
                }
                // Only the first entry's groupId is sent, and it applies to the whole deleteList.
                jsonObject.put("groupId", groupInfos.get(0).groupId);
                jsonObject.put("deleteList", array);
            } else {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<ResponseBean<Object>>post(url)
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(Response<ResponseBean<Object>> response) {
                        super.onError(response);
                        callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<Object>> response) {
                        ResponseBean<Object> body = response.body();
                        if (body.isSuccess()) {
                            callback.onSuccess(body.result);
                        } else {
                            callback.onFail(body.getResultCode(), body.message);
                        }
                    }
                });
    }

}
