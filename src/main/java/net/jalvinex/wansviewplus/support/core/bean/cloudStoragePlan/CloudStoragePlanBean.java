package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;
import java.util.List;

/**
 * The plans the store sells.
 */
public class CloudStoragePlanBean implements Serializable {
    public List<CloudStoragePlan> plans;
    public PricePolicy pricePolicy;
    public int usedTrials;
    public int totalTrials;
    public static class CloudStoragePlan implements Serializable {
        public String sku;
        public String name;
        public String level;
        public String cycleDays;
        public String trialDays;
        public String limitDevices;
        public String alarmVideo;
        public List<Package> packages;
        public Package monthly;
        public Package quarterly;
        public Package yearly;
    }
    public static class PricePolicy implements Serializable {
        public String id;
        public String policyCode;
        public String status;
        public int discountPercentage;
    }
}
