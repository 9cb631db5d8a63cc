package net.jalvinex.wansviewplus.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A named SharedPreferences file ("APP", "ACCOUNT", "DEVICE" ...) holding values of any
 * preference type; a value is read back as the type it was stored with.
 */
public class PreferenceStore {
    private static final Map<String, PreferenceStore> stores = new HashMap<>();

    private final SharedPreferences preferences;

    private PreferenceStore(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context, String name) {
        PreferenceStore store = stores.get(name);
        if (store == null) {
            store = new PreferenceStore(context, name);
            stores.put(name, store);
        }
        return store;
    }

    /** The stored value, or {@code defaultValue} when the key holds none. */
    public Object get(String key, Object defaultValue) {
        Object value = preferences.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /** Whether the account shows the floating assistant button; on until the user turns it off. */
    public static boolean isAssistantEnabled(Context context, String account) {
        return (Boolean) getInstance(context, "ACCOUNT").get("ASSISTANT_ENABLED_" + account, true);
    }

    public static void setAssistantEnabled(Context context, String account, boolean enabled) {
        getInstance(context, "ACCOUNT").put("ASSISTANT_ENABLED_" + account, enabled);
    }

    /** Whether ads may be personalised; on until the user turns it off. */
    public static boolean isPersonalized(Context context) {
        return (Boolean) getInstance(context, "APP").get("AD_PERSONALIZED", true);
    }

    public static void setPersonalized(Context context, boolean personalized) {
        getInstance(context, "APP").put("AD_PERSONALIZED", personalized);
    }
}
