/*
 * Stores and queries download tasks, their M3U8 playlists and their TS segments through greenDAO,
 * behind one lazily built singleton. Every method locks on that instance, so reads, saves and
 * deletes from different threads run one at a time. Task lists are filtered by the current
 * UserSession username, an integer status and IsValid equal to 1, so each account sees only its
 * own rows. Deletes go from a task to its M3U8 entries to their TS rows and remove them from the
 * bottom up.
 */
package net.jalvinex.wansviewplus.download;

import android.text.TextUtils;

import java.util.List;

import net.jalvinex.wansviewplus.entity.DaoSession;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.download.M3U8Model;
import net.jalvinex.wansviewplus.support.core.bean.download.M3U8ModelDao;
import net.jalvinex.wansviewplus.support.core.bean.download.TaskModel;
import net.jalvinex.wansviewplus.support.core.bean.download.TaskModelDao;
import net.jalvinex.wansviewplus.support.core.bean.download.TsModel;
import net.jalvinex.wansviewplus.support.core.bean.download.TsModelDao;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.greenrobot.greendao.query.QueryBuilder;

public class TaskDbManager {

    private TaskModelDao taskDao = null;
    private M3U8ModelDao m3u8Dao = null;
    private TsModelDao tsDao = null;
    private DaoSession daoSession = null;

    /**
     * All three DAOs and the session come from MainApplication's DaoSession, so the application
     * must have built it before getInstance is first called.
     */
    private TaskDbManager() {
        taskDao = MainApplication.getInstance().getDaoSession().getTaskModelDao();
        m3u8Dao = MainApplication.getInstance().getDaoSession().getM3U8ModelDao();
        tsDao = MainApplication.getInstance().getDaoSession().getTsModelDao();
        daoSession = MainApplication.getInstance().getDaoSession();
    }

    /**
     * The JVM creates the instance on first use of getInstance, and class initialisation makes
     * that happen once even under concurrent calls.
     */
    private static class SingletonHolder {
        private static final TaskDbManager INSTANCE = new TaskDbManager();
    }

