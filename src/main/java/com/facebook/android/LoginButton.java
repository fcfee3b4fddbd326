package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.alberix.ACI.R;

/**
 * The login view of the facebook layout. It shows login_button while signed out and
 * logout_button while signed in; a tap signs in or out.
 */
public class LoginButton extends ImageButton {

    private Facebook mFb;
    private Handler mHandler;
    private Activity mActivity;

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(final Activity activity, final Facebook fb) {
        mActivity = activity;
        mFb = fb;
        mHandler = new Handler();

        setBackgroundColor(Color.TRANSPARENT);
        setAdjustViewBounds(true);
        setImageResource(fb.isSessionValid() ? R.drawable.logout_button : R.drawable.login_button);

        SessionEvents.addAuthListener(new SessionListener());
        setOnClickListener(new ButtonOnClickListener());
    }

    private final class ButtonOnClickListener implements View.OnClickListener {

        public void onClick(View arg0) {
            if (mFb.isSessionValid()) {
                new AsyncFacebookRunner(mFb).logout(getContext(), new LogoutRequestListener());
            } else {
                mFb.authorize(mActivity, new LoginDialogListener());
            }
        }
    }

    private final class LoginDialogListener implements Facebook.DialogListener {

        public void onComplete(Bundle values) {
            SessionEvents.onLoginSuccess();
        }

        public void onFacebookError(FacebookError error) {
            SessionEvents.onLoginError(error.getMessage());
        }
    }

    private class LogoutRequestListener extends BaseRequestListener {

        public void onComplete(String response) {
            // runs on the runner's thread: the view is changed on the UI thread
            mHandler.post(new Runnable() {
                public void run() {
                    SessionStore.clear(getContext());
                    setImageResource(R.drawable.login_button);
                }
            });
        }
    }

    private class SessionListener implements SessionEvents.AuthListener {

        public void onAuthSucceed() {
            setImageResource(R.drawable.logout_button);
            SessionStore.save(mFb, getContext());
        }

        public void onAuthFail(String error) {
        }
    }
}
