// Stand-in for Google sign-in (Play services do not run on this host): a result that carries the
// sign-in intent's account answers as the service does for a user who signs in; an empty result
// is a cancelled sign-in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static GoogleSignInAccount lastSignedInAccount;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(GoogleSignInClient.EXTRA_DISPLAY_NAME)) {
            return Task.forException(new ApiException(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        }
        String displayName = data.getStringExtra(GoogleSignInClient.EXTRA_DISPLAY_NAME);
        lastSignedInAccount = new GoogleSignInAccount(data.getStringExtra(GoogleSignInClient.EXTRA_ID),
                data.getStringExtra(GoogleSignInClient.EXTRA_ID_TOKEN), data.getStringExtra(GoogleSignInClient.EXTRA_EMAIL),
                displayName, displayName, null, null);
        return Task.forResult(lastSignedInAccount);
    }
}
