package com.ralteto.android.qrcodescanner.util;

import static org.junit.Assert.assertEquals;

import com.ralteto.android.qrcodescanner.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    @Test
    public void expandFollowsEveryRedirectAndKeepsAPlainPage() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.redirect("/short", 301, server.url("/middle"))
                    .redirect("/middle", 302, server.url("/page"))
                    .body("/page", "text/html", "<p>page</p>");

            assertEquals(server.url("/page"), HttpHelper.expand(server.url("/short")));
            assertEquals(server.url("/page"), HttpHelper.expand(server.url("/page")));
        }
    }
}
