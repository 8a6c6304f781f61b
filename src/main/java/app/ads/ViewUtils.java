/*
 * Hides the given views with GONE in review state or when ads are switched off, the same test as
 * AdUtils.isAdBlocked. An empty argument returns immediately.
 */
package app.ads;

import android.view.View;

import com.bafenyi.zh.bafenyilib.BFYMethod;

public class ViewUtils {
    /**
     * 审核状态或广告关闭时隐藏广告相关视图
     *
     * @param views 要隐藏的视图数组
     */
    public static void hideAdViews(View... views) {
        if (views.length == 0) {
            return;
        }
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
            for (View view : views) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
