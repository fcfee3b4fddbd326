/*
 * save writes the token and expiry as they currently are, and restore reads them back into a
 * Facebook object. Restoring with nothing stored sets a null token and an expiry of 0.
 */
package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the session of the facebook screen (its token and expiry time) in the "facebook"
 * preferences, so that a new screen starts signed in or out as the last one left it.
 */
public class SessionStore {

    private static final String PREFERENCES = "facebook";

    /** A signed-out session stores no token. */
    public static void save(Facebook facebook, Context context) {
        // commit writes before returning, so a restore that follows at once sees the new values.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("token", facebook.getAccessToken())
                .putLong("expires", facebook.getAccessExpires())
                .commit();
    }

    public static void restore(Facebook facebook, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        facebook.setAccessToken(preferences.getString("token", null));
        // 0 is the default when no expiry has been saved.
        facebook.setAccessExpires(preferences.getLong("expires", 0));
    }
}
