/*
 * Keeps the app's in-memory set of cameras, keyed by device id in insertion order, plus a table
 * from gateway URL to the device ids reached through it. upDate syncs the set with the server's
 * connection and general-info lists: it drops cameras no longer listed, refreshes the ones still
 * cached, builds new ones from a bundled JSON template, and adds unconnected gateways that have no
 * general info. add(DeviceConfigBean) merges a fresh config into an already cached camera in place
 * and then asks the channel helper to connect or to set server info. Removing a camera also prunes
 * it from the gateway table and disconnects its channel.
 */
package net.jalvinex.wansviewplus.support.core.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.jalvinex.wansviewplus.util.PinyinUtils;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.network2.model.bean.DeviceConfigBean;
import net.jalvinex.wansviewplus.support.core.bean.device.ConDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean;

public class DeviceCache {

    /**
     * A synchronized LinkedHashMap, so iteration follows insertion order; getIndex,
     * getAllDeviceIds and the positional add all depend on that order.
     */
    private Map<String, Camera> hashTable;
    /**
     * Filled by setDeviceUrlTable, rekeyed by updateCamGwUrls and pruned by remove; clear() leaves
     * it alone, only clearUrl empties it.
     */
    private Hashtable<String, List<String>> deviceUrlTable;

    /**
     * Set to true at the start of every upDate call, even when the list is empty; nothing in this
     * class sets it back to false.
     */
    public boolean isValid = false;

    public DeviceCache() {
        hashTable = Collections.synchronizedMap(new LinkedHashMap<String, Camera>());
        deviceUrlTable = new Hashtable<String, List<String>>();
    }

    /**
     * Only inserts when the id is new; an existing entry is kept as it is, with no merge.
     * refreshStatus is reset to 0 unless it is 2, which is kept. sortStr is set only when
     * aliasName is non-null; otherwise the incoming value stays.
     */
    public void add(@NonNull Camera info) {
        Camera item = hashTable.get(info.deviceId);
        if (item == null) {
            hashTable.put(info.deviceId, info);
            if(info.refreshStatus != 2){
                info.refreshStatus = 0;
            }
            if(info.aliasName!=null){
                String pinyinName = PinyinUtils.toPinyin(DeviceInfoDictionary.getNameByDevice(info).trim()).toLowerCase();
                info.sortStr = pinyinName;
            }
        }
    }

    /**
     * LinkedHashMap has no positional insert, so the map is snapshotted, cleared and refilled in
     * list order. An index equal to or past the current size falls back to 0: with 3 cameras
     * cached, index 3 puts the new camera first, not last.
     */
    public void add(int index, @NonNull Camera info) {
        Camera item = hashTable.get(info.deviceId);
        if (item == null) {
            if(info.refreshStatus != 2){
                info.refreshStatus = 0;
            }
            if(info.aliasName!=null){
                String pinyinName = PinyinUtils.toPinyin(DeviceInfoDictionary.getNameByDevice(info).trim()).toLowerCase();
                info.sortStr = pinyinName;
            }
            List<Camera> ordered = new ArrayList<>(hashTable.values());
            if(ordered.size()<=index){
                index=0;
            }
            hashTable.clear();
            ordered.add(index,info);
            for(Camera camera:ordered){
                hashTable.put(camera.deviceId, camera);
            }
        }
    }

    /**
     * A null or empty id returns null without a lookup; contains builds on this.
     */
    public Camera get(String deviceId) {
        return TextUtils.isEmpty(deviceId) ? null : hashTable.get(deviceId);
    }

    /**
     * Entries whose conType is 1 are skipped here, while getAllDeviceIds and getCounts include
     * them.
     */
    public List<String> getDeviceIds() {
        List<String> deviceIds = new ArrayList<>();
        for (Camera deviceInfo : hashTable.values()) {
            if (deviceInfo.conType == 1) {
                continue;
            }
            deviceIds.add(deviceInfo.deviceId);
        }
        return deviceIds;
    }

