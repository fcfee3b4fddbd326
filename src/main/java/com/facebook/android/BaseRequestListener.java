package com.facebook.android;

/**
 * Base of the app's request listeners; each one gives onComplete, which runs on the background
 * thread of AsyncFacebookRunner.
 */
public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
}
