package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Whether and when the device records to the cloud.
 */
public class CloudStorBean implements Serializable {
    public String enable;
    public List<Policy> policies;

    /**
     * With no schedule yet, sets the three slots a device starts with, all off: slot 1 all day
     * ("000000" to "235959") on week days 1 to 7, slots 2 and 3 empty. A list already there stays.
     */
    public void initPolicies() {
        if (policies == null) {
            policies = new ArrayList<>();
            policies.add(slot("1", "235959", new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7))));
            policies.add(slot("2", "000000", new ArrayList<>()));
            policies.add(slot("3", "000000", new ArrayList<>()));
        }
    }

    private static Policy slot(String no, String endTime, List<Integer> weekDays) {
        Policy policy = new Policy();
        policy.no = no;
        policy.enable = "0";
        policy.startTime = "000000";
        policy.endTime = endTime;
        policy.weekDays = weekDays;
        return policy;
    }
}
