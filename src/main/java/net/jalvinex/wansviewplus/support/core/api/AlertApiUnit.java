/*
 * Builds JSON request bodies for camera alarm, feed-log, bird-record, push-setting and
 * system-message endpoints, posts them with OkGo and reports the outcome through an ApiCallback.
 * Device-scoped calls look the Camera up by id in the application's device cache, take its access
 * key and EMC base URL, and pick a path with or without the camera's device type. Every request
 * body passes through ApiConfig.buildRequestBody before upJson. Most callbacks follow one pattern:
 * -1 for a failed local check, -100 with the D8 string for a transport error, and the server's
 * result code and message when the response reports failure. queryAlarms builds one RxJava
 * Observable per base URL through requestAlerts and merges their alarm lists into one sorted
 * result.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jalvinex.network2.model.bean.AlarmCalendarBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean;
import net.jalvinex.network2.model.bean.AlermsBean;
import net.jalvinex.network2.model.bean.BirdRecordsBean;
import net.jalvinex.network2.model.bean.BirdSummaryBean;
import net.jalvinex.network2.model.bean.DeviceBaseInfoBean;
import net.jalvinex.wansviewplus.support.core.bean.FeedLogListBean;
import net.jalvinex.network2.model.bean.PushSetBean;
import net.jalvinex.network2.model.bean.PushSetList;
import net.jalvinex.network2.api.ApiPaths;
import net.jalvinex.network2.model.bean.SystemMsgJsonBean;
import net.jalvinex.network2.model.bean.SystemMsgSingleBean;
import net.jalvinex.network2.model.bean.SystemMsgStatusBean;
import net.jalvinex.network2.model.bean.SystemMsgReadBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.jalvinex.wansviewplus.support.tools.ErrorReporter;
import net.jalvinex.wansviewplus.util.DeviceBrand;
import net.jalvinex.network2.api.ApiUrls;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.tools.Logger;

/**
 * Holds the Context used for error strings and preference reads, and the LocalInfo taken from the
 * application at construction; these two fields are the only per-instance state the requests use.
 */
public class AlertApiUnit {
    /**
     * Identity of this phone as the application keeps it; uploadPushSetting sends its deviceName
     * as name and its deviceId as token.
     */
    public LocalInfo localInfo;
    public Context context;
    /**
     * The context's application context must be a MainApplication, or the cast on the next line
     * throws ClassCastException.
     */
    public AlertApiUnit(Context context) {
        this.context = context;
        localInfo = ((MainApplication)context.getApplicationContext()).getLocalInfo();
    }

