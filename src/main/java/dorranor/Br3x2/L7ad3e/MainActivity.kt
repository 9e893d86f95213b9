/*
 * Hosts the configured web page in a WebView and links it to native code. onCreate inflates the
 * layout and starts AppsFlyer. It shares one NativeUtil between the back button and the page's
 * NativeUtil object, and installs a client that drives the loading spinner and the error views.
 * Then it loads the page and starts gatherIds, whose ids stay null until their asynchronous
 * lookups finish.
 */
package dorranor.Br3x2.L7ad3e

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

import com.dx.mobile.risk.DXRisk
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations

import kotlin.concurrent.thread

import dorranor.Br3x2.L7ad3e.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    var logLevel: Int = Log.INFO
    var logTag: String = "js"

    lateinit var webView: WebView
    lateinit var backButton: ImageButton
    var backUrl: String = ""

    var advertisingId: String? = null
    var firebaseInstanceId: String? = null
    var dXRiskToken: String? = null
    lateinit var mAppsFlyerLib: AppsFlyerUtil

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SoftInputTool.assistActivity(this)

        mAppsFlyerLib = AppsFlyerUtil(this)

        webView = binding.webView
        backButton = binding.imageButton
        val nativeUtil = NativeUtil(this)
        // The button and the page use the same NativeUtil instance, so the button acts on what the
        // page's calls have set on it.
        backButton.setOnClickListener { nativeUtil.loadUrl(this) }

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.loading.visibility = View.VISIBLE
                binding.loading.startAnimation(AnimationUtils.loadAnimation(this@MainActivity, R.xml.rotate_animation))
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.loading.clearAnimation()
                binding.loading.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failure of the page itself shows the warning. Failed images, scripts or
                // frames inside the page are ignored.
                if (request.isForMainFrame) {
                    binding.warn.visibility = View.VISIBLE
                    binding.errText.visibility = View.VISIBLE
                    binding.errText.text = error.description
                }
            }
        }
        // Added before the first loadUrl so that the object is already present in the first page's
        // scripts.
        webView.addJavascriptInterface(nativeUtil, "NativeUtil")
        webView.loadUrl(getString(R.string.url))
        gatherIds()
    }

    //取广告id、FireBase id和风控token给页面
    private fun gatherIds() {
        // getInstance needs the default FirebaseApp, so the app is initialized first. The id
        // arrives later, on the success listener.
        FirebaseApp.initializeApp(this)
        FirebaseInstallations.getInstance().id.addOnSuccessListener { firebaseInstanceId = it }
        thread {
            try {
                // This lookup blocks and is not allowed on the main thread. Any failure is logged
                // and leaves advertisingId null.
                advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(this).id
            } catch (e: Exception) {
                Log.println(logLevel, logTag, "advertisingId: $e")
            }
            if (DXRisk.setup(this)) {
                dXRiskToken = DXRisk.getToken(getString(R.string.dXRiskAppId), HashMap())
            }
        }
    }

    //退出闪屏
    fun closeMainSplash() {
        // Callers may be off the UI thread, such as the page's bridge calls, which WebView runs on
        // a thread of its own.
        runOnUiThread { binding.mainSplash.visibility = View.GONE }
    }
}
