package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;
import java.util.List;

/**
 * The account's cloud orders.
 */
public class CloudStorageOrderBean implements Serializable {
    public List<CloudStorageOrder> orders;
    public List<String> relDids;
    public String usedTrials;
    public String couponsDeadline;
    public ActivityPolicy activityPolicy;
    public static class CloudStorageOrder implements Serializable {
        public String _id;
        public String sku;
        public String level;
        public String status;
        public String trialPeriod;
        public String trialDays;
        public long validTsStart;
        public long validTsEnd;
        public String cycleDays;
        public String alarmVideo;
        public String limitDevices;
        public String saleRegion;
        public String payMode;
        public String subject;
        public String startDate;
        public String endDate;
        public int devShareCount;
        public String alarmRek;
        public String protectionPlan;
        public List<String> relDids;
        public List<CloudStorageDeviceBean> devices;
        public Paypal paypal;
        public Buyer buyer;
        public Product product;
        /** The device kind the order was listed for (3: battery cameras), set by the screen that lists it. */
        public int type;
    }
    public static class Buyer implements Serializable {
        public String uid;
        public String username;
    }
    public static class ActivityPolicy implements Serializable {
        public String id;
        public String url;
        public String title;
        public String subject;
        public int discountPercentage;
        /** The days the offer runs, as the server dates them. */
        public String startDate;
        public String endDate;
    }
}
