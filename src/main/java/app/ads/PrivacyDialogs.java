/*
 * Shows the consent and permission prompts built from the dialog_tips, dialog_tips2 and
 * dialog_permission_tip layouts, and reports choices through TipsListener and
 * PermissionResultListener. The tvNotKnow handler of showPrivacyDialog opens showAgreementDialog,
 * which offers accept, decline and view-only. requestPermissionWithTips shows a rationale at most
 * once per key, then asks the system and receives the answer through the activity's
 * permissionCallback. The static permissionDialogShowing flag links that callback to later calls.
 */
package app.ads;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.blankj.utilcode.util.AppUtils;
import com.sylaza.usq7r.o8h.MyApplication;
import com.sylaza.usq7r.o8h.R;

import app.base.BaseActivity;
import app.util.device.PrefsUtil;

import m.a.a.c_2;
import m.a.a.d_2;
import m.a.a.f_2;

public class PrivacyDialogs {
    /**
     * Set to true by every requestPermissionWithTips call that lacks a permission. After a denial
     * it is overwritten with the rationale answer, which decides whether the permission gets
     * marked.
     */
    public static boolean permissionDialogShowing;
    public static boolean isPermissionDialogShowing() {
        return permissionDialogShowing;
    }

    public static void showPrivacyDialog(Context context, TipsListener listener) {
        // The tvKnow handler only calls listener.onClick. The tvNotKnow handler opens the second
        // dialog and then calls dialog.a on this one.
        d_2 dialog = d_2.a(context);
        dialog.b(R.layout.dialog_tips);
        dialog.b(true);
        dialog.a(false);
        dialog.a(context.getResources().getColor(R.color.black_30));
        dialog.d(Gravity.CENTER);
        dialog.a(1000L);
        dialog.a(new f_2.m_2() {
            @Override
            public Animator a(View view) {
                return c_2.b(view);
            }

            @Override
            public Animator b(View view) {
                return c_2.a(view);
            }
        });
        dialog.b(R.id.tvKnow, new f_2.o_2() {
            @Override
            public void a(d_2 dialog, View view) {
                listener.onClick();
            }
        });
        dialog.a(R.id.tvNotKnow, new f_2.o_2() {
            @Override
            public void a(d_2 dialog, View view) {
                showAgreementDialog(context, listener);
                dialog.a();
            }
        });
        // LinkMovementMethod is needed for the agreement spans to receive taps, and the
        // transparent highlight hides the pressed background. When the application's initialized
        // flag is false, the three tip lines are hidden.
        dialog.a(dialog1 -> {
            String appName = AppUtils.getAppName();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("感谢您使用");
            builder.append(appName);
            builder.append("!\n为了更好的保护您的个人信息安全，希望您仔细阅读");
            builder.append(buildLinkText(context, "《用户协议》", 1));
            builder.append("和");
            builder.append(buildLinkText(context, "《隐私政策》", 2));
            builder.append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");
            TextView textView = dialog1.c(R.id.tvContent);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setText(builder);
            if (!MyApplication.getAppInstance().initialized) {
                dialog1.c(R.id.tv_tips_1).setVisibility(View.GONE);
                dialog1.c(R.id.tv_tips_2).setVisibility(View.GONE);
                dialog1.c(R.id.tv_tips_3).setVisibility(View.GONE);
            }
        });
        dialog.b();
    }

    public static boolean setPermissionDialogShowing(boolean shouldShow) {
        return permissionDialogShowing = shouldShow;
    }

    /**
     * If every permission is already granted, the method reports true at once. Otherwise, if key
     * was saved true by an earlier prompt, it reports false without asking. Otherwise it shows the
     * rationale. Allow and Deny both save key, so the rationale appears at most once per key.
     * context must be a BaseActivity, since the allow handler casts to Activity and BaseActivity.
     */
    public static void requestPermissionWithTips(Context context, final String key,
                                                 int requestCode, String content,
                                                 final String[] permissions, PermissionResultListener listener) {

        if (hasAllPermissions(context, permissions)) {
            listener.onResult(true);
            return;
        }
        permissionDialogShowing = true;
        if (PrefsUtil.getBoolean(key, false)) {
            listener.onResult(false);
            return;
        }
        d_2 dialog = d_2.a(context);
        dialog.b(R.layout.dialog_permission_tip);
        dialog.b(false);
        dialog.a(false);
        dialog.a(ContextCompat.getColor(context, R.color.color_000000_80));
        dialog.a(R.id.tvAllow, new f_2.o_2() {
            @Override
            public void a(d_2 dialog, View view) {
                // The callback is assigned after requestPermissions returns, and the answer comes
                // later through the activity. A result for another request code is ignored. The
                // field holds one callback, so a later prompt replaces this one.
                ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
                ((BaseActivity) context).permissionCallback = (requestCode1, permissions1, grantResults) -> {
                    if (requestCode1 != requestCode) {
                        return;
                    }
                    if (hasAllPermissions(context, permissions)) {
                        listener.onResult(true);
                    } else {
                        // The flag takes the rationale answer for the first permission only. When
                        // it stays true and the preference was never set, the listener gets no
                        // call for this denial.
                        if(Build.VERSION.SDK_INT>=23){
                            setPermissionDialogShowing(((Activity) context).shouldShowRequestPermissionRationale(permissions[0]));
                        }
                        // Reports false once this preference is set: it is written first, so
                        // the denial that sets it reports too.
                        if (!isPermissionDialogShowing()) {
                            PrefsUtil.saveBoolean("needPermissionTips" + permissions[0], true);
                        }
                        if (PrefsUtil.getBoolean("needPermissionTips" + permissions[0], false)) {
                            // 拒绝的权限已勾选不再提示，或者第一次请求已经拒绝.
                            listener.onResult(false);
                        }
                    }
                };
                // Saved on the tap, before the system answers, so this key's rationale is never
                // shown again whatever the user picks next.
                PrefsUtil.saveBoolean(key, true);
                dialog.a();
            }
        });
        dialog.a(R.id.tvDeny, new f_2.o_2() {
            @Override
            public void a(d_2 dialog, View view) {
                listener.onResult(false);
                PrefsUtil.saveBoolean(key, true);
                dialog.a();
            }
        });
        dialog.a(dialog1 -> {
            TextView textView = dialog1.c(R.id.tvContent);
            textView.setText(content);
        });
        dialog.b();
    }

