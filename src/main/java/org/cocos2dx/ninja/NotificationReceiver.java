/*
 * Receives an alarm broadcast whose "id" and "notify" extras carry the notification number and its
 * text. It makes sure the notification channel exists, then posts a notification that opens the
 * app's launch screen.
 */
package org.cocos2dx.ninja;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quavalix.ninja.legacy.R;

/**
 * Posts the local notification that legend.pushLocalNotification scheduled, once its alarm goes off.
 * A tap on it opens the game.
 */
public class NotificationReceiver extends BroadcastReceiver {

	private static final String CHANNEL_ID = "game";

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing id reads as 0. The same id is the PendingIntent request code and the
		// notification id. Each id therefore gets its own tap intent, and a second alarm with the
		// same id replaces the earlier notification instead of adding one.
		int id = intent.getIntExtra("id", 0);
		String message = intent.getStringExtra("notify");
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		PendingIntent contentIntent = PendingIntent.getActivity(context, id, open, 0);
		Notification.Builder builder;
		// From API 26 a notification without a channel is not shown. Creating the channel on every
		// alarm is harmless, because a channel that already exists keeps its settings.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		// Auto-cancel removes the notification once it is tapped.
		builder.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setContentIntent(contentIntent)
				.setAutoCancel(true);
		manager.notify(id, builder.build());
	}
}
