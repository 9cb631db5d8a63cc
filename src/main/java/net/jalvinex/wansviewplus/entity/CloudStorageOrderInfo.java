package net.jalvinex.wansviewplus.entity;

import java.util.List;

import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;

/**
 * One row of the cloud tab's order list: an order's head (plan and device count), one of its
 * devices, or its foot. Each row carries the order's fields; relDids are the account's devices
 * tied to any order.
 */
public class CloudStorageOrderInfo extends CloudStorageOrderBean.CloudStorageOrder {
    public boolean isHead;
    public boolean isFoot;
    public int deviceNum;
    public CloudStorageDeviceBean device;

    public CloudStorageOrderInfo() {
    }

    /** A row for a device just put under the same order as the given row. */
    public CloudStorageOrderInfo(CloudStorageOrderInfo orderRow, String did) {
        copy(orderRow, this, orderRow.relDids);
        device = new CloudStorageDeviceBean();
        device.did = did;
    }

    public static CloudStorageOrderInfo getTittle(CloudStorageOrderBean.CloudStorageOrder order, List<String> relDids) {
        CloudStorageOrderInfo info = copy(order, new CloudStorageOrderInfo(), relDids);
        info.isHead = true;
        info.deviceNum = order.devices == null ? 0 : order.devices.size();
        return info;
    }

    public static CloudStorageOrderInfo getData(CloudStorageOrderBean.CloudStorageOrder order, CloudStorageDeviceBean device, List<String> relDids) {
        CloudStorageOrderInfo info = copy(order, new CloudStorageOrderInfo(), relDids);
        info.device = device;
        return info;
    }

    public static CloudStorageOrderInfo getFoot(CloudStorageOrderBean.CloudStorageOrder order, List<String> relDids) {
        CloudStorageOrderInfo info = copy(order, new CloudStorageOrderInfo(), relDids);
        info.isFoot = true;
        return info;
    }

    private static CloudStorageOrderInfo copy(CloudStorageOrderBean.CloudStorageOrder from, CloudStorageOrderInfo to, List<String> relDids) {
        to._id = from._id;
        to.sku = from.sku;
        to.level = from.level;
        to.status = from.status;
        to.trialPeriod = from.trialPeriod;
        to.trialDays = from.trialDays;
        to.validTsStart = from.validTsStart;
        to.validTsEnd = from.validTsEnd;
        to.cycleDays = from.cycleDays;
        to.alarmVideo = from.alarmVideo;
        to.limitDevices = from.limitDevices;
        to.saleRegion = from.saleRegion;
        to.payMode = from.payMode;
        to.subject = from.subject;
        to.startDate = from.startDate;
        to.endDate = from.endDate;
        to.devShareCount = from.devShareCount;
        to.alarmRek = from.alarmRek;
        to.protectionPlan = from.protectionPlan;
        to.devices = from.devices;
        to.paypal = from.paypal;
        to.buyer = from.buyer;
        to.product = from.product;
        to.type = from.type;
        to.relDids = from.relDids;
        return to;
    }
}
