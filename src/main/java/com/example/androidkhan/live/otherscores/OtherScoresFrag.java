/*
 * Loads the current match list from a cricket web service when the view is created and shows one
 * row per match. An AsyncTask makes the GET request on a background thread and stores the body in
 * the response field. Back on the main thread it reads the data array, builds OtherScoreItems with
 * id, title and description, and sets an OtherScoresAdapter that fetches each score itself. The
 * shared progress bar is hidden once parsing ends, whether it succeeded or not.
 */
package com.example.androidkhan.live.otherscores;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.androidkhan.live.R;
import com.example.androidkhan.live.WebService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherScoresFrag extends Fragment {

	/**
	 * Created with the fragment and used for the single request made in onCreateView.
	 */
	WebService ws=new WebService("http://cricapi.com/api/cricket/");
	/**
	 * Written on the background thread and returned from doInBackground. Stays null if the request
	 * throws.
	 */
	String response;
	ListView listView;
	ProgressBar bar;
    public OtherScoresFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_other_scores, container, false);
        listView=(ListView) rootView.findViewById(R.id.scoresList);
        bar=(ProgressBar) rootView.findViewById(R.id.pgbar);
        new AsyncTask<String, String, String>()
		{

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
			}

			@Override
			protected String doInBackground(String... params) {
				Map<String,String> map=new HashMap<String,String>();
				// The request carries one fixed parameter, q=q.
				map.put("q", "q");
				
				try {
					response = ws.makeHTTPRequest(map, "GET");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				return response;
			}

			@Override
			protected void onPostExecute(String s) {
				// Stops if the fragment was detached, before the Toast or the adapter need the
				// activity.
				if(getActivity()==null) return;
				JSONObject jObj;
				try {
					// A null or malformed body, a missing data key, or any entry missing one of
					// its three keys all land in the single catch. So one bad entry drops the
					// whole list.
					jObj = new JSONObject(s);
					String data=jObj.getString("data");
					Log.d("Scores","Match data :"+data);
					// data arrives as the array's string form and is parsed a second time into a
					// JSONArray.
					JSONArray jsonArray = new JSONArray(data);
					// An empty array sets no adapter and shows no message.
					if(jsonArray.length()>0)
					{
						List<OtherScoreItems> otherScores=new ArrayList<OtherScoreItems>();
					for(int i=0;i<jsonArray.length();i++)
					{
						OtherScoreItems items = new OtherScoreItems();
						JSONObject obj = jsonArray.getJSONObject(i);
						String match_id=obj.getString("unique_id");
						String title=obj.getString("title");
						String description =obj.getString("description");
						items.setMatch_id(match_id);
						items.setTitle(title);
						items.setDescription(description);
						otherScores.add(items);
					}
					
					OtherScoresAdapter adapter = new OtherScoresAdapter(otherScores,getActivity());
					listView.setAdapter(adapter);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), "An Error Occured .. Please Try Later", Toast.LENGTH_LONG).show();
				}
				// Runs after both success and failure, so the bar never stays visible once the
				// task has finished.
				bar.setVisibility(View.GONE);
				
			}
		}.execute();
        return rootView;
    }
}
