package net.jalvinex.wansviewplus.support.core.bean.download;

import java.util.List;

import net.jalvinex.wansviewplus.entity.DaoSession;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;

import java.util.ArrayList;

/**
 * A video download task of one account: its device, status, progress and the playlists it fetches.
 */
@Entity
public class TaskModel {

    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String taskId;
    private String account;
    private String deviceId;
    private String pictureUrl;
    private long time;
    private int fps;
    private int type;
    private int port;
    private int status;
    private float progress;
    private long speed;
    private int duration;
    private int tsCount;
    private int retryTimes;
    private int isValid;

    @ToMany(joinProperties = {
            @JoinProperty(name = "taskId", referencedName = "m3u8TaskId")
    })
    private List<M3U8Model> m3u8Infos;

    /** Used to resolve relations */
    @Generated
    private transient DaoSession daoSession;

    @Generated
    public TaskModel(Long id, String taskId, String account, String deviceId, String pictureUrl, long time, int fps, int type, int port, int status, float progress, long speed, int duration, int tsCount, int retryTimes, int isValid) {
        this.id = id;
        this.taskId = taskId;
        this.account = account;
        this.deviceId = deviceId;
        this.pictureUrl = pictureUrl;
        this.time = time;
        this.fps = fps;
        this.type = type;
        this.port = port;
        this.status = status;
        this.progress = progress;
        this.speed = speed;
        this.duration = duration;
        this.tsCount = tsCount;
        this.retryTimes = retryTimes;
        this.isValid = isValid;
    }

    @Generated
    public TaskModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getFps() {
        return this.fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPort() {
        return this.port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getSpeed() {
        return this.speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getTsCount() {
        return this.tsCount;
    }

    public void setTsCount(int tsCount) {
        this.tsCount = tsCount;
    }

    public int getRetryTimes() {
        return this.retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public int getIsValid() {
        return this.isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated
    public List<M3U8Model> getM3u8Infos() {
        if (m3u8Infos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            M3U8ModelDao targetDao = daoSession.getM3U8ModelDao();
            List<M3U8Model> m3u8InfosNew = targetDao._queryTaskModel_M3u8Infos(taskId);
            synchronized (this) {
                if (m3u8Infos == null) {
                    m3u8Infos = m3u8InfosNew;
                }
            }
        }
        return m3u8Infos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated
    public synchronized void resetM3u8Infos() {
        m3u8Infos = null;
    }

    /** The segments of all playlists of this task, playlist by playlist in stored order. */
    public List<TsModel> getAllTsMode() {
        List<TsModel> tsModels = new ArrayList<>();
        for (M3U8Model m3u8Model : getM3u8Infos()) {
            tsModels.addAll(m3u8Model.getTsInfos());
        }
        return tsModels;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** Whether the task is ticked in the download list's edit mode; not stored. */
    @Transient
    public boolean isSelected;
}
