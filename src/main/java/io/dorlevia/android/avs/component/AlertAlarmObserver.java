package io.dorlevia.android.avs.component;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import io.dorlevia.android.avs.persistence.entity.Alert;
import io.dorlevia.android.avs.receiver.NotificationPublisher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Observer which adjusts the alert time by the NTP offset and then schedules the alert
 * notification.
 */
public final class AlertAlarmObserver extends io.reactivex.observers.DisposableObserver {
    /**
     * Captured per scheduling call; onNext changes the calendar in place and onComplete then
     * reads the adjusted time.
     */
    final Calendar calendar;
    final Notification notification;
    final Alert alert;
    final AlertManager alertManager;

    public AlertAlarmObserver(AlertManager alertManager, Calendar calendar, Notification notification, Alert alert) {
        this.alertManager = alertManager;
        this.calendar = calendar;
        this.notification = notification;
        this.alert = alert;
    }

    @Override
    public final void onError(Throwable throwable) {
        // Errors are ignored
    }

    @Override
    public final void onNext(Object actualTime) {
        Long actualTimeInMillis = (Long) actualTime;
        // 0 is no network time (NtpTimeCallable): the alert keeps its own time.
        if (actualTimeInMillis == 0L) {
            return;
        }
        // The alert's time is network time and the alarm runs on the device clock, so the offset
        // is taken off, e.g. device 1,000,000 and network 1,000,250 give 250: the alarm goes 250
        // ms earlier on the device clock, and a device clock that runs ahead moves it later.
        long offset = actualTimeInMillis - new Date().getTime();
        String.format("Sntp client network time: %s, device time: %s.  NTP offset is %sms", actualTimeInMillis, new Date().getTime(), offset);

        // Adjust schedule time by ntp offset
        calendar.add(Calendar.MILLISECOND, com.google.common.primitives.Ints.checkedCast(-offset));
    }

    @Override
    public final void onComplete() {
        AlarmManager alarmManager = (AlarmManager) alertManager.context.getSystemService(Context.ALARM_SERVICE);

        // Holds any offset that onNext has already added to the calendar.
        long futureInMillis = calendar.getTimeInMillis();

        // Schedule notification
        Intent notificationIntent = new Intent(alertManager.context, NotificationPublisher.class);
        // The id, notification and token travel as extras to NotificationPublisher when the alarm
        // fires.
        notificationIntent.putExtra(NotificationPublisher.EXTRA_NOTIFICATION_ID, alert.getId());
        notificationIntent.putExtra(NotificationPublisher.EXTRA_NOTIFICATION, notification);
        notificationIntent.putExtra(NotificationPublisher.EXTRA_TOKEN, alert.getToken());
        // The Intents differ only in extras, so the alert's id as request code gives each alert its
        // own PendingIntent and alarm; with FLAG_UPDATE_CURRENT the same alert keeps one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(alertManager.context, (int) alert.getId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP treats the time as wall-clock time and wakes the device; set() may be
        // delivered late or batched on newer Android versions.
        alarmManager.set(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
        String.format("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ Scheduled alert for %s @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US).format(calendar.getTime()));
    }
}
