/*
 * Holds the server root and the three API path prefixes derived from it; setBaseUrl must run
 * before the getters return usable prefixes.
 */
package com.syrelio.driver.api;

public final class ApiConfig {
    private static String hostUrl = "";
    private static String driverApiUrl = "";
    private static String tokenApiUrl = "";
    private static String commonApiUrl = "";

    public static String baseUrl = "" + hostUrl;

    private ApiConfig() {

    }

    public static void setBaseUrl(String url) {
        ApiConfig.hostUrl = url;
        baseUrl = "" + hostUrl;
        // A root H yields H/api/v1/driver/, H/api/v1/driver/token/ and H/api/v1/common/.
        driverApiUrl = baseUrl + "/api/v1/driver/";
        tokenApiUrl = baseUrl + "/api/v1/driver/token/";
        commonApiUrl = baseUrl + "/api/v1/common/";
    }

    public static String getDriverApiUrl() {
        return driverApiUrl;
    }

    public static String getTokenApiUrl() {
        return tokenApiUrl;
    }

    public static String getCommonApiUrl() {
        return commonApiUrl;
    }
}
