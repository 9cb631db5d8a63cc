// Stand-in for the sign-in options (Play services do not run on this host): records which account
// fields are asked for.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false, null);

    final boolean email;
    final boolean id;
    final String serverClientId;

    private GoogleSignInOptions(boolean email, boolean id, String serverClientId) {
        this.email = email;
        this.id = id;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private boolean email;
        private boolean id;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            email = options.email;
            id = options.id;
            serverClientId = options.serverClientId;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestId() {
            id = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, id, serverClientId);
        }
    }
}
