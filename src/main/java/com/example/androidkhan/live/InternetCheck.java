/*
 * Reports whether the device has a connected active network, asking the system connectivity
 * service; having no active network at all counts as offline.
 */
package com.example.androidkhan.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetCheck {

	public static boolean checkConnection(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
