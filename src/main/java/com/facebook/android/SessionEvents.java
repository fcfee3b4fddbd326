package com.facebook.android;

import java.util.ArrayList;

/**
 * Tells the registered auth listeners that sign-in succeeded or failed.
 */
public class SessionEvents {

    private static final ArrayList<AuthListener> mAuthListeners = new ArrayList<AuthListener>();

    public interface AuthListener {
        void onAuthSucceed();

        void onAuthFail(String error);
    }

    public static void addAuthListener(AuthListener listener) {
        mAuthListeners.add(listener);
    }

    public static void onLoginSuccess() {
        for (AuthListener listener : new ArrayList<AuthListener>(mAuthListeners)) {
            listener.onAuthSucceed();
        }
    }

    public static void onLoginError(String error) {
        for (AuthListener listener : new ArrayList<AuthListener>(mAuthListeners)) {
            listener.onAuthFail(error);
        }
    }
}
