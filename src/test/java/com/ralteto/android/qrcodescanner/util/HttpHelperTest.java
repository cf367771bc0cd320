/*
 * Checks HttpHelper.expand, which returns the address a URL's redirects end at, against a
 * LocalServer serving redirects and a plain page.
 */
package com.ralteto.android.qrcodescanner.util;

import static org.junit.Assert.assertEquals;

import com.ralteto.android.qrcodescanner.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    @Test
    public void expandFollowsEveryRedirectAndKeepsAPlainPage() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.redirect("/short", 301, server.url("/middle"))
                    .redirect("/middle", 302, server.url("/page"))
                    .body("/page", "text/html", "<p>page</p>");

            // A 301 then a 302 must lead to /page; a URL that does not redirect comes back
            // unchanged.
            assertEquals(server.url("/page"), HttpHelper.expand(server.url("/short")));
            assertEquals(server.url("/page"), HttpHelper.expand(server.url("/page")));
        }
    }

    @Test
    public void expandResolvesARelativeLocationAndEndsARedirectLoop() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The Location "/page" is relative, so expand must resolve it against the requesting
            // URL.
            server.redirect("/short", 302, "/page")
                    .body("/page", "text/html", "<p>page</p>")
                    .redirect("/a", 302, server.url("/b"))
                    .redirect("/b", 301, server.url("/a"));

            assertEquals(server.url("/page"), HttpHelper.expand(server.url("/short")));
            // /a and /b redirect to each other. Running expand on another thread with a 20-second
            // limit turns a hang into a TimeoutException failure. The expected answer is /a.
            assertEquals(server.url("/a"), CompletableFuture.supplyAsync(() -> HttpHelper.expand(server.url("/a")))
                    .get(20, TimeUnit.SECONDS));
        }
    }
}
