/*
 * Holds a key string with a label, a version and a timestamp. The version and the timestamp stay 0
 * until their setters run.
 */
package app.security;

import java.io.Serializable;

public class TimestampedKey implements Serializable {
    private long timestamp;
    private int version;
    private String key;
    private String label;

    public TimestampedKey(String key, String label){
        // Removes every underscore, so ab_cd is stored as abcd. A null key throws
        // NullPointerException here.
        this.key=key.replace("_", "");
        this.label=label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getVersion() {
        return version;
    }

    public String getLabel() {
        return label;
    }


    public String getKey() {
        return key;
    }
}
