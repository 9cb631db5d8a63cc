/*
 * Wraps the app's cloud HTTP calls for system messages and camera alarms: each public method
 * builds a JSON payload, wraps it with ApiConfig.buildRequestBody, posts it through OkGo and
 * answers through an ApiCallback. Failures reach onFail from one of three sources: -100 with a
 * localized server-error string when the transport fails, the server's own result code and message
 * when the response reports no success, or -1 with "param empty" when a device-scoped call cannot
 * find usable camera data. Device-scoped calls read the Camera from MainApplication's device cache
 * and build the URL from that camera's EMC base URL, while the other calls use fixed URLs from
 * ApiConfig. Some successes also update shared state: system messages go to ShareStatistics and
 * survey alarms go to the application's alarm count cache.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBean;
import net.jalvinex.network2.model.bean.AlarmCalendarBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean;
import net.jalvinex.wansviewplus.support.core.bean.AlermsBean;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.bean.SystemMsgBean;
import net.jalvinex.wansviewplus.support.core.sysmsg.ShareStatistics;
import net.jalvinex.network2.model.bean.SystemMsgJsonBean;
import net.jalvinex.network2.model.bean.SystemMsgSingleBean;
import net.jalvinex.network2.model.bean.SystemMsgStatusBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.core.okgo.request.PostRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request is tagged with the CloudApi instance itself, so all requests started by one
 * instance share one OkGo tag.
 */
public class CloudApi {
    /**
     * Used only inside the onError handlers to look up the localized server-error string.
     */
    private Context context;

    /**
     * Casts the application context to MainApplication, so this throws ClassCastException if the
     * app runs under a different Application class; the value returned by getLocalInfo is not
     * kept.
     */
    public CloudApi(Context context){
        this.context = context;

        ((MainApplication)context.getApplicationContext()).getLocalInfo();
    }


