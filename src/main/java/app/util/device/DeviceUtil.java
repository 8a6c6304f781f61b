package app.util.device;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceUtil {

    /**
     * The Wi-Fi interface's hardware address as "aa:bb:cc:dd:ee:ff"; "02:00:00:00:00:00", what
     * Android reports when it hides the address, if there is none.
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                // Only wlan0 is read; interfaces without a hardware address are skipped.
                if (!networkInterface.getName().equalsIgnoreCase("wlan0") || mac == null) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two lowercase hex digits, negatives as unsigned: -1 gives
                    // "ff".
                    builder.append(String.format("%02x:", b));
                }
                // Drops the trailing colon.
                return builder.substring(0, builder.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also returned when listing the interfaces throws.
        return "02:00:00:00:00:00";
    }
}
