package com.raldera.offshore.diwalipotraitphotoframes.notification;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.raldera.offshore.diwalipotraitphotoframes.activities.MainActivity;

import java.util.Map;

/**
 * Receives a push message and posts its title and body as the app's notification, which opens
 * the main screen.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /** The id MainActivity cancels when it opens; a new message replaces the one before. */
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationHelper notificationHelper = new NotificationHelper(this);
        notificationHelper.notify(NOTIFICATION_ID,
                notificationHelper.getWeeklyNotification(data.get("title"), data.get("body"), pendingIntent));
    }
}
