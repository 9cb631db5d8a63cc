package net.jalvinex.wansviewplus.support.core.bean.download;

import java.util.List;

import net.jalvinex.wansviewplus.entity.DaoSession;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.ToMany;

/**
 * One playlist of a download task (m3u8Id is taskId_index) and the segments parsed from it.
 */
@Entity
public class M3U8Model {

    @Id(autoincrement = true)
    private Long id;
    private String m3u8Id;
    private String m3u8TaskId;
    private String locationUrl;
    private int duration;
    private int index;

    @ToMany(joinProperties = {
            @JoinProperty(name = "m3u8Id", referencedName = "tsId")
    })
    private List<TsModel> tsInfos;

    /** Used to resolve relations */
    @Generated
    private transient DaoSession daoSession;

    @Generated
    public M3U8Model(Long id, String m3u8Id, String m3u8TaskId, String locationUrl, int duration, int index) {
        this.id = id;
        this.m3u8Id = m3u8Id;
        this.m3u8TaskId = m3u8TaskId;
        this.locationUrl = locationUrl;
        this.duration = duration;
        this.index = index;
    }

    @Generated
    public M3U8Model() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getM3u8Id() {
        return this.m3u8Id;
    }

    public void setM3u8Id(String m3u8Id) {
        this.m3u8Id = m3u8Id;
    }

    public String getM3u8TaskId() {
        return this.m3u8TaskId;
    }

    public void setM3u8TaskId(String m3u8TaskId) {
        this.m3u8TaskId = m3u8TaskId;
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

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated
    public List<TsModel> getTsInfos() {
        if (tsInfos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TsModelDao targetDao = daoSession.getTsModelDao();
            List<TsModel> tsInfosNew = targetDao._queryM3U8Model_TsInfos(m3u8Id);
            synchronized (this) {
                if (tsInfos == null) {
                    tsInfos = tsInfosNew;
                }
            }
        }
        return tsInfos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated
    public synchronized void resetTsInfos() {
        tsInfos = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
