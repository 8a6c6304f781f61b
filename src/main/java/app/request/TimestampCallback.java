/*
 * Receives the server timestamp, or the error message when success is false.
 */
package app.request;

public interface TimestampCallback {
    void onResult(boolean success, String timeStamp);
}
