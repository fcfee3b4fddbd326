/*
 * Stand-in for the old Facebook Android SDK (com.facebook.android), which no registry serves.
 * It signs in on the device with no network: authorize hands out a local access token for the
 * app id (and fails when there is no app id); logout drops it. Only the members the app calls.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

    /** Told the outcome of authorize. */
    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);
    }

    private static final long SESSION_MILLIS = 24L * 60 * 60 * 1000;

    private final String mAppId;
    private String mAccessToken = null;
    private long mAccessExpires = 0;

    public Facebook(String appId) {
        mAppId = appId;
    }

    public void authorize(Activity activity, DialogListener listener) {
        if (mAppId == null || mAppId.length() == 0) {
            listener.onFacebookError(new FacebookError("No application id"));
            return;
        }
        long now = System.currentTimeMillis();
        setAccessToken("local-" + mAppId + "-" + now);
        setAccessExpires(now + SESSION_MILLIS);
        Bundle values = new Bundle();
        values.putString("access_token", mAccessToken);
        values.putString("expires_in", String.valueOf(SESSION_MILLIS / 1000));
        listener.onComplete(values);
    }

    /** Sign-in finishes inside authorize here, so no activity result is awaited. */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Returns a fixed "true" with no request, whereas the SDK's logout asks the server to expire
     * the session and can throw IOException.
     */
    public String logout(Context context) {
        setAccessToken(null);
        setAccessExpires(0);
        return "true";
    }

    public boolean isSessionValid() {
        return mAccessToken != null && System.currentTimeMillis() < mAccessExpires;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String token) {
        mAccessToken = token;
    }

    public long getAccessExpires() {
        return mAccessExpires;
    }

    public void setAccessExpires(long time) {
        mAccessExpires = time;
    }
}
