package net.jalvinex.wansviewplus.main.device.group;

import java.io.Serializable;
import java.util.List;

/**
 * A device group: its id and name, and the cameras in its four slots.
 */
public class GroupInfoData implements Serializable {
    public String groupid;
    public String name;
    public List<ItemInfo> dids;

    /** A camera of the group and its slot (0 to 3). */
    public static class ItemInfo implements Serializable {
        public String did;
        public int slot;
    }
}
