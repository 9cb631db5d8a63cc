package net.jalvinex.wansviewplus.support.core.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * One alarm of a device as the alarm host lists it, also stored locally by AlarmBeanDao (its
 * lists as JSON text).
 */
public class AlarmBean implements Serializable {
    public Long id;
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
    public long tsStart;
    public long tsEnd;
    public long duration;
    public int human;
    public int face;
    public ArrayList<ItemInfoBean> avs;
    public ArrayList<ItemInfoBean> images;
    public ArrayList<Cognitives> cognitives;
    public String m3u8Url;
    private boolean selected;

    public AlarmBean() {
    }

    public AlarmBean(Long id, String did, String dname, String dtzValue, String title, String body, String level, String pts, String ats, String uid, String aclid, String category, String type, String cdate, String ctime, String cts, String expireViewAt, String expireDelAt, String _v, long tsStart, long tsEnd, long duration, int human, int face, ArrayList<ItemInfoBean> avs, ArrayList<ItemInfoBean> images, ArrayList<Cognitives> cognitives) {
        this.id = id;
        this.did = did;
        this.dname = dname;
        this.dtzValue = dtzValue;
        this.title = title;
        this.body = body;
        this.level = level;
        this.pts = pts;
        this.ats = ats;
        this.uid = uid;
        this.aclid = aclid;
        this.category = category;
        this.type = type;
        this.cdate = cdate;
        this.ctime = ctime;
        this.cts = cts;
        this.expireViewAt = expireViewAt;
        this.expireDelAt = expireDelAt;
        this._v = _v;
        this.tsStart = tsStart;
        this.tsEnd = tsEnd;
        this.duration = duration;
        this.human = human;
        this.face = face;
        this.avs = avs;
        this.images = images;
        this.cognitives = cognitives;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getDtzValue() {
        return dtzValue;
    }

    public void setDtzValue(String dtzValue) {
        this.dtzValue = dtzValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPts() {
        return pts;
    }

    public void setPts(String pts) {
        this.pts = pts;
    }

    public String getAts() {
        return ats;
    }

    public void setAts(String ats) {
        this.ats = ats;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAclid() {
        return aclid;
    }

    public void setAclid(String aclid) {
        this.aclid = aclid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCts() {
        return cts;
    }

    public void setCts(String cts) {
        this.cts = cts;
    }

    public String getExpireViewAt() {
        return expireViewAt;
    }

    public void setExpireViewAt(String expireViewAt) {
        this.expireViewAt = expireViewAt;
    }

    public String getExpireDelAt() {
        return expireDelAt;
    }

    public void setExpireDelAt(String expireDelAt) {
        this.expireDelAt = expireDelAt;
    }

    public String get_v() {
        return _v;
    }

    public void set_v(String _v) {
        this._v = _v;
    }

    public long getTsStart() {
        return tsStart;
    }

    public void setTsStart(long tsStart) {
        this.tsStart = tsStart;
    }

    public long getTsEnd() {
        return tsEnd;
    }

    public void setTsEnd(long tsEnd) {
        this.tsEnd = tsEnd;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getHuman() {
        return human;
    }

    public void setHuman(int human) {
        this.human = human;
    }

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }

    public ArrayList<ItemInfoBean> getAvs() {
        return avs;
    }

    public void setAvs(ArrayList<ItemInfoBean> avs) {
        this.avs = avs;
    }

    public ArrayList<ItemInfoBean> getImages() {
        return images;
    }

    public void setImages(ArrayList<ItemInfoBean> images) {
        this.images = images;
    }

    public ArrayList<Cognitives> getCognitives() {
        return cognitives;
    }

    public void setCognitives(ArrayList<Cognitives> cognitives) {
        this.cognitives = cognitives;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class ItemInfoBean implements Serializable {
        public String tags;
        public String url;
    }

    public static class Cognitives implements Serializable {
        public String value;
        public String confidence;
        public String type;
        public String xvalue;
    }

    /** Stores a list of ItemInfoBean as JSON text. */
    public static class ItemInfoConverter implements PropertyConverter<ArrayList<ItemInfoBean>, String> {
        @Override
        public ArrayList<ItemInfoBean> convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, new TypeToken<ArrayList<ItemInfoBean>>() {}.getType());
        }

        @Override
        public String convertToDatabaseValue(ArrayList<ItemInfoBean> entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /** Stores a list of Cognitives as JSON text. */
    public static class CognitivesConverter implements PropertyConverter<ArrayList<Cognitives>, String> {
        @Override
        public ArrayList<Cognitives> convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, new TypeToken<ArrayList<Cognitives>>() {}.getType());
        }

        @Override
        public String convertToDatabaseValue(ArrayList<Cognitives> entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
