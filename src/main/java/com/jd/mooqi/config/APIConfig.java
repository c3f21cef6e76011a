package com.jd.mooqi.config;

/**
 * Every Retrofit client is built on API_BASE_URL, which must end in "/" for Retrofit to accept it.
 */
public class APIConfig {

    /**
     * API域名; the setting mooqi.api.base.url points it elsewhere, e.g. at a local backend.
     */
    public static final String API_BASE_URL = System.getProperty("mooqi.api.base.url", "https://edu-api.example/ece/api/");

    public static final boolean DEBUG = false;

    /**
     * 机构id
     */
    public static final String MECHANISM_ID = "10000";

    /**
     * openauth token
     */
    public static final String OPEN_AUTH_TOKEN = "YOUR_OPEN_AUTH_TOKEN";

}
