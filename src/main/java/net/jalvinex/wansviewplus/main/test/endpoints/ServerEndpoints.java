/*
 * Builds the fixed sets of health-check and tunnel URLs that endpoint probes use: primary and
 * partner lists for two services, plus per-region gateway and tunnel lists tagged with the country
 * codes each region covers. The constructor fills every list and builds the regions. When the
 * base-URL system property is set, it then rewrites the scheme and host of the primary service
 * lists and of each region's gateway and tunnel lists in place, keeping their paths. The partner
 * lists are never rewritten.
 */
package net.jalvinex.wansviewplus.main.test.endpoints;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.UnaryOperator;

import net.jalvinex.network2.api.ApiUrlConfig;

public class ServerEndpoints {
    public List<String> sdcUrls;
    public List<String> uacUrls;
    public List<String> partnerSdcUrls;
    public List<String> partnerUacUrls;
    public List<String> partnerGatewayUrls;
    public List<String> partnerTunnelUrls;
    public List<Region> regions;

    public ServerEndpoints() {
        Arrays.asList("https://sdc-chn.primary-service.example/api/v1/health");
        Arrays.asList("https://uac.primary-service.example/api/v1/health");
        this.partnerSdcUrls = Collections.singletonList("https://sdc.partner-service.example/api/v1/health");
        this.partnerUacUrls = Collections.singletonList("https://uac.partner-service.example/api/v1/health");
        this.partnerGatewayUrls = Collections.singletonList("https://cam-gw-us01.partner-service.example/api/v1/health");
        this.partnerTunnelUrls = Collections.singletonList("wss://cam-tunnel-isc-us01.partner-service.example/tunnel");

        // Arrays.asList gives a fixed-size list that still allows elements to be replaced, which
        // the replaceAll calls below need.
        this.sdcUrls = Arrays.asList(
                "https://sdc.primary-service.example/api/v1/health",
                "https://sdc-acc.primary-service.example/api/v1/health"
        );

        this.uacUrls = Arrays.asList(
                "https://uac.primary-service.example/api/v1/health",
                "https://uac-acc.primary-service.example/api/v1/health"
        );

        // Regions must exist before the override block, because its loop rewrites their lists.
        this.regions = createRegions();
        // The "cloud.base.url" setting points the probes at that one host, as it does the cloud bases.
        String base = System.getProperty(ApiUrlConfig.BASE_URL_PROPERTY);
        // An empty property value counts as unset, so the default hosts stay.
        if (base != null && !base.isEmpty()) {
            UnaryOperator<String> atBase = url -> url.replaceFirst("^\\w+://[^/]+", base.replaceAll("/+$", ""));
            UnaryOperator<String> atTunnelBase = url -> url.replaceFirst("^\\w+://[^/]+",
                    base.replaceAll("/+$", "").replaceFirst("^http", "ws"));
            sdcUrls.replaceAll(atBase);
            uacUrls.replaceAll(atBase);
            // replaceAll edits each region's lists in place, so the Region objects held in regions
            // see the new URLs.
            for (Region region : regions) {
                region.gatewayUrls.replaceAll(atBase);
                region.tunnelUrls.replaceAll(atTunnelBase);
            }
        }
    }

    /**
     * Returns four regions in a fixed order, each built with Arrays.asList lists so the base-URL
     * override can replace their elements.
     */
    private List<Region> createRegions() {
        return Arrays.asList(
                new Region("cn01",
                        Arrays.asList("CN"),
                        Arrays.asList("https://cam-gw-cn.primary-service.example/api/v1/health"),
                        Arrays.asList("wss://cam-tunnel-isc-cn.primary-service.example/tunnel")
                ),
                new Region("ap01",
                        Arrays.asList("HK", "JA", "KO", "MO", "AU", "NZ", "SG"),
                        Arrays.asList(
                                "https://cam-gw-ap01.primary-service.example/api/v1/health",
                                "https://cam-gw-ap01-acc.primary-service.example/api/v1/health"
                        ),
                        Arrays.asList("wss://cam-tunnel-isc-ap01.primary-service.example/tunnel")
                ),
                new Region("eu",
                        Arrays.asList("ZA", "TR", "IT", "FR", "DE", "GB", "NL", "CH", "SE", "PL", "ES", "PT", "IE", "BE"),
                        Arrays.asList(
                                "https://cam-gw-eu.primary-service.example/api/v1/health",
                                "https://cam-gw-eu-acc.primary-service.example/api/v1/health",
                                "https://cam-gw-eu02.primary-service.example/api/v1/health",
                                "https://cam-gw-eu02-acc.primary-service.example/api/v1/health"
                        ),
                        Arrays.asList(
                                "wss://cam-tunnel-isc-eu.primary-service.example/tunnel",
                                "wss://cam-tunnel-isc-eu02.primary-service.example/tunnel"
                        )
                ),
                new Region("us",
                        Arrays.asList("ZA", "TR"),
                        Arrays.asList(
                                "https://cam-gw-us.primary-service.example/api/v1/health",
                                "https://cam-gw-us-acc.primary-service.example/api/v1/health"
                        ),
                        Arrays.asList("wss://cam-tunnel-isc-us.primary-service.example/tunnel")
                )
        );
    }

    /**
     * Holds one region's name, the country codes it covers, and its gateway and tunnel URL lists.
     * The constructor keeps the passed list references, so later edits to those lists show through
     * these fields.
     */
    public class Region {
        public String regionName;
        public List<String> countryCodes;
        public List<String> gatewayUrls;
        public List<String> tunnelUrls;

        public Region(String regionName, List<String> countryCodes, List<String> gatewayUrls, List<String> tunnelUrls) {
            this.countryCodes = countryCodes;
            this.regionName = regionName;
            this.gatewayUrls = gatewayUrls;
            this.tunnelUrls = tunnelUrls;
        }
    }
}
