/*
 * Keeps one static list of listeners for the whole process. Each listener is called in the order
 * it was added, on the caller's thread, and this class never removes one.
 */
package com.facebook.android;

import java.util.ArrayList;

/**
 * Tells the auth listeners the screens register whether a sign-in through LoginButton succeeded
 * or failed.
 */
public class SessionEvents {

    public interface AuthListener {
        void onAuthSucceed();

        void onAuthFail(String error);
    }

    private static final ArrayList<AuthListener> listeners = new ArrayList<AuthListener>();

    public static void addAuthListener(AuthListener listener) {
        listeners.add(listener);
    }

    static void signedIn() {
        for (AuthListener listener : listeners) {
            listener.onAuthSucceed();
        }
    }

    static void signInFailed(String error) {
        for (AuthListener listener : listeners) {
            listener.onAuthFail(error);
        }
    }
}
