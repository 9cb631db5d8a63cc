/*
 * Holds a copy of an AlarmBean's fields for editing, with added flags for whether the item is
 * selected or playing. The constructor copies the string fields, the human and face counts, and
 * the avs and images lists. It does not carry over tsStart, tsEnd, duration or cognitives. Both
 * flags start false.
 */
package net.jalvinex.wansviewplus.support.core.bean;

import java.util.List;

public class AlarmEditBean {
    public String did;
    public String dname;
    public String dtzValue;
    public String title;
    public String body;
    public String level;
    public String pts;
    public String ats;
    public String uid;
    public String _id;
    public String aclid;
    public String category;
    public String type;
    public String cdate;
    public String ctime;
    public String cts;
    public String expireViewAt;
    public String expireDelAt;
    public String _v;
    public int human;
    public int face;
    public List<AlarmBean.ItemInfoBean> avs;
    public List<AlarmBean.ItemInfoBean> images;

    /**
     * Both flags live only in this object and are never written back to the source AlarmBean.
     */
    private boolean isSelected;
    private boolean isPlaying;

    public AlarmEditBean(AlarmBean alarmBean) {
        this.did = alarmBean.did;
        this.dname = alarmBean.dname;
        this.dtzValue = alarmBean.dtzValue;
        this.title = alarmBean.title;
        this.body = alarmBean.body;
        this.level = alarmBean.level;
        this.pts = alarmBean.pts;
        this.ats = alarmBean.ats;
        this.uid = alarmBean.uid;
        this._id = alarmBean._id;
        this.aclid = alarmBean.aclid;
        this.category = alarmBean.category;
        this.type = alarmBean.type;
        this.cdate = alarmBean.cdate;
        this.ctime = alarmBean.ctime;
        this.cts = alarmBean.cts;
        this.expireViewAt = alarmBean.expireViewAt;
        this.expireDelAt = alarmBean.expireDelAt;
        this._v = alarmBean._v;
        // These assignments share the source bean's list objects, so any change to a list's
        // contents shows up through both beans.
        this.avs = alarmBean.avs;
        this.images = alarmBean.images;
        this.isSelected = false;
        this.isPlaying = false;
        this.human = alarmBean.human;
        this.face = alarmBean.face;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Toggles the flag on each call, from false to true and back to false. The boolean overload
     * sets the flag directly instead.
     */
    public void setSelected() {
        this.isSelected = !this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
