/*
 * Holds five optional free-form strings that Gson maps to the JSON names addParams1 to addParams5.
 * The class is Serializable so it can travel in an Intent. It has no setters, so its values arrive
 * only through deserialization.
 */
package com.fenrenia.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdditionalParams implements Serializable {
    /**
     * Each field defaults to null. PaymentTask copies null values through unchanged and uses empty
     * strings only when the whole object is missing.
     */
    @SerializedName("addParams1")
    private String addParam1 = null;
    @SerializedName("addParams2")
    private String addParam2 = null;
    @SerializedName("addParams3")
    private String addParam3 = null;
    @SerializedName("addParams4")
    private String addParam4 = null;
    @SerializedName("addParams5")
    private String addParam5 = null;

    public String getAddParam5() {
        return addParam5;
    }

    public String getAddParam4() {
        return addParam4;
    }

    public String getAddParam3() {
        return addParam3;
    }

    public String getAddParam2() {
        return addParam2;
    }

    public String getAddParam1() {
        return addParam1;
    }
}