    /**
     * Same conType filter as getDeviceIds, plus only models that DeviceInfoDictionary reports as
     * supported.
     */
    public List<Camera> getDevices() {
        List<Camera> deviceIds = new ArrayList<>();
        for (Camera deviceInfo : hashTable.values()) {
            if (deviceInfo.conType == 1) {
                continue;
            }
            if(DeviceInfoDictionary.isSupport(deviceInfo.deviceMode)){
                deviceIds.add(deviceInfo);
            }
        }
        return deviceIds;
    }

    public List<String> getAllDeviceIds() {
        return new ArrayList<>(hashTable.keySet());
    }

    /**
     * Returns the map's live values view, not a copy, so later adds and removals show through it.
     */
    public Collection<Camera> getAllDevices() {
        return hashTable.values();
    }

    /**
     * Only the camera map is emptied; channels stay connected and the gateway URL table is kept.
     */
    public void clear() {
        hashTable.clear();
    }

    public void clearUrl() {
        deviceUrlTable.clear();
    }

    /**
     * An id that is not cached still gets its own channel disconnected, because camera is null and
     * the else branch runs.
     */
    public void remove(@NonNull String deviceId) {
        Camera camera = hashTable.remove(deviceId);
        // Hashtable.clone is shallow, so the lists in the clone are the same objects as in
        // deviceUrlTable, and removing from them edits the live lists.
        Hashtable<String, List<String>> tmpTable = (Hashtable<String, List<String>>) deviceUrlTable.clone();
        // only the first gateway list holding the id is cleaned
        outer:
        for(List<String> tmpIds :tmpTable.values()){
            for(String id:tmpIds){
                if(TextUtils.equals(deviceId,id)){
                    // The removal is followed at once by a break out of both loops, so the
                    // iterator is never advanced after the list changes.
                    tmpIds.remove(id);
                    break outer;
                }
            }
        }
        deviceUrlTable.clear();
        deviceUrlTable.putAll(tmpTable);
        // A type 3 camera has no channel of its own here; its master's channel is the one closed.
        if(null != camera && camera.deviceType == 3){
            MainApplication.getInstance().getCameraChannelHelper().disconnect(camera.master, true);
        }else{
            MainApplication.getInstance().getCameraChannelHelper().disconnect(deviceId, true);
        }
    }

    public void remove(@NonNull Camera info) {
        remove(info.deviceId);
    }

