/*
 * Fetches device advertising identifiers through MdidSdkHelper. fetchDeviceIds registers this
 * object as the SDK listener and maps initialisation error codes to onIdError messages. OnSupport
 * later reports the OAID through onIdSuccess, or an error when no supplier arrives.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {
    public interface IdCallback {
        void onIdSuccess(@NonNull String id);

        void onIdError(@NonNull String msg);
    }


    /**
     * May be null; every call through it is guarded.
     */
    public IdCallback listener;

    public OaidHelper(IdCallback callback) {
        listener = callback;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // A null supplier reports an error whatever isSupport says.
        if (supplier == null) {
            if (listener != null)
                listener.onIdError("不支持");
            return;
        }
        StringBuilder builder = new StringBuilder();
        String oaid = supplier.getOAID();
        String vaid = supplier.getVAID();
        String aaid = supplier.getAAID();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");

        if (listener != null) {
            // Only the OAID is passed on, and a non-null supplier reports success even when
            // isSupport is false.
            listener.onIdSuccess(oaid);
        }
    }

    public final int initSdk(Context context) {
        // Registers this object as the listener whose OnSupport receives the identifiers.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    public void fetchDeviceIds(Context context) {
        Log.i("DemoHelper2", "getDeviceIds: ");
        // If initSdk throws, the call error is reported.
        int errCode = 0;
        try {
            errCode = initSdk(context);
        } catch (Exception e) {
            // A thrown exception is turned into INIT_HELPER_CALL_ERROR and reported like the other
            // failures.
            errCode = ErrorCode.INIT_HELPER_CALL_ERROR;
        }
        // Codes not matched below, including the delayed-result code, report nothing here and
        // leave the listener to OnSupport.
        if (errCode == ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT) {
            if (listener != null) {
                listener.onIdError("不支持的设备");
            }
        } else if (errCode == ErrorCode.INIT_ERROR_LOAD_CONFIGFILE) {
            if (listener != null) {
                listener.onIdError("加载配置文件出错");
            }
        } else if (errCode == ErrorCode.INIT_ERROR_MANUFACTURER_NOSUPPORT) {
            if (listener != null) {
                listener.onIdError("不支持的设备厂商");
            }
        } else if (errCode == ErrorCode.INIT_ERROR_RESULT_DELAY) {

        } else if (errCode == ErrorCode.INIT_HELPER_CALL_ERROR) {
            if (listener != null) {
                listener.onIdError("反射调用出错");
            }
        }
    }
}
