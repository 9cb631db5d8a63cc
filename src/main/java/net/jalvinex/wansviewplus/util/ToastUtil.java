/*
 * Shows messages through Toast, using the application context so no Activity is needed, or through
 * a Snackbar anchored on a given view. Every display call catches and prints exceptions instead of
 * passing them on. The Reused variants share one static Toast: the first call creates it, and
 * later calls only change its text and show it again. As a result, a new message replaces the
 * current one instead of queueing another.
 */
package net.jalvinex.wansviewplus.util;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

import net.jalvinex.wansviewplus.main.application.MainApplication;

public class ToastUtil {
    /**
     * Created by whichever Reused method runs first, which fixes its duration: after
     * showLongToastReused creates it, showShortToastReused also shows with LENGTH_LONG.
     */
    private static Toast toast;

    public static void showShortToast(String message) {
        try {
            // Each call makes a separate Toast, so quick successive calls queue one after another.
            Toast.makeText(MainApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showShortToastReused(String message) {
        try {
            if (toast == null)
                toast = Toast.makeText(MainApplication.getInstance(), message, Toast.LENGTH_SHORT);
            else
                toast.setText(message);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLongToastReused(String message) {
        try {
            if (toast == null)
                toast = Toast.makeText(MainApplication.getInstance(), message, Toast.LENGTH_LONG);
            else
                toast.setText(message);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showShortToast(@StringRes int message) {
        try {
            // Same as the String overload; the id is resolved by Toast against the application
            // context.
            Toast.makeText(MainApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSnackbar(View v, CharSequence message, int duration) {
        try {
            // duration takes Snackbar's constants or a time in milliseconds, as Snackbar.make
            // accepts.
            Snackbar.make(v, message, duration).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showShortToastReused(@StringRes int message) {
        try {
            if (toast == null)
                toast = Toast.makeText(MainApplication.getInstance(), message, Toast.LENGTH_SHORT);
            else
                toast.setText(message);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLongToastReused(@StringRes int message) {
        try {
            if (toast == null)
                toast = Toast.makeText(MainApplication.getInstance(), message, Toast.LENGTH_LONG);
            else
                toast.setText(message);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSnackbar(View v, CharSequence message) {
        showSnackbar(v, message, Snackbar.LENGTH_SHORT);
    }

    public static void showSnackbar(View v, @StringRes int message) {
        // The string is resolved outside any try, so an unknown resource id throws to the caller
        // rather than being caught.
        showSnackbar(v, MainApplication.getInstance().getResources().getString(message), Snackbar.LENGTH_SHORT);
    }
}
