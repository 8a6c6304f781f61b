/*
 * Plain stand-in for a device-id SDK (com.bun.miitmdid): every device is supported and its OAID
 * is the device's ANDROID_ID.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {

    private MdidSdkHelper() {
    }

    /** Calls the listener at once and returns INIT_ERROR_RESULT_DELAY (result given there). */
    public static int InitSdk(Context context, boolean isLog, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = androidId == null ? "" : androidId;
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return "";
            }

            @Override
            public String getAAID() {
                return "";
            }
        });
        return ErrorCode.INIT_ERROR_RESULT_DELAY;
    }
}
