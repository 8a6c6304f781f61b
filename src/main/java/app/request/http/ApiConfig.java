/*
 * Holds the base URL that RetrofitClient reads once at class initialization.
 */
package app.request.http;

public class ApiConfig {
    public static String baseUrl = "https://api.appservice.example/";

}
