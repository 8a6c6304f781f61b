/*
 * Listener with one method for an ad opening and one for it closing.
 */
package app.ads;

public interface AdStatusListener {
    void onOpen();

    void onClose();
}