    public static TaskDbManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns null for a null or empty id, otherwise the row matching both the current account and
     * the id. greenDAO's unique() gives null when nothing matches and throws if several rows do.
     */
    public synchronized TaskModel queryTaskById(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return null;
        }
        QueryBuilder<TaskModel> query = taskDao.queryBuilder();
        query.where(TaskModelDao.Properties.Account.eq(UserSession.getInstance().getUsername()),
                TaskModelDao.Properties.TaskId.eq(taskId));
        return query.unique();
    }

    /**
     * Nothing happens unless the task exists for the current account. Segment rows are keyed by
     * the M3U8 id, so they are found through the task's M3U8 list and removed first; then the
     * task's M3U8 rows go, and last the task row. Exceptions are printed and swallowed, so a
     * failure part way can leave some rows deleted and others not.
     */
    public synchronized void deleteTask(String taskId) {
        try {
            TaskModel taskModel = queryTaskById(taskId);
            if (taskModel == null) {
                return;
            }
            if (!TextUtils.isEmpty(taskId)) {
                QueryBuilder<TaskModel> taskQuery = taskDao.queryBuilder();
                taskQuery.where(TaskModelDao.Properties.TaskId.eq(taskId));
                TaskModel taskQueryUnique = taskQuery.unique();
                for (M3U8Model m3U8Model : taskQueryUnique.getM3u8Infos()) {
                    QueryBuilder<TsModel> tsQuery = tsDao.queryBuilder();
                    tsQuery.where(TsModelDao.Properties.TsId.eq(m3U8Model.getM3u8Id()));
                    // This deletes the rows in SQL without detaching entities, so objects already
                    // loaded can stay in the session's identity scope.
                    tsQuery.buildDelete().executeDeleteWithoutDetachingEntities();
                }
                QueryBuilder<M3U8Model> m3U8Query = m3u8Dao.queryBuilder();
                m3U8Query.where(M3U8ModelDao.Properties.M3u8TaskId.eq(taskId));
                m3U8Query.buildDelete().executeDeleteWithoutDetachingEntities();
                QueryBuilder<TaskModel> taskModelQuery = taskDao.queryBuilder();
                taskModelQuery.where(TaskModelDao.Properties.TaskId.eq(taskId));
                taskModelQuery.buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tasks of the current account that are still valid and not finished (status other than 3): the
     * Downloads tab lists them, and a finished task's row is deleted once it is done.
     */
    public synchronized List<TaskModel> getFinishedTasks() {
        QueryBuilder<TaskModel> query = taskDao.queryBuilder();
        // Only status 3 is excluded, so rows with the statuses 0, 1, 2 and 4 that the other
        // queries select all appear here.
        query.where(TaskModelDao.Properties.Account.eq(UserSession.getInstance().getUsername()),
                TaskModelDao.Properties.Status.notEq(3),
                TaskModelDao.Properties.IsValid.eq(1));
        List<TaskModel> finishedTasks = query.list();
        return finishedTasks;
    }

    public synchronized void saveTask(TaskModel task) {
        // Insert-or-replace: a task whose key already exists overwrites the stored row instead of
        // failing.
        taskDao.insertOrReplaceInTx(task);
    }

    public synchronized List<TaskModel> getDownloadingTasks() {
        QueryBuilder<TaskModel> query = taskDao.queryBuilder();
        query.where(TaskModelDao.Properties.Account.eq(UserSession.getInstance().getUsername()),
                TaskModelDao.Properties.Status.eq(1),
                TaskModelDao.Properties.IsValid.eq(1));
        List<TaskModel> downloadingTasks = query.list();
        return downloadingTasks;
    }

    public synchronized List<TaskModel> getPausedTasks() {
        QueryBuilder<TaskModel> query = taskDao.queryBuilder();
        query.where(TaskModelDao.Properties.Account.eq(UserSession.getInstance().getUsername()),
                TaskModelDao.Properties.Status.eq(2),
                TaskModelDao.Properties.IsValid.eq(1));
        List<TaskModel> pausedTasks = query.list();
        return pausedTasks;
    }

    public synchronized List<TaskModel> getWaitingTasks() {
        QueryBuilder<TaskModel> query = taskDao.queryBuilder();
        query.where(TaskModelDao.Properties.Account.eq(UserSession.getInstance().getUsername()),
                TaskModelDao.Properties.Status.eq(0),
                TaskModelDao.Properties.IsValid.eq(1));
        List<TaskModel> tasks = query.list();
        return tasks;
    }

    public synchronized List<TaskModel> getFailedTasks() {
        QueryBuilder<TaskModel> query = taskDao.queryBuilder();
        query.where(TaskModelDao.Properties.Account.eq(UserSession.getInstance().getUsername()),
                TaskModelDao.Properties.Status.eq(4),
                TaskModelDao.Properties.IsValid.eq(1));
        List<TaskModel> tasks = query.list();
        return tasks;
    }

    /**
     * Only status 0 and status 1 rows count; status 2 and 4 rows never make this true. The nested
     * calls re-enter the same lock, which Java allows.
     */
    public synchronized boolean hasUnfinishedTasks() {
        List<TaskModel> waitingTasks = getWaitingTasks();
        List<TaskModel> downloadingTasks = getDownloadingTasks();
        return (waitingTasks != null && waitingTasks.size() > 0)
                || (downloadingTasks != null && downloadingTasks.size() > 0);
    }

    /**
     * The or() clause comes from a separate builder only to form the condition. It joins this
     * query's where list, so a match needs account, device, status 0 or 1 and IsValid 1 together.
     */
    public synchronized boolean hasActiveTaskForDevice(String deviceId) {
        QueryBuilder<TaskModel> query = taskDao.queryBuilder();
        query.where(TaskModelDao.Properties.Account.eq(UserSession.getInstance().getUsername()),
                TaskModelDao.Properties.DeviceId.eq(deviceId),
                taskDao.queryBuilder().or(
                        TaskModelDao.Properties.Status.eq(0),
                        TaskModelDao.Properties.Status.eq(1)),
                TaskModelDao.Properties.IsValid.eq(1));
        List<TaskModel> tasks = query.list();
        return tasks != null && tasks.size() > 0;
    }

    /**
     * Unlike the lists above, this ignores status and IsValid and wipes every task of the current
     * account. Each task's segment and M3U8 rows go first, then all task rows in a single delete.
     */
    public synchronized void deleteAllTasks() {
        try {
            QueryBuilder<TaskModel> query = taskDao.queryBuilder();
            query.where(TaskModelDao.Properties.Account.eq(UserSession.getInstance().getUsername()));
            List<TaskModel> unfinishedTasks = query.list();
            for (TaskModel taskModel : unfinishedTasks) {
                List<M3U8Model> m3U8Models = taskModel.getM3u8Infos();
                for (M3U8Model m3U8Model : m3U8Models) {
                    QueryBuilder<TsModel> tsQuery = tsDao.queryBuilder();
                    tsQuery.where(TsModelDao.Properties.TsId.eq(m3U8Model.getM3u8Id()));
                    tsQuery.buildDelete().executeDeleteWithoutDetachingEntities();
                }
                QueryBuilder<M3U8Model> m3U8Query = m3u8Dao.queryBuilder();
                m3U8Query.where(M3U8ModelDao.Properties.M3u8TaskId.eq(taskModel.getTaskId()));
                m3U8Query.buildDelete().executeDeleteWithoutDetachingEntities();
            }
            QueryBuilder<TaskModel> taskQuery = taskDao.queryBuilder();
            taskQuery.where(TaskModelDao.Properties.Account.eq(UserSession.getInstance().getUsername()));
            taskQuery.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void saveM3u8(M3U8Model m3u8Model) {
        m3u8Dao.insertOrReplaceInTx(m3u8Model);
    }

    public synchronized void saveTs(TsModel tsModel) {
        tsDao.insertOrReplaceInTx(tsModel);
    }

    /**
     * The varargs saves write all given rows in one transaction.
     */
    public synchronized void saveTasks(TaskModel... models) {
        taskDao.insertOrReplaceInTx(models);
    }

    public synchronized void saveM3u8s(M3U8Model... models) {
        m3u8Dao.insertOrReplaceInTx(models);
    }

    public synchronized void saveTsList(TsModel... models) {
        tsDao.insertOrReplaceInTx(models);
    }

    public synchronized void updateTasks(TaskModel... tasks) {
        // updateInTx rewrites rows that already exist by key; it does not insert missing ones.
        taskDao.updateInTx(tasks);
    }

    public synchronized void updateTaskAsync(TaskModel task) {
        // Returns at once. The update runs later on the async session, outside this class's lock,
        // so a read made right after may still see the old row.
        daoSession.startAsyncSession().runInTx(() -> taskDao.update(task));
    }

}
