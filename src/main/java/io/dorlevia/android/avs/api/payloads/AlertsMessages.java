/*
 * AlertsMessage is a Message whose constructor only accepts an AlertsPayload, even though the
 * inherited field takes any Payload. That payload holds two lists of persisted Alert entities,
 * serialized as allAlerts and activeAlerts, and toString prints both lists.
 */
package io.dorlevia.android.avs.api.payloads;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.persistence.entity.Alert;

import java.util.List;

public final class AlertsMessages {

    public static final class AlertsMessage extends Message {

        public AlertsMessage(Header header, AlertsPayload payload) {
            super(header, payload);
        }

        public static final class AlertsPayload implements Payload {
            @SerializedName(value = "allAlerts")
            private List<Alert> allAlerts;
            @SerializedName(value = "activeAlerts")
            private List<Alert> activeAlerts;

            @SuppressWarnings("unused")
            public AlertsPayload() {
            }

            /**
             * Both lists are kept by reference, so changes made to them afterwards appear when the
             * message is serialized or printed.
             */
            public AlertsPayload(List<Alert> allAlerts, List<Alert> activeAlerts) {
                this.allAlerts = allAlerts;
                this.activeAlerts = activeAlerts;
            }

            @Override
            public final String toString() {
                return MoreObjects.toStringHelper(this)
                        .add("allAlerts", this.allAlerts)
                        .add("activeAlerts", this.activeAlerts)
                        .toString();
            }
        }

    }

}
