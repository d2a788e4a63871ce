/*
 * Robolectric tests of the Alerts flow. SetAlert and DeleteAlert directives are queued on the avs
 * server and delivered over the service's downchannel. Each test then checks three outputs: the
 * alert store, the AlarmManager shadow and the events the server receives back. start() must run
 * first so that store is set and the downchannel is open before any directive is queued. Events
 * pile up on the class-wide server, so checks match on a token unique to the test or compare
 * counts taken before an action.
 */
package com.lanrania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToneGenerator;

import io.dorlevia.android.avs.persistence.AlertDatabaseHelper;
import io.dorlevia.android.avs.persistence.entity.Alert;
import io.dorlevia.android.avs.receiver.NotificationPublisher;
import io.dorlevia.android.avs.util.NtpClient;
import standin.AvsApiStandIn;
import standin.SntpStandIn;

public class AlertsTest extends AppTestBase {

    /**
     * One hour in milliseconds, as a long so that hours * HOUR does not overflow int.
     */
    private static final long HOUR = 3600_000;

    private AlertDatabaseHelper store;

    /** Whether the stand-in got this event for this token (the stand-in lives as long as the class). */
    private static boolean sent(String name, String token) {
        // The token is matched with its quotes, so "a1" does not match inside "a10".
        return avs.events().stream().anyMatch(e -> e.name().equals(name) && e.metadata().contains("\"" + token + "\""));
    }

    private static long count(String name) {
        // Used as a before/after baseline, since older events of the same name stay in the list.
        return avs.events().stream().filter(e -> e.name().equals(name)).count();
    }

