/*
 * Feeds a ListView with app entries. Each row shows the entry's name and description and starts an
 * asynchronous icon download into its own ImageView. The adapter keeps the list it was given, so
 * getCount, getItem and getView all index into the caller's list by position.
 */
package com.example.androidkhan.live.otherApps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.androidkhan.live.R;
import com.example.androidkhan.live.imagedownload.ImageDownloader;

import java.util.List;

public class OtherAppAdapter extends BaseAdapter 
{
    /**
     * Used only to get the layout inflater in getView.
     */
    Context c;
	List<OtherAppItems> list;

    public OtherAppAdapter(Context c,List<OtherAppItems> list) {
    	this.c=c;
    	this.list=list;
    }

   

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public OtherAppItems getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OtherAppItems currentItem = getItem(position);

		LayoutInflater inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated with no parent on every call, so any passed-in convertView is
		// replaced.
		convertView = inflater.inflate(R.layout.other_apps_layout, null);
		TextView appName = (TextView) convertView.findViewById(R.id.appName);
		TextView appDesc = (TextView) convertView.findViewById(R.id.appDescription);
		ImageView appIcon=(ImageView) convertView.findViewById(R.id.appIcon);
		appName.setText(currentItem.getAppName());
		appDesc.setText(currentItem.getAppDescription());
		String imgURL=currentItem.getAppImg();
		downloadImg(imgURL,appIcon);
		return convertView;
	}

	/**
	 * Gives the icon URL to an ImageDownloader bound to this row's ImageView. A new downloader
	 * starts each time getView runs for a position.
	 */
	private void downloadImg(String imgURL, ImageView appIcon) {
		
		ImageDownloader id = new ImageDownloader(appIcon);
		id.bgTask(imgURL);
		
	}

   

}
