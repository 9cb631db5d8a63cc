/*
 * Chooses the app's display language, keeps it in the "APP" PreferenceStore and applies it to
 * Android resource configurations. getAppLanguage supplies the current code: it returns the saved
 * LANGUAGE value, or on first use derives one from the default Locale and saves it. setLanguage
 * handles an explicit choice: it updates the Configuration and the application, saves LANGUAGE,
 * posts a LanguageChangeEvent and reloads DateHelper's month and weekday names. syncLanguage runs
 * its work only when the resources' language differs from the saved code; it may record
 * LANGUAGE_SYSTEM and, with LANGUAGE_AUTO on, copy that into LANGUAGE before applyLocale pushes it
 * to the resources. resolveCountryCode separately matches the system country against a host list.
 */
package net.jalvinex.wansviewplus.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.LanguageChangeEvent;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * All state is static: the two fields below plus the LANGUAGE, LANGUAGE_SYSTEM and LANGUAGE_AUTO
 * keys of the "APP" PreferenceStore, reached through MainApplication.getInstance(), so the
 * application instance has to exist before any method here is called.
 */
public class LocaleHelper {

    /**
     * getAppLanguage, syncLanguage and saveSystemLanguage test membership before accepting a code
     * and otherwise fall back to defaultLanguage; setLanguage and applyLocale do not consult this
     * set.
     */
    public static Set<String> supportedLanguages = new HashSet<>(); // 支持的语言
    /**
     * Fallback code saved and returned when nothing supported matches, and the default used when
     * reading LANGUAGE or LANGUAGE_SYSTEM.
     */
    public static String defaultLanguage = "en";

    static {
        // The split yields nine codes; "zh_HK" is one composite code in the same form stored in
        // LANGUAGE, so it is compared as a whole string and never split into language and country.
        supportedLanguages.addAll(Arrays.asList("en,de,fr,it,ja,es,tr,zh,zh_HK".split(","))); // 设置支持的语言
    }

    /**
     * An empty or null host list always gives "US". Example: hostCountryCode "US,DE,CN" with
     * getSystemCountry "hk" gives "CN", and with getSystemCountry "FR" it gives "O1".
     */
    public static String resolveCountryCode(String hostCountryCode) {
        if (TextUtils.isEmpty(hostCountryCode)) { //没有地区
            return "US";
        } else {
            // getSystemCountry must not return null here, since toUpperCase is called on it
            // straight away.
            String countryCode = MainApplication.getInstance().getSystemCountry();
            // Greater-China regions in any letter case collapse to CN, so a host list must contain
            // CN for any of them to be accepted.
            if (countryCode.toUpperCase().equals("CN")
                    || countryCode.toUpperCase().equals("HK")
                    || countryCode.toUpperCase().equals("TW")
                    || countryCode.toUpperCase().equals("MO")) {
                countryCode = "CN";
            }
            // contains is a substring test on the host string, with both sides uppercased first.
            // The result is uppercased either way.
            if (hostCountryCode.toUpperCase().contains(countryCode.toUpperCase())) {
                return countryCode.toUpperCase();
            } else {
                return "O1";
            }
        }
    }

