/*
 * Boots a Robolectric activity, builds a Cordova web view whose plugins come from plugin.xml, and
 * drives the Sharing plugin through the web view's onJsPrompt hook. Setup must run first, because
 * the gap_init prompt returns the bridge secret that every later gap: call carries. Each test
 * sends one exec call, checks the reply string handed back to JS, and inspects the next activity
 * the shadow recorded.
 */
package nl.ixdavia.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Xml;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.FileReader;
import java.io.Reader;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebViewImpl;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/**
 * Runs the plugin inside Cordova's own web view and plugin manager, with the plugin entries read
 * from plugin.xml, and calls it the way cordova.js does: through the web view's prompt bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

    private Activity activity;
    private WebView view;
    private WebChromeClient chrome;
    private String secret;

    @Before
    public void loadPluginInHost() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigXmlParser config = new ConfigXmlParser();
        XmlPullParser xml = Xml.newPullParser();
        // The path is relative to the working directory, so the tests must run where plugin.xml
        // lives.
        try (Reader reader = new FileReader("plugin.xml")) {
            xml.setInput(reader);
            config.parse(xml);
        }
        CordovaWebViewImpl webView = new CordovaWebViewImpl(
                CordovaWebViewImpl.createEngine(activity, config.getPreferences()));
        webView.init(new CordovaInterfaceImpl(activity), config.getPluginEntries(), config.getPreferences());
        view = (WebView) webView.getView();
        // The shadow exposes the chrome client Cordova's engine installed, so prompts can be fed
        // in without running JavaScript.
        chrome = shadowOf(view).getWebChromeClient();
        secret = prompt("", "gap_init:0");
    }

    private String prompt(String message, String defaultValue) {
        // The no-op receiver lets confirm() just store the answer for getStringResult to read
        // back.
        JsPromptResult result = new JsPromptResult(r -> { });
        chrome.onJsPrompt(view, "file:///android_asset/www/index.html", message, defaultValue, result);
        return result.getStringResult();
    }

    /** Sends cordova.exec(success, error, "Sharing", action, args) and returns what JS receives. */
    private String exec(String action, String args) {
        // The call header carries the secret, service, action and callback id Sharing1, which
        // reappears in the reply.
        return prompt(args, "gap:[" + secret + ",\"Sharing\",\"" + action + "\",\"Sharing1\"]");
    }

    @Test
    public void shareOpensChooserWithMessageAndUrl() {
        String js = exec("share", "[\"message\",\"subject\",[],\"https://example.org/page\"]");

        // endsWith skips any prefix before the message; S01 is success, no kept callback, status 1
        // (OK), and s marks a string payload.
        assertTrue(js, js.endsWith("S01 Sharing1 sOK"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message\nhttps://example.org/page", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareWithMistypedFilesAnswersJsonErrorAndOpensNothing() {
        String js = exec("share", "[\"message\",\"subject\",\"not an array\",\"https://example.org/page\"]");

        // F08 is failure with status 8, the JSON error, because the files argument is a string,
        // not an array.
        assertTrue(js, js.endsWith("F08 Sharing1 sJSON error"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unsupportedActionAnswersError() {
        String js = exec("tweet", "[]");

        // F09 is the generic error status.
        assertTrue(js, js.endsWith("F09 Sharing1 ssocialSharing.tweet is not a supported function. Did you mean 'share'?"));
    }
}
