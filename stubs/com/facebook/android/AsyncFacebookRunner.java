/*
 * Stand-in for the old Facebook Android SDK (com.facebook.android), which no registry serves:
 * runs a Facebook call on a background thread and hands the answer to a RequestListener.
 * Only logout, the one call the app makes.
 */
package com.facebook.android;

import android.content.Context;

public class AsyncFacebookRunner {

    /** Told the answer of a call, on the background thread. */
    public interface RequestListener {
        /**
         * The SDK's listener also gets a state object and has error callbacks; this one has
         * neither.
         */
        void onComplete(String response);
    }

    private final Facebook fb;

    public AsyncFacebookRunner(Facebook fb) {
        this.fb = fb;
    }

    public void logout(final Context context, final RequestListener listener) {
        new Thread() {
            @Override
            public void run() {
                listener.onComplete(fb.logout(context));
            }
        }.start();
    }
}
