/*
 * Wraps the app's cloud-storage HTTP endpoints: plan lists, order lists, binding devices to
 * orders, order confirmation, PayPal order context, transactions, recording calendars and groups,
 * schedule saving and free plan claims. Most methods follow one pattern. They build an org.json
 * body, pass it through ApiConfig.buildRequestBody, post it with OkGo tagged with this instance,
 * and turn the ResponseBean into onSuccess or onFail of an ApiCallback. The order-list calls also
 * write "has cloud" flags into the "ACCOUNT" PreferenceStore and post CameraUpdateEvent for shared
 * cameras, so other screens read those flags rather than the orders. A small in-memory order list,
 * tied to the last status list asked for, backs getOrderList and its aliases. Free-claim and
 * unbind calls go through NetworkRepositories instead of OkGo.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.CameraUpdateEvent;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.network2.model.bean.AlarmCalendarBean;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.RequestBuyBean;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.network2.model.bean.FreeClaims;
import net.jalvinex.network2.model.request.FreeClaimConfirmRequest;
import net.jalvinex.network2.model.request.FreeClaimDeviceRequest;
import net.jalvinex.network2.model.request.FreeClaimRequest;
import net.jalvinex.network2.model.request.OrderRelDeviceInfo;
import net.jalvinex.network2.repository.NetworkRepositories;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudPaymentHistory.TransactionBean;
import net.jalvinex.network2.model.bean.cloudPaymentHistory.TransactionListBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.RefBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.support.core.okgo.request.PostRequest;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides getRecordDates, getRecordGroups and deleteGroups from its supertype by routing them to
 * this class's calendar, record-group and schedule-save requests. The remaining public methods are
 * mostly thin aliases over a few request builders.
 */
public class CloudStorageApi extends CloudApi2 {

    /**
     * Used for the http_server_error text in failure callbacks and as the PreferenceStore context.
     * The constructor stores it exactly as the caller passed it.
     */
    private Context context;

    /**
     * Stores the context and calls getLocalInfo on the application. The cast needs the context's
     * application to be a MainApplication; any other type makes the constructor throw
     * ClassCastException.
     */
    public CloudStorageApi(Context context) {
        this.context = context;
        ((MainApplication) context.getApplicationContext()).getLocalInfo();
    }

