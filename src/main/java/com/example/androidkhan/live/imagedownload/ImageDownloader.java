/*
 * Downloads an image from a URL on an AsyncTask background thread, then sets it on the ImageView
 * passed at construction, on the main thread.
 */
package com.example.androidkhan.live.imagedownload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageDownloader {

	private ImageView imageView;

	public ImageDownloader(ImageView imageView) {
		this.imageView = imageView;
	}

	public void bgTask(final String imgURL) {
		new AsyncTask<String, String, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... params) {
				try {
					InputStream in = new URL(imgURL).openStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					return bitmap;
				} catch (Exception e) {
					// Any failure returns null, and data that isn't an image also decodes to null;
					// onPostExecute passes either null straight to setImageBitmap.
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				imageView.setImageBitmap(bitmap);
			}
		}.execute();
	}
}
