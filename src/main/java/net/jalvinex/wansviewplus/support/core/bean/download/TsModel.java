package net.jalvinex.wansviewplus.support.core.bean.download;


import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One segment of a playlist; tsId is the m3u8Id of its playlist, fileName the saved file without ".ts".
 */
@Entity
public class TsModel {

    @Id(autoincrement = true)
    private Long id;
    private String tsId;
    private String locationUrl;
    private int duration;
    private String fileName;

    @Generated
    public TsModel(Long id, String tsId, String locationUrl, int duration, String fileName) {
        this.id = id;
        this.tsId = tsId;
        this.locationUrl = locationUrl;
        this.duration = duration;
        this.fileName = fileName;
    }

    @Generated
    public TsModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTsId() {
        return this.tsId;
    }

    public void setTsId(String tsId) {
        this.tsId = tsId;
    }

    public String getLocationUrl() {
        return this.locationUrl;
    }

    public void setLocationUrl(String locationUrl) {
        this.locationUrl = locationUrl;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