    /**
     * Writes the fresh info into the cached object rather than replacing it, so references held
     * elsewhere see the update. Some fields are overwritten unconditionally, even with null or 0;
     * others keep the old value when the new one is null or empty.
     */
    private void mergeDeviceInfo(Camera info, Camera oldinfo) {
        // sortStr is recomputed only when the alias changed; a cleared alias gives an empty
        // sortStr.
        if (!TextUtils.equals(oldinfo.aliasName, info.aliasName)) {//昵称不一致，更新排序字段
            if (info.aliasName != null) {
                String pinyinName = PinyinUtils.toPinyin(DeviceInfoDictionary.getNameByDevice(info).trim()).toLowerCase();
                oldinfo.sortStr = pinyinName;
            } else {
                oldinfo.sortStr = "";
            }
        }
        oldinfo.base = null == info.base ? oldinfo.base : info.base;
        // For conType 2, the camera's own network and TF card configs are left alone; instead, the
        // cached entry under its master id gets the new localStorConfig, even when that is null.
        if(oldinfo.conType != 2){
            oldinfo.networkConfig = null == info.networkConfig ? oldinfo.networkConfig : info.networkConfig;
            oldinfo.tfcardConfig = null == info.tfcardConfig ? oldinfo.tfcardConfig : info.tfcardConfig;
            //如果是中继设备{更新中继设备}
            if(null != oldinfo.slaves && oldinfo.slaves.size() > 0){
                for (String item : oldinfo.slaves) {
                    Camera slaveDevice = MainApplication.getInstance().getDeviceCache().get(item);
                    if(null != slaveDevice){
                        // Lines above have already copied a non-null new config into oldinfo, so
                        // each slave ends up with oldinfo's current config either way. Slave ids
                        // missing from the application's device cache are skipped.
                        slaveDevice.networkConfig = info.networkConfig == null ? oldinfo.networkConfig : info.networkConfig;
                        slaveDevice.tfcardConfig = info.tfcardConfig == null ? oldinfo.tfcardConfig : info.tfcardConfig;
                    }
                }
            }
        }else{//本地存储
            Camera slaveDevice = MainApplication.getInstance().getDeviceCache().get(oldinfo.master);
            if(null != slaveDevice){
                slaveDevice.localStorConfig = info.localStorConfig;
            }
        }
        // deviceType 4 is always forced to refreshStatus 2 and takes the incoming id as master;
        // other types move to 1, but a 2 is never lowered.
        if(oldinfo.deviceType == 4){
            oldinfo.refreshStatus = 2;
            oldinfo.master = info.deviceId;
        }else{
            if(oldinfo.refreshStatus != 2){
                oldinfo.refreshStatus = 1;
            }
        }
        // These values are copied even when the new value is null or 0, so the server's latest
        // state always wins.
        oldinfo.masterUid = info.masterUid;
        oldinfo.accessKey = info.accessKey;
        oldinfo.prodName = info.prodName;
        oldinfo.onlineStatus = info.onlineStatus;
        oldinfo.whiteBalance = info.whiteBalance;
        oldinfo.freqValue = info.freqValue;
        oldinfo.onlineModified = info.onlineModified;
        oldinfo.tunnelSyncTime = info.tunnelSyncTime;
        oldinfo.snapshotTs = info.snapshotTs;
        // Strings in this block keep the old value when the incoming one is null or empty.
        oldinfo.deviceId = TextUtils.isEmpty(info.deviceId) ? oldinfo.deviceId : info.deviceId;
        oldinfo.deviceMode = TextUtils.isEmpty(info.deviceMode) ? oldinfo.deviceMode : info.deviceMode;
        oldinfo.vendorCode = TextUtils.isEmpty(info.vendorCode) ? oldinfo.vendorCode : info.vendorCode;
        oldinfo.nightMode = TextUtils.isEmpty(info.nightMode) ? oldinfo.nightMode : info.nightMode;
        oldinfo.orientationValue = TextUtils.isEmpty(info.orientationValue) ? oldinfo.orientationValue : info.orientationValue;
        oldinfo.endpoint = TextUtils.isEmpty(info.endpoint) ? oldinfo.endpoint : info.endpoint;
        oldinfo.fwVersion = TextUtils.isEmpty(info.fwVersion) ? oldinfo.fwVersion : info.fwVersion;
        oldinfo.remoteAddr = TextUtils.isEmpty(info.remoteAddr) ? oldinfo.remoteAddr : info.remoteAddr;
        oldinfo.snapshotUrl = TextUtils.isEmpty(info.snapshotUrl) ? oldinfo.snapshotUrl : info.snapshotUrl;
        oldinfo.newFwVersion = TextUtils.isEmpty(info.newFwVersion) ? oldinfo.newFwVersion : info.newFwVersion;
        oldinfo.batteryCapacity = info.batteryCapacity;
        oldinfo.chargeStatus = info.chargeStatus;
        oldinfo.tzManualAdjust = info.tzManualAdjust;
        oldinfo.chargeStatusTs = info.chargeStatusTs;
        oldinfo.wifiSignal = info.wifiSignal;
        oldinfo.wifiSignalTs = info.wifiSignalTs;
        oldinfo.channelId = info.channelId;
        oldinfo.connReadyTime = info.connReadyTime;
        oldinfo.continent = info.continent;
        oldinfo.country = info.country;
        oldinfo.lastPingTime = info.lastPingTime;
        oldinfo.actionDetectConfig = info.actionDetectConfig;
        oldinfo.setViewAnglesConfig(info.getViewAnglesConfig());
        oldinfo.setTimeConfig(info.getTimeConfig());
        // Config objects from here on are replaced only when the incoming one is non-null.
        oldinfo.capability = info.capability != null ? info.capability : oldinfo.capability;
        oldinfo.streamConfig = info.streamConfig != null ? info.streamConfig : oldinfo.streamConfig;
        oldinfo.livePolicy = info.livePolicy != null ? info.livePolicy : oldinfo.livePolicy;
        oldinfo.localStorConfig = info.localStorConfig != null ? info.localStorConfig : oldinfo.localStorConfig;
        oldinfo.moveMonitorConfig = info.moveMonitorConfig != null ? info.moveMonitorConfig : oldinfo.moveMonitorConfig;
        oldinfo.soundMonitorConfig = info.soundMonitorConfig != null ? info.soundMonitorConfig : oldinfo.soundMonitorConfig;
        oldinfo.cloudStorConfig = info.cloudStorConfig != null ? info.cloudStorConfig : oldinfo.cloudStorConfig;
        oldinfo.audioConfig = info.audioConfig != null ? info.audioConfig : oldinfo.audioConfig;
        oldinfo.pictureConfig = info.pictureConfig != null ? info.pictureConfig : oldinfo.pictureConfig;
        oldinfo.cloudStorPlan = info.cloudStorPlan != null ? info.cloudStorPlan : oldinfo.cloudStorPlan;
        oldinfo.newFwversion = info.newFwversion != null ? info.newFwversion : oldinfo.newFwversion;
        oldinfo.onvifConfig = info.onvifConfig != null ? info.onvifConfig : oldinfo.onvifConfig;
        oldinfo.localAccountConfig = info.localAccountConfig != null ? info.localAccountConfig : oldinfo.localAccountConfig;
        oldinfo.lightingFreqConfig = info.lightingFreqConfig != null ? info.lightingFreqConfig : oldinfo.lightingFreqConfig;
        oldinfo.indicatorLightConfig = info.indicatorLightConfig != null ? info.indicatorLightConfig : oldinfo.indicatorLightConfig;
        oldinfo.hibernateConfig = info.hibernateConfig != null ? info.hibernateConfig : oldinfo.hibernateConfig;
        oldinfo.pelcoConfig = info.pelcoConfig != null ? info.pelcoConfig : oldinfo.pelcoConfig;
        oldinfo.detectionsConfig = null != info.detectionsConfig ? info.detectionsConfig : oldinfo.detectionsConfig;
        oldinfo.rtspConfig = null != info.rtspConfig ? info.rtspConfig : oldinfo.rtspConfig;
        oldinfo.lightMode = null != info.lightMode ? info.lightMode : oldinfo.lightMode;
        oldinfo.pirConfig = null != info.pirConfig ? info.pirConfig : oldinfo.pirConfig;
        // Runs after every field copy, so it sees oldinfo already updated.
        oldinfo.mergeConfigs(info);
    }

