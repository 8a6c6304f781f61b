/*
 * Static helpers grouped around ads. Ad gating reads the review-state and ad-switch flags from
 * BFYMethod. checkUpdate chains ApiHelper.getTimestamp into ApiHelper.getParams. The other helpers
 * cover bitmap scaling and rotation, bracketed money formatting, OpenGL maximum texture size,
 * opening notification settings, date formatting and fixed price tiers. Apart from formatPrice
 * calling formatMoney and scaleBitmap delegating to scaleRotateBitmap, the methods work
 * independently. showDebug and logEvent have empty bodies, so calls to them have no effect.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.BFYMethod;

import app.config.AppConfig;
import app.request.ApiHelper;
import app.request.ParamsCallback;
import app.request.TimestampCallback;
import app.util.device.PrefsUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class AdUtils {
    public static void showDebug(Context context, String text) {
    }

    public static void logEvent(Context context, String keyValue, String key, String value) {
    }

    /**
     * 判断是否可以显示广告
     * 审核状态不显示
     * 不是，返回广告开关值
     */
    public static boolean isAdAllowed() {
        // True only when not in review state and the ad switch is on. It is the exact negation of
        // isAdBlocked.
        return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    /**
     * 是否需要隐藏广告,true 隐藏
     */
    public static boolean isAdBlocked() {
        return BFYMethod.isReviewState() || !BFYMethod.isShowAdState();
    }

    /**
     * 等比例缩放图片
     *
     * @param bitmap 原图
     * @param newW   新图宽
     * @param newH   新图高
     * @return 缩放后的图片
     * @throws OutOfMemoryError 如果图片太大，可以抛出OOM
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newW, int newH) throws OutOfMemoryError {
        // A degree of 0 takes the createScaledBitmap path in scaleRotateBitmap.
        return scaleRotateBitmap(bitmap, newW, newH, 0);
    }

    /**
     * 等比例缩放图片并旋转
     *
     * @param bitmap 原图
     * @param newW   新图宽
     * @param newH   新图高
     * @param degree 旋转角度
     * @return 缩放后的图片
     * @throws OutOfMemoryError 如果图片太大，可以抛出OOM
     */
    public static Bitmap scaleRotateBitmap(Bitmap bitmap, int newW, int newH, int degree) throws OutOfMemoryError {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // For 90 or 270 degrees the target box is swapped before fitting, so the rotated result
        // matches the requested size. Example: a 2000×1000 image into 400×800 at 90° fits into
        // 800×400, then rotates to 400×800. Other angles are not swapped.
        if (degree == 90 || degree == 270) {
            int temp = newW;
            newW = newH;
            newH = temp;
        }
        // Only shrinks, keeping the aspect ratio, by the side that needs the smaller scale. For
        // example, 2000×1000 into 500×500 gives newH 250. An image already smaller than the box is
        // scaled up to exactly newW×newH.
        if (w > newW || h > newH) {
            if ((float) newW / w < (float) newH / h) {
                newH = (int) (((float) newW / w) * h);
            } else {
                newW = (int) (((float) newH / h) * w);
            }
        }
        Bitmap result;
        if (degree == 0) {
            // Filtering is on, for smoother scaling.
            result = Bitmap.createScaledBitmap(bitmap, newW, newH, true);
        } else {
            Matrix matrix = new Matrix();
            // Per-axis scale factors. Scaling is applied before rotation, and createBitmap sizes
            // the output to the bounds of the transformed image.
            float scaleW = ((float) newW) / w;
            float scaleH = ((float) newH) / h;
            matrix.postScale(scaleW, scaleH);
            matrix.postRotate(degree);
            // 源区域取整张原图，缩放由matrix完成
            result = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        }
        return result;
    }

    /**
     * 按区间比例计算金额并格式化
     */
    public static String formatPrice(int money) {

        String price;

        // Brackets are chosen by money divided by 12. The int products are truncated before
        // formatMoney. Example: 60000 gives 5000 a month, so the second bracket applies: 6000 −
        // 210 = 5790, returned as "5790.00".
        float monthly = (float) money / 12;

        if (monthly <= 3000) {
            price = formatMoney(money * 3 / 100);
        } else if (monthly <= 12000F) {
            price = formatMoney(money * 10 / 100 - 210);

        } else if (monthly <= 25000F) {
            price = formatMoney(money * 20 / 100 - 1410);

        } else if (monthly <= 35000F) {
            price = formatMoney(money * 25 / 100 - 2660);

        } else if (monthly <= 55000F) {
            price = formatMoney(money * 30 / 100 - 4410);

        } else if (monthly <= 80000F) {
            price = formatMoney(money * 35 / 100 - 7160);

        } else {
            price = formatMoney(money * 45 / 100 - 15160);
        }


        return price;
    }

    public static int getMaxTextureSize() {
        // Reads GL state from the calling thread's current context, so a context must already be
        // current. queryMaxTextureSizeEgl creates its own context.
        int[] maxTextureSize = new int[1];
        // 查询可渲染的最大纹理尺寸
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        return maxTextureSize[0];
    }

    public static int queryMaxTextureSizeEgl() {
        // Builds a temporary 64×64 pbuffer surface and an OpenGL ES 1 context, makes them current,
        // and reads the limit. It then unbinds and destroys them and terminates the display.
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        EGLDisplay eglDisplay =
                egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        // Initialise
        int[] version = new int[2];
        egl10.eglInitialize(eglDisplay, version);
        int[] configsCount = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        int[] configSpec = new int[]{
                EGL10.EGL_COLOR_BUFFER_TYPE,
                EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE,
                EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        // Takes the first config that matches an RGB pbuffer; only one slot is requested.
        egl10.eglChooseConfig(eglDisplay, configSpec, configs, 1, configsCount);

        EGLConfig eConfig = configs[0];
        int[] surfAttribs = new int[]{
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };
        EGLSurface eglSurface = egl10.eglCreatePbufferSurface(eglDisplay, eConfig, surfAttribs);
        int[] contextAttrs = new int[]{
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
                EGL10.EGL_NONE
        };
        EGLContext context = egl10.eglCreateContext(eglDisplay, eConfig, EGL10.EGL_NO_CONTEXT, contextAttrs);
        // The context must be current before glGetIntegerv, or the query has no context to read.
        egl10.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, context);
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        // Unbinds first, so the surface and context are no longer current when destroyed.
        egl10.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl10.eglDestroySurface(eglDisplay, eglSurface);
        egl10.eglDestroyContext(eglDisplay, context);
        egl10.eglTerminate(eglDisplay);
        return maxSize[0];
    }

    public static String formatMoney(double number) {
        // new BigDecimal(double) keeps the exact binary value, so half-up rounding to 2 places
        // sees it as stored. For example, 1.005 is stored just below 1.005 and becomes "1.00". The
        // "0.00" pattern pads whole numbers, so 5790 becomes "5790.00".
        BigDecimal bigDecimal = new BigDecimal(number);
        number = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(number);
    }

    public static void showToast(Context context, String msg) {
        // Always uses the long toast duration.
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void openNotificationSettings(Activity activity) {

        // Sets "banAd" before leaving the app for the settings screen.
        PrefsUtil.saveBoolean("banAd", true);

        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        Context context = activity.getApplicationContext();
        String pkg = context.getPackageName();
        int uid = applicationInfo.uid;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上
                Intent intent = new Intent();
                // On Lollipop and later this opens the app's notification settings, passing the
                // package and uid under both the Settings extra keys and the plain
                // "app_package"/"app_uid" keys.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);

                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);

                activity.startActivityForResult(intent, 0);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:com.sylaza.usq7r.o8h"));
                activity.startActivityForResult(intent, 0);

            } else {
                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        } catch (Exception e) {
            // Any exception while launching falls back to general settings. Every branch uses
            // request code 0.
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
    }

    public static String formatDate(long date) {
        Date d = new Date(date);
        // Takes epoch milliseconds and formats them in the device's default time zone. A new
        // formatter is built on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }


    public interface UpdateCallback {
        void onResult(boolean isNeedAmend);
    }

    public static void checkUpdate(UpdateCallback callback) {
        // Captured before the request, so the later "isAudit" write depends on the value at call
        // time, not after the refresh.
        boolean updateVersionWasEmpty = AppConfig.getParam("update_version", "").equals("");
        ApiHelper.getTimestamp(new TimestampCallback() {
            @Override
            public void onResult(boolean isSuccess, String timestamp) {
                // When the server timestamp fails, the device clock in epoch seconds is used
                // instead. Both paths pass AppConfig.getLastUpdateTime.
                if (isSuccess) {

                    ApiHelper.getParams(timestamp, AppConfig.getLastUpdateTime(), new ParamsCallback() {
                        @Override
                        public void onResult(boolean isNeedAmend) {

                            Log.e("asfafa0", "asd= " + AppConfig.getParam("isNeedAmend", ""));

                            // The caller's callback runs before "isAudit" is cleared.
                            callback.onResult(isNeedAmend);

                            if (updateVersionWasEmpty) {
                                PrefsUtil.saveBoolean("isAudit", false);
                            }
                        }
                    });
                } else {
                    ApiHelper.getParams(System.currentTimeMillis() / 1000 + "", AppConfig.getLastUpdateTime(), new ParamsCallback() {
                        @Override
                        public void onResult(boolean isNeedAmend) {
                            callback.onResult(isNeedAmend);

                            if (updateVersionWasEmpty) {
                                PrefsUtil.saveBoolean("isAudit", false);
                            }
                        }
                    });
                }
            }
        });
    }

    public static String getPriceForLevel(String user_set_level) {
        // Strings longer than 19 characters count as 8002 and fall into the top tier. Other
        // non-numeric input throws NumberFormatException. Example: "799" gives "694.12" and "800"
        // gives "1283.28".
        long level = user_set_level.length() > 19 ? 8002 : Long.parseLong(user_set_level);

        String price;
        String[] prices = new String[]{"694.12", "1283.28", "2845.23", "5634.00"};

        if (level < 800) {
            price = prices[0];
        } else if (level < 3001) {
            price = prices[1];
        } else if (level < 5001) {
            price = prices[2];
        } else {
            price = prices[3];
        }
        return price;
    }

}
