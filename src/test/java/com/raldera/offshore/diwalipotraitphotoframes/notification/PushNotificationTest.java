/*
 * Feeds data messages to MyFirebaseMessagingService and checks the notification it posts. It uses
 * id 1 on CHANNEL_FIVE_ID, carries the message's title and body, and opens MainActivity. A second
 * message reuses id 1 and replaces the first, and starting the main screen removes it.
 */
package com.raldera.offshore.diwalipotraitphotoframes.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.raldera.offshore.diwalipotraitphotoframes.AppLaunch;
import com.raldera.offshore.diwalipotraitphotoframes.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    static RemoteMessage message(String title, String body) {
        // Only the data title and body matter here; the address just gives the builder a
        // recipient.
        return new RemoteMessage.Builder("app@gcm.googleapis.com").addData("title", title).addData("body", body).build();
    }

    @Test
    public void aPushBecomesNotificationOneWhichTheMainScreenClears() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

        service.onMessageReceived(message("Festival offer", "New frames"));
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(1);
        assertEquals(NotificationHelper.CHANNEL_FIVE_ID, notification.getChannelId());
        assertEquals("Festival offer", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New frames", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        service.onMessageReceived(message("Festival offer", "More frames"));
        // Still one notification: the same id replaces the text instead of adding a second.
        assertEquals(1, notifications.size());
        assertEquals("More frames", notifications.getNotification(1).extras.getString(Notification.EXTRA_TEXT));

        AppLaunch.main();
        // Launching MainActivity clears the notifications.
        assertEquals(0, notifications.size());
    }
}
