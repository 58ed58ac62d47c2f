/*
 * Holds the status fields of a JSON reply, filled by parseJson; a missing key leaves its field as
 * it was, so code stays -1 and msg and time stay null.
 */
package com.torrizo.safebox.data;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    private int code = -1;
    private String message;
    private String time;

    public final void parseJson(JSONObject jsonResponse) throws JSONException {
        if (jsonResponse.has("code")) {
            // getInt also accepts a numeric string such as "200", but a non-numeric value throws
            // JSONException before msg and time are read.
            this.code = jsonResponse.getInt("code");
        }
        if (jsonResponse.has("msg")) {
            this.message = jsonResponse.getString("msg");
        }
        if (jsonResponse.has("time")) {
            this.time = jsonResponse.getString("time");
        }
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final String getTime() {
        return time;
    }
}
