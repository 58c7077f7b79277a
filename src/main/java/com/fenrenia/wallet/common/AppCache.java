package com.fenrenia.wallet.common;

/**
 * In-memory cache of the country list response. It starts as "" so callers can test
 * toString().isEmpty() before casting it to CountryListResponse.
 */
public class AppCache {
    public static Object countryList = "";
}
