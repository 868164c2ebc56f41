/*
 * Holds one request's outcome in two plain fields that start null; subclasses implement run() and
 * check which of getObject or getError was filled.
 */
package com.garlevel.gamealive;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Listener for one RestHelper call. RestHelper stores the reply (setObject) or the failure
 * (setError) and then runs the listener on a thread of its own, so run() reads it from here.
 */
public abstract class GameAliveResponce implements Runnable {

	private JSONObject object;
	private VolleyError error;

	public void setObject(JSONObject object) {
		this.object = object;
	}

	public JSONObject getObject() {
		return object;
	}

	public void setError(VolleyError error) {
		this.error = error;
	}

	public VolleyError getError() {
		return error;
	}
}
