package net.jalvinex.wansviewplus.support.tools;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * The checks the account forms make before they send anything: an e-mail address of the usual
 * form, a password of 6 to 32 characters without spaces, and a field that is filled in.
 */
public final class EmailChecker {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    private EmailChecker() {
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 32 && !password.contains(" ");
    }

    public static boolean isValid(String input) {
        return !TextUtils.isEmpty(input) && !TextUtils.isEmpty(input.trim());
    }
}