    /**
     * 删除符合条件的报警
     */
    public void removeAlarms(final String deviceId, final String cdate, final List<String> ctss, final ApiCallback listener) {
        // The camera must be in the shared device cache with a time config and a non-empty
        // tzValue; otherwise the listener fails at once with -1 and no request is made.
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null || camera.getTimeConfig() == null || TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            listener.onFail(-1,"param empty");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId",deviceId);
            jsonObject.put("accessKey",camera.accessKey);
            jsonObject.put("cdate",cdate);
            jsonObject.put("devTzName",camera.getTimeConfig().getTzName());
            // Each entry of ctss is copied into the JSON array in list order; an empty list sends
            // an empty array, while a null list throws NullPointerException, which the
            // JSONException catch does not cover.
            JSONArray jsonArray = new JSONArray();
            for (String ct : ctss) {
                jsonArray.put(ct);
            }
            jsonObject.put("ctss",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url;
        // Cameras flagged by isNeedChangeUrl get their deviceType as a path segment: with EMC base
        // B and deviceType k5 the target is B/v1/k5/alarms-remove, otherwise it is
        // B/v1/alarms-remove.
        if (camera.isNeedChangeUrl()) {
            url = String.format("/v1/%1$s/alarms-remove", camera.deviceType);
            url = camera.getEmcUrl() + url;
        } else {
            url = "/v1/alarms-remove";
            url = camera.getEmcUrl() + url;
        }
        // buildRequestBody receives null as its second argument here; clearFeedLogs and
        // submitRekFeedback pass the deviceId instead.
        String body = ApiConfig.buildRequestBody(jsonObject,null);
        OkGo.post(url)
                .tag(this)
                .upJson(body)
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        // Any transport failure maps to code -100 with the D8 string resource; the
                        // response itself is not inspected.
                        listener.onFail(-100, context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        // The body is cast unchecked to the bean type this callback was built
                        // with; isSuccess then chooses between onSuccess with the whole
                        // ResponseBean and onFail with the server's code and message.
                        ResponseBean<Object> bean = (ResponseBean<Object>) response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean);
                        } else {
                            listener.onFail(bean.getResultCode(),bean.message);
                        }
                    }
                });
    }

    /**
     * 获取报警日历（cdate 列表）
     */
    public void getAlarmCalendar(String deviceId, final ApiCallback listener) {
        // Same cache guard as removeAlarms; this body sends tzValue rather than the zone name.
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null || camera.getTimeConfig() == null || TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            listener.onFail(-1,"param empty");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId",deviceId);
            jsonObject.put("tzValue",camera.getTimeConfig().getTzValue());
            jsonObject.put("accessKey",camera.accessKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url;
        if (camera.isNeedChangeUrl()) {
            url = String.format("/v1/%1$s/alarms-calendar", camera.deviceType);
            url = camera.getEmcUrl() + url;
        } else {
            url = "/v1/alarms-calendar";
            url = camera.getEmcUrl() + url;
        }
        String body = ApiConfig.buildRequestBody(jsonObject,null);
        OkGo.post(url)
                .tag(this)
                .upJson(body)
                .execute(new JsonCallback<ResponseBean<AlarmCalendarBean>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        ResponseBean<AlarmCalendarBean> bean = (ResponseBean<AlarmCalendarBean>) response.body();
                        if (bean.isSuccess()) {
                            // Only the cdates list of the result is handed to the listener, not
                            // the wrapping bean.
                            List<String> cdates = bean.result.cdates;
                            listener.onSuccess(cdates);
                        } else {
                            listener.onFail(bean.getResultCode(),bean.message);
                        }
                    }
                });
    }

    /**
     * 获取报警列表
     */
    public void getAlarmList(String deviceId, String cdate, String ctime, int today, int todayFirst, final int limit,final ApiCallback listener) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null || camera.getTimeConfig() == null || TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            listener.onFail(-1,"param empty");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId",deviceId);
            jsonObject.put("accessKey",camera.accessKey);
            jsonObject.put("tzValue",camera.getTimeConfig().getTzValue());
            jsonObject.put("cdate",cdate);
            jsonObject.put("ctime",ctime);
            jsonObject.put("today",today);
            jsonObject.put("todayFirst",todayFirst);
            jsonObject.put("limit",limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url;
        // Path choice matches removeAlarms, with alarms-list as the final segment.
        if (camera.isNeedChangeUrl()) {
            url = String.format("/v1/%1$s/alarms-list", camera.deviceType);
            url = camera.getEmcUrl() + url;
        } else {
            url = "/v1/alarms-list";
            url = camera.getEmcUrl() + url;
        }
        String body = ApiConfig.buildRequestBody(jsonObject,null);
        OkGo.post(url)
                .tag(this)
                .upJson(body)
                .execute(new JsonCallback<ResponseBean<AlarmListBean>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        ResponseBean<AlarmListBean> bean = (ResponseBean<AlarmListBean>) response.body();
                        if (bean.isSuccess()) {
                            AlarmListBean alarmListBean = bean.result;
                            listener.onSuccess(alarmListBean);
                        } else {
                            listener.onFail(bean.getResultCode(),bean.message);
                        }
                    }
                });
    }

    /**
     * 并行请求 alarms-survey
     * @param baseUrl 基础URL -> deviceIds
     */
    public void queryAlarms(Map<String, List<String>> baseUrl, ApiCallback listener) {
        // Holds one Observable for each base URL that survives the filtering below.
        List<Observable<List<AlarmEntity>>> request = new ArrayList<>();
        for (String aclid : baseUrl.keySet()) {
            String url = aclid;
            Map<String, String> urlMap = new HashMap<>();
            List<String> deviceIds = baseUrl.get(aclid);
            // With a null device list the key itself is used as the URL unchanged, and since
            // urlMap stays empty the body carries no aclids entry.
            if (deviceIds != null) {
                StringBuilder urlBuilder = new StringBuilder(aclid);
                for (String deviceId : deviceIds) {
                    Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                    // Devices missing from the cache or without an EMC URL are left out of the
                    // body and do not decide the path.
                    if (camera == null || TextUtils.isEmpty(camera.getEmcUrl())) continue;
                    // The survey path is appended only once, decided by the first kept camera: for
                    // base B and a first camera needing the changed URL with deviceType k5, the
                    // URL becomes B/v1/k5/alarms-survey, and later cameras do not alter it.
                    if (!urlBuilder.toString().contains("/alarms-survey")) {
                        if (camera.isNeedChangeUrl()) {
                            urlBuilder.append("/v1/");
                            urlBuilder.append(camera.deviceType);
                            urlBuilder.append("/alarms-survey");
                        } else {
                            urlBuilder.append("/v1/alarms-survey");
                        }

                    }
                    // Each kept device maps to its base info aclid, or to an empty string when
                    // base info or aclid is missing, so the device still appears in the body.
                    DeviceBaseInfoBean baseInfoBean = camera.base;
                    if (baseInfoBean != null && !TextUtils.isEmpty(baseInfoBean.aclid)) {
                        urlMap.put(deviceId, baseInfoBean.aclid);
                    } else {
                        urlMap.put(deviceId, "");
                    }
                }
                String builtUrl = urlBuilder.toString();
                // If no camera was kept, nothing was appended and the URL is cleared so the key is
                // skipped; for example, a key whose two devices are both absent from the cache
                // adds no request.
                url = builtUrl.contains("/alarms-survey") ? builtUrl : "";
            }
            // Empty keys, and base URLs with no kept device, are skipped rather than sent.
            if (TextUtils.isEmpty(url)) continue;
            Observable<List<AlarmEntity>> observable = requestAlerts(url, urlMap);
            request.add(observable);
        }

        // With nothing to request, the listener gets an empty list at once on the calling thread.
        if (request.isEmpty()) {
            listener.onSuccess(new ArrayList<>());
            return;
        }
        // 合并数据
        List<AlarmEntity> allAlarms = new ArrayList<>();
        Observable<List<AlarmEntity>>[] observables = request.toArray(new Observable[0]);
        // mergeArray subscribes to all sources together and relays their lists as they arrive. On
        // the first failure the merge stops and onErrorResumeNext substitutes a single empty list,
        // so the observer still completes and the listener receives the alarms gathered before the
        // failure instead of an error.
        Observable.mergeArray(observables)
                .onErrorResumeNext(throwable -> {
                    // The failure is logged before the empty substitute list is returned.
                    Logger.error("AlertApiUnit","请求失败: ",throwable);
                    return Observable.just(new ArrayList<>());
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<AlarmEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<AlarmEntity> alarmBeans) {
                        allAlarms.addAll(alarmBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFail(-1,e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Sorting by getCts puts the smallest cts first; cts values 30, 10 and 20
                        // from two servers come out as 10, 20, 30.
                        allAlarms.sort(Comparator.comparing(AlarmEntity::getCts));
                        listener.onSuccess(allAlarms);
                    }
                });
    }

    /**
     * 从 alarms-survey 接口获取报警信息
     */
    public final Observable<List<AlarmEntity>> requestAlerts(String url, Map<String,String> params) {
        return Observable.create(new ObservableOnSubscribe<List<AlarmEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AlarmEntity>> emitter) {
                JSONObject body = new JSONObject();
                // params maps deviceId to aclid; the body holds the aclids array, and each pair
                // becomes an object with deviceId and aclid appended to that array.
                if (params != null) {
                    JSONArray aclids = new JSONArray();
                    for (String key : params.keySet()) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("deviceId",key);
                            json.put("aclid",params.get(key));
                            body.put("aclids", aclids);
                        } catch (JSONException e) {
                            // On a JSON failure the error goes to the emitter and no request is
                            // sent.
                            if (!emitter.isDisposed()) {
                                emitter.tryOnError(e);
                            }
                            return;
                        }
                        aclids.put(json);
                    }
                }
                // Inside the anonymous subscriber, this refers to the ObservableOnSubscribe
                // instance, so the request is tagged with that object rather than with the
                // AlertApiUnit.
                OkGo.post(url)
                        .tag(this)
                        .upJson(ApiConfig.buildRequestBody(body,null))
                        .execute(new JsonCallback<ResponseBean<AlermsBean>>() {
                            @Override
                            public void onError(Response response) {
                                super.onError(response);
                                if (!emitter.isDisposed()) {
                                    emitter.tryOnError(new Throwable(context.getResources().getString(R.string.D8)));
                                }
                            }

                            @Override
                            public void onSuccess(Response response) {
                                // Once the subscriber has disposed, the response is ignored.
                                if (emitter.isDisposed()) return;
                                ResponseBean<AlermsBean> bean = (ResponseBean<AlermsBean>) response.body();
                                if (bean.isSuccess()) {
                                    List<AlarmEntity> models = new ArrayList<>();
                                    AlermsBean alerms = bean.result;
                                    // Alarms without a did are dropped; a null result or a null
                                    // alarm list yields an empty list, which is still emitted as
                                    // success.
                                    if (alerms != null && alerms.alarms != null) {
                                        for (AlarmEntity alarmEntity : alerms.alarms) {
                                            if (!TextUtils.isEmpty(alarmEntity.getDid())) {
                                                models.add(alarmEntity);
                                            }
                                        }
                                    }
                                    // 后端获取到数据解析成功
                                    List<AlarmBean> survey = new ArrayList<>();
                                    for (AlarmEntity alarmEntity : models) {
                                        AlarmBean alarm = new AlarmBean();
                                        alarm.did = alarmEntity.getDid();
                                        alarm.tsStart = alarmEntity.getTsStart();
                                        survey.add(alarm);
                                    }
                                    MainApplication.getInstance().getAlarmCountCache().setAlarmTime(survey);
                                    emitter.onNext(models);
                                    emitter.onComplete();
                                    return;
                                }
                                // A failed result becomes a Throwable that carries only the server
                                // message; the result code is not kept.
                                emitter.tryOnError(new Throwable(bean.message));
                            }
                        });
            }
        });
    }

    /**
     * 获取特定种类鸟的记录列表
     */
    public void getBirdRecords(String scientificName, int cts, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scientificName",scientificName);
            jsonObject.put("cts",cts);
        } catch (JSONException e) {
            // Unlike the device calls, a JSON failure here is reported and the method returns
            // without sending a request or calling the listener.
            ErrorReporter.report(e);
            return;
        }
        OkGo.post(ApiUrls.birdRecordsUrl())
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(jsonObject,null))
                .execute(new JsonCallback<ResponseBean<BirdRecordsBean>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        ResponseBean<BirdRecordsBean> bean = (ResponseBean<BirdRecordsBean>) response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(),bean.message);
                        }
                    }
                });
    }

    /**
     * 获取用户下鸟种摘要列表
     */
    public void getBirdSummary(final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        OkGo.post(ApiUrls.birdSummaryUrl())
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(jsonObject,null))
                .execute(new JsonCallback<ResponseBean<BirdSummaryBean>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        ResponseBean<BirdSummaryBean> bean = (ResponseBean<BirdSummaryBean>) response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(),bean.message);
                        }
                    }
                });
    }

    /**
     * 清空 feedlog 记录
     */
    public void clearFeedLogs(final String deviceId, final ApiCallback listener) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) {
            listener.onFail(-1,"");
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("deviceId",deviceId);
            jsonObject.put("accessKey",camera.accessKey);
            jsonObject.put("_ids",new JSONArray());
            jsonObject.put("cdate","-1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This path has no deviceType variant, whatever isNeedChangeUrl returns.
        String url = camera.getEmcUrl() + "/v1/feedlogs-remove";
        String body = ApiConfig.buildRequestBody(jsonObject,deviceId);
        OkGo.post(url)
                .tag(this)
                .upJson(body)
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        ResponseBean<Object> bean = (ResponseBean<Object>) response.body();
                        // A server-side failure reaches onFail with the server's code and message.
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean);
                        } else {
                            listener.onFail(bean.getResultCode(),bean.message);
                        }
                    }
                });
    }

    /**
     * 提交识别结果反馈
     */
    public void submitRekFeedback(String baseUrl, String deviceId, int opinionType, List<String> videoUrls, List<String> rekTags, String scene) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("did",deviceId);
            jsonObject.put("opinionType",opinionType);
            JSONArray urlArray = new JSONArray();
            for (String videoUrl : videoUrls) {
                urlArray.put(videoUrl);
            }
            jsonObject.put("videoUrls",urlArray);
            JSONArray tagArray = new JSONArray();
            for (String rekTag : rekTags) {
                tagArray.put(rekTag);
            }
            jsonObject.put("rekTags",tagArray);
            jsonObject.put("selTags",new JSONArray());
            jsonObject.put("scene",scene);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint sits under the caller-supplied baseUrl, not under a cached camera's EMC
        // base.
        OkGo.post(baseUrl + "/v1/submit-rek-feedback")
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(jsonObject,deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    // 结果不做处理
                    @Override
                    public void onError(Response response) {
                    }

                    @Override
                    public void onSuccess(Response response) {
                    }
                });
    }

    /**
     * 获取 feedlog 列表
     */
    public void getFeedLogs(String deviceId, String ctime, int limit, final ApiCallback listener) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) {
            listener.onFail(-1,"param empty");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId",deviceId);
            jsonObject.put("ctime",ctime);
            jsonObject.put("limit",limit);
            jsonObject.put("accessKey",camera.accessKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post(camera.getEmcUrl() + "/v1/feedlogs-list")
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(jsonObject,null))
                .execute(new JsonCallback<ResponseBean<FeedLogListBean>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        ResponseBean<FeedLogListBean> bean = (ResponseBean<FeedLogListBean>) response.body();
                        if (bean.isSuccess()) {
                            FeedLogListBean feedLogListBean = bean.result;
                            listener.onSuccess(feedLogListBean);
                        } else {
                            listener.onFail(bean.getResultCode(),bean.message);
                        }
                    }
                });
    }

    /**
     * 删除鸟种记录
     */
    public void removeBirdRecords(String scientificName, List<String> recordIds, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scientificName",scientificName);
            JSONArray jsonArray = new JSONArray();
            for (String recordId : recordIds) {
                jsonArray.put(recordId);
            }
            jsonObject.put("recordIds",jsonArray);
        } catch (JSONException e) {
            ErrorReporter.report(e);
            return;
        }
        OkGo.post(ApiUrls.removeBirdRecordsUrl())
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(jsonObject,null))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        ResponseBean<Object> bean = (ResponseBean<Object>) response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(),bean.message);
                        }
                    }
                });
    }

    /**
     * Builds one of two bodies by action: upsert sends a full agent description of this phone,
     * while remove sends name and token with an empty device object. Any other action posts an
     * empty body. The listener may be null here, unlike in the other calls.
     */
    public final void uploadPushSetting(final String action, final ApiCallback listener) {
        JSONObject data = new JSONObject();
        try {
            if (TextUtils.equals(action, "upsert")) {
                JSONObject pushSetting = new JSONObject();
                // The system-sound preference picks the channel: true gives notice, while false or
                // unset gives alarm.
                boolean sound = (boolean) PreferenceStore.getInstance(context, "APP").get("APP_NOTIFICATION_SOUND_SYSTEM", false);
                String pushChannel = sound ? "notice" : "alarm";
                pushSetting.put("pushChannel", pushChannel);
                pushSetting.put("name",localInfo.deviceName);
                pushSetting.put("token",localInfo.deviceId);
                // ApiConfig.isUseFirebase decides both the push type and which stored token key is
                // read, so FCM pairs with PUSH_TOKEN and AMS with PUSH_TOKEN_ALI.
                String pushType = ApiConfig.isUseFirebase()?"FCM":"AMS";
                pushSetting.put("pushType",pushType);
                String key = ApiConfig.isUseFirebase()?"PUSH_TOKEN":"PUSH_TOKEN_ALI";
                String pushToken = (String) PreferenceStore.getInstance(context, "ACCOUNT").get(key, null);
                pushSetting.put("pushToken",pushToken);
                // 厂商通道
                if (!ApiConfig.isUseFirebase()) {
                    String brand = DeviceBrand.INSTANCE.getBrand();
                    if (brand.contains("xiaomi")) {
                        pushSetting.put("sendTunnel", "xiaomi");
                    } else if (brand.contains("huawei")) {
                        pushSetting.put("sendTunnel", "huawei");
                    } else if (brand.contains("oppo")) {
                        pushSetting.put("sendTunnel", "oppo");
                        pushSetting.put("pushChannel","push_oplus_category_service");
                    } else if (brand.contains("honor")) {
                        pushSetting.put("sendTunnel", "honor");
                    } else if (brand.contains("vivo")) {
                        pushSetting.put("sendTunnel", "vivo");
                    } else if (brand.contains("meizu")) {
                        pushSetting.put("sendTunnel", "meizu");
                    } else {
                        pushSetting.put("sendTunnel","accs");
                    }
                }
                // Both topic switches are stored per current account and default to on.
                boolean systemSwitch = (boolean) PreferenceStore.getInstance(context, "ACCOUNT").get(String.format("SYSTEM_MESSAGE_%1$s", AccountManager.INSTANCE.getCurrentAccount()), true);
                boolean marketingSwitch = (boolean) PreferenceStore.getInstance(context, "ACCOUNT").get(String.format("MARKETING_MESSAGE_%1$s", AccountManager.INSTANCE.getCurrentAccount()), true);
                // Enabled topics are joined with a comma and no leading separator: both on gives
                // SYSTEM_TOPIC,MARKETING_TOPIC, marketing alone gives just MARKETING_TOPIC, and
                // neither gives an empty string.
                StringBuilder topic = new StringBuilder();
                if (systemSwitch) {
                    topic.append(ApiConfig.SYSTEM_TOPIC);
                }
                if (marketingSwitch) {
                    if (systemSwitch) topic.append(",");
                    topic.append(ApiConfig.MARKETING_TOPIC);
                }
                pushSetting.put("pushTopics", topic.toString());
                data.put("op", "upsert");
                data.put("agent", pushSetting);
            } else if (TextUtils.equals(action, "remove")){
                JSONObject device = new JSONObject();
                JSONObject agent = new JSONObject();
                agent.put("name", localInfo.deviceName);
                agent.put("token", localInfo.deviceId);
                data.put("op", "remove");
                data.put("device", device);
                data.put("agent", agent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The post is made even after a JSONException, carrying whatever data was built.
        OkGo.post(ApiUrls.updatePushSettingUrl())
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(data,null))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        if (listener != null) listener.onFail(-100, context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        ResponseBean<Object> bean = (ResponseBean<Object>) response.body();
                        if (bean.isSuccess()) {
                            if (listener != null) listener.onSuccess(bean.result);
                        } else {
                            if (listener != null) listener.onFail(bean.getResultCode(),bean.message);
                        }
                    }
                });
    }

    /**
     * 获取消息推送设置
     */
    public void getPushSettings(final String baseUrl, final String id, boolean isAli, final ApiCallback listener) {
        // Asks baseUrl for the setting of a single device id; relType is the string 2 when isAli
        // is true and 1 otherwise.
        JSONObject data = new JSONObject();
        JSONObject setting = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            setting.put("deviceId", id);
            setting.put("relType", isAli?"2":"1");
            array.put(setting);
            data.put("settings", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post(baseUrl + "/v1/get-push-setting")
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(data,null))
                .execute(new JsonCallback<ResponseBean<PushSetList>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        listener.onFail(-100,context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        // The PushSetList result is passed to the listener unchanged.
                        ResponseBean<PushSetList> bean = (ResponseBean<PushSetList>) response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(),bean.message);
                        }
                    }
                });
    }


    /**
     * Uploads the push setting only when the server copy looks out of date. A remove action skips
     * the query and uploads at once. Otherwise the server's settings are fetched, and only the
     * first entry is compared with the token stored locally for the active push provider.
     */
    public void checkPushSetting(final String action, final ApiCallback listener) {
        if (TextUtils.equals(action, "remove")) {
            uploadPushSetting(action,listener);
            return;
        }

    	JSONObject data = new JSONObject();
        OkGo.post(ApiUrls.queryPushSettingUrl())
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(data,null))
                .execute(new JsonCallback<ResponseBean<PushSetList>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        // A transport error on the query fails the listener without attempting the
                        // upload.
                        listener.onFail(-100,context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        ResponseBean<PushSetList> bean = (ResponseBean<PushSetList>) response.body();
                        if (bean.isSuccess()) {
                            PushSetList list = bean.result;
                            // Upload happens when the list is empty, when the first entry has no
                            // setting, when its token is empty or differs from the stored one, or
                            // when the query result reports failure; the break stops after the
                            // first entry.
                            if (!list.getSettings().isEmpty()) {
                                String key = ApiConfig.isUseFirebase()?"PUSH_TOKEN":"PUSH_TOKEN_ALI";
                                String token = (String) PreferenceStore.getInstance(context, "ACCOUNT").get(key, "");
                                for (PushSetBean pushSetBean : list.getSettings()) {
                                    if (pushSetBean.getSetting() != null) {
                                        String serToken = pushSetBean.getSetting().getToken();
                                        if (TextUtils.isEmpty(serToken) || !TextUtils.equals(token,serToken)) {
                                            uploadPushSetting(action,listener);
                                        } else {
                                            // When the tokens match, nothing is uploaded and the
                                            // listener is never called.
                                            Logger.debug("AlertApiUnit", "token 没有变化，不需要push set");
                                        }
                                    } else {
                                        uploadPushSetting(action,listener);
                                    }
                                    break;
                                }
                            } else {
                                uploadPushSetting(action,listener);
                            }
                        } else {
                            uploadPushSetting(action,listener);
                        }
                    }
                });
    }

    /**
     * 获取系统消息
     */
    public void getSystemMessages(final ApiCallback listener) {
        // Posts an empty body and passes the parsed message list bean to the listener.
        JSONObject data = new JSONObject();
        OkGo.post(ApiUrls.systemMessagesUrl())
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(data,null))
                .execute(new JsonCallback<ResponseBean<SystemMsgJsonBean>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        listener.onFail(-100,context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        ResponseBean<SystemMsgJsonBean> bean = (ResponseBean<SystemMsgJsonBean>) response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(),bean.message);
                        }
                    }
                });
    }

    /**
     * 标记系统消息已读
     */
    public void readSystemMessages(List<String> mids, final ApiCallback listener) {
        // Each message id goes into mids in list order; an empty list sends an empty array.
        JSONObject data = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (String mid : mids) {
                array.put(mid);
            }
            data.put("mids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post(ApiUrls.readSystemMessagesUrl())
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(data,null))
                .execute(new JsonCallback<ResponseBean<SystemMsgReadBean>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        listener.onFail(-100,context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        ResponseBean<SystemMsgReadBean> bean = (ResponseBean<SystemMsgReadBean>) response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(),bean.message);
                        }
                    }
                });
    }

    /**
     * Same as removeAlarms, with identical arguments and callbacks.
     */
    public void deleteAlarms(final String deviceId, final String cdate, final List<String> ctss, final ApiCallback listener) {
        removeAlarms(deviceId, cdate, ctss, listener);
    }

    /**
     * Same as submitRekFeedback, with identical arguments.
     */
    public void sendFeedback(String baseUrl, String deviceId, int opinionType, List<String> videoUrls, List<String> rekTags, String scene) {
        submitRekFeedback(baseUrl, deviceId, opinionType, videoUrls, rekTags, scene);
    }

    /**
     * Calls uploadPushSetting directly, without the token comparison that checkPushSetting
     * performs.
     */
    public void updatePushStatus(final String action, final ApiCallback listener) {
        uploadPushSetting(action, listener);
    }

    /**
     * The alarms of one day page as a list; see getAlarmList.
     */
    public void queryAlerts(String deviceId, String cdate, String ctime, int today, int todayFirst, final int limit, final ApiCallback listener) {
        // Adapts the listener: the AlarmListBean is unwrapped to its alarms, an empty list
        // replaces a null result or null alarms, and failures pass through with the same code and
        // message.
        getAlarmList(deviceId, cdate, ctime, today, todayFirst, limit, new ApiCallback<AlarmListBean>() {
            @Override
            public void onSuccess(AlarmListBean result) {
                listener.onSuccess(result == null || result.alarms == null ? new ArrayList<AlarmEntity>() : result.alarms);
            }

            @Override
            public void onFail(int errorCode, String message) {
                listener.onFail(errorCode, message);
            }
        });
    }

    /**
     * 获取系统消息状态. The result bean is passed through unchanged. A transport error gives -100
     * with D8, and a failed result gives the server's code and message.
     */
    public void getSystemMessageStatus(final ApiCallback listener) {
        // The system-message path comes from ApiPaths.sysmsgUrl with the status segment, and the
        // body is an empty object.
        OkGo.post(ApiPaths.sysmsgUrl("status"))
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(new JSONObject(),null))
                .execute(new JsonCallback<ResponseBean<SystemMsgStatusBean>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        listener.onFail(-100,context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        ResponseBean<SystemMsgStatusBean> bean = (ResponseBean<SystemMsgStatusBean>) response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(),bean.message);
                        }
                    }
                });
    }

    /**
     * 获取单条系统消息. Errors follow the same -100/D8 and result-code rules as the other calls.
     */
    public void getSystemMessage(String msgId, final ApiCallback listener) {
        JSONObject data = new JSONObject();
        try {
            // The id is sent under the lowercase key msgid.
            data.put("msgid", msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post(ApiPaths.sysmsgUrl("gotone"))
                .tag(this)
                .upJson(ApiConfig.buildRequestBody(data,null))
                .execute(new JsonCallback<ResponseBean<SystemMsgSingleBean>>() {
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        listener.onFail(-100,context.getResources().getString(R.string.D8));
                    }

                    @Override
                    public void onSuccess(Response response) {
                        ResponseBean<SystemMsgSingleBean> bean = (ResponseBean<SystemMsgSingleBean>) response.body();
                        if (bean.isSuccess()) {
                            // Only the message field of the result is handed to the listener, not
                            // the wrapping bean.
                            listener.onSuccess(bean.result.message);
                        } else {
                            listener.onFail(bean.getResultCode(),bean.message);
                        }
                    }
                });
    }
}
