/*
 * Plain data holder for one device share record, covering its sender, receiver, status strings,
 * token, creation time and share permissions.
 */
package net.jalvinex.wansviewplus.support.core.bean.device;

import net.jalvinex.network2.model.bean.SharePermission;

public class ShareDeviceBean {

    public int shareType;
    public String deviceId;
    public String shareLevel;
    public String rcvStatus; // 接收状态
    public String sendStatus; // 发送状态
    public String optStatus; //操作状态
    public String receiverType;//接收者类型
    public String receiverName;//接收者名称
    public String receiverUid;
    public String senderType;
    public String senderUid;
    public String senderName;
    public String shareToken;
    public String slaveUid;
    public String member;
    public String url;
    public String vendorCode;
    public long createTs;
    public String prodName;
    /**
     * Carries its own vendorCode and prodName next to the top-level fields of the same names.
     */
    public Etx ext;
    public SharePermission shareCap;

    /**
     * Etx is a non-static inner class, so an Etx instance can only be created with an enclosing
     * ShareDeviceBean.
     */
    public class Etx {
        public String vendorCode;
        public String prodName;
    }


}
