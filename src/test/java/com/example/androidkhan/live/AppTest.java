/*
 * Robolectric tests that start MainActivity against the Services stub, which answers as the HTTP
 * proxy. They check the scores list, the apps list and its icons, the link a tapped app opens, the
 * error toasts, and destroying the activity before loading ends. @Before starts a fresh stub on a
 * free port and @After stops it. launch uses settle to drain background AsyncTasks and main-looper
 * callbacks before any assertion runs.
 */
package com.example.androidkhan.live;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.androidkhan.live.otherApps.OtherAppsFrag;
import com.example.androidkhan.live.otherscores.OtherScoresFrag;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.Services;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	HttpServer server;

	@Before
	public void startServices() throws Exception {
		// Port 0 lets the system choose a free port; the data comes from the stubs.data property,
		// else from stubs.
		server = Services.start(0, System.getProperty("stubs.data", "stubs"));
		// Every HttpURLConnection to an http URL then goes through the stub, so the app's own
		// hosts are answered locally.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	@After
	public void stopServices() {
		server.stop(0);
		// Cleared so that later tests don't send traffic to a stopped port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	MainActivity launch() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return activity;
	}

	/**
	 * Each round queues a marker behind all pending work on the serial AsyncTask executor, waits
	 * up to 20 seconds for it, then runs queued main-looper tasks such as onPostExecute. Three
	 * rounds allow for tasks started from those callbacks, and a timeout is not reported.
	 */
	static void settle() throws Exception {
		for (int round = 0; round < 3; round++) {
			CountDownLatch done = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
			done.await(20, TimeUnit.SECONDS);
			shadowOf(getMainLooper()).runToEndOfTasks();
		}
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void start() throws Exception {
		MainActivity activity = launch();
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.scores) instanceof OtherScoresFrag);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.apps) instanceof OtherAppsFrag);
		for (int id : new int[] { R.id.scoresList, R.id.list }) {
			ListView list = (ListView) activity.findViewById(id);
			assertTrue(list.getChildCount() > 0);
			for (int i = 0; i < list.getChildCount(); i++) {
				ViewGroup row = (ViewGroup) list.getChildAt(i);
				for (int j = 0; j < row.getChildCount(); j++)
					if (row.getChildAt(j) instanceof TextView)
						System.out.print(((TextView) row.getChildAt(j)).getText() + " | ");
				System.out.println();
			}
		}
	}

	@Test
	public void scoresListHasOneRowPerMatch() throws Exception {
		ListView list = (ListView) launch().findViewById(R.id.scoresList);
		assertEquals(3, list.getCount());
		assertEquals("India v Australia", text(list.getChildAt(0), R.id.matchTitle));
		assertEquals("Pakistan v Sri Lanka", text(list.getChildAt(2), R.id.matchTitle));
		assertEquals(View.GONE, ((ViewGroup) list.getParent()).getChildAt(1).getVisibility());
	}

	@Test
	public void eachRowShowsItsMatchScore() throws Exception {
		ListView list = (ListView) launch().findViewById(R.id.scoresList);
		// The third row is expected blank, which is the case where its matches.txt line has no
		// fourth field and the stub answers {}; every row's progress bar must be hidden.
		String[] scores = { "IND 245/3 (62 ov)", "ENG 301/8 (50 ov) v NZ 120/2 (21 ov)", "" };
		for (int i = 0; i < scores.length; i++) {
			assertEquals(scores[i], text(list.getChildAt(i), R.id.matchDesc));
			assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.pgbar).getVisibility());
		}
	}

	@Test
	public void appsListSkipsThisAppAndSetsIcons() throws Exception {
		ListView list = (ListView) launch().findViewById(R.id.list);
		String[][] apps = { { "Quiz Time", "A cricket quiz for two" }, { "Team Sheet", "Pick your eleven" } };
		assertEquals(apps.length, list.getCount());
		for (int i = 0; i < apps.length; i++) {
			View row = list.getChildAt(i);
			assertEquals(apps[i][0], text(row, R.id.appName));
			assertEquals(apps[i][1], text(row, R.id.appDescription));
			ImageView icon = (ImageView) row.findViewById(R.id.appIcon);
			assertEquals(48, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
		}
	}

	@Test
	public void tappingAnAppOpensItsLink() throws Exception {
		MainActivity activity = launch();
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Clicking position 1 must start a VIEW intent carrying that app's link.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://apps.example/app/teamsheet", intent.getDataString());
	}

	@Test
	public void errorsShowToasts() throws Exception {
		// With the stub stopped and no active network, both the offline toast and the
		// failed-request toast must appear.
		server.stop(0);
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		launch();
		assertTrue(ShadowToast.showedToast("Please Connect To internet First"));
		assertTrue(ShadowToast.showedToast("An Error Occured .. Please Try Later"));
	}

	@Test
	public void leavingBeforeTheListsLoad() throws Exception {
		server.stop(0);
		// Holds the serial executor so any tasks the app queues wait until the activity is
		// destroyed, then releases them; settle lets them run against the dead activity, and the
		// test passes if nothing throws.
		CountDownLatch hold = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
			}
		});
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		hold.countDown();
		settle();
	}
}