    /**
     * Returns the saved LANGUAGE code when one exists; otherwise picks a code from the device
     * locale, saves it and returns it, so every later call takes the first branch.
     */
    public static String getAppLanguage() {
        // Read up front but used only on the first-run path below.
        final Locale locale = Locale.getDefault();
        // Once LANGUAGE is stored the device locale is no longer consulted here; only the writes
        // in this class change the value afterwards.
        if (PreferenceStore.getInstance(MainApplication.getInstance(), "APP").contains("LANGUAGE")) {
            return (String) PreferenceStore.getInstance(MainApplication.getInstance(),
                    "APP").get("LANGUAGE", defaultLanguage);
        } else {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            // Only plain "zh" with country CN counts as Simplified Chinese. Example: a device set
            // to zh-TW fails this test and the zh_HK test below, so "en" is saved and returned.
            if (supportedLanguages.contains("en") && language.equalsIgnoreCase("en")
                    || supportedLanguages.contains("de") && language.equalsIgnoreCase("de")
                    || supportedLanguages.contains("fr") && language.equalsIgnoreCase("fr")
                    || supportedLanguages.contains("it") && language.equalsIgnoreCase("it")
                    || supportedLanguages.contains("ja") && language.equalsIgnoreCase("ja")
                    || supportedLanguages.contains("zh") && language.equalsIgnoreCase("zh") && country.equalsIgnoreCase("cn")
                    || supportedLanguages.contains("tr") && language.equalsIgnoreCase("tr")
                    || supportedLanguages.contains("es") && language.equalsIgnoreCase("es")
                    || supportedLanguages.contains("cs") && language.equalsIgnoreCase("cs")
                    || supportedLanguages.contains("vi") && language.equalsIgnoreCase("vi")) {
                // The code is saved as Locale reported it, which for these languages is the
                // lowercase form that the setLanguage and applyLocale mappings expect.
                PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", language);
                return language;
            } else if (supportedLanguages.contains("zh_HK") && language.equalsIgnoreCase("zh") && country.equalsIgnoreCase("hk")) {
                PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", "zh_HK");
                return "zh_HK";
            } else {
                // Any other device language, for example ko, is stored as defaultLanguage so the
                // fallback holds on later calls too.
                PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", defaultLanguage);
                return defaultLanguage;
            }
        }
    }

    /**
     * Every predicate calls getAppLanguage, so each call can write LANGUAGE on first use. Matching
     * is exact: isChinese is false when the code is "zh_HK".
     */
    public static boolean isChinese() {
        return "zh".equals(getAppLanguage());
    }

    /**
     * True only for the composite code that getAppLanguage and saveSystemLanguage produce for Hong
     * Kong Chinese.
     */
    public static boolean isTraditionalChinese() {
        return "zh_HK".equals(getAppLanguage());
    }

    public static boolean isCzech() {
        return "cs".equals(getAppLanguage());
    }

    public static boolean isEnglish() {
        return "en".equals(getAppLanguage());
    }

    public static boolean isFrench() {
        return "fr".equals(getAppLanguage());
    }

    public static boolean isGerman() {
        return "de".equals(getAppLanguage());
    }

    public static boolean isItalian() {
        return "it".equals(getAppLanguage());
    }

    public static boolean isJapanese() {
        return "ja".equals(getAppLanguage());
    }

    public static boolean isSpanish() {
        return "es".equals(getAppLanguage());
    }

    public static boolean isTurkish() {
        return "tr".equals(getAppLanguage());
    }

    public static boolean isVietnamese() {
        return "vi".equals(getAppLanguage());
    }

