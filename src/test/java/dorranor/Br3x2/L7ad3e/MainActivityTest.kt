/*
 * Starts a real MainActivity under Robolectric and checks it from outside. It covers the splash
 * and first load, the client's spinner and error handling, the back button fed by the page bridge,
 * the fragment layouts, and the ids the bridge hands to the page. JUnit builds a new instance per
 * test, so each test gets its own started activity and bridge.
 */
package dorranor.Br3x2.L7ad3e

import android.content.Context
import android.view.View
import android.widget.TextView
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.appsflyer.AppsFlyerConversionListener

import dorranor.Br3x2.L7ad3e.databinding.FragmentFirstBinding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val webView: WebView = activity.findViewById(R.id.webView)
    /**
     * This is the object the page sees as NativeUtil, the same instance the back button calls.
     */
    private val bridge = shadowOf(webView).getJavascriptInterface("NativeUtil") as NativeUtil

    private fun view(id: Int): View = activity.findViewById(id)

    @Test
    fun startShowsTheSplashOverThePageWithTheBridge() {
        assertEquals(View.VISIBLE, view(R.id.mainSplash).visibility)
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals("http://localhost:8080/", shadowOf(webView).lastLoadedUrl)

        bridge.closeMainSplash()
        assertEquals(View.GONE, view(R.id.mainSplash).visibility)
    }

    @Test
    fun loadingTurnsWhileAPageLoadsAndAFailedPageShowsTheWarning() {
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, "http://localhost:8080/", null)
        assertEquals(View.VISIBLE, view(R.id.loading).visibility)
        assertNotNull(view(R.id.loading).animation)
        client.onPageFinished(webView, "http://localhost:8080/")
        assertEquals(View.GONE, view(R.id.loading).visibility)

        // A sub-resource failure must leave the warning hidden. Only the main-frame error below
        // shows it, with the error's description as its text.
        client.onReceivedError(webView, request(false), error("sub-resource failed"))
        assertEquals(View.GONE, view(R.id.warn).visibility)
        client.onReceivedError(webView, request(true), error("net::ERR_CONNECTION_REFUSED"))
        assertEquals(View.VISIBLE, view(R.id.warn).visibility)
        assertEquals("net::ERR_CONNECTION_REFUSED", (view(R.id.errText) as TextView).text.toString())
    }

    @Test
    fun backButtonShowsForTheRecordedUrlAndLoadsIt() {
        bridge.openBackBtn("http://localhost:8080/lobby")
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.backButton.visibility)

        activity.backButton.performClick()
        ShadowLooper.idleMainLooper()
        // A click is expected to load the recorded URL and hide the button again.
        assertEquals(View.INVISIBLE, activity.backButton.visibility)
        assertEquals("http://localhost:8080/lobby", shadowOf(webView).lastLoadedUrl)

        bridge.openBackBtn("http://localhost:8080/game")
        // closeBackBtn is expected to hide the button and still load the last recorded URL.
        bridge.closeBackBtn()
        ShadowLooper.idleMainLooper()
        assertEquals(View.INVISIBLE, activity.backButton.visibility)
        assertEquals("http://localhost:8080/game", shadowOf(webView).lastLoadedUrl)

        // the page calls loadUrl with no argument: the bridge hands it null
        bridge.openBackBtn("http://localhost:8080/shop")
        // Reflection passes null past Kotlin's non-null Context parameter. The recorded URL is
        // expected to load all the same.
        NativeUtil::class.java.getMethod("loadUrl", Context::class.java).invoke(bridge, null as Context?)
        ShadowLooper.idleMainLooper()
        assertEquals(View.INVISIBLE, activity.backButton.visibility)
        assertEquals("http://localhost:8080/shop", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun fragmentScreensShowTheirViews() {
        // Adds SecondFragment over the activity's content and commits it at once, so its views can
        // be found right away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SecondFragment()).commitNow()
        assertEquals(activity.getString(R.string.hello_second_fragment), (view(R.id.textview_second) as TextView).text)
        assertNotNull(view(R.id.button_second))

        val first = FragmentFirstBinding.inflate(activity.layoutInflater)
        assertEquals(activity.getString(R.string.next), first.buttonFirst.text)
        assertEquals(activity.getString(R.string.hello_first_fragment), first.textviewFirst.text)
    }

    @Test
    fun appsFlyerIdsReachThePage() {
        assertEquals(activity.mAppsFlyerLib.appsFlyerUID, bridge.getAppsFlyerUID())
        assertTrue(!bridge.getAppsFlyerUID().isNullOrEmpty())

        (activity.mAppsFlyerLib as AppsFlyerConversionListener).onConversionDataSuccess(mutableMapOf<String, Any>("af_status" to "Organic"))
        assertEquals("{\"af_status\":\"Organic\"}", bridge.getAfConversionData())
    }

    @Test
    fun idsGatheredAtStartReachThePage() {
        val deadline = System.currentTimeMillis() + 10_000
        // Both values arrive asynchronously. The loop idles the main looper so the Firebase
        // listener can run, and polls for the background thread, giving up after ten seconds.
        while ((activity.firebaseInstanceId == null || activity.dXRiskToken == null) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue(!bridge.getFirebaseInstanceId().isNullOrEmpty())
        // DXRisk.getToken returns a SHA-256 digest in hex: 32 bytes at two characters each gives
        // 64.
        assertEquals(64, bridge.getdXRiskToken()!!.length)
        assertEquals(null, bridge.getGoogleId())

        // Before any push token is stored, the bridge is expected to answer with an empty string,
        // not null.
        assertEquals("", bridge.getLocalFirebaseToken())
        val service = Robolectric.setupService(FireBaseMessageService::class.java)
        // onNewToken writes to the preferences the bridge reads, so the new value shows at once.
        service.onNewToken("push-token-1")
        assertEquals("push-token-1", bridge.getLocalFirebaseToken())
    }

    /**
     * Minimal request and error objects for calling the client's onReceivedError by hand.
     */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl() = android.net.Uri.parse("http://localhost:8080/")
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun error(text: String) = object : WebResourceError() {
        override fun getErrorCode() = android.webkit.WebViewClient.ERROR_CONNECT
        override fun getDescription(): CharSequence = text
    }
}
