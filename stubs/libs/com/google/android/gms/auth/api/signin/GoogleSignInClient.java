// Stand-in for the sign-in client (Play services do not run on this host): its sign-in intent
// carries the account of a user who signs in, and GoogleSignIn reads that account back from the
// activity result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "signin.STAND_IN_SIGN_IN";
    static final String EXTRA_ID = "id";
    static final String EXTRA_ID_TOKEN = "idToken";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_DISPLAY_NAME = "displayName";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putExtra(EXTRA_ID, options.id ? "100000000000000000001" : null);
        intent.putExtra(EXTRA_ID_TOKEN, options.serverClientId != null ? "id-token-for-" + options.serverClientId : null);
        intent.putExtra(EXTRA_EMAIL, options.email ? "user@example.com" : null);
        intent.putExtra(EXTRA_DISPLAY_NAME, "User");
        return intent;
    }

    public Task<Void> signOut() {
        GoogleSignIn.lastSignedInAccount = null;
        return Task.forResult(null);
    }
}
