package io.dorlevia.android.avs.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import io.dorlevia.android.avs.AvsApplication;
import io.dorlevia.android.avs.event.AlertPoppedEvent;

/**
 * Receives the alarm that AlertManager sets: shows the alert's notification and tells the
 * service that the alert popped.
 */
public class NotificationPublisher extends BroadcastReceiver {

    public static final String EXTRA_NOTIFICATION_ID = "notification-id";
    public static final String EXTRA_NOTIFICATION = "notification";
    public static final String EXTRA_TOKEN = "token";

    public EventBus eventBus;

    @Override
    public void onReceive(Context context, Intent intent) {
        AvsApplication.component(context).inject(this);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(EXTRA_NOTIFICATION);
        long id = intent.getLongExtra(EXTRA_NOTIFICATION_ID, 0L);
        if (notification != null) {
            notificationManager.notify((int) id, notification);
        }
        eventBus.post(new AlertPoppedEvent(intent.getStringExtra(EXTRA_TOKEN)));
    }
}
