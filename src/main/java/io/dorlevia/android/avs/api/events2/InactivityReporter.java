/*
 * Builds an inactivity report event and returns the HTTP call for it from AvsClient.sendEvent;
 * InactivityReportFunction invokes sendInactivityReport. Elapsed time is measured from the public
 * startTime field, which this class sets only at construction, so restarting the count means
 * resetting that field from outside.
 */
package io.dorlevia.android.avs.api.events2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import com.google.gson.Gson;

import retrofit2.Response;

import io.reactivex.Observable;
import io.dorlevia.android.avs.api.client.AvsClient;
import io.dorlevia.android.avs.api.event.system.UserInactivityReport;
import io.dorlevia.android.avs.api.responses.Result;

/**
 * Keeps track of inactivity and sends a UserInactivityReport
 * - this event contains a payload that includes the amount of time that has elapsed
 */
public class InactivityReporter {
    private static final String tag = InactivityReporter.class.getSimpleName();
    private Object event;
    private AvsClient client;

    /**
     * Wall-clock milliseconds when the reporter was built; each report measures from this value.
     */
    public long startTime = System.currentTimeMillis();

    public InactivityReporter(final AvsClient client, final Object event) {
        this.client = client;
        this.event = event;
    }

    /**
     * Synchronized on the reporter, so two calls never rebuild event at the same time. Returns
     * null when event is not a UserInactivityReport, so the event passed to the constructor
     * decides whether any report is ever built.
     */
    final synchronized Observable<Response<ResponseBody>> sendInactivityReport() {
        Observable<Response<ResponseBody>> call = null;
        if (event instanceof UserInactivityReport) {
            long now = System.currentTimeMillis();
            // Integer division truncates: startTime 10,000 and now 75,500 give 65,500 ms, reported
            // as 65 seconds.
            long secondsSinceLastActive = (now - startTime) / 1000;
            // Replacing event with another UserInactivityReport keeps the instanceof check true
            // for the next call.
            event = new UserInactivityReport(secondsSinceLastActive);

            String.format("--> Sending UserInactivityReportEvent with %d inactiveTimeInSeconds",
                    secondsSinceLastActive);

            // Send the event as the JSON metadata part
            String json = new Gson().toJson(event);
            String.format("Gson serialized %s to: %s", event.getClass().getSimpleName(), json);
            // The call is returned as built; nothing here subscribes to it.
            call = client.sendEvent(MultipartBody.Part.createFormData("metadata", null, RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)));
        }
        return call;
    }



    public interface ResultListener {
        void onResult(final Result result);
    }
}
