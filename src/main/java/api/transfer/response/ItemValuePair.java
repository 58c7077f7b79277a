/*
 * Gson maps a JSON object's item and value keys into two strings, each returned as is by its
 * getter and null when absent.
 */
package api.transfer.response;

import java.io.Serializable;

public class ItemValuePair implements Serializable {

    @com.google.gson.annotations.SerializedName("item")
    String item;

    @com.google.gson.annotations.SerializedName("value")
    String value;

    public String getItem() {
        return item;
    }

    public String getValue() {
        return value;
    }

}
