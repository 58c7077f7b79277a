/*
 * Read-only billing address with six strings that Gson maps to the JSON names in the annotations.
 * It is Serializable so it can be passed as an Intent extra. With no setters, it is filled only by
 * deserialization.
 */
package com.fenrenia.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillingAddress implements Serializable {
    /**
     * Defaults to null. PaymentTask.buildBillingAddress copies null values into BillingDetails as
     * they are and substitutes empty strings only when the whole address is null.
     */
    @SerializedName("billAddr1")
    private String billAddr1 = null;
    @SerializedName("billAddr2")
    private String billAddr2 = null;
    @SerializedName("billCity")
    private String billCity = null;
    @SerializedName("billCountry")
    private String billCountry = null;
    @SerializedName("billState")
    private String billState = null;
    @SerializedName("billZip")
    private String billZip = null;


    public String getBillAddr2() {
        return billAddr2;
    }

    public String getBillAddr1() {
        return billAddr1;
    }

    public String getBillCity() {
        return billCity;
    }

    public String getBillCountry() {
        return billCountry;
    }

    public String getBillState() {
        return billState;
    }

    public String getBillZip() {
        return billZip;
    }
}
