package com.sylaza.usq7r.o8h.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.sylaza.usq7r.o8h.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.util.device.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class UrlActivityTest {

    @Test
    public void storedUrlLoadsWithItsTitleAndCloseGoesBackThenCloses() {
        // The page loads whatever URL is stored under "myUrl".
        PrefsUtil.saveString("myUrl", "https://tax.example.com/annual");
        UrlActivity page = Robolectric.buildActivity(UrlActivity.class).setup().get();
        WebView web = page.agentWeb.getWebCreator().getWebView();
        ShadowWebView shadowWeb = shadowOf(web);
        // The web view is hosted inside ll_web.
        assertSame(page.ll_web, web.getParent());
        assertEquals("https://tax.example.com/annual", shadowWeb.getLastLoadedUrl());

        // The title reported by the chrome client is copied into the title bar.
        shadowWeb.getWebChromeClient().onReceivedTitle(web, "个税年度汇算");
        assertEquals("个税年度汇算", page.tv_web_title.getText().toString());

        // With two history entries the first close goes back once instead of finishing. With one
        // entry left, the second close finishes the page.
        shadowWeb.pushEntryToHistory("https://tax.example.com/annual");
        shadowWeb.pushEntryToHistory("https://tax.example.com/annual/step2");
        page.findViewById(R.id.iv_close).performClick();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());

        // iv_finish finishes the page directly, whatever the history holds.
        UrlActivity other = Robolectric.buildActivity(UrlActivity.class).setup().get();
        other.findViewById(R.id.iv_finish).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void noStoredUrlClosesAtOnce() {
        // With no stored URL the page has nothing to show and finishes during setup.
        assertTrue(Robolectric.buildActivity(UrlActivity.class).setup().get().isFinishing());
    }
}
