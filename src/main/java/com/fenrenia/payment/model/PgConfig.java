/*
 * Gateway connection settings (API key, region name and endpoint) that PgConfigBuilder builds only
 * when all three are non-blank. Unlike Customer, the setters are public. A built config can
 * therefore be changed later, even to blank values, without being checked again. The class is
 * Serializable so it can be sent as an Intent extra.
 */
package com.fenrenia.payment.model;

import java.io.Serializable;
import java.util.MissingFormatArgumentException;

public class PgConfig implements Serializable {


    /**
     * PaymentTask passes this value as the key argument of createPayment.
     */
    private String apiKey;

    private String regionName;

    private String endPoint;

    private PgConfig() {
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setReservedOne(String reservedOne) {
        // value is not kept
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setReservedTwo(String reservedTwo) {
        // value is not kept
    }


    public static class PgConfigBuilder {
        private String apiKey;
        private String regionName;
        private String endPoint;
        private String reservedOne;
        private String reservedTwo;

        /**
         * Uses the same blank rule as CustomerBuilder: null, empty or whitespace-only input fails.
         */
        private boolean isBlank(String string) {
            return string == null || string.trim().length() <= 0;
        }

        public PgConfigBuilder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Validates endPoint, then apiKey, then regionName. It throws the unchecked
         * MissingFormatArgumentException for the first blank one, so with all three missing the
         * message names endPoint. Each call returns a new PgConfig.
         */
        public PgConfig build() {
            if (isBlank(endPoint)) throw new
                    MissingFormatArgumentException
                    ("Param 'endPoint' is required");

            if (isBlank(apiKey)) throw new
                    MissingFormatArgumentException
                    ("Param 'apiKey' is required");


            if (isBlank(regionName)) throw new
                    MissingFormatArgumentException
                    ("Param 'regionName' is required");

            PgConfig config = new PgConfig();
            config.setEndPoint(endPoint);
            config.setApiKey(apiKey);
            config.setReservedOne(reservedOne);
            config.setReservedTwo(reservedTwo);
            config.setRegionName(regionName);
            return config;
        }

        public PgConfigBuilder endPoint(String endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        public PgConfigBuilder regionName(String regionName) {
            this.regionName = regionName;
            return this;
        }
    }
}