    /**
     * Re-applies the stored code to the context's resources only; unlike setLanguage it saves
     * nothing, does not touch the application and posts no event. A code matching no branch leaves
     * the locale as it was, though updateConfiguration still runs.
     */
    public static void applyLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // API 24 and above take a one-entry LocaleList; older releases set the deprecated single
        // locale field with the same mapping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each check reads the preference again through getAppLanguage. The codes are distinct,
            // so branch order does not change the result.
            if (isEnglish()) {
                // "en" becomes en-US rather than a bare language locale, matching setLanguage.
                config.setLocales(new LocaleList(new Locale("en", "US")));
            } else if (isFrench()) {
                config.setLocales(new LocaleList(Locale.FRANCE));
            } else if (isGerman()) {
                config.setLocales(new LocaleList(Locale.GERMANY));
            } else if (isItalian()) {
                config.setLocales(new LocaleList(Locale.ITALY));
            } else if (isJapanese()) {
                config.setLocales(new LocaleList(Locale.JAPAN));
            } else if (isSpanish()) {
                config.setLocales(new LocaleList(new Locale("es", "ES")));
            } else if (isChinese()) {
                // SIMPLIFIED_CHINESE is zh-CN; Hong Kong Chinese gets its own zh-HK locale further
                // down.
                config.setLocales(new LocaleList(Locale.SIMPLIFIED_CHINESE));
            } else if (isTurkish()) {
                config.setLocales(new LocaleList(new Locale("tr", "TR")));
            } else if (isTraditionalChinese()) {
                config.setLocales(new LocaleList(new Locale("zh", "HK")));
            } else if (isCzech()) {
                config.setLocales(new LocaleList(new Locale("cs", "CZ")));
            } else if (isVietnamese()) {
                config.setLocales(new LocaleList(new Locale("vi", "VN")));
            }
        } else {
            if (isEnglish()) {
                config.locale = new Locale("en", "US");
            } else if (isFrench()) {
                config.locale = Locale.FRANCE;
            } else if (isGerman()) {
                config.locale = Locale.GERMANY;
            } else if (isItalian()) {
                config.locale = Locale.ITALY;
            } else if (isJapanese()) {
                config.locale = Locale.JAPAN;
            } else if (isSpanish()) {
                config.locale = new Locale("es", "ES");
            } else if (isChinese()) {
                config.locale = Locale.SIMPLIFIED_CHINESE;
            } else if (isTurkish()) {
                config.locale = new Locale("tr", "TR");
            } else if (isTraditionalChinese()) {
                config.locale = new Locale("zh", "HK");
            } else if (isCzech()) {
                config.locale = new Locale("cs", "CZ");
            } else if (isVietnamese()) {
                config.locale = new Locale("vi", "VN");
            }
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();//获取衡量显示的一些常规信息
        // The Configuration returned by getConfiguration was changed in place and is now pushed
        // back, so later string lookups on these resources resolve in the chosen locale.
        context.getResources().updateConfiguration(config, dm);
    }

    /**
     * Copies localized month and weekday strings into DateHelper's static arrays, which must hold
     * at least 12 and 7 entries. It has to run after the resources were updated, or it would cache
     * names in the old language.
     */
    private static void loadCalendarNames(Context context) {
        Resources resources = context.getResources();
        // Indexes 0 to 11 follow January to December.
        DateHelper.monthNames[0] = resources.getString(R.string.set_jan);
        DateHelper.monthNames[1] = resources.getString(R.string.set_feb);
        DateHelper.monthNames[2] = resources.getString(R.string.set_mar);
        DateHelper.monthNames[3] = resources.getString(R.string.set_apr);
        DateHelper.monthNames[4] = resources.getString(R.string.set_may);
        DateHelper.monthNames[5] = resources.getString(R.string.set_jun);
        DateHelper.monthNames[6] = resources.getString(R.string.set_jul);
        DateHelper.monthNames[7] = resources.getString(R.string.set_aug);
        DateHelper.monthNames[8] = resources.getString(R.string.set_sept);
        DateHelper.monthNames[9] = resources.getString(R.string.set_oct);
        DateHelper.monthNames[10] = resources.getString(R.string.set_nov);
        DateHelper.monthNames[11] = resources.getString(R.string.set_dec);
        // A separate set of _first resources, ordered from Sunday at index 0.
        DateHelper.weekdayFirstLabels[0] = resources.getString(R.string.set_sunday_first);
        DateHelper.weekdayFirstLabels[1] = resources.getString(R.string.set_monday_first);
        DateHelper.weekdayFirstLabels[2] = resources.getString(R.string.set_tuesday_first);
        DateHelper.weekdayFirstLabels[3] = resources.getString(R.string.set_wednesday_first);
        DateHelper.weekdayFirstLabels[4] = resources.getString(R.string.set_thursday_first);
        DateHelper.weekdayFirstLabels[5] = resources.getString(R.string.set_friday_first);
        DateHelper.weekdayFirstLabels[6] = resources.getString(R.string.set_saturday_first);
        // Same seven names as weekdayNamesFromSunday, rotated by one: here Monday is index 0 and
        // Sunday index 6.
        DateHelper.weekdayNamesFromMonday[0] = resources.getString(R.string.set_monday);
        DateHelper.weekdayNamesFromMonday[1] = resources.getString(R.string.set_tuesday);
        DateHelper.weekdayNamesFromMonday[2] = resources.getString(R.string.set_wednesday);
        DateHelper.weekdayNamesFromMonday[3] = resources.getString(R.string.set_thursday);
        DateHelper.weekdayNamesFromMonday[4] = resources.getString(R.string.set_friday);
        DateHelper.weekdayNamesFromMonday[5] = resources.getString(R.string.set_saturday);
        DateHelper.weekdayNamesFromMonday[6] = resources.getString(R.string.set_sunday);
        // Sunday-first order, so Sunday sits at 0 here but at 6 in weekdayNamesFromMonday.
        DateHelper.weekdayNamesFromSunday[0] = resources.getString(R.string.set_sunday);
        DateHelper.weekdayNamesFromSunday[1] = resources.getString(R.string.set_monday);
        DateHelper.weekdayNamesFromSunday[2] = resources.getString(R.string.set_tuesday);
        DateHelper.weekdayNamesFromSunday[3] = resources.getString(R.string.set_wednesday);
        DateHelper.weekdayNamesFromSunday[4] = resources.getString(R.string.set_thursday);
        DateHelper.weekdayNamesFromSunday[5] = resources.getString(R.string.set_friday);
        DateHelper.weekdayNamesFromSunday[6] = resources.getString(R.string.set_saturday);
    }

    /**
     * language is expected to be one of the codes handled by the switch; a null value throws
     * NullPointerException at the switch, and an unknown code leaves the locale as it was but is
     * still saved as LANGUAGE and announced.
     */
    public static void setLanguage(String language, Context aty) {
        final Resources resources = aty.getResources();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale;
            // The cases use the same strings as getAppLanguage, including the composite "zh_HK".
            switch (language) {
                case "en":
                    locale = new Locale("en", "US");
                    config.setLocales(new LocaleList(locale));
                    break;
                case "fr":
                    locale = Locale.FRANCE;
                    config.setLocales(new LocaleList(locale));
                    break;
                case "de":
                    locale = Locale.GERMANY;
                    config.setLocales(new LocaleList(locale));
                    break;
                case "it":
                    locale = Locale.ITALY;
                    config.setLocales(new LocaleList(locale));
                    break;
                case "ja":
                    locale = Locale.JAPAN;
                    config.setLocales(new LocaleList(locale));
                    break;
                case "es":
                    locale = new Locale("es", "ES");
                    config.setLocales(new LocaleList(locale));
                    break;
                case "zh":
                    locale = Locale.SIMPLIFIED_CHINESE;
                    config.setLocales(new LocaleList(locale));
                    break;

                case "tr":
                    locale = new Locale("tr", "TR");
                    config.setLocales(new LocaleList(locale));
                    break;
                case "zh_HK":
                    locale = new Locale("zh", "HK");
                    config.setLocales(new LocaleList(locale));
                    break;
                case "cs":
                    locale = new Locale("cs", "CZ");
                    config.setLocales(new LocaleList(locale));
                    break;
                case "vi":
                    locale = new Locale("vi", "VN");
                    config.setLocales(new LocaleList(locale));
                    break;
            }
        } else {
            // Pre-API-24 path with the same code to locale mapping.
            switch (language) {
                case "en":
                    config.locale = new Locale("en", "US");
                    break;
                case "fr":
                    config.locale = Locale.FRANCE;
                    break;
                case "de":
                    config.locale = Locale.GERMANY;
                    break;
                case "it":
                    config.locale = Locale.ITALY;
                    break;
                case "ja":
                    config.locale = Locale.JAPAN;
                    break;
                case "es":
                    config.locale = new Locale("es", "ES");
                    break;
                case "zh":
                    config.locale = Locale.SIMPLIFIED_CHINESE;
                    break;
                case "tr":
                    config.locale = new Locale("tr", "TR");
                    break;
                case "zh_HK":
                    config.locale = new Locale("zh", "HK");
                    break;
                case "cs":
                    config.locale = new Locale("cs", "CZ");
                    break;
                case "vi":
                    config.locale = new Locale("vi", "VN");
                    break;
            }
        }
        DisplayMetrics dm = resources.getDisplayMetrics();//获取衡量显示的一些常规信息
        // Updates the Activity's resources first; the application-wide configuration is updated
        // next.
        resources.updateConfiguration(config, dm);

        // Resources and application are updated before LANGUAGE is saved and the event posted, so
        // a listener that calls getAppLanguage gets the new code.
        MainApplication.getInstance().applyConfiguration(config);
        // 本次保存的为app内部language
        PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", language);
        // The event is built with no data, so subscribers must read the new code themselves.
        // DateHelper names are reloaded after the post, so a subscriber delivered on the posting
        // thread still sees the previous language's names.
        EventBus.getDefault().post(new LanguageChangeEvent());

        // 加载日历数据
        loadCalendarNames(aty);
    }

    /**
     * Reads the given context's resources, which applyLocale and setLanguage change; on API 24 and
     * above only the first, primary entry is returned.
     */
    public static Locale getLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }

    /**
     * Does nothing when the resources' language equals the stored code. Example: stored "zh_HK"
     * never equals the bare "zh" from getLanguage, so with that code the body always runs; if
     * getSystemLanguage also gives "zh", LANGUAGE_SYSTEM becomes "zh_HK", auto mode copies it into
     * LANGUAGE and applyLocale sets zh-HK.
     */
    public static void syncLanguage(Context context) {

        // Language part only; the country is dropped in this comparison.
        String newLanguage = getLocale(context).getLanguage();
        String sysLanguage = MainApplication.getInstance().getSystemLanguage();
        //如果不一致：新值等于sysLanguage时存下系统语言；开启自动语言时app内部语言跟随系统语言.
        if (!TextUtils.equals(getAppLanguage(), newLanguage)) {
            // LANGUAGE_SYSTEM is refreshed only when the resources locale matches getSystemLanguage.
            // Otherwise the auto branch below works from the previously saved value, or from
            // defaultLanguage if none was saved.
            if (TextUtils.equals(sysLanguage, newLanguage)) {
                // The country is passed on so that zh with HK is saved as "zh_HK".
                saveSystemLanguage(getLocale(context).getLanguage(), getLocale(context).getCountry());
            }
            // LANGUAGE_AUTO counts as true while unset, so following the system language is the
            // default behaviour.
            if ((boolean) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_AUTO", true)) {
                // fr
                if (TextUtils.equals((String) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_SYSTEM", defaultLanguage), "fr") && supportedLanguages.contains("fr")) {
                    PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", "fr");
                }
                // de
                else if (TextUtils.equals((String) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_SYSTEM", defaultLanguage), "de") && supportedLanguages.contains("de")) {
                    PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", "de");
                }
                // it
                else if (TextUtils.equals((String) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_SYSTEM", defaultLanguage), "it") && supportedLanguages.contains("it")) {
                    PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", "it");
                }
                // ja
                else if (TextUtils.equals((String) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_SYSTEM", defaultLanguage), "ja") && supportedLanguages.contains("ja")) {
                    PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", "ja");
                }
                // es
                else if (TextUtils.equals((String) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_SYSTEM", defaultLanguage), "es") && supportedLanguages.contains("es")) {
                    PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", "es");
                }
                // en
                else if (TextUtils.equals((String) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_SYSTEM", defaultLanguage), "en") && supportedLanguages.contains("en")) {
                    PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", "en");
                }
                // zh
                else if (TextUtils.equals((String) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_SYSTEM", defaultLanguage), "zh") && supportedLanguages.contains("zh")) {
                    PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", "zh");
                }
                // tr
                else if (TextUtils.equals((String) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_SYSTEM", defaultLanguage), "tr") && supportedLanguages.contains("tr")) {
                    PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", "tr");
                }
                // zh_HK
                else if (TextUtils.equals((String) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_SYSTEM", defaultLanguage), "zh_HK") && supportedLanguages.contains("zh_HK")) {
                    PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", "zh_HK");
                }
                // cs
                else if (TextUtils.equals((String) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_SYSTEM", defaultLanguage), "cs") && supportedLanguages.contains("cs")) {
                    PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", "cs");
                }
                // vi
                else if (TextUtils.equals((String) PreferenceStore.getInstance(MainApplication.getInstance(), "APP").get("LANGUAGE_SYSTEM", defaultLanguage), "vi") && supportedLanguages.contains("vi")) {
                    PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", "vi");
                } else {
                    // A LANGUAGE_SYSTEM value outside these codes resets LANGUAGE to
                    // defaultLanguage.
                    PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE", defaultLanguage);
                }
            }

            // Runs whether or not auto mode is on and re-applies the stored LANGUAGE. Unlike
            // setLanguage, this path posts no LanguageChangeEvent and leaves the DateHelper names
            // as they were.
            applyLocale(context);
        }
    }

    /**
     * Takes no Context: on API 24 and above it returns the first entry of the default LocaleList,
     * on older releases Locale.getDefault().
     */
    public static Locale getSystemLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    /**
     * Normalizes a language and country pair to a supported code, or defaultLanguage, and stores
     * it as LANGUAGE_SYSTEM, the value syncLanguage copies into LANGUAGE in auto mode. Examples:
     * ("zh", "hk") gives "zh", then "zh_HK"; ("ko", "KR") gives "en".
     */
    public static void saveSystemLanguage(String language, String country) {
        if (supportedLanguages.contains("de") && TextUtils.equals("de", language)) {
            language = "de";
        } else if (supportedLanguages.contains("en") && TextUtils.equals("en", language)) {
            language = "en";
        } else if (supportedLanguages.contains("fr") && TextUtils.equals("fr", language)) {
            language = "fr";
        } else if (supportedLanguages.contains("ja") && TextUtils.equals("ja", language)) {
            language = "ja";
        } else if (supportedLanguages.contains("es") && TextUtils.equals("es", language)) {
            language = "es";
        } else if (supportedLanguages.contains("zh") && TextUtils.equals("zh", language)) {
            language = "zh";
        } else if (supportedLanguages.contains("zh_HK") && TextUtils.equals("zh_HK", language)) {
            language = "zh_HK";
        } else if (supportedLanguages.contains("tr") && TextUtils.equals("tr", language)) {
            language = "tr";
        } else if (supportedLanguages.contains("it") && TextUtils.equals("it", language)) {
            language = "it";
        } else if (supportedLanguages.contains("cs") && TextUtils.equals("cs", language)) {
            language = "cs";
        } else if (supportedLanguages.contains("vi") && TextUtils.equals("vi", language)) {
            language = "vi";
        } else {
            language = defaultLanguage;
        }
        //hongkong language saved by zh_HK mark
        if (TextUtils.equals(language, "zh") && (TextUtils.equals(country, "zh_HK") || "HK".equalsIgnoreCase(country))) {
            language = "zh_HK";
        }
        if (language == null) {
            language = "zh-rHK";
        }
        // Overwrites any earlier value; LANGUAGE itself is left for syncLanguage to update.
        PreferenceStore.getInstance(MainApplication.getInstance(), "APP").put("LANGUAGE_SYSTEM", language);
    }
}
