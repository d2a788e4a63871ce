package io.dorlevia.android.avs.persistence.entity;

/**
 * A stored alert: database id, the service's token, its type and its ISO 8601 scheduled time.
 */
public class Alert {
    private transient long id;
    private String token;
    private String type;
    private String scheduledTime;

    public Alert() {
    }

    public Alert(String token, String type, String scheduledTime) {
        this.token = token;
        this.type = type;
        this.scheduledTime = scheduledTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    @Override
    public String toString() {
        return com.google.common.base.MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("token", token)
                .add("type", type)
                .add("scheduledTime", scheduledTime)
                .toString();
    }
}
