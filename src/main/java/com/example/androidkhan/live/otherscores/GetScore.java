/*
 * Fetches one match's score in the background, writes it into the TextView given at construction,
 * then hides a progress bar. The request goes through WebService with the match id as unique_id,
 * and onPostExecute reads the score field from the JSON reply on the main thread.
 */
package com.example.androidkhan.live.otherscores;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.androidkhan.live.WebService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetScore {
	
	private TextView scoreDesc;

	public GetScore(TextView textObj) {
		this.scoreDesc = textObj;
	}
	
	public void getScoreData(final String scoreURL, final String id, final ProgressBar bar){
		new AsyncTask<String, String, String>()
		{
			// Stays null if the request throws. Parsing then fails into the catch in onPostExecute
			// and the text is left unchanged.
			String response;
			@Override
			protected String doInBackground(String... params) {
				WebService ws=new WebService("http://cricapi.com/api/cricketScore/");
				Map<String,String> map=new HashMap<String,String>();
				map.put("unique_id", id);
				 
				try {
				response=ws.makeHTTPRequest(map, "GET");
				} catch (Exception e) {
					e.printStackTrace();
				}
				return response;
			}

			@Override
			protected void onPostExecute(String s) {
				

				try {
					JSONObject jObj=new JSONObject(s);
					String score = jObj.getString("score");
					scoreDesc.setText(score);
				
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The bar is hidden whether or not a score was found.
				bar.setVisibility(View.GONE);
				
			}
		}.execute();
		
		
		
	}

}
