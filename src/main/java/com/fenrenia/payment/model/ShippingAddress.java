/*
 * Holds a shipping address that Gson reads from JSON whose keys match the field names. With no
 * setters, Gson fills the fields through reflection, and the getters hand them back unchanged.
 */
package com.fenrenia.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippingAddress implements Serializable {
    /**
     * Each field stays null when its key is absent from the JSON, so callers of the getters must
     * handle null.
     */
    @SerializedName("shipAddr1")
    private String shipAddr1 = null;
    @SerializedName("shipAddr2")
    private String shipAddr2 = null;
    @SerializedName("shipCity")
    private String shipCity = null;
    @SerializedName("shipCountry")
    private String shipCountry = null;
    @SerializedName("shipState")
    private String shipState = null;
    @SerializedName("shipZip")
    private String shipZip = null;


    public String getShipAddr2() {
        return shipAddr2;
    }

    public String getShipAddr1() {
        return shipAddr1;
    }

    public String getShipCity() {
        return shipCity;
    }

    public String getShipCountry() {
        return shipCountry;
    }

    public String getShipState() {
        return shipState;
    }

    public String getShipZip() {
        return shipZip;
    }
}