    /**
     * An empty array reports true; the loop stops at the first permission not granted.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    public static SpannableString buildLinkText(Context context, String text, int type) {
        SpannableString link = new SpannableString(text);
        link.setSpan(new AgreementSpan(
                        context,
                        context.getResources().getColor(R.color.text_black_333333),
                        type),
                0, link.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return link;
    }


    public static void showAgreementDialog(Context context, TipsListener listener) {
        d_2 dialog = d_2.a(context);
        dialog.b(R.layout.dialog_tips2);
        dialog.b(false);
        dialog.a(false);
        dialog.a(context.getResources().getColor(R.color.black_20));
        dialog.d(Gravity.CENTER);
        dialog.a(1000L);
        dialog.a(new f_2.m_2() {
            @Override
            public Animator a(View view) {
                return c_2.b(view);
            }

            @Override
            public Animator b(View view) {
                return c_2.a(view);
            }
        });
        dialog.a(dialog1 -> {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("需同意");
            builder.append(buildLinkText(context, "《用户协议》", 1));
            builder.append("和");
            builder.append(buildLinkText(context, "《隐私政策》", 2));
            builder.append("后我们才能继续为您提供服务");

            TextView textView = dialog1.c(R.id.tvContent);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setText(builder);
        });
        // Only the decline handler calls dialog.a after the listener; the accept and view-only
        // handlers call only the listener.
        dialog.b(R.id.tvKnow, (dialog1, view) -> listener.onClick());
        dialog.a(R.id.tvNotKnow, new f_2.o_2() {
            @Override
            public void a(d_2 dialog, View view) {
                listener.onDecline();
                dialog.a();
            }
        });
        dialog.a(R.id.tv_only_watch, new f_2.o_2() {
            @Override
            public void a(d_2 dialog, View view) {
                listener.onWatchOnly();
            }
        });
        dialog.b();
    }

    public interface PermissionResultListener {
        void onResult(boolean success);
    }

    public static class AgreementSpan extends ClickableSpan {
        public static long lastClickTime;
        public Context context;
        public int color;
        public int urlType;

        /**
         * One static time is shared by all spans. A tap within 500 ms of the last accepted tap is
         * dropped and does not move that time, so taps at 0, 300 and 600 ms open the link at 0 and
         * at 600.
         */
        public static synchronized boolean isClickTooFast() {
            long currentTime = System.currentTimeMillis();
            long delta = currentTime - lastClickTime;
            if (delta < 500) {
                return true;
            }
            lastClickTime = currentTime;
            return false;
        }

        public AgreementSpan(Context context, int color, int urlType) {
            this.context = context;
            this.color = color;
            this.urlType = urlType;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (isClickTooFast()) {
                return;
            }
            // context must be a BaseActivity, since it is cast here.
            BFYMethod.openUrl((BaseActivity) context, urlType == 1 ? Enum.UrlType.UrlTypeUserAgreement : Enum.UrlType.UrlTypePrivacy);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The color and underline override what super sets, and the shadow is cleared so the
            // link draws flat.
            super.updateDrawState(ds);
            ds.setColor(color);       //设置文本颜色
            ds.setUnderlineText(true);      //设置下划线
            ds.clearShadowLayer();
        }
    }

    public interface TipsListener {
        /**
         * 用户知晓协议，同意《隐私条款》和《用户协议》
         */
        void onClick();

        /**
         * 用户选择不同意协议条例政策
         */
        void onDecline();

        /**
         * 用户选择仅浏览
         */
        void onWatchOnly();
    }
}
