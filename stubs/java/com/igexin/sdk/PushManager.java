// Stand-in for the push service's client (stubs/): no push service is reached. initialize gives
// this install a client id and keeps it; setTag keeps the tags.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

	private static PushManager instance;
	private Tag[] tags = new Tag[0];

	public static PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void initialize(Context context) {
		SharedPreferences preferences = preferences(context);
		if (preferences.getString("clientid", null) == null) {
			String clientid = UUID.randomUUID().toString().replace("-", "");
			preferences.edit().putString("clientid", clientid).commit();
		}
	}

	public String getClientid(Context context) {
		return preferences(context).getString("clientid", null);
	}

	public void setTag(Context context, Tag[] tags) {
		this.tags = tags.clone();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("push", Context.MODE_PRIVATE);
	}
}
