/*
 * Converts a price string into an eCPM string: it divides by 100000, rounds half up to four
 * decimals and formats the result, so "250000" becomes 2.5 and then "2.5000".
 */
package app.util.device;

import android.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class EcpmUtil {
    public static String getECPM(String price) {
        String ecpm;
        try {
            BigDecimal bigDecimal = BigDecimal.valueOf(Float.parseFloat(price) / 100000).setScale(4, BigDecimal.ROUND_HALF_UP);
            float fPrice = bigDecimal.floatValue();
            DecimalFormat decimalFormat = new DecimalFormat("#.0000");
            // The "#.0000" pattern drops the leading zero, so values below 1 would print as
            // ".1235" and get a "0" prefixed.
            if (fPrice < 1) {
                ecpm = "0" + decimalFormat.format(fPrice);
            } else {
                ecpm = decimalFormat.format(fPrice);
            }
            Log.e("ECPMUtil", "getECPM: " + ecpm);
            return ecpm;
        } catch (Exception e) {
            Log.e("ECPMUtil", "getECPM: " + e.toString());
            // A price string that cannot be parsed yields "0.0".
            return "0.0";
        }
    }

}
