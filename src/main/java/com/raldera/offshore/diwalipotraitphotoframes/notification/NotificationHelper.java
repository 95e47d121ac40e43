/*
 * Builds and posts notifications through one high-importance channel. The constructor registers
 * that channel, so every builder returned by getWeeklyNotification targets a channel that already
 * exists, and notify turns a builder into a posted notification. The NotificationManager is looked
 * up once and cached for later calls.
 */
package com.raldera.offshore.diwalipotraitphotoframes.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import com.raldera.offshore.diwalipotraitphotoframes.R;

public class NotificationHelper extends ContextWrapper {
    public static final String CHANNEL_FIVE_ID = "com.raldera.offshore.independencedayquotes.FIVE";
    public static final String CHANNEL_FIVE_NAME = "Channel Five";

    private NotificationManager notifManager;

    public NotificationHelper(Context base) {
        super(base);

        // Runs at construction so the channel exists before anything is posted to it; registering
        // an existing id again leaves its importance unchanged.
        createChannels();

    }

    public void createChannels() {

        // create android channel
        NotificationChannel androidChannel = new NotificationChannel(CHANNEL_FIVE_ID,
                CHANNEL_FIVE_NAME, NotificationManager.IMPORTANCE_HIGH);
        // Sets whether notifications posted to this channel should display notification lights
        androidChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this channel
        androidChannel.setLightColor(Color.RED);
        // Sets whether notifications posted to this channel show a launcher badge
        androidChannel.setShowBadge(true);

        // Sets whether notifications posted to this channel appear on the lockscreen or not
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        getManager().createNotificationChannel(androidChannel);
    }

    /**
     * Builds at post time; posting with an id already shown replaces that notification instead of
     * adding a second one.
     */
    public void notify(int id, Notification.Builder notification) {
        getManager().notify(id, notification.build());
    }

    /**
     * Lazily caches the system service so repeated notify and channel calls reuse one manager.
     */
    private NotificationManager getManager() {
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notifManager;
    }

    public Notification.Builder getWeeklyNotification(String title, String body,
                                                      PendingIntent intent) {

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Ongoing keeps it from being swiped away, auto-cancel removes it when tapped, and
        // only-alert-once silences re-posts under the same id.
        return new Notification.Builder(getApplicationContext(), CHANNEL_FIVE_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo))
                .setAutoCancel(true)
                .setOngoing(true)
                .setContentIntent(intent)
                .setOnlyAlertOnce(true)
                .setSound(defaultSoundUri);

    }
}
