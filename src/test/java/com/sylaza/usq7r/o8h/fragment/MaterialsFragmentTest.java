package com.sylaza.usq7r.o8h.fragment;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;


import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.TestMyApplication;
import com.sylaza.usq7r.o8h.TestUtil;
import com.sylaza.usq7r.o8h.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.ads.DownloadManager;

@RunWith(RobolectricTestRunner.class)
public class MaterialsFragmentTest {

    MainActivity main;

    /**
     * Created once and reused by every test, so FileDownloader's kept connection always points at
     * a live binder.
     */
    static IBinder downloadService;

    /**
     * Robolectric runs no service process: FileDownloader's bind gets the binder of its real service,
     * one per JVM as FileDownloader keeps its connection in static state.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        if (downloadService == null) {
            downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        }
        // Binding to this component returns the stored binder instead of starting a service.
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), downloadService);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2 holds the materials page.
        main.showTab(2);
    }

    void tapDownload() {
        TestUtil.tap(main.findViewById(R.id.rtl_download));
    }

    /** FileDownloader hands its events to the main looper 10 ms apart, so the clock moves on while waiting. */
    void awaitToast(String start) {
        TestUtil.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return String.valueOf(TestUtil.latestToastText()).startsWith(start);
        });
    }

    @Test
    public void rewardThenAllowedPermissionDownloadsThePdf() throws Exception {
        // The download is gated twice: first the tvAllow/tvDeny dialog, then the storage
        // permission request.
        tapDownload();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAllow).performClick();
        // The permission is granted before the result is delivered, so the check made on that
        // result sees it granted.
        shadowOf(main.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The success toast goes on to give the save path, so only its prefix is matched.
        awaitToast("已保存的目录");
        File pdf = new File(DownloadManager.downloadPath);
        // The PDF goes under the app's own external files directory and has to match the served
        // stub byte for byte.
        assertTrue(pdf.getPath().startsWith(main.getExternalFilesDir(null).getPath()));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/tax-return.pdf").toPath()), Files.readAllBytes(pdf.toPath()));
    }

    @Test
    public void deniedPermissionAndFailedDownloadAreReported() {
        tapDownload();
        // Denying in the dialog shows the permission toast without requesting the permission.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDeny).performClick();
        assertEquals("保存报表需要存储权限！", TestUtil.latestToastText());

        String url = MaterialsFragment.pdfUrl;
        // pdfUrl is static. It is pointed at a missing file to force a failure and restored in
        // finally so other tests get the real URL.
        MaterialsFragment.pdfUrl = TestMyApplication.server.baseUrl() + "files/missing.pdf";
        try {
            // With the permission already held, a tap goes straight to the download without the
            // dialog.
            shadowOf(main.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
            tapDownload();
            awaitToast("下载失败，请重试");
        } finally {
            MaterialsFragment.pdfUrl = url;
        }
    }

    @Test
    public void permissionDeniedAfterAllowIsReported() {
        tapDownload();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAllow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // A denied system result gives the same toast as denying in the dialog.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("保存报表需要存储权限！", TestUtil.latestToastText());
    }

    @Test
    public void twoDownloadsAtOnceCloseBothDialogs() {
        // Two downloads of the same URL run at once. Every dialog they showed has to be closed
        // once they end.
        DownloadManager.startDownload(main, MaterialsFragment.pdfUrl);
        DownloadManager.startDownload(main, MaterialsFragment.pdfUrl);
        awaitToast("已保存的目录");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aSecondMaterialsPageHandlesItsOwnDownloadButton() {
        // A second instance has to handle its own download button, not just the first one.
        MaterialsFragment second = new MaterialsFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, second).commitNow();
        TestUtil.tap(second.getView().findViewById(R.id.rtl_download));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvAllow));
    }
}