    /**
     * A config whose id is null, or whose camera is not cached, is dropped without effect. After
     * the merge, deviceType 4 receives its STUN servers; any other type gets connectIfIdle.
     */
    public void add(@NonNull DeviceConfigBean deviceConfig){
        Camera camera = new Camera(deviceConfig);
        if(camera.deviceId!=null){
            Camera oldcamera = hashTable.get(camera.deviceId);
            if(oldcamera!=null){
                mergeDeviceInfo(camera,oldcamera);
                if(oldcamera.deviceType == 4){
                    MainApplication.getInstance().getCameraChannelHelper().setServerInfo(oldcamera.deviceId, oldcamera.getStunServers());
                }else{
                    MainApplication.getInstance().getCameraChannelHelper().connectIfIdle(oldcamera.deviceId);
                }
            }
        }
    }

    /**
     * Order matters: departed cameras are removed first, the survivors are snapshotted, then each
     * listed device is refreshed or created, and unconnected gateways are added last.
     */
    public void upDate(List<ConDeviceBean> conList ,List<DeviceGeneralsBean> generalList){
        isValid = true;
        // A null or empty list clears the cameras without disconnecting them and leaves the
        // gateway table unchanged.
        if(conList == null || conList.size() == 0){
            clear();
            return;
        }
        // Iterates over a copy because remove changes hashTable.
        List<Camera> old = new ArrayList<>(hashTable.values());
        //已经把离开的设备去掉
        for(Camera item:old){
            boolean isLeave = true;
            for(ConDeviceBean conDevice:conList){
                if(TextUtils.equals(conDevice.deviceId,item.deviceId)){
                    isLeave = false;
                    break;
                }
            }
            if(isLeave){
                // remove also closes the departed camera's channel and drops it from the gateway
                // table.
                remove(item);
            }
        }

        // The snapshot is refilled with the survivors only, so the lookup below never matches a
        // removed camera.
        old.clear();
        old.addAll(hashTable.values());

        //剩下没有通用信息的设备
        List<ConDeviceBean> newAdd = new ArrayList<>(conList);
        // newAdd starts as the whole connection list; each entry that finds general info is taken
        // out, so what remains feeds the gateway step below.
        for(ConDeviceBean item:conList){
            for(DeviceGeneralsBean general:generalList){
                if(TextUtils.equals(item.deviceId,general.deviceId)){
                    newAdd.remove(item);
                    boolean isbreak = false;
                    // An already cached camera is re-initialised in place, and the break skips the
                    // template path.
                    for(Camera cached:old){
                        if(TextUtils.equals(item.deviceId,cached.deviceId)){
                            get(cached.deviceId).initCamera(item,general);
                            isbreak  = true;
                            break;
                        }
                    }
                    if(isbreak){
                        break;
                    }

                    // A new camera is parsed from the default_camera.json asset with Gson, so
                    // fields the server does not send get the template's values. If the asset
                    // cannot be read, it falls back to the two-argument constructor. Either way,
                    // add applies the refreshStatus and sortStr rules.
                    try {
                        InputStream is  = MainApplication.getInstance().getResources().getAssets().open("default_camera.json");
                        InputStreamReader reader = new InputStreamReader(is);
                        JsonReader jsonReader = new JsonReader(reader);
                        Gson gson = new Gson();
                        Camera info = gson.fromJson(jsonReader,Camera.class);
                        info.initCamera(item,general);
                        // Closing the InputStreamReader also closes the underlying asset stream.
                        reader.close();
                        add(info);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Camera info = new Camera(item,general);
                        add(info);
                    }
                    // Only the first general entry with a matching id is used for each device.
                    break;
                }
            }
        }
        //把网络处于未链接的网关加入
        if(newAdd.size() > 0){
            for(ConDeviceBean conBean:newAdd){
                // Only entries with conType "1" and conStatus "0" are kept; for example, a device
                // with no general info and conStatus "1" is not added at all.
                if(TextUtils.equals("1", conBean.conType) && TextUtils.equals("0", conBean.conStatus)) {
                    Camera camera = new Camera(conBean);
                    add(camera);
                }
            }
        }
    }
    /**
     * The live table is returned, so caller edits change the cache directly.
     */
    public Hashtable<String, List<String>> getDeviceUrlTable() {
        return deviceUrlTable;
    }

