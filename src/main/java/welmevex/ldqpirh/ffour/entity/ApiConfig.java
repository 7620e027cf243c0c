/*
 * Holds string constants: a base URL ending in a slash and two relative API paths without a
 * leading slash.
 */
package welmevex.ldqpirh.ffour.entity;

public class ApiConfig {
    public static final String baseUrl = "http://203.0.113.10/m/";
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String getPolicyInfo = "api/getPolicyInfo";

}
