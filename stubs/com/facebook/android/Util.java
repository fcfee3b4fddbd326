/*
 * Stand-in for the old Facebook Android SDK (com.facebook.android), which no registry serves:
 * the two helpers the app calls, an alert and the parsing of an answer.
 */
package com.facebook.android;

import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

    private Util() {
    }

    public static void showAlert(Context context, String title, String text) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(text).show();
    }

    /** Parses an answer into a JSONObject; an answer carrying an "error" throws FacebookError with its message. */
    public static JSONObject parseJson(String response) throws JSONException, FacebookError {
        // The SDK maps a bare "true" or "false" answer; here such an answer throws JSONException.
        JSONObject json = new JSONObject(response);
        if (json.has("error")) {
            throw new FacebookError(json.getJSONObject("error").getString("message"));
        }
        return json;
    }
}
