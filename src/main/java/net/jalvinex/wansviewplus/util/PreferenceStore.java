package net.jalvinex.wansviewplus.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.ad.AdsBlocking;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;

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

    /** Whether the account's last loaded cloud-storage orders hold one still running. */
    public static boolean isCloudStorageSubscribed(Context context) {
        return CloudStorageApi.hasValidOrder(MainApplication.getInstance().getCloudStorageService().orderBean());
    }

    /** The last app start-up reply as JSON, or "" before one arrived. */
    public static String startupConfig(Context context) {
        return (String) getInstance(context, "APP").get("APP_STARTUP_CONFIG", "");
    }

    public static void setStartupConfig(Context context, String json) {
        getInstance(context, "APP").put("APP_STARTUP_CONFIG", json);
    }

    /** The ad kinds the account has turned off, or null when it has none stored. */
    public static AdsBlocking adsBlocking(Context context, String uid) {
        String json = (String) getInstance(context, "ACCOUNT").get("ADS_BLOCKING_" + uid, "");
        return json.isEmpty() ? null : new Gson().fromJson(json, AdsBlocking.class);
    }

    /** The day (as TimeUtils.formatDate gives it) an interstitial was last allowed, or "". */
    public static String lastInterstitialDate(Context context) {
        return (String) getInstance(context, "APP").get("LAST_INTERSTITIAL_DATE", "");
    }

    public static void setLastInterstitialDate(Context context, String date) {
        getInstance(context, "APP").put("LAST_INTERSTITIAL_DATE", date);
    }

    /** The account's device list reply as JSON, or "" when none is stored for it. */
    public static String deviceListJson(Context context, String account) {
        return (String) getInstance(context, "ACCOUNT").get("DEVICE_LIST_" + account, "");
    }

    /** Whether the account was once prompted to renew an ended subscription. */
    public static boolean isRenewPromptShown(Context context) {
        return (Boolean) getInstance(context, "ACCOUNT").get("RENEW_PROMPT_SHOWN_" + net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager.INSTANCE.getCurrentAccount(), false);
    }

    public static void setRenewPromptShown(Context context, boolean shown) {
        getInstance(context, "ACCOUNT").put("RENEW_PROMPT_SHOWN_" + net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager.INSTANCE.getCurrentAccount(), shown);
    }
}
