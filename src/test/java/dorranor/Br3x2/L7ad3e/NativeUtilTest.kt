/*
 * Each test starts its own MainActivity, takes the bridge registered in its WebView and calls it
 * as page script would. It then reads the effect back from the activity or from Robolectric's
 * shadows: started intents, window flags, orientation, notification channels, files and process
 * state. Where a result depends on the device, the test first moves a shadow, such as a display
 * height or a system setting, and checks the answer before and after.
 */
package dorranor.Br3x2.L7ad3e

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import java.io.File
import java.security.Permission

import kotlin.concurrent.thread

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowProcess

/** The bridge's other calls and SoftInputTool, run on the started MainActivity as the page would. */
@RunWith(RobolectricTestRunner::class)
class NativeUtilTest {
    private val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val bridge = shadowOf(activity.webView).getJavascriptInterface("NativeUtil") as NativeUtil

    /**
     * Pops the next started activity, checks that it is a chooser and returns the intent wrapped
     * inside it. It throws if nothing was started or nothing is wrapped.
     */
    private fun nextShared(): Intent {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    @Test
    fun shareStartsAChooserWithTheTextOrAnswersFail() {
        assertEquals("SUC", bridge.shareContent("http://localhost:8080/invite"))
        val shared = nextShared()
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("http://localhost:8080/invite", shared.getStringExtra(Intent.EXTRA_TEXT))

        // The given package is expected on the wrapped intent, which limits the share to that app.
        assertEquals("SUC", bridge.shareUrlToAppByPackage("http://localhost:8080/invite", "org.example.chat"))
        assertEquals("org.example.chat", nextShared().`package`)

        // From here on, startActivity throws when no activity resolves the intent, and none does
        // in the test. Both calls are expected to answer FAIL instead of throwing.
        shadowOf(activity.application).checkActivities(true)
        assertEquals("FAIL", bridge.shareContent("text"))
        assertEquals("FAIL", bridge.shareUrlToAppByPackage("text", "org.example.chat"))
    }

    @Test
    fun appStartActivityViewsTheUrl() {
        bridge.appStartActivity("https://example.org/help")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.org/help", intent.dataString)
    }

    @Test
    fun versionsComeFromTheStrings() {
        assertEquals("1.0.0", bridge.getVersion())
        assertEquals(activity.getString(R.string.buildVersion), bridge.getBuildVersion())
        assertEquals(activity.getString(R.string.apkCode), bridge.getApkCode())
    }

    @Test
    fun screenCallsSetFlagsAndOrientationAndReadTheDisplay() {
        // Robolectric's WebView provider drops the frame that layout gives it: set it as layout would
        val webView = activity.webView
        // With left and top at 0, these give a width of 320 and a height of 400.
        webView.right = 320
        webView.bottom = 400
        assertEquals("{\"width\":320,\"height\":400}", bridge.getWebViewSize())

        // the page's calls arrive on the bridge's own thread
        var failure: Throwable? = null
        // An exception on another thread would not fail the test, so it is caught here and checked
        // after join.
        thread { try { bridge.fullScreen() } catch (e: Throwable) { failure = e } }.join()
        // Runs whatever fullScreen posted to the main thread before the flags are read.
        shadowOf(activity.mainLooper).idle()
        assertEquals(null, failure)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        val hidden = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        assertEquals(hidden, activity.window.decorView.systemUiVisibility and hidden)

        bridge.changeOriention("LANDSCAPE")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        // Only checks that an unknown name still gives sensor landscape right after LANDSCAPE.
        // This cannot tell "left unchanged" from "landscape by default".
        bridge.changeOriention("SIDEWAYS")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        bridge.changeOriention("PORTRAIT")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)

        assertEquals(0, bridge.getBottomSoftKeysHeight())
        // The real height now exceeds the usable height by 48, and the bridge is expected to
        // report that difference.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRealHeight(activity.resources.displayMetrics.heightPixels + 48)
        assertEquals(48, bridge.getBottomSoftKeysHeight())

        assertFalse(bridge.rotationSetting())
        Settings.System.putInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
        assertTrue(bridge.rotationSetting())
    }

    @Test
    fun notificationChannelIsCreatedAndAGroupBuilt() {
        bridge.createNotificationChannel("news")
        val manager = activity.getSystemService(NotificationManager::class.java)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("news").importance)
        bridge.setNotificationGroup("daily")
    }

    @Test
    fun clearCacheDirEmptiesFilesAndFolders() {
        File(activity.cacheDir, "page.js").writeText("old")
        File(activity.cacheDir, "assets/img").mkdirs()
        File(activity.cacheDir, "assets/img/a.png").writeText("old")
        bridge.clearCacheDir()
        assertTrue(activity.cacheDir.isDirectory)
        // The directory itself must remain, emptied of both the file and the nested folders.
        assertEquals(0, activity.cacheDir.listFiles()!!.size)
    }

    @Test
    @Suppress("DEPRECATION", "removal")
    fun killAppProcessKillsItselfAndExits() {
        var exitStatus: Int? = null
        // System.exit calls checkExit first, so throwing there records the status and keeps the
        // test JVM alive. checkPermission allows everything else, including removing the manager
        // in finally.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exitStatus = status
                throw SecurityException("exit trapped")
            }
        })
        try {
            bridge.killAppProcess()
            fail("killAppProcess returned")
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        // ShadowProcess records the kill instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertEquals(0, exitStatus)
    }

    @Test
    fun contentHeightFollowsTheKeyboard() {
        // The content frame's first child is the layout set by setContentView, the view whose
        // height is expected to follow the keyboard.
        val content = activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0)
        val fullHeight = content.rootView.height
        // Robolectric gives the display's size as the window's visible frame: the keyboard takes half of it
        val display = shadowOf(ShadowDisplay.getDefaultDisplay())
        display.setHeight(fullHeight / 2)
        content.viewTreeObserver.dispatchOnGlobalLayout()
        // For a window 800 high, the visible frame drops to 400, and the content's height is
        // expected to be set to 400.
        assertEquals(fullHeight / 2, content.layoutParams.height)

        display.setHeight(fullHeight)
        content.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(fullHeight, content.layoutParams.height)

        // With no extra real height there are no soft keys. 48 extra pixels mean soft keys 48
        // high.
        assertFalse(SoftInputTool.isHaveSoftKey(activity))
        display.setRealHeight(activity.resources.displayMetrics.heightPixels + 48)
        assertTrue(SoftInputTool.isHaveSoftKey(activity))
        assertEquals(48, SoftInputTool.getBottomSoftKeysHeight(activity))
    }
}
