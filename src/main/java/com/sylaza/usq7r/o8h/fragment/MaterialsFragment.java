/*
 * Shows the tax-return materials screen with a download row. Tapping the row logs an event and
 * shows a reward ad, whose callback is a MaterialsRefresher built from this fragment.
 * requestDownload asks for write-storage permission with an explanatory tip. Once the permission
 * is granted it hands pdfUrl to DownloadManager; a refusal only shows a toast.
 */
package com.sylaza.usq7r.o8h.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.ToastUtils;
import com.sylaza.usq7r.o8h.R;

import app.base2.BaseActivity;
import app.base2.BaseFragment;
import app.materials.MaterialsRefresher;
import app.ads.AdManager;
import app.ads.AdUtils;
import app.ads.DownloadManager;
import app.ads.PrivacyDialogs;

public class MaterialsFragment extends BaseFragment {

    /**
     * Where the annual tax return PDF is downloaded from; a setting so that a run can point it at a
     * local server.
     */
    public static String pdfUrl = "http://downloads.example/个人所得税年度自行纳税申报表（A表、简易版、问答版）.pdf";

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_ad_materials)
    public ImageView iv_ad_materials;
    @BindView(R.id.iv_materials_close)
    public ImageView iv_materials_close;
    @BindView(R.id.flt_ad)
    public FrameLayout flt_ad;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_materials;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        adjustTopHeight(iv_screen);
        // The ad marker is hidden in review state or when ads are off, which is the opposite of
        // the condition HomeFragment checks before showing its reward ad.
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()){
            iv_ad_materials.setVisibility(View.GONE);
        }
        setClickListeners(new int[]{R.id.rtl_download}, v -> {
            // Repeat taps return before the event is logged or an ad is shown.
            if (isRepeatClick()) return;
            if (v.getId() == R.id.rtl_download) {
                AdUtils.logEvent(requireActivity(),"008-1.30600.0-new4","类型","参与下载文件");
                AdManager.showRewardAd(requireActivity(), "视频后进行报表下载！", false, new MaterialsRefresher(this));
            }
        });
    }

    public final void requestDownload() {

        PrivacyDialogs.requestPermissionWithTips(requireActivity(), "storge_materials", 123, "存储权限：用于保存报表到本地！", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PrivacyDialogs.PermissionResultListener() {
            @Override
            public void onResult(boolean granted) {
                // The download starts inside this result callback, so nothing is fetched until the
                // permission answer arrives.
                if (granted) {
                    DownloadManager.startDownload((BaseActivity) requireActivity(), pdfUrl);
                } else {
                    ToastUtils.showShort("保存报表需要存储权限！");
                }
            }
        });
    }

}
