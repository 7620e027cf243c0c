/*
 * Tests PrivacyActivity as opened from StartActivity's consent dialog and as opened directly, and
 * how it chooses between policy text from the API and the bundled asset page. The API is either
 * TestHost.api() or an ApiServer that serves JSON files from a temp directory, reached through the
 * api.baseUrl system property. policy() builds a fresh activity on each call, so every rewrite of
 * the answer file is fetched anew.
 */
package welmevex.ldqpirh.ffour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import apistub.ApiServer;
import welmevex.ldqpirh.ffour.activty.PrivacyActivity;
import welmevex.ldqpirh.ffour.activty.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    /**
     * Expected whenever the API's policy answer is not used: server down, blank text, no obj, or a
     * code other than 200.
     */
    private static final String BUNDLED = "file:///android_asset/privacy_policy.html";
    private HttpServer server;

    @After
    public void tearDown() {
        // Stops the last server a test stored, freeing its port.
        if (server != null) server.stop(0);
    }

    /** Opens the page the consent dialog's link leads to. */
    private static Activity fromDialog(int link) {
        // Setting up StartActivity shows the consent dialog; clicking one of its links records a
        // PrivacyActivity intent, which is replayed here into a real activity.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(link).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    private static String title(Activity page) {
        return ((QMUITopBarLayout) page.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    /** The URL the policy page loads, or its HTML when it loads the API's text. */
    private static String policy() throws InterruptedException {
        Activity page = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent().putExtra("type", PrivacyActivity.ShowPolicy)).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The page may either load a URL or load HTML data, so the poll waits for whichever
        // happens first.
        assertTrue(TestHost.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null
                || shadowOf(web).getLastLoadDataWithBaseURL() != null));
        // A loaded URL wins; otherwise the HTML data from the API is returned.
        return shadowOf(web).getLastLoadedUrl() != null ? shadowOf(web).getLastLoadedUrl()
                : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void policyShowsApiTextAndBackCloses() throws Exception {
        server = TestHost.api();
        Activity page = fromDialog(R.id.tvPrivacyPolicy);
        WebView web = page.findViewById(R.id.webView);
        // The text arrives from the API, so the poll waits for the HTML load rather than checking
        // straight away.
        assertTrue(TestHost.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("不收集个人信息"));
        assertEquals("隐私政策", title(page));
        page.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void agreementShowsBundledPage() {
        Activity page = fromDialog(R.id.tvUserAgreement);
        // The agreement is asserted with no waiting, so its asset URL is already loaded when setup
        // ends.
        assertEquals("file:///android_asset/user_agreement.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("用户协议", title(page));
    }

    @Test
    public void policyFallsBackToBundledPage() throws Exception {
        File data = Files.createTempDirectory("api").toFile();
        // Only the parent folder exists at first; the file is written later in the loop.
        File answer = new File(data, "policy/" + BuildConfig.APPLICATION_ID + ".json");
        answer.getParentFile().mkdirs();
        server = ApiServer.start(0, data);
        // Stopping the server at once keeps a port number that no longer answers, which makes the
        // first fetch fail and fall back.
        server.stop(0);
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/m/");
        assertEquals(BUNDLED, policy());

        // A fresh server on a new port serves the same directory for the remaining cases.
        server = ApiServer.start(0, data);
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/m/");
        // Three answers that must each fall back: blank privContent, no obj, and a non-200 code
        // even though it carries text.
        String[] answers = {"{\"code\":200,\"obj\":{\"privContent\":\"\"}}", "{\"code\":200}",
                "{\"code\":0,\"obj\":{\"privContent\":\"server text\"}}"};
        for (String json : answers) {
            Files.write(answer.toPath(), json.getBytes(StandardCharsets.UTF_8));
            // The JSON is the assert message, so a failure names the case.
            assertEquals(json, BUNDLED, policy());
        }
        Files.write(answer.toPath(), "{\"code\":200,\"obj\":{\"privContent\":\"server text\"}}".getBytes(StandardCharsets.UTF_8));
        // Only code 200 with non-blank privContent gets the server text loaded as HTML.
        assertTrue(policy().contains("server text"));
    }
}
