package net.jalvinex.wansviewplus.support.core.bean;

import net.jalvinex.wansviewplus.support.objectbox.Cognitives;

import java.io.Serializable;
import java.util.List;

/**
 * The recorded groups of a device for one day.
 */
public class GroupListBean implements Serializable {
    public List<GroupInfo> groups;
    public static class GroupInfo implements Serializable {
        public String did;
        public String groupId;
        public long tsStart;
        public long tsEnd;
        public long duration;
        public String recordType;
        public String intraPicture;
        public String m3u8Url;
        public String m3u8Url2;
        public String m3u8Url3;
        public String cts;
        public String createLocalDate;
        public String tzName;
        public String tzValue;
        public String type;
        private boolean selected;
        
        public boolean isSelected() {
            return selected;
        }
        
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /** The AI findings (person, pet, ...) of the group's alarms. */
        public List<Cognitives> cognitives;

        /** Frames per second of the recording, as the camera reports it. */
        public String fps;

        /** Flips the selection. */
        public void setSelected() {
            this.selected = !this.selected;
        }
    }
}
