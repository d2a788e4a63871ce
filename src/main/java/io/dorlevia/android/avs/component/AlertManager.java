package io.dorlevia.android.avs.component;

import android.app.Application;
import android.content.Context;

import io.dorlevia.android.avs.persistence.AlertDatabaseHelper;
import io.dorlevia.android.avs.persistence.entity.Alert;

import java.util.ArrayList;
import java.util.List;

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
}
