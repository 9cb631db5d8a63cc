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
}
