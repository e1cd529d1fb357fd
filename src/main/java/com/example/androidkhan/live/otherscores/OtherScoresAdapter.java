/*
 * Backs the scores list. Each row shows a match title and starts its own GetScore request, which
 * later fills the description TextView with the score and hides the row's progress bar. Items come
 * from the list passed in, indexed by position.
 */
package com.example.androidkhan.live.otherscores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.androidkhan.live.R;

import java.util.List;

public class OtherScoresAdapter extends BaseAdapter {

	public OtherScoresAdapter(List<OtherScoreItems> i,Context c) {
		this.listItems=i;
		this.context=c;
	}
	
	/**
	 * Held as given. The fragment builds a new list and adapter on each load.
	 */
	List<OtherScoreItems> listItems;
	Context context;
	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public OtherScoreItems getItem(int pos) {
		return listItems.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		OtherScoreItems currentItem=getItem(pos);
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call, so each time a row is drawn another score request
		// is sent for that match.
		v=inflater.inflate(R.layout.other_scores_row, null);
		TextView title=(TextView) v.findViewById(R.id.matchTitle);
		TextView desc=(TextView) v.findViewById(R.id.matchDesc);
		ProgressBar bar= (ProgressBar) v.findViewById(R.id.pgbar);
		
		title.setText(currentItem.getTitle());
		// The match id is the only value sent for the score. The item's description is not shown
		// in the row.
		String id=currentItem.getMatch_id();
		GetScore score= new GetScore(desc);
		score.getScoreData("http://cricapi.com/api/cricketScore/", id,bar);
		
		return v;
	}

}
