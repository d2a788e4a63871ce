/*
 * Builds a text listing of the alerts that AlertManager returns, or a "No persisted Alerts" line
 * when there are none, each time an item passes; the item itself is ignored and the text stays in
 * a local string.
 */
package io.dorlevia.android.avs.component;

import io.dorlevia.android.avs.persistence.entity.Alert;

import java.util.List;

/**
 * Builds a summary of the persisted alerts
 */
public final class AlertLoggingConsumer implements io.reactivex.functions.Consumer {

    private final AlertManager alertManager;

    /**
     * Constructor
     *
     * @param alertManager {@link AlertManager}
     */
    public AlertLoggingConsumer(AlertManager alertManager) {
        this.alertManager = alertManager;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // getAlerts turns a null store result into an empty list, so size() here needs no null
        // check.
        List<Alert> alerts = alertManager.getAlerts();
        String message = "Alerts:";
        if (alerts.size() > 0) {
            for (Alert alert : alerts) {
                message += "\n  " + alert.toString();
            }
        } else {
            message += "\n  No persisted Alerts";
        }
    }
}
