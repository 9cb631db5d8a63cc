/*
 * Keeps one process-wide registry of LiveData holders keyed by string, so every caller asking for
 * the same key shares one holder. Ordinary and bus holders live in separate maps, are created
 * lazily on first request and are dropped together by key. Map access is synchronized on the
 * single instance. A bus holder marks each newly registered observer as having already seen the
 * current value, so the observer only receives values set after it subscribed.
 */
package net.jalvinex.wansviewplus.main.device.function;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 各功能模块数据
 */
public class FunctionDataHelper {
    private final Map<String, MutableLiveData<Object>> liveDataMap;
    private final Map<String, BusMutableLiveData<Object>> busLiveDataMap;
    private final static FunctionDataHelper instance = new FunctionDataHelper();

    private FunctionDataHelper() {
        this.liveDataMap = new ArrayMap<>();
        this.busLiveDataMap = new ArrayMap<>();
    }

    public static FunctionDataHelper getInstance() {
        return instance;
    }

    /**
     * Dropping a key from both maps makes the next get create a fresh holder with no value, while
     * observers already attached stay on the old holder.
     */
    public synchronized void removeLiveData(String key) {
        liveDataMap.remove(key);
        busLiveDataMap.remove(key);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> getLiveData(String key, Class<T> type) {
        if (!liveDataMap.containsKey(key)) {
            liveDataMap.put(key, new MutableLiveData<Object>());
        }
        // The type argument only shapes the unchecked cast: a key yields the same holder whatever
        // class is passed, so callers must agree on one value type per key.
        return (MutableLiveData<T>) liveDataMap.get(key);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusMutableLiveData<T> getBusLiveData(String key, Class<T> type) {
        if (!busLiveDataMap.containsKey(key)) {
            busLiveDataMap.put(key, new BusMutableLiveData<Object>());
        }
        return (BusMutableLiveData<T>) busLiveDataMap.get(key);
    }

    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        /**
         * Reads LiveData internals by reflection to find the wrapper stored for this observer. It
         * then copies the holder's current version into that wrapper's last-seen version, so
         * dispatch treats the current value as already delivered.
         */
        private void hook(Observer<? super T> observer) {
            try {
                Class<LiveData> classLiveData = LiveData.class;
                Field fieldObservers = classLiveData.getDeclaredField("mObservers");
                fieldObservers.setAccessible(true);
                Object objectObservers = fieldObservers.get(this);
                Class<?> classObservers = objectObservers.getClass();
                Method methodGet = classObservers.getDeclaredMethod("get", Object.class);
                methodGet.setAccessible(true);
                Object objectWrapperEntry = methodGet.invoke(objectObservers, observer);
                Object objectWrapper = null;
                if (objectWrapperEntry instanceof Map.Entry) {
                    objectWrapper = ((Map.Entry<?, ?>) objectWrapperEntry).getValue();
                }
                if (objectWrapper == null) {
                    throw new NullPointerException("observerWraper is null");
                }
                // The last-version field is declared on the parent of the wrapper's concrete
                // class, so the lookup goes one level up.
                Class<?> classObserverWrapper = objectWrapper.getClass().getSuperclass();
                Field fieldLastVersion = classObserverWrapper.getDeclaredField("mLastVersion");
                fieldLastVersion.setAccessible(true);
                Field fieldVersion = classLiveData.getDeclaredField("mVersion");
                fieldVersion.setAccessible(true);
                Object objectVersion = fieldVersion.get(this);
                fieldLastVersion.set(objectWrapper, objectVersion);
            } catch (Exception e) {
                //intentionally blank
            }
        }

        /**
         * Returns the previous version, or null when reflection fails; observe restores only a
         * non-null previous value.
         */
        private Object swapVersion(Object version) {
            try {
                Field fieldVersion = LiveData.class.getDeclaredField("mVersion");
                fieldVersion.setAccessible(true);
                Object old = fieldVersion.get(this);
                fieldVersion.set(this, version);
                return old;
            } catch (Exception e) {
                return null;
            }
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // mVersion is held below any observer version while registering, so an owner that is
            // already started does not get the held value synchronously.
            Object version = swapVersion(Integer.MIN_VALUE);
            try {
                super.observe(owner, observer);
            } finally {
                if (version != null) {
                    swapVersion(version);
                }
            }
            // Runs after the real version is restored, so the observer's last version matches the
            // current one and only later values reach it.
            hook(observer);
        }
    }
}
