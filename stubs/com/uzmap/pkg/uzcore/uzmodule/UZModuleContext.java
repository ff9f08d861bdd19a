/*
 * Stand-in for the APICloud host's call context (not served by any registry): the JSON parameters
 * of one JavaScript call, and the way back to its caller.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {

    /** The caller's side of the call: it gets each JSON that the module sends back. */
    public interface Callback {
        void onResult(JSONObject ret, boolean delete);
    }

    private final JSONObject params;
    private final Callback callback;

    public UZModuleContext(JSONObject params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public int optInt(String name) {
        return params.optInt(name);
    }

    public long optLong(String name) {
        return params.optLong(name);
    }

    public boolean optBoolean(String name) {
        return params.optBoolean(name);
    }

    public JSONObject optJSONObject(String name) {
        return params.optJSONObject(name);
    }

    public void success(JSONObject ret, boolean delete) {
        callback.onResult(ret, delete);
    }
}
