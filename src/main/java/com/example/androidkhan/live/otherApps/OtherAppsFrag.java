/*
 * Shows a list of other apps fetched as JSON from a web service and opens an entry's link when it
 * is tapped. onCreateView checks connectivity, then apps() runs an AsyncTask. The task shows a
 * progress dialog, downloads the body on a background thread into the shared data field, and on
 * the main thread parses it into OtherAppItems for an OtherAppAdapter. Entries whose link contains
 * this app's package name are left out. The click listener relies on the adapter's getItem
 * returning OtherAppItems.
 */
package com.example.androidkhan.live.otherApps;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.androidkhan.live.InternetCheck;
import com.example.androidkhan.live.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherAppsFrag  extends Fragment {

	ListView list;
	ProgressDialog pDialog;
	/**
	 * Reassigned with the parsed response each time onPostExecute runs.
	 */
	JSONArray jArr = null;
	/**
	 * Keeps the last body that was read. If a fetch throws, the earlier value is returned, or an
	 * empty string on the first run, and JSON parsing then fails into the Toast below.
	 */
	String data="";
	public OtherAppsFrag() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_other_apps, container,
				false);
		list = (ListView) view.findViewById(R.id.list);

		// Without a connection the fetch is skipped and no adapter is set, so no rows appear.
		if(InternetCheck.checkConnection(getActivity())){
			String URL="http://apps.example/webservice/Main/otherApps?a=1";
			apps(URL);
		}
		else{
			Toast.makeText(getActivity(), "Please Connect To internet First", Toast.LENGTH_LONG).show();
		}

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast holds because the list's adapter is an OtherAppAdapter whose getItem
				// returns OtherAppItems.
				OtherAppItems item = (OtherAppItems) list
						.getItemAtPosition(position);
				String applink = item.getAppLink();

				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(applink));
				browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(browserIntent);
			}
		});
		return view;
	}

	private void apps(final String actionUrl) {
		new AsyncTask<String, String, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The dialog is created on the main thread before the background work and is
				// dismissed at the end of onPostExecute.
				pDialog = new ProgressDialog(getActivity());
				pDialog.setMessage("Loading Data ....");
				pDialog.show();
			}

			@Override
			protected String doInBackground(String... params) {
				Log.d("alarmget", actionUrl);
				
				try {
					URL url=new URL(actionUrl);
					HttpURLConnection conn=(HttpURLConnection) url.openConnection();
					
					conn.setRequestMethod("GET");
					// getResponseCode sends the request. Its value is only printed, and for an
					// error status getInputStream throws into the catch below.
					System.out.println("Response Code: "+conn.getResponseCode());
					InputStream in = new BufferedInputStream(conn.getInputStream());
					String result=getStringFromInputStream(in);
					data=result;
				
				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.d("alarmget", "Data -> " + data);
				return data;
			}

			@Override
			protected void onPostExecute(String result) {
				Log.d("alarmget", "on Post Execute");
				// If the fragment was detached before the task finished, the result is dropped
				// before any view or Toast needs the activity.
				if(getActivity()==null) return;
				try {

					jArr = new JSONArray(result);
					// An empty array leaves the list without a new adapter.
					if (jArr.length() > 0) {
						List<OtherAppItems> itemsList = new ArrayList<OtherAppItems>();
						for (int i = 0; i < jArr.length(); i++) {
							// Each entry is parsed in its own try, so an entry missing a key is
							// logged and skipped while the rest still load.
							try {
								JSONObject jsonObject = jArr.getJSONObject(i);
								OtherAppItems items = new OtherAppItems();
								String appName = jsonObject.getString("appName");
								String appDes = jsonObject.getString("appDescription");
								String appIcon = jsonObject.getString("appIcon");
								String appLink = jsonObject.getString("appLink");
								
								// skip the entry that links to this app itself
								if(appLink.indexOf(getActivity().getPackageName())>-1){
									
								}
								else{
									items.setAppName(appName);
									items.setAppDescription(appDes);
									items.setAppImg(appIcon);
									items.setAppLink(appLink);
									itemsList.add(items);
								}
							} 
							catch (Exception e) {
								Log.d("alarmget", e.getMessage());
							}
						}
						
							// Replaces any earlier adapter with one built from the kept entries.
							// It may be empty if every entry was skipped.
							OtherAppAdapter adapter = new OtherAppAdapter(
									getActivity(),itemsList);
						list.setAdapter(adapter);
						
					}
					
				} catch (JSONException e1) {
					e1.printStackTrace();
					// Only an unparsable top-level array reaches here. Errors in single entries
					// are handled by the inner catch.
					Toast.makeText(getActivity(), "An Error Occured .. Please Try Later", Toast.LENGTH_LONG).show();
				}
				
				pDialog.dismiss();
			}
		}.execute();
	}
	
	/**
	 * Reads the stream line by line and joins the lines with no separator, so line breaks are
	 * dropped. On a read error it returns what was read so far. Closing the reader also closes the
	 * wrapped stream.
	 */
	private static String getStringFromInputStream(InputStream is) {
		 
		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();
	 
		String line;
		try {
	 
			br = new BufferedReader(new InputStreamReader(is));
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
	 
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	 
		return sb.toString();
	}

}