    //获取套餐列表
    @Deprecated
    public void getCloudStoragePlan(ApiCallback<CloudStoragePlanBean> callback) {
        // Sends an empty JSON body, so unlike getCloudStoragePlanByDevType there is no device type
        // and no sale region to narrow the plans.
        JSONObject jsonObject = new JSONObject();
        // Every request in this class carries the same tag, this instance, so all of them can be
        // told apart from requests made by other objects.
        PostRequest<ResponseBean<CloudStoragePlanBean>> request = OkGo.<ResponseBean<CloudStoragePlanBean>>post(ApiConfig.URL_CLOUD_STORAGE_PLANS).tag(this);
        // buildRequestBody gets null as its second argument here, as in every order and plan call.
        // Only the record-group and schedule requests pass a deviceId.
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<CloudStoragePlanBean>>() {
            @Override
            public void onError(Response<ResponseBean<CloudStoragePlanBean>> response) {
                super.onError(response);
                // A transport failure is reported with code -100 and the localized
                // http_server_error text. The response is not read, so no server code or message
                // reaches the caller.
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<CloudStoragePlanBean>> response) {
                ResponseBean<CloudStoragePlanBean> responseBean = response.body();
                // isSuccess decides the branch. A successful answer is passed on even if its
                // result is null, and a failed one forwards the server's result code and message.
                if (responseBean.isSuccess()) {
                    CloudStoragePlanBean cloudStoragePlanBean = responseBean.result;
                    callback.onSuccess(cloudStoragePlanBean);
                } else {
                    callback.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    //获取套餐列表(根据设备类型获取套餐)
    public void getCloudStoragePlanByDevType(int supportDevType, ApiCallback<CloudStoragePlanBean> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supportDevType", supportDevType);
            // saleRegion is always 1. supportDevType is sent as given; elsewhere in this class 1
            // matches IPC cameras and 3 matches non-IPC ones.
            jsonObject.put("saleRegion", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same envelope and callback handling as getCloudStoragePlan; only the endpoint and the
        // body differ.
        PostRequest<ResponseBean<CloudStoragePlanBean>> request = OkGo.<ResponseBean<CloudStoragePlanBean>>post(ApiConfig.URL_CLOUD_STORAGE_PLANS_BY_DEV_TYPE).tag(this);
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<CloudStoragePlanBean>>() {
            @Override
            public void onError(Response<ResponseBean<CloudStoragePlanBean>> response) {
                super.onError(response);
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<CloudStoragePlanBean>> response) {
                ResponseBean<CloudStoragePlanBean> responseBean = response.body();
                if (responseBean.isSuccess()) {
                    CloudStoragePlanBean cloudStoragePlanBean = responseBean.result;
                    callback.onSuccess(cloudStoragePlanBean);
                } else {
                    callback.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    //获取用户支付记录
    public void getCloudStorageOrders(String masterUid, List<Integer> status, int supportDevType, ApiCallback<CloudStorageOrderBean> callback) {
        // The status list is copied into a JSON array in its own order. A null list throws
        // NullPointerException before any request is made.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray statusArray = new JSONArray();
            for (Integer integer : status) {
                statusArray.put(integer);
            }
            // masterUid selects which flag keys are written below and which shared cameras are
            // updated. A null value is dropped from the body by org.json's put, while an empty
            // string is sent as "".
            jsonObject.put("masterUid", masterUid);
            jsonObject.put("status", statusArray);
            jsonObject.put("supportDevType", supportDevType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same endpoint as getCloudStorageOrdersByStatus, which sends device types as a list
        // instead of a single supportDevType plus a masterUid.
        PostRequest<ResponseBean<CloudStorageOrderBean>> request = OkGo.<ResponseBean<CloudStorageOrderBean>>post(ApiConfig.URL_CLOUD_STORAGE_ORDERS).tag(this);
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<CloudStorageOrderBean>>() {
            @Override
            public void onError(Response<ResponseBean<CloudStorageOrderBean>> response) {
                super.onError(response);
                // The cached flag is rewritten only when the status list holds both 1 and 2, so a
                // query for [3] alone leaves it untouched. On a transport failure it is set to
                // false, and the app then reads "no cloud plan" until a later load succeeds.
                if (status.contains(1) && status.contains(2)) {
                    if (TextUtils.isEmpty(masterUid)) {
                        // Own-account key, chosen when masterUid is null or empty. With
                        // supportDevType 1 and username user1 the key is ACCOUNT_HAS_CLOUD_user1.
                        // Any other supportDevType, including 3, gives ACCOUNT_HAS_B_CLOUD_user1.
                        PreferenceStore.getInstance(context, "ACCOUNT")
                                .put((supportDevType == 1 ? "ACCOUNT_HAS_CLOUD_" : "ACCOUNT_HAS_B_CLOUD_") + UserSession.getInstance().getUsername(), false);
                    } else {
                        // Master-account keys have no underscore before the id. For example,
                        // masterUid m1 with supportDevType 1 gives MASTER_ACCOUNT_HAS_CLOUDm1, and
                        // with 3 it gives MASTER_ACCOUNT_HAS_B_CLOUDm1.
                        PreferenceStore.getInstance(context, "ACCOUNT")
                                .put((supportDevType == 1 ? "MASTER_ACCOUNT_HAS_CLOUD" : "MASTER_ACCOUNT_HAS_B_CLOUD") + masterUid, false);
                    }
                }
                // The flag is written before onFail runs, so a callback that reads the preference
                // already sees false.
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<CloudStorageOrderBean>> response) {
                ResponseBean<CloudStorageOrderBean> responseBean = response.body();
                if (responseBean.isSuccess()) {
                    CloudStorageOrderBean cloudStorageOrderBean = responseBean.result;
                    // Same guard as in onError. When status lacks 1 or 2, the bean is handed to
                    // the caller with no flag or camera work.
                    if (status.contains(1) && status.contains(2)) {
                        // hasCloud becomes true at the first order whose status is "1" or "2" and
                        // whose validTsEnd is greater than System.currentTimeMillis, so validTsEnd
                        // is taken as epoch milliseconds. For example, status "2" ending an hour
                        // from now sets it, while status "3", or status "1" that ended yesterday,
                        // does not. A null bean or a null order list leaves it false.
                        boolean hasCloud = false;
                        if (cloudStorageOrderBean != null) {
                            List<CloudStorageOrderBean.CloudStorageOrder> orderList = cloudStorageOrderBean.orders;
                            if (orderList != null) {
                                for (CloudStorageOrderBean.CloudStorageOrder order : orderList) {
                                    if (TextUtils.equals(order.status, "1") || TextUtils.equals(order.status, "2")) {
                                        if (order.validTsEnd > System.currentTimeMillis()) {//此判断是否过期根据 validTsEnd 字段，大于当前时间的为有效
                                            hasCloud = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Written on every success of a both-status query, true or false, so an
                        // expired plan clears a flag that an earlier load had set.
                        if (TextUtils.isEmpty(masterUid)) {
                            PreferenceStore.getInstance(context, "ACCOUNT")
                                    .put((supportDevType == 1 ? "ACCOUNT_HAS_CLOUD_" : "ACCOUNT_HAS_B_CLOUD_") + UserSession.getInstance().getUsername(), hasCloud);
                        } else {
                            PreferenceStore.getInstance(context, "ACCOUNT")
                                    .put((supportDevType == 1 ? "MASTER_ACCOUNT_HAS_CLOUD" : "MASTER_ACCOUNT_HAS_B_CLOUD") + masterUid, hasCloud);
                        }
                        //更新该主账号共享设备的云存储状态
                        if (cloudStorageOrderBean != null && cloudStorageOrderBean.relDids != null) {
                            // The shared-camera pass runs only when relDids is non-null; otherwise
                            // every MASTER_CAMERA_HAS_CLOUD flag stays as it was. The device cache
                            // is copied into a new list first, and the loop walks that copy.
                            List<Camera> allCameras = new ArrayList<>(MainApplication.getInstance().getDeviceCache().getAllDevices());
                            // The label lets a match in the inner relDids loop skip the false
                            // write at the end of this camera's turn.
                            outer_cam:
                            for (Camera camera : allCameras) {
                                // Only shared cameras whose masterUid equals the queried one are
                                // touched. TextUtils.equals treats two nulls as equal but "" and
                                // null as different, so a null masterUid matches cameras with a
                                // null masterUid and "" matches only "".
                                if (camera.isShare() && TextUtils.equals(camera.masterUid, masterUid)) {
                                    // Device type filter: supportDevType 1 keeps only IPC cameras,
                                    // 3 keeps only non-IPC ones, and any other value keeps both
                                    // kinds.
                                    if (supportDevType == 1 && !camera.isIPC()) {
                                        continue;
                                    }
                                    if (supportDevType == 3 && camera.isIPC()) {
                                        continue;
                                    }
                                    // A camera whose deviceId appears in relDids gets
                                    // MASTER_CAMERA_HAS_CLOUD<deviceId> set to true, followed by
                                    // an event. This key does not include supportDevType, so a
                                    // later query for the other type writes the same key.
                                    for (String relDid : cloudStorageOrderBean.relDids) {
                                        if (TextUtils.equals(relDid, camera.deviceId)) {
                                            PreferenceStore.getInstance(context, "ACCOUNT")
                                                    .put("MASTER_CAMERA_HAS_CLOUD" + camera.deviceId, true);
                                            EventBus.getDefault().post(new CameraUpdateEvent(camera.deviceId));
                                            continue outer_cam;
                                        }
                                    }
                                    // Reached only when no relDid matched, so the flag becomes
                                    // false. An event is still posted, which means every camera
                                    // that passes the filters gets exactly one CameraUpdateEvent
                                    // per load.
                                    PreferenceStore.getInstance(context, "ACCOUNT")
                                            .put("MASTER_CAMERA_HAS_CLOUD" + camera.deviceId, false);
                                    EventBus.getDefault().post(new CameraUpdateEvent(camera.deviceId));
                                }
                            }
                        }
                    }
                    // onSuccess runs after all flags and events are written. It receives the bean
                    // even when the status guard skipped that work.
                    callback.onSuccess(cloudStorageOrderBean);
                } else {
                    // A server-side failure clears the flag just as a transport failure does, then
                    // passes on the server's code and message.
                    if (status.contains(1) && status.contains(2)) {
                        if (TextUtils.isEmpty(masterUid)) {
                            PreferenceStore.getInstance(context, "ACCOUNT")
                                    .put((supportDevType == 1 ? "ACCOUNT_HAS_CLOUD_" : "ACCOUNT_HAS_B_CLOUD_") + UserSession.getInstance().getUsername(), false);
                        } else {
                            PreferenceStore.getInstance(context, "ACCOUNT")
                                    .put((supportDevType == 1 ? "MASTER_ACCOUNT_HAS_CLOUD" : "MASTER_ACCOUNT_HAS_B_CLOUD") + masterUid, false);
                        }
                    }
                    callback.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    /**
     * Runs the same request, flag derivation and shared-camera updates as getCloudStorageOrders,
     * but takes no callback. Its results reach callers only through the ACCOUNT preferences and
     * the CameraUpdateEvent posts.
     */
    public void refreshCloudStorageOrders(String masterUid, List<Integer> status, int supportDevType) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray statusArray = new JSONArray();
            for (Integer integer : status) {
                statusArray.put(integer);
            }
            jsonObject.put("masterUid", masterUid);
            jsonObject.put("status", statusArray);
            jsonObject.put("supportDevType", supportDevType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<ResponseBean<CloudStorageOrderBean>> request = OkGo.<ResponseBean<CloudStorageOrderBean>>post(ApiConfig.URL_CLOUD_STORAGE_ORDERS).tag(this);
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<CloudStorageOrderBean>>() {
            @Override
            public void onError(Response<ResponseBean<CloudStorageOrderBean>> response) {
                super.onError(response);
                // Without a callback, this flag write is the only effect of a transport failure.
                if (status.contains(1) && status.contains(2)) {
                    if (TextUtils.isEmpty(masterUid)) {
                        PreferenceStore.getInstance(context, "ACCOUNT")
                                .put((supportDevType == 1 ? "ACCOUNT_HAS_CLOUD_" : "ACCOUNT_HAS_B_CLOUD_") + UserSession.getInstance().getUsername(), false);
                    } else {
                        PreferenceStore.getInstance(context, "ACCOUNT")
                                .put((supportDevType == 1 ? "MASTER_ACCOUNT_HAS_CLOUD" : "MASTER_ACCOUNT_HAS_B_CLOUD") + masterUid, false);
                    }
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<CloudStorageOrderBean>> response) {
                ResponseBean<CloudStorageOrderBean> responseBean = response.body();
                if (responseBean.isSuccess()) {
                    CloudStorageOrderBean cloudStorageOrderBean = responseBean.result;
                    // The inline test here is the same rule as hasValidOrder: the first status "1"
                    // or "2" order that ends after now.
                    if (status.contains(1) && status.contains(2)) {
                        boolean hasCloud = false;
                        if (cloudStorageOrderBean != null) {
                            List<CloudStorageOrderBean.CloudStorageOrder> orderList = cloudStorageOrderBean.orders;
                            if (orderList != null) {
                                for (CloudStorageOrderBean.CloudStorageOrder order : orderList) {
                                    if (TextUtils.equals(order.status, "1") || TextUtils.equals(order.status, "2")) {//此判断是否过期根据 validTsEnd 字段，大于当前时间的为有效
                                        if (order.validTsEnd > System.currentTimeMillis()) {
                                            hasCloud = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (TextUtils.isEmpty(masterUid)) {
                            PreferenceStore.getInstance(context, "ACCOUNT")
                                    .put((supportDevType == 1 ? "ACCOUNT_HAS_CLOUD_" : "ACCOUNT_HAS_B_CLOUD_") + UserSession.getInstance().getUsername(), hasCloud);
                        } else {
                            PreferenceStore.getInstance(context, "ACCOUNT")
                                    .put((supportDevType == 1 ? "MASTER_ACCOUNT_HAS_CLOUD" : "MASTER_ACCOUNT_HAS_B_CLOUD") + masterUid, hasCloud);
                        }
                        //更新该主账号共享设备的云存储状态
                        if (cloudStorageOrderBean != null && cloudStorageOrderBean.relDids != null) {
                            // Nothing in this refresh touches cachedOrders, so the in-memory list
                            // kept by getOrderList can differ from the flags written here.
                            List<Camera> allCameras = new ArrayList<>(MainApplication.getInstance().getDeviceCache().getAllDevices());
                            outer_cam:
                            for (Camera camera : allCameras) {
                                if (camera.isShare() && TextUtils.equals(camera.masterUid, masterUid)) {
                                    if (supportDevType == 1 && !camera.isIPC()) {
                                        continue;
                                    }
                                    if (supportDevType == 3 && camera.isIPC()) {
                                        continue;
                                    }
                                    for (String relDid : cloudStorageOrderBean.relDids) {
                                        if (TextUtils.equals(relDid, camera.deviceId)) {
                                            PreferenceStore.getInstance(context, "ACCOUNT")
                                                    .put("MASTER_CAMERA_HAS_CLOUD" + camera.deviceId, true);
                                            EventBus.getDefault().post(new CameraUpdateEvent(camera.deviceId));
                                            continue outer_cam;
                                        }
                                    }
                                    PreferenceStore.getInstance(context, "ACCOUNT")
                                            .put("MASTER_CAMERA_HAS_CLOUD" + camera.deviceId, false);
                                    EventBus.getDefault().post(new CameraUpdateEvent(camera.deviceId));
                                }
                            }
                        }
                    }
                } else {
                    // As in getCloudStorageOrders, a server-side failure clears the account or
                    // master flag; nothing else is reported.
                    if (status.contains(1) && status.contains(2)) {
                        if (TextUtils.isEmpty(masterUid)) {
                            PreferenceStore.getInstance(context, "ACCOUNT")
                                    .put((supportDevType == 1 ? "ACCOUNT_HAS_CLOUD_" : "ACCOUNT_HAS_B_CLOUD_") + UserSession.getInstance().getUsername(), false);
                        } else {
                            PreferenceStore.getInstance(context, "ACCOUNT")
                                    .put((supportDevType == 1 ? "MASTER_ACCOUNT_HAS_CLOUD" : "MASTER_ACCOUNT_HAS_B_CLOUD") + masterUid, false);
                        }
                    }
                }
            }
        });
    }

    //将设备与订单绑定
    public void bindDevicesToOrder(String orderId, List<String> deviceIds, ApiCallback<Object> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            JSONArray deviceArray = new JSONArray();
            // A null deviceIds sends an empty dids array. Otherwise there is one entry per id, in
            // list order, and duplicate ids give duplicate entries.
            if (deviceIds != null) {
                for (String s : deviceIds) {
                    // Each id is expected to be in the device cache. Its gateway URL, cloud
                    // storage URL, time zone name and value, and vendor code are read when this
                    // method runs.
                    Camera camera = MainApplication.getInstance().getDeviceCache().get(s);
                    JSONObject singleDeviceInfo = new JSONObject();
                    singleDeviceInfo.put("did", s);
                    singleDeviceInfo.put("devGatewayUrl", camera.getGatewayUrl());
                    singleDeviceInfo.put("devCloudStorUrl", camera.getCloudStorUrl());
                    singleDeviceInfo.put("devTzName", camera.getTimeConfig().getTzName());
                    singleDeviceInfo.put("devTzValue", camera.getTimeConfig().getTzValue());
                    singleDeviceInfo.put("devVendorCode", camera.vendorCode);
                    deviceArray.put(singleDeviceInfo);
                }
            }
            // dids is an array of objects here, whereas bindDeviceToOrder sends one plain did
            // string with no device settings.
            jsonObject.put("dids", deviceArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<ResponseBean<UpdateBean>> request = OkGo.<ResponseBean<UpdateBean>>post(ApiConfig.URL_BIND_DEVICES_TO_ORDER).tag(this);
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<UpdateBean>>() {
            @Override
            public void onError(Response<ResponseBean<UpdateBean>> response) {
                super.onError(response);
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<UpdateBean>> response) {
                ResponseBean<UpdateBean> duration = response.body();
                UpdateBean result = duration.result;
                // Success is decided by result.value being the string "true", not by isSuccess. A
                // null result, an empty value or anything else, such as "false", goes to onFail
                // with the server's code and message.
                if (result != null && !TextUtils.isEmpty(result.value) && TextUtils.equals(result.value, "true")) {
                    callback.onSuccess(duration.result);
                } else {
                    callback.onFail(duration.getResultCode(), duration.message);
                }
            }
        });
    }

    //将单个设备与订单绑定
    public void bindDeviceToOrder(String orderId, String deviceId, ApiCallback<Object> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            // Sends only the order id and one device id, without the URLs, time zone and vendor
            // code that bindDevicesToOrder adds per device.
            jsonObject.put("did", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<ResponseBean<UpdateBean>> request = OkGo.<ResponseBean<UpdateBean>>post(ApiConfig.URL_BIND_DEVICE_TO_ORDER).tag(this);
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<UpdateBean>>() {
            @Override
            public void onError(Response<ResponseBean<UpdateBean>> response) {
                super.onError(response);
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<UpdateBean>> response) {
                ResponseBean<UpdateBean> duration = response.body();
                UpdateBean result = duration.result;
                // Same value == "true" test as bindDevicesToOrder; the UpdateBean is the success
                // payload.
                if (result != null && !TextUtils.isEmpty(result.value) && TextUtils.equals(result.value, "true")) {
                    callback.onSuccess(duration.result);
                } else {
                    callback.onFail(duration.getResultCode(), duration.message);
                }
            }
        });
    }

    //订单确定
    public void confirmOrder(String orderId, ApiCallback<UpdateBean> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The order id is the only field sent to URL_CONFIRM_ORDER.
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<ResponseBean<UpdateBean>> request = OkGo.<ResponseBean<UpdateBean>>post(ApiConfig.URL_CONFIRM_ORDER).tag(this);
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<UpdateBean>>() {
            @Override
            public void onError(Response<ResponseBean<UpdateBean>> response) {
                super.onError(response);
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<UpdateBean>> response) {
                ResponseBean<UpdateBean> responseBean = response.body();
                UpdateBean result = responseBean.result;
                // Same value == "true" test as the bind calls, so a ResponseBean reporting success
                // whose value is not "true" still lands in onFail.
                if (result != null && !TextUtils.isEmpty(result.value) && TextUtils.equals(result.value, "true")) {
                    callback.onSuccess(responseBean.result);
                } else {
                    callback.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    //下单
    public void buyCloudStoragePlan(CloudStoragePlanBean.CloudStoragePlan cloudStoragePlan, net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package cloudStoragePackage,
                                    CloudStoragePlanBean.PricePolicy pricePolicy, boolean isTrial, ApiCallback<RequestBuyBean> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sku", cloudStoragePlan.sku);
            // payMode is always "paypal". trialDays is copied from the plan whether isTrial is set
            // or not.
            jsonObject.put("payMode", "paypal");
            jsonObject.put("trialDays", cloudStoragePlan.trialDays);
            JSONObject product = new JSONObject();
            product.put("serviceMonths", cloudStoragePackage.serviceMonths);
            product.put("unit", cloudStoragePackage.unit);
            // Only the first buy mode of the package is sent; an empty buyModes list throws
            // IndexOutOfBoundsException.
            product.put("buyMode", cloudStoragePackage.buyModes.get(0));
            JSONObject plan = new JSONObject();
            plan.put("description", cloudStoragePackage.plan.description);
            plan.put("name", cloudStoragePackage.plan.name);
            // isTrial chooses which refs supply the plan id, type and group: those whose type
            // contains "trial", or those whose type does not. Each match overwrites the one
            // before, so the last matching ref wins. For example, with refs typed paid-a, trial-b,
            // paid-c and isTrial false, the plan gets paid-c's values. With no match, id, type and
            // group are left out.
            if (isTrial) {
                for (RefBean ref : cloudStoragePackage.plan.refs) {
                    if (ref.type.contains("trial")) {
                        plan.put("id", ref.id);
                        plan.put("type", ref.type);
                        plan.put("group", ref.group);
                    }
                }
            } else {
                for (RefBean ref : cloudStoragePackage.plan.refs) {
                    if (!ref.type.contains("trial")) {
                        plan.put("id", ref.id);
                        plan.put("type", ref.type);
                        plan.put("group", ref.group);
                    }
                }
            }
            product.put("plan", plan);
            JSONObject price = new JSONObject();
            // The price object copies the current amount, currency and original amount of the
            // chosen package, not of the plan.
            price.put("curAmount", cloudStoragePackage.price.curAmount);
            price.put("currency", cloudStoragePackage.price.currency);
            price.put("oriAmount", cloudStoragePackage.price.oriAmount);
            product.put("price", price);
            jsonObject.put("product", product);
            // pricePolicy is optional; when it is null, the body has no pricePolicy object at all.
            if (pricePolicy != null) {
                JSONObject pricePolicyObject = new JSONObject();
                pricePolicyObject.put("status", pricePolicy.status);
                pricePolicyObject.put("policyCode", pricePolicy.policyCode);
                pricePolicyObject.put("discountPercentage", pricePolicy.discountPercentage);
                jsonObject.put("pricePolicy", pricePolicyObject);
            }
            JSONObject buyer = new JSONObject();
            // The buyer is always the logged-in username from UserSession, not a parameter.
            buyer.put("username", UserSession.getInstance().getUsername());
            jsonObject.put("buyer", buyer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<ResponseBean<RequestBuyBean>> request = OkGo.<ResponseBean<RequestBuyBean>>post(ApiConfig.URL_BUY_CLOUD_STORAGE_PLAN).tag(this);
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<RequestBuyBean>>() {
            @Override
            public void onError(Response<ResponseBean<RequestBuyBean>> response) {
                super.onError(response);
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<RequestBuyBean>> response) {
                ResponseBean<RequestBuyBean> responseBean = response.body();
                // The RequestBuyBean is passed on as received, so a success with a null result
                // reaches onSuccess as null.
                if (responseBean.isSuccess()) {
                    RequestBuyBean requestBuyBean = responseBean.result;
                    callback.onSuccess(requestBuyBean);
                } else {
                    callback.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    // Cancels the order's renewal (order-cancel)
    public void checkOrderStatus(String orderId, ApiCallback<UpdateBean> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same body shape and value == "true" handling as confirmOrder; only the endpoint,
        // URL_CHECK_ORDER_STATUS, differs.
        PostRequest<ResponseBean<UpdateBean>> request = OkGo.<ResponseBean<UpdateBean>>post(ApiConfig.URL_CHECK_ORDER_STATUS).tag(this);
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<UpdateBean>>() {
            @Override
            public void onError(Response<ResponseBean<UpdateBean>> response) {
                super.onError(response);
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<UpdateBean>> response) {
                ResponseBean<UpdateBean> responseBean = response.body();
                UpdateBean result = responseBean.result;
                // A value other than "true" means the renewal was not cancelled, and that is
                // reported through onFail with the server's code and message.
                if (result != null && !TextUtils.isEmpty(result.value) && TextUtils.equals(result.value, "true")) {
                    callback.onSuccess(responseBean.result);
                } else {
                    callback.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    //上传订单上下文
    public void updateOrderContext(String context1, String orderId, ApiCallback<Object> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null or empty context is sent as "", so the context key is always in the body. A
            // null value would otherwise make org.json drop the key.
            jsonObject.put("context", TextUtils.isEmpty(context1) ? "" : context1);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<ResponseBean<Object>> request = OkGo.<ResponseBean<Object>>post(ApiConfig.URL_UPDATE_ORDER_CONTEXT).tag(this);
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
                // Unlike most methods here, failures report the HTTP response's own code and
                // message instead of -100 and the localized text.
                callback.onFail(response.code(), response.message());
            }

            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                ResponseBean<Object> result = response.body();
                if (result.isSuccess()) {
                    // onSuccess receives the server's message string, not the result object.
                    callback.onSuccess(result.message);
                } else {
                    // A server-side failure also reports response.code() and response.message() of
                    // the HTTP response, so the ResponseBean's result code is not passed on.
                    callback.onFail(response.code(), response.message());
                }
            }
        });
    }

    //提交订单上下文
    public void submitOrderContext(String context1, String orderId, ApiCallback<Object> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same body and callback handling as updateOrderContext; only the endpoint,
            // URL_SUBMIT_ORDER_CONTEXT, differs.
            jsonObject.put("context", TextUtils.isEmpty(context1) ? "" : context1);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<ResponseBean<Object>> request = OkGo.<ResponseBean<Object>>post(ApiConfig.URL_SUBMIT_ORDER_CONTEXT).tag(this);
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
                callback.onFail(response.code(), response.message());
            }

            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                ResponseBean<Object> result = response.body();
                if (result.isSuccess()) {
                    callback.onSuccess(result.message);
                } else {
                    callback.onFail(response.code(), response.message());
                }
            }
        });
    }

    //获取支付列表
    public void getTransactions(String orderId, boolean refresh, ApiCallback<List<TransactionBean>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            // refresh is passed to the server as a boolean field; nothing is kept on this side.
            jsonObject.put("refresh", refresh);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<ResponseBean<TransactionListBean>> request = OkGo.<ResponseBean<TransactionListBean>>post(ApiConfig.URL_TRANSACTIONS).tag(this);
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<TransactionListBean>>() {
            @Override
            public void onError(Response<ResponseBean<TransactionListBean>> response) {
                super.onError(response);
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<TransactionListBean>> response) {
                ResponseBean<TransactionListBean> responseBean = response.body();
                if (responseBean.isSuccess()) {
                    TransactionListBean transactionList = responseBean.result;
                    // A success without a transaction list, or without any result, is reported as
                    // onSuccess(null), so callers must handle null as well as an empty list.
                    if (transactionList != null) {
                        List<TransactionBean> transactions = transactionList.transactions;
                        if (transactions != null) {
                            callback.onSuccess(transactions);
                        } else {
                            callback.onSuccess(null);
                        }
                    } else {
                        callback.onSuccess(null);
                    }
                } else {
                    callback.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    //获取用户支付记录
    public void getCloudStorageOrdersByStatus(List<Integer> status, List<Integer> supportDevTypes, ApiCallback<CloudStorageOrderBean> callback) {
        // Sends status and a list of device types, with no masterUid, to the same
        // URL_CLOUD_STORAGE_ORDERS endpoint. The flag keys it writes use only the logged-in
        // username.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray statusArray = new JSONArray();
            for (Integer integer : status) {
                statusArray.put(integer);
            }
            JSONArray devTypesArray = new JSONArray();
            for (Integer integer : supportDevTypes) {
                devTypesArray.put(integer);
            }
            jsonObject.put("status", statusArray);
            jsonObject.put("supportDevTypes", devTypesArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<ResponseBean<CloudStorageOrderBean>> request = OkGo.<ResponseBean<CloudStorageOrderBean>>post(ApiConfig.URL_CLOUD_STORAGE_ORDERS).tag(this);
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<CloudStorageOrderBean>>() {
            @Override
            public void onError(Response<ResponseBean<CloudStorageOrderBean>> response) {
                super.onError(response);
                if (status.contains(1) && status.contains(2)) {
                    // The key follows supportDevTypes: a list containing 1 writes
                    // ACCOUNT_HAS_CLOUD_<username>, and any other list writes
                    // ACCOUNT_HAS_B_CLOUD_<username>. With [1, 3], as getOrderList sends, only the
                    // first key is written.
                    PreferenceStore.getInstance(context, "ACCOUNT")
                            .put((supportDevTypes.contains(1) ? "ACCOUNT_HAS_CLOUD_" : "ACCOUNT_HAS_B_CLOUD_") + UserSession.getInstance().getUsername(), false);
                }
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<CloudStorageOrderBean>> response) {
                ResponseBean<CloudStorageOrderBean> responseBean = response.body();
                // A null body is checked here. It falls to the else branch, which clears the flag
                // and reports -100 with the localized error text.
                if (responseBean != null && responseBean.isSuccess()) {
                    CloudStorageOrderBean cloudStorageOrderBean = responseBean.result;
                    if (status.contains(1) && status.contains(2)) {
                        boolean hasCloud = false;
                        if (cloudStorageOrderBean != null) {
                            List<CloudStorageOrderBean.CloudStorageOrder> orderList = cloudStorageOrderBean.orders;
                            if (orderList != null) {
                                for (CloudStorageOrderBean.CloudStorageOrder order : orderList) {
                                    if (TextUtils.equals(order.status, "1") || TextUtils.equals(order.status, "2")) {
                                        if (order.validTsEnd > System.currentTimeMillis()) {//此判断是否过期根据 validTsEnd 字段，大于当前时间的为有效
                                            hasCloud = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // No shared-camera pass runs in this method; only the one account flag is
                        // updated.
                        PreferenceStore.getInstance(context, "ACCOUNT")
                                .put((supportDevTypes.contains(1) ? "ACCOUNT_HAS_CLOUD_" : "ACCOUNT_HAS_B_CLOUD_") + UserSession.getInstance().getUsername(), hasCloud);
                    }
                    callback.onSuccess(cloudStorageOrderBean);
                } else {
                    if (status.contains(1) && status.contains(2)) {
                        PreferenceStore.getInstance(context, "ACCOUNT")
                                .put((supportDevTypes.contains(1) ? "ACCOUNT_HAS_CLOUD_" : "ACCOUNT_HAS_B_CLOUD_") + UserSession.getInstance().getUsername(), false);
                    }
                    if (responseBean == null) {
                        callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
                        return;
                    }
                    callback.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    public void getAlarmCalendarByUrl(String deviceId, String accessToken, String tzValue, final ApiCallback<List<String>> callback) {
        // The camera must be in the device cache. If it is not, the method returns before any
        // request and the callback is not called.
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            // masterUid is set only for shared cameras. For the others put receives null, which
            // org.json treats as removing the key, so no masterUid is sent.
            jsonObject.put("masterUid", camera.isShare() ? camera.masterUid : null);
            // The caller's access token is sent under the key accessKey, together with the time
            // zone value as given.
            jsonObject.put("accessKey", accessToken);
            jsonObject.put("tzValue", tzValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL is the camera's own cloud storage URL plus PATH_ALARM_CALENDAR_FORMAT filled
        // with camera.deviceType. getAlarmCalendar instead takes the server URL from its caller
        // and uses a fixed path.
        PostRequest<ResponseBean<AlarmCalendarBean>> request = OkGo.<ResponseBean<AlarmCalendarBean>>post(camera.getCloudStorUrl() + String.format(ApiConfig.PATH_ALARM_CALENDAR_FORMAT, camera.deviceType)).tag(this);
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<AlarmCalendarBean>>() {
            @Override
            public void onError(Response<ResponseBean<AlarmCalendarBean>> response) {
                super.onError(response);
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<AlarmCalendarBean>> response) {
                ResponseBean<AlarmCalendarBean> duration = response.body();
                if (duration.isSuccess()) {
                    AlarmCalendarBean result = duration.result;
                    // The callback gets cdates, the server's list of date strings, exactly as
                    // received.
                    List<String> cdates = result.cdates;
                    callback.onSuccess(cdates);
                } else {
                    callback.onFail(duration.getResultCode(), duration.message);
                }
            }
        });
    }

    //获取日历（有录像视频或报警视频）
    public void getAlarmCalendar(String serverUrl, String deviceId, String accessToken, String tzValue, final ApiCallback<List<String>> callback) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        // The cache lookup is needed only for isShare and masterUid; the URL comes from serverUrl.
        if (camera == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("masterUid", camera.isShare() ? camera.masterUid : null);
            jsonObject.put("accessKey", accessToken);
            jsonObject.put("tzValue", tzValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<ResponseBean<AlarmCalendarBean>> request = OkGo.<ResponseBean<AlarmCalendarBean>>post(serverUrl + ApiConfig.PATH_ALARM_CALENDAR).tag(this);
        request.upJson(ApiConfig.buildRequestBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<AlarmCalendarBean>>() {
            @Override
            public void onError(Response<ResponseBean<AlarmCalendarBean>> response) {
                super.onError(response);
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<AlarmCalendarBean>> response) {
                ResponseBean<AlarmCalendarBean> duration = response.body();
                if (duration.isSuccess()) {
                    AlarmCalendarBean result = duration.result;
                    List<String> cdates = result.cdates;
                    callback.onSuccess(cdates);
                } else {
                    callback.onFail(duration.getResultCode(), duration.message);
                }
            }
        });
    }

    public void getCameraRecordGroupsByUrl(String deviceId, String accessToken, String tzValue, long dayStartTs, long dayEndTs, final ApiCallback<GroupListBean> callback) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (camera == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("masterUid", camera.isShare() ? camera.masterUid : null);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("accessKey", accessToken);
            jsonObject.put("tzValue", tzValue);
            // The day bounds are sent unchanged as longs, alongside tzValue.
            jsonObject.put("dayStartTs", dayStartTs);
            jsonObject.put("dayEndTs", dayEndTs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Like getAlarmCalendarByUrl, the URL is built from the camera's cloud storage URL and its
        // deviceType, through PATH_RECORD_GROUPS_FORMAT.
        PostRequest<ResponseBean<GroupListBean>> postRequest = OkGo.<ResponseBean<GroupListBean>>post(camera.getCloudStorUrl() + String.format(ApiConfig.PATH_RECORD_GROUPS_FORMAT, camera.deviceType)).tag(this);
        // buildRequestBody gets the deviceId as its second argument here, unlike the calendar and
        // order calls.
        postRequest.upJson(ApiConfig.buildRequestBody(jsonObject, deviceId)).execute(new JsonCallback<ResponseBean<GroupListBean>>() {
            @Override
            public void onError(Response<ResponseBean<GroupListBean>> response) {
                super.onError(response);
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<GroupListBean>> response) {
                ResponseBean<GroupListBean> duration = response.body();
                if (duration.isSuccess()) {
                    GroupListBean myHomeList = duration.result;
                    // The GroupListBean is passed on whole, including a null result.
                    callback.onSuccess(myHomeList);
                } else {
                    callback.onFail(duration.getResultCode(), duration.message);
                }
            }
        });
    }

    //查询录像
    public void getCameraRecordGroups(String serverUrl, String deviceId, String accessToken, String tzValue, long dayStartTs, long dayEndTs, final ApiCallback<GroupListBean> callback) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        // Same cache precondition as getAlarmCalendarByUrl: with no cached camera, there is no
        // request and no callback.
        if (camera == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("masterUid", camera.isShare() ? camera.masterUid : null);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("accessKey", accessToken);
            jsonObject.put("tzValue", tzValue);
            jsonObject.put("dayStartTs", dayStartTs);
            jsonObject.put("dayEndTs", dayEndTs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same body as getCameraRecordGroupsByUrl; only the URL differs, which is serverUrl plus
        // the fixed PATH_RECORD_GROUPS.
        PostRequest<ResponseBean<GroupListBean>> postRequest = OkGo.<ResponseBean<GroupListBean>>post(serverUrl + ApiConfig.PATH_RECORD_GROUPS).tag(this);
        postRequest.upJson(ApiConfig.buildRequestBody(jsonObject, deviceId)).execute(new JsonCallback<ResponseBean<GroupListBean>>() {
            @Override
            public void onError(Response<ResponseBean<GroupListBean>> response) {
                super.onError(response);
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<GroupListBean>> response) {
                ResponseBean<GroupListBean> duration = response.body();
                if (duration.isSuccess()) {
                    GroupListBean myHomeList = duration.result;
                    callback.onSuccess(myHomeList);
                } else {
                    callback.onFail(duration.getResultCode(), duration.message);
                }
            }
        });
    }

    //保存选中的时间
    public void saveScheduleGroups(String serverUrl, String deviceId, String accessToken, String deviceTzName, String deviceTzValue,
                                   GroupListBean.GroupInfo selectedStartGroupInfo, GroupListBean.GroupInfo selectedEndGroupInfo, final ApiCallback<Object> callback) {
        // Unlike the calendar and group queries, this sends no masterUid and does not read the
        // device cache. Both group infos must be non-null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("accessKey", accessToken);
            // start and end each carry the chosen group's id with its tsStart and tsEnd as given.
            JSONObject startJson = new JSONObject();
            startJson.put("groupId", selectedStartGroupInfo.groupId);
            startJson.put("tsStart", selectedStartGroupInfo.tsStart);
            startJson.put("tsEnd", selectedStartGroupInfo.tsEnd);
            jsonObject.put("start", startJson);

            JSONObject endJson = new JSONObject();
            endJson.put("groupId", selectedEndGroupInfo.groupId);
            endJson.put("tsStart", selectedEndGroupInfo.tsStart);
            endJson.put("tsEnd", selectedEndGroupInfo.tsEnd);
            jsonObject.put("end", endJson);

            // Only the time zone value goes into the body; deviceTzName is used just for the day
            // bounds in relDays.
            jsonObject.put("tzValue", deviceTzValue);

            JSONArray relDaysArray = new JSONArray();
            // relDays lists the days that the selection touches. If the start group's tsStart and
            // the end group's tsEnd fall on the same day, one entry covers that day, with bounds
            // computed in deviceTzName. Otherwise two entries are sent, one for the start group's
            // day span and one for the end group's; days in between are not listed.
            if (TimeUtils.isSameDay(selectedStartGroupInfo.tsStart, selectedEndGroupInfo.tsEnd)) {
                JSONObject relDayStart = new JSONObject();
                relDayStart.put("dayStartTs", TimeUtils.getDayStartTs(selectedStartGroupInfo.tsStart, deviceTzName));
                relDayStart.put("dayEndTs", TimeUtils.getDayEndTs(selectedStartGroupInfo.tsStart, deviceTzName));
                relDaysArray.put(relDayStart);
            } else {
                JSONObject relDayStart = new JSONObject();
                relDayStart.put("dayStartTs", TimeUtils.getDayStartTs(selectedStartGroupInfo.tsStart, deviceTzName));
                relDayStart.put("dayEndTs", TimeUtils.getDayEndTs(selectedStartGroupInfo.tsEnd, deviceTzName));
                relDaysArray.put(relDayStart);

                JSONObject relDayEnd = new JSONObject();
                relDayEnd.put("dayStartTs", TimeUtils.getDayStartTs(selectedEndGroupInfo.tsStart, deviceTzName));
                relDayEnd.put("dayEndTs", TimeUtils.getDayEndTs(selectedEndGroupInfo.tsEnd, deviceTzName));
                relDaysArray.put(relDayEnd);
            }
            jsonObject.put("relDays", relDaysArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted to serverUrl plus PATH_SAVE_SCHEDULE_GROUPS, with the deviceId passed to
        // buildRequestBody.
        PostRequest<ResponseBean<Object>> postRequest = OkGo.<ResponseBean<Object>>post(serverUrl + ApiConfig.PATH_SAVE_SCHEDULE_GROUPS).tag(this);
        postRequest.upJson(ApiConfig.buildRequestBody(jsonObject, deviceId)).execute(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
                callback.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                ResponseBean<Object> duration = response.body();
                if (duration.isSuccess()) {
                    callback.onSuccess(duration.result);
                } else {
                    callback.onFail(duration.getResultCode(), duration.message);
                }
            }
        });
    }

    @Override
    public void getRecordDates(String url, String deviceId, String accessKey, String tzValue, ApiCallback<List<String>> callback) {
        // The record-date query goes to getAlarmCalendar, with url as the server URL and accessKey
        // as the token.
        getAlarmCalendar(url, deviceId, accessKey, tzValue, callback);
    }

    @Override
    public void getRecordGroups(String url, String deviceId, String accessKey, String tzValue, long dayStart, long dayEnd,
                                ApiCallback<GroupListBean> callback) {
        // Passes straight to getCameraRecordGroups; dayStart and dayEnd become dayStartTs and
        // dayEndTs.
        getCameraRecordGroups(url, deviceId, accessKey, tzValue, dayStart, dayEnd, callback);
    }

    @Override
    public void deleteGroups(String url, String deviceId, String accessKey, String tzName, String tzValue,
                             GroupListBean.GroupInfo first, GroupListBean.GroupInfo last, ApiCallback<Object> callback) {
        // Deletion is carried out by saveScheduleGroups. first and last become the start and end
        // groups, and tzName sets the day bounds in relDays.
        saveScheduleGroups(url, deviceId, accessKey, tzName, tzValue, first, last, callback);
    }

    public void bindOrderDevices(String orderId, List<String> deviceIds, ApiCallback<Object> callback) {
        // Alias of bindDevicesToOrder, with the same per-device body and value == "true" test.
        bindDevicesToOrder(orderId, deviceIds, callback);
    }

    public void bindDevices(String orderId, List<String> deviceIds, ApiCallback<Object> callback) {
        // Second alias of bindDevicesToOrder.
        bindDevicesToOrder(orderId, deviceIds, callback);
    }

    public void updateOrder(String orderId, ApiCallback<UpdateBean> callback) {
        // Confirms through confirmOrder with only the order id; the overload that takes a context
        // string goes elsewhere.
        confirmOrder(orderId, callback);
    }

    /** Refreshes the cached cloud-plan state of the master account; see refreshCloudStorageOrders. */
    public void queryServiceStatus(String masterUid, List<Integer> status, int supportDevType) {
        refreshCloudStorageOrders(masterUid, status, supportDevType);
    }

    /** Takes the device off the order ("order-unrel-device"). */
    public void unbindDeviceFromOrder(String orderId, String deviceId, ApiCallback<UpdateBean> callback) {
        // The repository call receives the callback directly, so none of the -100 mapping or flag
        // writing used by the OkGo methods applies here.
        NetworkRepositories.INSTANCE.getCloudStorage().orderUnrelDevice(orderId, deviceId).enqueue(callback);
    }

    /**
     * Asks for the free plans the devices qualify for ("free-claim"); each map holds "deviceId"
     * and "devVendorCode".
     */
    public void updateStorage(String action, String username, List<Map<String, String>> devices, ApiCallback<FreeClaims> callback) {
        // Each map becomes a FreeClaimDeviceRequest in list order. A missing key gives null for
        // that field, since Map.get returns null when the key is absent.
        List<FreeClaimDeviceRequest> list = new ArrayList<>();
        for (Map<String, String> device : devices) {
            list.add(new FreeClaimDeviceRequest(device.get("deviceId"), device.get("devVendorCode")));
        }
        // action and username are passed through exactly as given.
        NetworkRepositories.INSTANCE.getCloudStorage().freeClaim(new FreeClaimRequest(action, username, list)).enqueue(callback);
    }

    /** Takes a free plan for the device ("free-claim-confirm"). */
    public void claimFreeCloud(String claimId, String deviceId, ApiCallback<Object> callback) {
        // A device missing from the cache is still claimed and sent with only its id, leaving the
        // other constructor fields null. The time zone fields are set only when getTimeConfig is
        // non-null.
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        OrderRelDeviceInfo device = new OrderRelDeviceInfo(deviceId, null, null, null, null, null);
        if (camera != null) {
            device.setDevGatewayUrl(camera.getGatewayUrl());
            device.setDevCloudStorUrl(camera.getCloudStorUrl());
            device.setDevVendorCode(camera.vendorCode);
            if (camera.getTimeConfig() != null) {
                device.setDevTzName(camera.getTimeConfig().getTzName());
                device.setDevTzValue(camera.getTimeConfig().getTzValue());
            }
        }
        NetworkRepositories.INSTANCE.getCloudStorage().freeClaimConfirm(new FreeClaimConfirmRequest(claimId, device)).enqueue(callback);
    }

    public void getOrderList(String masterUid, List<Integer> status, int supportDevType, ApiCallback<CloudStorageOrderBean> callback) {
        // Alias of getCloudStorageOrders, so it also writes the preference flags and posts the
        // camera events.
        getCloudStorageOrders(masterUid, status, supportDevType, callback);
    }

    public void getOrders(String masterUid, List<Integer> status, int supportDevType, ApiCallback<CloudStorageOrderBean> callback) {
        // Another alias of getCloudStorageOrders with the same side effects.
        getCloudStorageOrders(masterUid, status, supportDevType, callback);
    }

    public void getPlanList(ApiCallback<CloudStoragePlanBean> callback) {
        // Goes to the deprecated getCloudStoragePlan, which sends no device type.
        getCloudStoragePlan(callback);
    }

    public void getPlanList(int supportDevType, ApiCallback<CloudStoragePlanBean> callback) {
        // Goes to getCloudStoragePlanByDevType, with saleRegion fixed at 1.
        getCloudStoragePlanByDevType(supportDevType, callback);
    }

    public void bindOrder(String orderId, String deviceId, ApiCallback<Object> callback) {
        // Alias of bindDeviceToOrder, which binds one device with no device settings.
        bindDeviceToOrder(orderId, deviceId, callback);
    }

    /** The PayPal page was left without paying ("paypal-cancel"). */
    public void cancelOrder(String orderContext, String orderId, ApiCallback<Object> callback) {
        // Forwards to updateOrderContext, where a null or empty orderContext is sent as "".
        updateOrderContext(orderContext, orderId, callback);
    }

    /** The PayPal page came back from an approval ("paypal-return"). */
    public void confirmOrder(String orderContext, String orderId, ApiCallback<Object> callback) {
        // Overload of confirmOrder(String, ApiCallback). With a context string it goes to
        // submitOrderContext, not to URL_CONFIRM_ORDER, and reports HTTP codes on failure.
        submitOrderContext(orderContext, orderId, callback);
    }

    // ------------------------------------------------------------------
    // The account's order list, kept for the screens that read it again
    // ------------------------------------------------------------------

    /** The answer of an order-list load. */
    public interface OrderListCallback {
        /**
         * Called with the kept or freshly loaded bean. The bean may be null when a successful
         * answer had no result.
         */
        void onOrderList(CloudStorageOrderBean orderBean);

        /**
         * Gets the code and message from getCloudStorageOrdersByStatus: -100 for a transport
         * failure or a null body, otherwise the server's own.
         */
        void onFail(int errorCode, String message);
    }

    /**
     * The last successful result of getOrderList. It is null before the first success and after a
     * switch to another status list, and a failed load leaves it as it was.
     */
    private CloudStorageOrderBean cachedOrders;
    /**
     * The status list the kept orders belong to. It starts as [1, 2, 3], which is also the list
     * fetchOrderList asks for.
     */
    private List<Integer> lastStatus = java.util.Arrays.asList(1, 2, 3);

    /** True when an order with status "1" or "2" runs past now. */
    public static boolean hasValidOrder(CloudStorageOrderBean orderBean) {
        // Example: a bean whose only orders have status "3", or status "1" ending yesterday, gives
        // false. A null bean or a null order list also gives false.
        if (orderBean == null || orderBean.orders == null) {
            return false;
        }
        for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
            if ((TextUtils.equals(order.status, "1") || TextUtils.equals(order.status, "2"))
                    && order.validTsEnd > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasValidOrders(CloudStorageOrderBean orderBean) {
        // Alias of hasValidOrder.
        return hasValidOrder(orderBean);
    }

    /**
     * The account's orders of the given states for every device type ("order-list-ex"); the kept
     * list answers at once unless refresh is asked or there is none yet.
     */
    public void getOrderList(List<Integer> status, boolean refresh, OrderListCallback callback) {
        // The kept list answers only when refresh is false, a list is kept, and status equals
        // lastStatus element by element in order. [2, 1] does not match [1, 2].
        if (!refresh && cachedOrders != null && status.equals(lastStatus)) {
            callback.onOrderList(cachedOrders);
            return;
        }
        // A different status list drops the kept orders before loading, so a failed load then
        // leaves nothing kept rather than orders for the old states.
        if (!status.equals(lastStatus)) {
            cachedOrders = null;
        }
        // A copy of status is stored, so later changes to the caller's list do not alter the key
        // compared above.
        lastStatus = new ArrayList<>(status);
        // Device types are always 1 and 3. Whenever status holds both 1 and 2, the flag written is
        // therefore ACCOUNT_HAS_CLOUD_<username>.
        getCloudStorageOrdersByStatus(status, java.util.Arrays.asList(1, 3), new ApiCallback<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean result) {
                // Only a success replaces the kept list, and a null result is kept as null.
                cachedOrders = result;
                callback.onOrderList(result);
            }

            @Override
            public void onFail(int errorCode, String message) {
                callback.onFail(errorCode, message);
            }
        });
    }

    public void fetchOrders(List<Integer> status, boolean refresh, OrderListCallback callback) {
        // Alias of getOrderList.
        getOrderList(status, refresh, callback);
    }

    public void loadOrders(List<Integer> status, boolean refresh, OrderListCallback callback) {
        // Another alias of getOrderList.
        getOrderList(status, refresh, callback);
    }

    /** The orders of every state, as last kept or loaded now. */
    public void fetchOrderList(OrderListCallback callback) {
        // Without refresh, the first call, or a call after another status list was used, loads
        // from the server; otherwise the kept list answers with no request.
        getOrderList(java.util.Arrays.asList(1, 2, 3), false, callback);
    }

    /** Loads again the states last asked for. */
    public void refreshOrders(OrderListCallback callback) {
        // lastStatus is set on every getOrderList call before the answer arrives, so this repeats
        // the last list asked for even if that load failed.
        getOrderList(lastStatus, true, callback);
    }

    public CloudStorageOrderBean getCachedOrders() {
        // May be null; nothing is loaded here.
        return cachedOrders;
    }

    public CloudStorageOrderBean orderBean() {
        // Same kept list as getCachedOrders.
        return cachedOrders;
    }
}