    /**
     * Sends an empty data object, so the body carries only what buildRequestBody adds around it.
     */
    public void getSystemMessages(final ApiCallback<List<SystemMsgBean>> callback){
        JSONObject data = new JSONObject();

        PostRequest postRequest = OkGo.<ResponseBean<SystemMsgJsonBean>>post(ApiConfig.sysmsgListUrl).tag(this);
        postRequest.upJson(ApiConfig.buildRequestBody(data,null)).execute(new JsonCallback<ResponseBean<SystemMsgJsonBean>>() {
            @Override
            public void onError(Response<ResponseBean<SystemMsgJsonBean>> response) {
                super.onError(response);
                // The fixed code -100 lets callers tell a transport failure apart from a server
                // result code; super.onError runs first so the base callback's own error handling
                // still happens.
                callback.onFail(-100,context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<SystemMsgJsonBean>> response) {
                ResponseBean<SystemMsgJsonBean> bean = response.body();
                if(bean.isSuccess()){
                    SystemMsgJsonBean result = bean.result;
                    List<SystemMsgBean> list = result.messages;
                    // The list is handed to ShareStatistics before the callback runs, so the
                    // stored messages are already updated when the caller sees them; a null
                    // messages field is passed through unchanged.
                    ShareStatistics.keepSystemMsgs(list);
                    callback.onSuccess(list);
                }else{
                    callback.onFail(bean.getResultCode(),bean.message);
                }
            }
        });
        
    }

    /**
     * Sends every URL in the set as the JSON array devEmcUrls, in the set's iteration order; an
     * empty set sends an empty array and still makes the request.
     */
    public void getAlarms(Set<String> set, final ApiCallback<List<AlarmBean>> callback) {
        JSONObject data = new JSONObject();
        JSONArray map = new JSONArray();
        for (String s : set) {
            map.put(s);
        }
        try {
            data.put("devEmcUrls",map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<ResponseBean<AlermsBean>>post(ApiConfig.alarmsSurveyUrl).tag(this);
        postRequest.upJson(ApiConfig.buildRequestBody(data,null)).execute(new JsonCallback<ResponseBean<AlermsBean>>() {
            @Override
            public void onError(Response<ResponseBean<AlermsBean>> response) {
                super.onError(response);
                callback.onFail(-100,context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<AlermsBean>> response) {
                ResponseBean<AlermsBean> bean = response.body();
                if(bean.isSuccess()){
                    List<AlarmBean> list = new ArrayList<>();
                    AlermsBean result = bean.result;
                    // A null result or a null alarms list yields an empty list that still reaches
                    // the cache and onSuccess. Alarms whose did is null or empty are dropped; for
                    // example, alarms with did "a", "" and null give a one-element list.
                    if (null!=result&&null!=result.alarms){
                        for (AlarmBean alarm : result.alarms) {
                            if (!TextUtils.isEmpty(alarm.did)){
                                list.add(alarm);
                            }
                        }
                    }
                    // The alarm count cache is refreshed before the callback, even when the
                    // filtered list is empty.
                    MainApplication.getInstance().getAlarmCountCache().setAlarmTime(list);
                    callback.onSuccess(list);
                }else{
                    callback.onFail(bean.getResultCode(),bean.message);
                }
            }
        });

    }

    /**
     * Requests one system message by its id, sent under the key msgid.
     */
    public void getSystemMessage(String msgId, final ApiCallback<SystemMsgBean> callback){
        JSONObject data = new JSONObject();

        try {
            data.put("msgid",msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest postRequest = OkGo.<ResponseBean<SystemMsgSingleBean>>post(ApiConfig.sysmsgGotoneUrl).tag(this);
        postRequest.upJson(ApiConfig.buildRequestBody(data,null)).execute(new JsonCallback<ResponseBean<SystemMsgSingleBean>>() {
            @Override
            public void onError(Response<ResponseBean<SystemMsgSingleBean>> response) {
                super.onError(response);
                callback.onFail(-100,context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<SystemMsgSingleBean>> response) {
                ResponseBean<SystemMsgSingleBean> bean = response.body();
                if(bean.isSuccess()){
                    SystemMsgSingleBean result = bean.result;
                    // Wrapping the single message in a one-element list lets it go through the
                    // same keepSystemMsgs used for the full message list.
                    ShareStatistics.keepSystemMsgs(java.util.Collections.singletonList(result.message));
                    callback.onSuccess(result.message);
                }else{
                    callback.onFail(bean.getResultCode(),bean.message);
                }
            }
        });
    }

    /**
     * Needs the camera to be in the device cache with a time config and a non-empty tzValue.
     * Otherwise it fails at once with -1 and sends nothing. The URL is the camera's EMC base URL
     * followed by alarmsCalendarPath.
     */
    public void getAlarmCalendar(String did, final ApiCallback<List<String>> callback){
        Camera camera = MainApplication.getInstance().getDeviceCache().get(did);
        if (null !=camera&&null!=camera.getTimeConfig()&&!TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            JSONObject data = new JSONObject();
            try {
                data.put("deviceId",did);
                data.put("tzValue",camera.getTimeConfig().getTzValue());
                data.put("accessKey",camera.accessKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PostRequest postRequest = OkGo.<ResponseBean<AlarmCalendarBean>>post(camera.getEmcUrl()+ApiConfig.alarmsCalendarPath).tag(this);
            postRequest.upJson(ApiConfig.buildRequestBody(data,null)).execute(new JsonCallback<ResponseBean<AlarmCalendarBean>>() {
                @Override
                public void onError(Response<ResponseBean<AlarmCalendarBean>> response) {
                    super.onError(response);
                    callback.onFail(-100,context.getResources().getString(R.string.http_server_error));
                }

                @Override
                public void onSuccess(Response<ResponseBean<AlarmCalendarBean>> response) {
                    ResponseBean<AlarmCalendarBean> bean = response.body();
                    if(bean.isSuccess()){
                        AlarmCalendarBean result = bean.result;
                        // Only the cdates list is returned; a null cdates reaches onSuccess as
                        // null.
                        List<String> list = result.cdates;
                        callback.onSuccess(list);
                    }else{
                        callback.onFail(bean.getResultCode(),bean.message);
                    }
                }
            });
        }else{
            // This failure is reported synchronously on the calling thread, before any network
            // work, unlike the asynchronous server failures.
            callback.onFail(-1,"param empty");
        }

    }

    /**
     * Uses the same camera guard as getAlarmCalendar. The parameters current, open and pageSize
     * are sent as today, todayFirst and limit, and the whole AlarmListBean result goes back
     * unchanged.
     */
    public void getAlarmList(String did, String date, String time, int current, int open, int pageSize, final ApiCallback<AlarmListBean> callback){
        Camera camera = MainApplication.getInstance().getDeviceCache().get(did);
        if (null !=camera&&null!=camera.getTimeConfig()&&!TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            JSONObject data = new JSONObject();
            try {
                data.put("deviceId",did);
                data.put("accessKey",camera.accessKey);
                data.put("tzValue",camera.getTimeConfig().getTzValue());
                data.put("cdate",date);
                data.put("ctime",time);
                data.put("today",current);
                data.put("todayFirst",open);
                data.put("limit",pageSize);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // device type 6 uses the "/v1/6" path prefix
            String requrl = camera.deviceType ==6 ? camera.getEmcUrl()+"/v1/6" + ApiConfig.alarmsListPath.replace("/v1","") :camera.getEmcUrl()+ApiConfig.alarmsListPath;

            PostRequest postRequest = OkGo.<ResponseBean<AlarmListBean>>post(requrl).tag(this);
            postRequest.upJson(ApiConfig.buildRequestBody(data,null)).execute(new JsonCallback<ResponseBean<AlarmListBean>>() {
                @Override
                public void onError(Response<ResponseBean<AlarmListBean>> response) {
                    super.onError(response);
                    callback.onFail(-100,context.getResources().getString(R.string.http_server_error));
                }

                @Override
                public void onSuccess(Response<ResponseBean<AlarmListBean>> response) {
                    ResponseBean<AlarmListBean> bean = response.body();
                    if(bean.isSuccess()){
                        AlarmListBean result = bean.result;
                        callback.onSuccess(result);
                    }else{
                        callback.onFail(bean.getResultCode(),bean.message);
                    }
                }
            });
        }else{
            callback.onFail(-1,"param empty");
        }

    }

    /**
     * Sends an empty data object and returns the status result exactly as parsed.
     */
    public void getSystemMessageStatus( final ApiCallback<SystemMsgStatusBean> callback){
        JSONObject data = new JSONObject();

        PostRequest postRequest = OkGo.<ResponseBean<SystemMsgStatusBean>>post(ApiConfig.sysmsgStatusUrl).tag(this);
        postRequest.upJson(ApiConfig.buildRequestBody(data,null)).execute(new JsonCallback<ResponseBean<SystemMsgStatusBean>>() {
            @Override
            public void onError(Response<ResponseBean<SystemMsgStatusBean>> response) {
                super.onError(response);
                callback.onFail(-100,context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<SystemMsgStatusBean>> response) {
                ResponseBean<SystemMsgStatusBean> bean = response.body();
                if(bean.isSuccess()){
                    SystemMsgStatusBean result = bean.result;
                    callback.onSuccess(result);
                }else{
                    callback.onFail(bean.getResultCode(),bean.message);
                }
            }
        });
    }

    /**
     * The guard checks tzValue, but the body sends the camera's tzName as devTzName. The request
     * is posted to the camera's EMC base URL plus ApiConfig.alarmsRemovePath.
     */
    public void getDeviceTimeStatus(String did, String date, List<String> ctss,  final ApiCallback<Object> callback){
        Camera camera = MainApplication.getInstance().getDeviceCache().get(did);
        if (null !=camera&&null!=camera.getTimeConfig()&&!TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            JSONObject data = new JSONObject();
            try {
                data.put("deviceId",did);
                data.put("accessKey",camera.accessKey);
                data.put("cdate",date);
                data.put("devTzName",camera.getTimeConfig().getTzName());
                // ctss must not be null: the loop would throw NullPointerException, which the
                // JSONException catch does not handle. The strings are sent in list order as the
                // array ctss.
                JSONArray jsonArray = new JSONArray();
                for (String itr : ctss) {
                    jsonArray.put(itr);
                }
                data.put("ctss",jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PostRequest postRequest = OkGo.<ResponseBean<Object>>post(camera.getEmcUrl()+ApiConfig.alarmsRemovePath).tag(this);
            postRequest.upJson(ApiConfig.buildRequestBody(data,null)).execute(new JsonCallback<ResponseBean<Object>>() {
                @Override
                public void onError(Response<ResponseBean<Object>> response) {
                    super.onError(response);
                    callback.onFail(-100,context.getResources().getString(R.string.http_server_error));
                }

                @Override
                public void onSuccess(Response<ResponseBean<Object>> response) {
                    ResponseBean<Object> bean = response.body();
                    if(bean.isSuccess()){
                        // Unlike the other calls, this passes the whole ResponseBean to onSuccess
                        // rather than its result field.
                        callback.onSuccess(bean);
                    }else{
                        callback.onFail(bean.getResultCode(),bean.message);
                    }
                }
            });
        }else{
            callback.onFail(-1,"param empty");
        }
    }
}
