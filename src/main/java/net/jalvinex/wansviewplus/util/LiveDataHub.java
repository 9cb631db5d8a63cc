package net.jalvinex.wansviewplus.util;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Named LiveData channels shared by the screens: one screen posts to a key (e.g.
 * "KEY_REFRESH_CLOUD"), another observes the same key.
 */
public final class LiveDataHub {
    private static final LiveDataHub INSTANCE = new LiveDataHub();
    private final Map<String, MutableLiveData<?>> channels = new HashMap<>();

    public static LiveDataHub getInstance() {
        return INSTANCE;
    }

    /** The channel of this key, made on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> channel(String key, Class<T> type) {
        MutableLiveData<?> channel = channels.get(key);
        if (channel == null) {
            channel = new MutableLiveData<T>();
            channels.put(key, channel);
        }
        return (MutableLiveData<T>) channel;
    }
}
