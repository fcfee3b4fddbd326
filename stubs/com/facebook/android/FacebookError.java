/*
 * Stand-in for the old Facebook Android SDK (com.facebook.android), which no registry serves:
 * the error that Util.parseJson throws for an error answer and that a failed sign-in reports.
 */
package com.facebook.android;

public class FacebookError extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Only a message is kept; the SDK's error can also carry a type and code.
     */
    public FacebookError(String message) {
        super(message);
    }
}
