package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The device's network: addresses, link kind and signal.
 */
public class NetworkInfoBean implements Serializable {
    public String ipConfigMode;
    public String localIp;
    public String gatewayIp;
    public String localIpMask;
    public String dnsServers;
    public String localDirectProbeUrl;
    public String wlanMac;
    public String ethMac;
    public String wanIp;
    public String netLinkType;
    public String ssid;
    public String cellularSignal;
    public String cellularRssi;
    public String wifiSignal;

    /** A copy through a serialization round trip; null if that fails. */
    public Object deepClone() {
        try {
            java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
            java.io.ObjectOutputStream oo = new java.io.ObjectOutputStream(bo);
            oo.writeObject(this);
            java.io.ObjectInputStream oi = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bo.toByteArray()));
            return oi.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Equal when every field is, so an edited copy can be told from the original. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NetworkInfoBean)) return false;
        NetworkInfoBean that = (NetworkInfoBean) o;
        return java.util.Objects.equals(ipConfigMode, that.ipConfigMode)
                && java.util.Objects.equals(localIp, that.localIp)
                && java.util.Objects.equals(gatewayIp, that.gatewayIp)
                && java.util.Objects.equals(localIpMask, that.localIpMask)
                && java.util.Objects.equals(dnsServers, that.dnsServers)
                && java.util.Objects.equals(localDirectProbeUrl, that.localDirectProbeUrl)
                && java.util.Objects.equals(wlanMac, that.wlanMac)
                && java.util.Objects.equals(ethMac, that.ethMac)
                && java.util.Objects.equals(wanIp, that.wanIp)
                && java.util.Objects.equals(netLinkType, that.netLinkType)
                && java.util.Objects.equals(ssid, that.ssid)
                && java.util.Objects.equals(cellularSignal, that.cellularSignal)
                && java.util.Objects.equals(cellularRssi, that.cellularRssi)
                && java.util.Objects.equals(wifiSignal, that.wifiSignal);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(ipConfigMode, localIp, gatewayIp, localIpMask, dnsServers, localDirectProbeUrl, wlanMac, ethMac, wanIp, netLinkType, ssid, cellularSignal, cellularRssi, wifiSignal);
    }
}
