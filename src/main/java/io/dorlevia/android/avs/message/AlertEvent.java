package io.dorlevia.android.avs.message;

import com.google.common.base.MoreObjects;

/**
 * SetAlert directive: the alert's token, type and scheduled time.
 */
public final class AlertEvent implements Payload {
    public String token;
    public String type;
    public String scheduledTime;

    public AlertEvent(final String token, final String type, final String scheduledTime) {
        this.token = token;
        this.type = type;
        this.scheduledTime = scheduledTime;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this)
                .add("token", token)
                .add("type", type)
                .add("scheduledTime", scheduledTime)
                .toString();
    }
}
