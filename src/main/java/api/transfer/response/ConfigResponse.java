/*
 * Reads a version, a checksum and an info block whose two entries, x0 and y0, are ItemValuePair
 * values. All fields are private with getters only, so a parsed instance is not changed through
 * this class.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ConfigResponse implements Serializable {

    @SerializedName("version")
    private String version;

    @SerializedName("checksum")
    private String checksum;

    @SerializedName("info")
    private ConfigInfo info;

    public String getChecksum() {
        return checksum;
    }

    public ConfigInfo getInfo() {
        return info;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Nested block under the JSON key info; getInfo returns null when info is absent.
     */
    public static class ConfigInfo implements Serializable {

        @SerializedName("x0")
        private ItemValuePair x0;

        @SerializedName("y0")
        private ItemValuePair y0;

        public ItemValuePair getX0() {
            return x0;
        }

        public ItemValuePair getY0() {
            return y0;
        }
    }
}
