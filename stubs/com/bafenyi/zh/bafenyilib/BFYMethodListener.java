/*
 * Plain stand-in for the maker's SDK (com.bafenyi.zh.bafenyilib): the callback types its callers
 * use.
 */
package com.bafenyi.zh.bafenyilib;

import com.bafenyi.zh.bafenyilib.util.Enum;

public final class BFYMethodListener {

    private BFYMethodListener() {
    }

    public interface ITenseCityCallback {
        void onShowResult(boolean success, boolean isTenseCity, String ipCity, String error);
    }

    /** Only used as a field type. */
    public interface AdCallBackForInit {
    }

    /** Only used as a field type. */
    public interface AdCallBackForSplash {
    }

    public interface GetUpdateResult {
        void onResult(Enum.ShowUpdateType type);
    }
}
