package io.dorlevia.android.avs.component;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import io.dorlevia.android.avs.persistence.AlertDatabaseHelper;
import io.dorlevia.android.avs.persistence.entity.Alert;
import io.dorlevia.android.avs.receiver.NotificationPublisher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Alerts component, provides access to the persisted alerts as a {@link List} of {@link Alert}
 */
public class AlertManager {

    static final String TAG = AlertManager.class.getSimpleName();

    public final Context context;
    public final AlertDatabaseHelper alertStore;

    public int count;

    /**
     * Package-private, so instances come from code in this package such as AlertManagerFactory.
     */
    AlertManager(Application application, AlertDatabaseHelper alertStore) {
        String.format("Injected %s", TAG);
        this.context = application;
        this.alertStore = alertStore;
    }

    /**
     * Gets persisted alerts
     *
     * @return {@link List} of {@link Alert}, empty if none are stored
     */
    public final List<Alert> getAlerts() {
        // A null result from the store becomes an empty list, so callers never receive null.
        List<Alert> alerts = alertStore.getAllAlerts();
        if (alerts == null) {
            alerts = new ArrayList<>();
        }

        return alerts;
    }

    /**
     * Schedules the alert's notification at its scheduled time, moved by the NTP offset.
     *
     * @param alert the stored alert; its scheduled time is ISO 8601, e.g. 2017-08-23T20:32:00+0000
     * @throws ParseException when the scheduled time cannot be read
     */
    public final void scheduleAlert(Alert alert) throws ParseException {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(alert.getScheduledTime()));

        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(
                new NotificationChannel("alerts", "Alerts", NotificationManager.IMPORTANCE_HIGH));
        final Notification notification = new Notification.Builder(context, "alerts")
                .setContentTitle(alert.getType())
                .setContentText(alert.getScheduledTime())
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .build();

        io.reactivex.Observable.fromCallable(NtpTimeCallable.getInstance())
                .map(LongValueFunction.getInstance())
                .doOnNext(new AlertLoggingConsumer(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new AlertAlarmObserver(this, calendar, notification, alert));
    }

    /**
     * Cancels the alert's scheduled notification, the PendingIntent under its id.
     */
    public final void cancelAlert(Alert alert) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getBroadcast(context, (int) alert.getId(),
                new Intent(context, NotificationPublisher.class), PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
