/*
 * Bus event carrying an alert id; AvsService subscribes to it.
 */
package io.dorlevia.android.avs.event;

public class AlertPoppedEvent {

    public String alertId;

    public AlertPoppedEvent(String alertId) {
        this.alertId = alertId;
    }
}
