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

    private Context context;

    public CameraRecordApi(Context context) {
        this.context = context;
        MainApplication mainApplication = (MainApplication) context.getApplicationContext();
        mainApplication.getLocalInfo();
    }

    public void getGroupList(String cloudUrl, String deviceId, String accessKey, String timeZone, long startTime, long endTime,
                                boolean forceLocalApi, final ResultCallback<GroupListBean> callback) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) {
            callback.onFail(-1, "param empty");
            return;
        }
        String localHeader = "http://" + camera.networkConfig.localIp + ":80/api";
        String localM = localHeader + ApiConfig.groupListPath;
        if (camera.isSupportRemoteTf() && !forceLocalApi) {
            String url = "http://" + cloudUrl + "/api" + ApiConfig.groupListPath;
            String m = url + "?proxy=" + cloudUrl;
            getGroupList(m, deviceId, accessKey, timeZone, startTime, endTime, callback);
        } else {
            getGroupList(localM, deviceId, accessKey, timeZone, startTime, endTime, callback);
        }
    }

    public void getAlarmCalendar(String cloudUrl, String deviceId, String accessKey, String timeZone, boolean forceLocalApi, final ResultCallback<List<String>> callback) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) {
            callback.onFail(-1, "param empty");
            return;
        }
        String localHeader = "http://" + camera.networkConfig.localIp + ":80/api";
        String localM = localHeader + ApiConfig.groupCalendarPath;
        if (camera.isSupportRemoteTf() && !forceLocalApi) {
            String url = "http://" + cloudUrl + "/api" + ApiConfig.groupCalendarPath;
            String m = url + "?proxy=" + cloudUrl;
            getAlarmCalendar(m, deviceId, accessKey, timeZone, callback);
        } else {
            getAlarmCalendar(localM, deviceId, accessKey, timeZone, callback);
        }
    }

    public void updateGroup(String cloudUrl, String deviceId, String accessKey, String timeZone, String operation,
                               GroupListBean.GroupInfo info1, GroupListBean.GroupInfo info2, boolean forceLocalApi, final ResultCallback<Object> callback) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) {
            callback.onFail(-1, "param empty");
            return;
        }
        String localHeader = "http://" + camera.networkConfig.localIp + ":80/api";
        String localM = localHeader + ApiConfig.removeGroupsPath;
        if (camera.isSupportRemoteTf() && !forceLocalApi) {
            String url = "http://" + cloudUrl + "/api" + ApiConfig.removeGroupsPath;
            String m = url + "?proxy=" + cloudUrl;
            updateGroup(m, deviceId, accessKey, timeZone, operation, info1, info2, callback);
        } else {
            updateGroup(localM, deviceId, accessKey, timeZone, operation, info1, info2, callback);
        }
    }

    @Override
    public void getGroupList(String method, String deviceId, String accessKey, String timeZone, long startTime, long endTime, final ResultCallback<GroupListBean> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("accessKey", accessKey);
            jsonObject.put("dayStartTs", startTime / 1000);   // 对应的时间戳(秒）
            jsonObject.put("dayEndTs", endTime / 1000);   // 对应的时间戳(秒）
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<ResponseBean<GroupListBean>>post(method)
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

    @Override
    public void getAlarmCalendar(String method, String deviceId, String accessKey, String timeZone, final ResultCallback<List<String>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("accessKey", accessKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<ResponseBean<AlarmCalendarBean>>post(method)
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

    @Override
    public void updateGroup(String method, String deviceId, String accessKey, String timeZone, String refineType,
                               GroupListBean.GroupInfo groupInfo, GroupListBean.GroupInfo groupInfo2, final ResultCallback<Object> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessKey", accessKey);
            jsonObject.put("deviceId", deviceId);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("groupId", groupInfo.groupId);
            jsonObject1.put("tsStart", groupInfo.tsStart / 1000);
            jsonObject1.put("tsEnd", groupInfo.tsEnd / 1000);
            jsonObject.put("start", jsonObject1);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("groupId", groupInfo2.groupId);
            jsonObject2.put("tsStart", groupInfo2.tsStart / 1000);
            jsonObject2.put("tsEnd", groupInfo2.tsEnd / 1000);
            jsonObject.put("end", jsonObject2);
            JSONArray array = new JSONArray();
            if (TimeUtils.isSameDay(groupInfo.tsStart, groupInfo2.tsEnd)) {
                JSONObject jsonObject3 = new JSONObject();
                jsonObject3.put("dayStartTs", TimeUtils.getDayStartTs(groupInfo.tsStart / 1000, timeZone));
                jsonObject3.put("dayEndTs", TimeUtils.getDayEndTs(groupInfo.tsStart / 1000, timeZone));
                array.put(jsonObject3);
            } else {
                JSONObject jsonObject3 = new JSONObject();
                jsonObject3.put("dayStartTs", TimeUtils.getDayStartTs(groupInfo.tsStart / 1000, timeZone));
                jsonObject3.put("dayEndTs", TimeUtils.getDayEndTs(groupInfo.tsEnd / 1000, timeZone));
                array.put(jsonObject3);
                JSONObject jsonObject4 = new JSONObject();
                jsonObject4.put("dayStartTs", TimeUtils.getDayStartTs(groupInfo2.tsStart / 1000, timeZone));
                jsonObject4.put("dayEndTs", TimeUtils.getDayEndTs(groupInfo2.tsEnd / 1000, timeZone));
                array.put(jsonObject4);
            }
            jsonObject.put("relDays", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<ResponseBean<Object>>post(method)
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
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("tsStart", String.valueOf((info.tsStart / 1000)));
                    array.put(jsonObject1);
                }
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
