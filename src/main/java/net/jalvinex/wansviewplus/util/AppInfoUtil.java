/*
 * Reads the installed app's version code, version name and the device SDK level, and turns a
 * server version list into an update level of 9, 4 or 0. checkUpdateType calls these getters on
 * each pass. It keeps android entries that list the current SDK level and compares their version
 * name with the installed one through compareVersionNames. It then maps the entry's priority; for
 * "4" it also weighs days since release against mustUpgradeBeforeDays and the mustUpgradeVersions
 * list. Version lookups fall back to fixed values when the package lookup fails.
 */
package net.jalvinex.wansviewplus.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.List;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.network2.model.bean.start.AppVersionBean;
import net.jalvinex.wansviewplus.support.tools.Logger;

public class AppInfoUtil {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getVersionCode() {
        // Fallback returned when the package lookup throws; every exception is swallowed, so
        // callers can't tell a real code of 9999 from a failure.
        int versionCode = 9999;

        try {
            versionCode = MainApplication.getInstance().getPackageManager().
                    getPackageInfo(MainApplication.getInstance().getPackageName(), 0).versionCode;
        } catch (Exception ignored) {
        }

        return versionCode;
    }

    public static String getVersionName() {
        PackageManager manager = MainApplication.getInstance().getPackageManager();
        // Returned only when getPackageInfo throws NameNotFoundException; other exceptions reach
        // the caller.
        String name = "0.0.0";
        try {
            PackageInfo info = manager.getPackageInfo(
                    MainApplication.getInstance().getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return name;
    }

    // Returns 9 or 4 depending on the priority of a newer android entry, 0 when none applies.
    public static int checkUpdateType(AppVersionBean appVersionBean) {
        // Starts at 0, so a null bean, a null or empty list, or no entry matching both "android"
        // and the current SDK level yields 0.
        int updateType = 0;

        try {
            if (appVersionBean != null && appVersionBean.apps != null && appVersionBean.apps.size() > 0) {
                // The outer loop does not stop at a match, so when several android entries list
                // the current SDK level, the last one checked decides the result.
                for (AppVersionBean.Version app : appVersionBean.apps) {
                    if (TextUtils.equals("android", app.os)) {
                        for (Integer os : app.osVers) {
                            // os is an Integer unboxed for this comparison; a null element throws,
                            // and the catch below makes the result 0.
                            if (os == getSdkVersion()) {
                                Logger.debug("VersionLog", "cur:" + getVersionCode() + "\n" + "new:" + app.versionValue + "\n"
                                        + "must:" + app.priority);

                                // Dot-separated parts are compared numerically when both are digits.
                                if (compareVersionNames(app.versionName, getVersionName()) > 0) {
                                    // Reached only when the server's version name is greater than
                                    // the installed one, e.g. "2.10.0" against "2.9.5".
                                    if (TextUtils.equals(app.priority, "9")) {
                                        updateType = 9;
                                    } else if (TextUtils.equals(app.priority, "4")) {
                                        // Builds a date string from the installed version name:
                                        // the third dot-separated part loses its last two
                                        // characters and gets "20" prepended, so an
                                        // eight-character part keeps six. A name with fewer than
                                        // three parts throws here, and the method returns 0.
                                        if (TimeUtils.daysBetween("20" + getVersionName().split("\\.")[2].
                                                substring(0, getVersionName().split("\\.")[2].length() - 2), app.releaseDate)
                                                < app.mustUpgradeBeforeDays
                                                && !app.mustUpgradeVersions.contains(getVersionName())) {
                                            // Both conditions hold: the day count is below
                                            // mustUpgradeBeforeDays and the installed name is not
                                            // listed in mustUpgradeVersions; failing either gives
                                            // 9 below.
                                            updateType = 4;
                                        } else {
                                            updateType = 9;
                                        }
                                    } else {
                                        // Any priority other than "9" or "4" sets 0, even if an
                                        // earlier entry had set a value.
                                        updateType = 0;
                                    }
                                }
                                // Leaves only the osVers loop once the SDK level matched, whether
                                // or not a newer version was found.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("VersionLog", "isNeedUpdate:" + 0);
            return 0;
        }

        Logger.debug("VersionLog", "isNeedUpdate:" + updateType);
        return updateType;
    }

    /** Compares dot-separated versions part by part, numerically where both parts are digits. */
    public static int compareVersionNames(String a, String b) {
        // A null argument throws NullPointerException. The sign follows compareTo, but the value
        // may be any int, not only -1, 0 or 1.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Missing trailing parts count as "0", so "1.2" and "1.2.0" compare equal.
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            if (x.matches("\\d+") && y.matches("\\d+")) {
                // BigInteger avoids overflow on long digit runs and ignores leading zeros: "010"
                // equals "10", and "10" beats "9" where string order would not.
                c = new BigInteger(x).compareTo(new BigInteger(y));
            } else {
                // Mixed parts fall back to character order: "2a" against "10" compares '2' with
                // '1' and returns a positive value.
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Scans every installed package linearly; packageName must be non-null once the list has
        // any entry.
        List<PackageInfo> pl = context.getPackageManager().getInstalledPackages(0);
        if (pl == null) {
            return false;
        }
        for (int i = 0; i < pl.size(); i++) {
            String pn = pl.get(i).packageName;
            if (packageName.equals(pn)) {
                return true;
            }
        }
        return false;
    }
}