    private static AvsApiStandIn.Event last(String name) {
        List<AvsApiStandIn.Event> events = avs.events();
        // Scans from the end so that the newest event of that name wins; if there is none, the
        // test fails.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).name().equals(name)) {
                return events.get(i);
            }
        }
        throw new AssertionError("no " + name);
    }

    /** An hour ahead (or back), whole seconds, as the SetAlert directive writes it. */
    private static long hoursFromNow(int hours) {
        // Truncates to whole seconds before adding, since scheduledTime carries no milliseconds;
        // e.g. 12:00:00.750 with hours 1 gives 13:00:00.000, which the parsed alarm can match
        // exactly.
        return System.currentTimeMillis() / 1000 * 1000 + hours * HOUR;
    }

    private static void setAlert(String token, long when) {
        // Formats in UTC with a numeric zone, e.g. 2017-08-23T20:32:00+0000.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        avs.queueDirective(AvsApiStandIn.directive("Alerts", "SetAlert",
                "{\"token\":\"" + token + "\",\"type\":\"TIMER\",\"scheduledTime\":\"" + format.format(new Date(when)) + "\"}"));
    }

    private static void deleteAlert(String token) {
        avs.queueDirective(AvsApiStandIn.directive("Alerts", "DeleteAlert", "{\"token\":\"" + token + "\"}"));
    }

    /** Signs in, opens the main screen and starts the service; directives wait for its downchannel. */
    private MainActivity start() {
        signIn();
        MainActivity main = startMain();
        // The count is taken before the service starts, so the wait below passes only on a
        // downchannel this service opened.
        int opened = avs.downchannelsOpened();
        store = startService().alertManager.alertStore;
        await("the downchannel", () -> avs.downchannelsOpened() > opened);
        return main;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The alarm that carries this token's extras, or null. */
    private ShadowAlarmManager.ScheduledAlarm scheduledFor(String token) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // An alarm is identified by the EXTRA_TOKEN extra in the intent saved in its
            // PendingIntent.
            if (token.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra(NotificationPublisher.EXTRA_TOKEN))) {
                return alarm;
            }
        }
        return null;
    }

    /** Waits for an alarm to carry this token's extras, and returns it. */
    private ShadowAlarmManager.ScheduledAlarm alarmFor(String token) {
        await("the alarm of " + token, () -> scheduledFor(token) != null);
        // Looked up again because await returns nothing.
        return scheduledFor(token);
    }

    /** Fires the alarm; Robolectric delivers its broadcast to the receiver the manifest names. */
    private void ring(ShadowAlarmManager.ScheduledAlarm alarm) {
        alarms().fireAlarm(alarm);
        // Running the main looper lets the receiver and any work it posts finish before the test
        // reads its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> tokens(AvsApiStandIn.Event event, String list) {
        List<String> tokens = new ArrayList<>();
        // The metadata holds a context array of state messages. Only those whose header namespace
        // is Alerts are read, and each entry of the named payload list (allAlerts or activeAlerts)
        // adds its token, in order.
        for (JsonElement message : JsonParser.parseString(event.metadata()).getAsJsonObject().getAsJsonArray("context")) {
            JsonObject object = message.getAsJsonObject();
            if (object.getAsJsonObject("header").get("namespace").getAsString().equals("Alerts")) {
                object.getAsJsonObject("payload").getAsJsonArray(list)
                        .forEach(alert -> tokens.add(alert.getAsJsonObject().get("token").getAsString()));
            }
        }
        return tokens;
    }

    @Test
    public void setAlertIsStoredScheduledAtNetworkTimeAndAnswered() {
        start();
        // Baseline of SNTP requests, to show that scheduling asked for network time.
        int ntpRequests = sntp.requests();
        long when = hoursFromNow(1);
        setAlert("a1", when);
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor("a1");
        assertTrue(sntp.requests() > ntpRequests);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Allows up to two seconds between the scheduled time and the trigger time, for the
        // network-time offset.
        assertTrue(Math.abs(alarm.triggerAtTime - when) < 2000);
        Intent extras = shadowOf(alarm.operation).getSavedIntent();
        Alert stored = store.findAlertByToken("a1");
        // The notification id extra is the alert's row id in the store.
        assertEquals(stored.getId(), extras.getLongExtra(NotificationPublisher.EXTRA_NOTIFICATION_ID, 0));
        Notification notification = extras.getParcelableExtra(NotificationPublisher.EXTRA_NOTIFICATION);
        assertEquals("TIMER", notification.extras.getString(Notification.EXTRA_TITLE));
        await("SetAlertSucceeded", () -> sent("SetAlertSucceeded", "a1"));

        // A second SetAlert with the same token must fail and leave the one-hour alarm untouched,
        // not move it to two hours.
        setAlert("a1", hoursFromNow(2));
        await("SetAlertFailed", () -> sent("SetAlertFailed", "a1"));
        assertEquals(1, store.getAllAlerts().size());
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(alarm.triggerAtTime, alarms().getScheduledAlarms().get(0).triggerAtTime);
    }

    @Test
    public void deleteAlertCancelsItsAlarm() {
        start();
        setAlert("d1", hoursFromNow(1));
        alarmFor("d1");
        deleteAlert("d1");
        await("DeleteAlertSucceeded", () -> sent("DeleteAlertSucceeded", "d1"));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertTrue(store.getAllAlerts().isEmpty());

        // Deleting a token that was never set reports failure.
        deleteAlert("unknown");
        await("DeleteAlertFailed", () -> sent("DeleteAlertFailed", "unknown"));
    }

    @Test
    public void firedAlarmNotifiesRingsAndEndsTheAlert() throws Exception {
        start();
        setAlert("r1", hoursFromNow(1));
        ring(alarmFor("r1"));
        // Read after ringing, while the row still holds the token.
        long id = store.findAlertByToken("r1").getId();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification((int) id);
        assertEquals("TIMER", shown.extras.getString(Notification.EXTRA_TITLE));
        await("AlertStarted", () -> sent("AlertStarted", "r1"));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertFalse(sent("AlertStopped", "r1"));

        // Advancing the looper by the tone's duration lets the tone end. The alert then stops, and
        // the lookup afterwards gets an Alert with a null token, which is what findAlertByToken
        // returns for a token it does not hold.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowToneGenerator.getPlayedTones().get(0).duration());
        await("AlertStopped", () -> sent("AlertStopped", "r1"));
        assertNull(store.findAlertByToken("r1").getToken());
    }

    @Test
    public void alertsContextGoesWithRecognizeAndSynchronizeState() throws Exception {
        MainActivity main = start();
        setAlert("c1", hoursFromNow(1));
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor("c1");
        // 32000 bytes is one second of tone at 16 kHz with 16-bit samples; pressing the button
        // then starts a Recognize.
        feedMicrophone(32000);
        main.findViewById(R.id.alexa_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        long recognized = count("Recognize");
        await("Recognize", () -> count("Recognize") > recognized);
        // Before it rings, the alert is scheduled but not active.
        assertEquals(List.of("c1"), tokens(last("Recognize"), "allAlerts"));
        assertEquals(List.of(), tokens(last("Recognize"), "activeAlerts"));

        ring(alarm);
        await("AlertStarted", () -> sent("AlertStarted", "c1"));
        long syncs = count("SynchronizeState");
        // Re-setting the endpoint to the same URL makes the app open a new downchannel, which
        // sends SynchronizeState; by then the rung alert is in both lists.
        avs.queueDirective(AvsApiStandIn.directive("System", "SetEndpoint", "{\"endpoint\":\"" + avs.url() + "\"}"));
        await("SynchronizeState on the new downchannel", () -> count("SynchronizeState") > syncs);
        assertEquals(List.of("c1"), tokens(last("SynchronizeState"), "allAlerts"));
        assertEquals(List.of("c1"), tokens(last("SynchronizeState"), "activeAlerts"));
    }

    @Test
    public void eachAlertKeepsItsOwnAlarmAndAPastAlertIsDueAtOnce() {
        start();
        long first = hoursFromNow(1);
        setAlert("t1", first);
        alarmFor("t1");
        long second = hoursFromNow(2);
        setAlert("t2", second);
        assertTrue(Math.abs(alarmFor("t2").triggerAtTime - second) < 2000);
        long past = hoursFromNow(-24);
        setAlert("t3", past);
        ShadowAlarmManager.ScheduledAlarm due = alarmFor("t3");
        // A time 24 hours past is kept as given, so its alarm is already due.
        assertTrue(Math.abs(due.triggerAtTime - past) < 2000 && due.triggerAtTime < System.currentTimeMillis());
        await("SetAlertSucceeded", () -> sent("SetAlertSucceeded", "t1") && sent("SetAlertSucceeded", "t2") && sent("SetAlertSucceeded", "t3"));
        assertEquals(3, store.getAllAlerts().size());
        assertEquals(3, alarms().getScheduledAlarms().size());
        assertTrue(Math.abs(scheduledFor("t1").triggerAtTime - first) < 2000);

        // Deleting one cancels its alarm only.
        deleteAlert("t2");
        await("DeleteAlertSucceeded", () -> sent("DeleteAlertSucceeded", "t2"));
        assertNull(scheduledFor("t2"));
        assertEquals(2, alarms().getScheduledAlarms().size());
    }

    @Test
    public void theAlarmFollowsTheDeviceClockAgainstNetworkTimeOrKeepsItsOwnTimeWithoutIt() throws Exception {
        start();
        // The device clock is ten minutes behind the network: the alarm goes ten minutes earlier.
        sntp.aheadMillis = 600_000;
        // The offset is reset in finally because sntp is shared by every test in the class. With a
        // 600000 ms offset, an alert at T triggers at T - 600000.
        try {
            long early = hoursFromNow(1);
            setAlert("e1", early);
            assertTrue(Math.abs(alarmFor("e1").triggerAtTime - (early - 600_000)) < 2000);
        } finally {
            sntp.aheadMillis = 0;
        }
        // With the SNTP server stopped there is no network time, so the alarm is set to exactly
        // the given time.
        sntp.stop();
        try {
            long when = hoursFromNow(1);
            setAlert("n1", when);
            assertEquals(when, alarmFor("n1").triggerAtTime);
        } finally {
            // Restarted on the same port so that later tests in this class have network time
            // again.
            sntp = SntpStandIn.start(123);
        }
    }

    @Test
    public void alertStoreRefusesADuplicateTokenAndFindsNothingForAnUnknownOne() {
        // No sign-in or screen here; only the store is used.
        store = startService().alertManager.alertStore;
        long first = store.saveAlert(new Alert("s1", "ALARM", "2017-08-23T20:32:00+0000")).getId();
        assertTrue(first > 0);
        // A duplicate token is refused with id -1, and the stored row keeps its first type.
        assertEquals(-1L, store.saveAlert(new Alert("s1", "TIMER", "2017-08-24T20:32:00+0000")).getId());
        assertEquals("ALARM", store.findAlertByToken("s1").getType());
        Alert none = store.findAlertByToken("unknown");
        // An unknown token gives an Alert with id 0 and a null token, not null.
        assertEquals(0L, none.getId());
        assertNull(none.getToken());
    }

    @Test
    public void ntpClientReadsTheNetworkTimeAndFailsOnAnUnknownHost() {
        NtpClient client = new NtpClient();
        // Contacts the named host over the network.
        assertTrue(client.requestTime("time.google.com"));
        // Network time now is the NTP time plus the elapsed realtime since it was read.
        long networkNow = client.ntpTime + SystemClock.elapsedRealtime() - client.ntpTimeReference;
        assertTrue(Math.abs(networkNow - System.currentTimeMillis()) < 1000);
        // Names under the reserved .invalid domain never resolve, so requestTime returns false.
        assertFalse(new NtpClient().requestTime("unknown.invalid"));
    }
}
