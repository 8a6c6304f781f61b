/*
 * Separates a server-refused report (onResult false) from a failed request (onError).
 */
package app.request;

public interface ReportCallback {
    void onResult(boolean success);

    void onError();
}
