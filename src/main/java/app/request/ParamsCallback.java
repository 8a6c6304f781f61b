/*
 * Tells the caller whether the parameter request got any reply.
 */
package app.request;

public interface ParamsCallback {
    void onResult(boolean success);
}
