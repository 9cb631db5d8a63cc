package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The time zones the start-up host offers.
 */
public class TimezonesBean implements Serializable {
    public List<Zone> timezones;
    public static class Zone implements Serializable {
        public String tzName;
        public String tzValue;
        public String tzDistrict;
    }
}
