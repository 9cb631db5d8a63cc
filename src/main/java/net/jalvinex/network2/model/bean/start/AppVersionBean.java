package net.jalvinex.network2.model.bean.start;

import java.io.Serializable;
import java.util.List;

/**
 * The "appVersion" part of the start-up reply: the published app versions per OS.
 */
public class AppVersionBean implements Serializable {
    public List<Version> apps;

    public static class Version implements Serializable {
        public String os;
        public List<Integer> osVers;
        public String versionName;
        public String versionValue;
        public String priority;
        public String releaseDate;
        public int mustUpgradeBeforeDays;
        public List<String> mustUpgradeVersions;
        public String url;
        public String urlType;
    }
}
