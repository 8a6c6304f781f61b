package com.sylaza.usq7r.o8h;

import android.provider.Settings;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.sylaza.usq7r.o8h.fragment.MaterialsFragment;

import java.io.File;
import java.io.IOException;

import app.ads.CoinRewardHelper;
import app.request.http.ApiConfig;
import server.ReplacementServer;

/**
 * Robolectric's application for tests and the start command: starts the replacement server once
 * and points the app's server settings at it before the app sets itself up; ads start switched on.
 * The device gets an ANDROID_ID, which a device answers from Secure and from a System read too.
 */
public class TestMyApplication extends MyApplication {

    public static final String ANDROID_ID = "5a0e1c2d3b4f6789";
    public static ReplacementServer server;

    @Override
    public void onCreate() {
        // The server is static and started only once per JVM, though onCreate runs for every test.
        // The URLs below persist with it.
        if (server == null) {
            try {
                server = ReplacementServer.start(new File("stubs/server/settings.json"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // whileServerDown restarts on the same port, so these URLs stay valid.
            ApiConfig.baseUrl = server.baseUrl();
            CoinRewardHelper.monitorUrl = server.baseUrl() + "app/comm/monitor/info";
            MaterialsFragment.pdfUrl = server.baseUrl() + "files/tax-return.pdf";
        }
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // Both tables use the same key name, so either read returns ANDROID_ID.
        Settings.System.putString(getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // Set before super.onCreate() so the app's setup already sees ads on.
        BFYMethod.setShowAdState(true);
        super.onCreate();
    }
}
