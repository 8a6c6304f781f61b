/*
 * Receives banner image URLs, or an empty list when loading fails.
 */
package app.request;

import java.util.ArrayList;

public interface MoreAppCallback {
    void onLoaded(boolean success, ArrayList<String> datas);
}
