package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The saved view angles of a device.
 */
public class ViewAnglesBean implements Serializable {
    public List<ViewAngle> viewAngles;
    public static class ViewAngle implements Serializable {
        public int viewAngle;
        public int sensorIdx;
        public String name;
        public String url;
    }
}
