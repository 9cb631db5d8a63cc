package net.jalvinex.wansviewplus.util;

/**
 * Keys of values kept in PreferenceStore.
 */
public class PrefKeys {
    /** The push service token of this phone, in the "ACCOUNT" store. */
    public static final String pushToken = "PUSH_TOKEN";
}
