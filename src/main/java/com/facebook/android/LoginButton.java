/*
 * init must run before the first tap, because it sets the activity and the Facebook object the
 * handlers use, shows the current session's image and starts listening for clicks. A tap while
 * signed out opens the authorize dialog, and its outcome arrives in onComplete or onFacebookError.
 * A tap while signed in logs out through AsyncFacebookRunner, then stores the session and updates
 * the image back on the UI thread. Sign-in results are passed on to SessionEvents.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.alberix.ACI.R;

/**
 * The login view of the facebook layout. It shows login_button while signed out and
 * logout_button while signed in; a tap signs in or out, and the session is stored each time.
 */
public class LoginButton extends ImageButton implements View.OnClickListener, Facebook.DialogListener {

    private Activity activity;
    private Facebook facebook;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, Facebook facebook) {
        this.activity = activity;
        this.facebook = facebook;
        showSession();
        setOnClickListener(this);
    }

    private void showSession() {
        setImageResource(facebook.isSessionValid() ? R.drawable.logout_button : R.drawable.login_button);
    }

    public void onClick(View view) {
        if (!facebook.isSessionValid()) {
            facebook.authorize(activity, this);
            return;
        }
        new AsyncFacebookRunner(facebook).logout(activity, new BaseRequestListener() {
            public void onComplete(String response) {
                // the runner answers on its own thread
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        SessionStore.save(facebook, activity);
                        showSession();
                    }
                });
            }
        });
    }

    public void onComplete(Bundle values) {
        SessionStore.save(facebook, activity);
        showSession();
        // Listeners hear of success only after the session has been stored and the image changed.
        SessionEvents.signedIn();
    }

    public void onFacebookError(FacebookError error) {
        // A failure changes neither the stored session nor the image.
        SessionEvents.signInFailed(error.getMessage());
    }
}