    /**
     * A gateway URL gets the id appended only if it is not already listed; an unseen URL gets a
     * new one-element list. Hashtable rejects null keys, so getGatewayUrl must not return null.
     */
    public void setDeviceUrlTable(Camera camera) {
        if(deviceUrlTable.containsKey(camera.getGatewayUrl())){
            for(String deviceId : deviceUrlTable.get(camera.getGatewayUrl())){
                if(TextUtils.equals(deviceId, camera.deviceId)){
                    return;
                }
            }
            deviceUrlTable.get(camera.getGatewayUrl()).add(camera.deviceId);
        }else{
            List<String> cids = new ArrayList<>();
            cids.add(camera.deviceId);
            deviceUrlTable.put(camera.getGatewayUrl(), cids);
        }
    }

    /**
     * Rekeys the gateway entry equal to afer by inserting -acc before the host suffix, e.g.
     * gw1.vendorhost.example:443 splits into gw1 and :443 and becomes
     * gw1-acc.vendorhost.example:443. Empty input, or input already holding -acc, is ignored.
     */
    public void updateCamGwUrls(String afer) {
        if (TextUtils.isEmpty(afer) || afer.contains("-acc"))
            return;

        try {
            Hashtable<String, List<String>> tempGwUrls = (Hashtable<String, List<String>>) deviceUrlTable.clone();

            // Iterates over a clone because the loop removes from and puts into deviceUrlTable.
            for (Map.Entry<String, List<String>> entry : tempGwUrls.entrySet()) {
                if (TextUtils.equals(entry.getKey(), afer)) {
                    deviceUrlTable.remove(entry.getKey());
                    deviceUrlTable.put(entry.getKey().split(".vendorhost.example")[0] + "-acc.vendorhost.example" + entry.getKey().split(".vendorhost.example")[1], entry.getValue());
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so callers are never told the rekey failed.
            e.printStackTrace();
        }
    }

    /**
     * Gives the position in insertion order. A null, empty or unknown id returns 0, the same as
     * the first camera, so callers cannot tell the two apart.
     */
    public int getIndex(String deviceId){
        if(!TextUtils.isEmpty(deviceId)){
            List<String> deviceIds =  new ArrayList<>(hashTable.keySet());
            for(int i=0;i<deviceIds.size();i++){
                if(TextUtils.equals(deviceId,deviceIds.get(i))){
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Counts every cached entry, including those with conType 1 that getDeviceIds skips.
     */
    public int getCounts(){
        return hashTable.size();
    }

    public boolean contains(String deviceId){
        return (get(deviceId) != null);
    }

    /**
     * Collects distinct owner uids of shared cameras; empty uids are skipped.
     */
    public Set<String> getAllMasterUid(){
        Set<String> masterUids = new HashSet<>();
        for(Camera item:hashTable.values()){
            if(item.isShare() && !TextUtils.isEmpty(item.masterUid)){
                masterUids.add(item.masterUid);
            }
        }
        return masterUids;
    }

    /** Ids of the devices pinned to the top of the device list, in their order. */
    private final List<String> pinners = new ArrayList<>();

    /**
     * Returns the live list, so callers reorder or edit the pins directly.
     */
    public List<String> getPinners() {
        return pinners;
    }

    /**
     * Drops what was kept for a device woken for one visit: its channel is closed (the master's for
     * a type 3 child) and it is marked for a full refresh on the next sync. The camera stays listed.
     */
    public void clearCache(String deviceId) {
        Camera camera = get(deviceId);
        // An uncached id returns without disconnecting anything, unlike remove, which disconnects
        // even unknown ids.
        if (camera == null) return;
        if (camera.refreshStatus != 2) camera.refreshStatus = 0;
        MainApplication.getInstance().getCameraChannelHelper().disconnect(camera.deviceType == 3 ? camera.master : deviceId, true);
    }

    /** How many invites each device has out, as last loaded by its invite list. */
    private final Hashtable<String, Integer> invitesNum = new Hashtable<>();

    public void setInvitesNum(String deviceId, int count) {
        // A null id is ignored because Hashtable rejects null keys.
        if (deviceId != null) invitesNum.put(deviceId, count);
    }

    /** 0 until the device's invite list has been loaded. */
    public int getInvitesNum(String deviceId) {
        // A null id also reads as 0.
        Integer count = deviceId == null ? null : invitesNum.get(deviceId);
        return count == null ? 0 : count;
    }

    /**
     * The cameras a cloud plan can still take, as the plan's add screen lists them: device type 1
     * and not yet under any of the account's orders (the relDids of the last loaded order list).
     */
    public List<Camera> getCloudCanAddDevice() {
        net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean orders =
                MainApplication.getInstance().getCloudStorageService().orderBean();
        // With no order bean, or no relDids, nothing counts as bound, so every type 1 camera is
        // listed.
        List<String> bound = orders == null || orders.relDids == null ? Collections.<String>emptyList() : orders.relDids;
        List<Camera> cameras = new ArrayList<>();
        for (Camera camera : hashTable.values()) {
            if (camera.deviceType == 1 && !bound.contains(camera.deviceId)) {
                cameras.add(camera);
            }
        }
        return cameras;
    }
}
