/*
 * Checks legend's full-screen video and local notifications end to end under Robolectric.
 * playVideo adds a VideoView to the window, and the test supplies the surface and lets the player
 * run out. pushLocalNotification schedules alarms, and NotificationReceiver turns each fired alarm
 * into a notification.
 */
package org.cocos2dx.ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLegend.class)
public class LegendMediaTest {

	/** Plays an asset as the game asks, gives the view its surface, and lets the video run out. */
	private static VideoView play(legend activity, String asset, int callback) {
		activity.playVideo(asset, callback);
		VideoView view = activity.videoView;
		// legend puts the view directly on the window's decor view, over the game.
		assertTrue(view.getParent() == activity.getWindow().getDecorView());
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
		// Robolectric never makes a real surface, so each callback is told about it by hand. This
		// is what makes VideoView create and start its player.
		for (SurfaceHolder.Callback surface : holder.getCallbacks())
			surface.surfaceCreated(holder);
		// Two seconds of main-looper time outlast the 1000 ms clip, so completion fires and the
		// end reaches the game.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return view;
	}

	@Test
	public void videoEndRunsTheGameCallbackAndRemovesTheView() {
		// Every data source, whatever its path, reports a 1000 ms clip with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		legend activity = LegendStartTest.start();
		VideoView view = play(activity, "intro.mp4", 7);
		// After the video ends, the callback number goes to funcRun, and the view leaves both the
		// window and the activity's field.
		assertEquals(Arrays.asList("funcRun(7)"), ShadowLegend.calls);
		assertNull(view.getParent());
		assertNull(activity.videoView);

		ShadowLegend.reset();
		// With a callback of 0, nothing is handed to the game when the video ends.
		play(activity, "intro.mp4", 0);
		assertTrue(ShadowLegend.calls.isEmpty());

		// An asset that does not exist still ends playback the same way, so the game still gets
		// its callback.
		view = play(activity, "missing.mp4", 9);
		assertEquals(Arrays.asList("funcRun(9)"), ShadowLegend.calls);
		assertNull(view.getParent());
	}

	@Test
	public void localNotificationsArePostedWhenDueAndCancelled() {
		legend activity = LegendStartTest.start();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		long before = ShadowSystem.currentTimeMillis();
		// Delays are in seconds: 60 becomes a trigger about 60000 ms from now, checked with a 5000
		// ms margin.
		activity.pushLocalNotification(60, "Привет");
		activity.pushLocalNotification(120, "Пока");

		ShadowAlarmManager.ScheduledAlarm first = alarms.getScheduledAlarms().get(0);
		assertEquals(before + 60000, first.triggerAtTime, 5000);
		// Ids count up from 0, one per push, so the second alarm carries id 1 and the first
		// notification is posted under 0.
		assertEquals(1, shadowOf(alarms.getScheduledAlarms().get(1).operation).getSavedIntent().getIntExtra("id", -1));
		// Firing the alarm sends its broadcast to NotificationReceiver, which runs when the main
		// looper idles.
		alarms.fireAlarm(first);
		shadowOf(Looper.getMainLooper()).idle();
		Notification posted = shadowOf(notifications).getNotification(0);
		assertEquals("Привет", posted.extras.getString(Notification.EXTRA_TEXT));

		// cancelAllNotifications clears both the pending alarms and the posted notifications.
		activity.cancelAllNotifications();
		assertEquals(Collections.emptyList(), alarms.getScheduledAlarms());
		assertEquals(0, shadowOf(notifications).size());
	}
}
