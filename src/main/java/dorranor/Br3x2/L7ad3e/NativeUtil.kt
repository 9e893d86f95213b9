/*
 * Exposes methods that JavaScript running in the app's WebView can call through
 * @JavascriptInterface, and most of them read or change state held by MainActivity, the Context
 * this class is built with. Bridge calls arrive on a background thread, so methods that touch
 * views or load pages post that work with runOnUiThread, while reads of stored values return
 * directly. The back button flow relies on the shared mainActivity.backUrl: openBackBtn stores a
 * URL and shows the button, then closeBackBtn or loadUrl hide it and load that stored URL. Results
 * go back to the script as SUC/FAIL strings, JSON text or plain values.
 */
package dorranor.Br3x2.L7ad3e

import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface

import androidx.core.app.NotificationCompat

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The Context is cast to MainActivity at construction, so any other Context throws
 * ClassCastException here; logLevel and logTag are read from MainActivity once, at construction.
 */
class NativeUtil(private val mContext: Context) {
    val mainActivity = mContext as MainActivity
    var logLevel: Int = mainActivity.logLevel
    var logTag: String = mainActivity.logTag

    @JavascriptInterface
    fun loadUrl(context: Context?) {
        mainActivity.runOnUiThread(Runnable {

            //重载url
            mainActivity.backButton.visibility = View.INVISIBLE
            mainActivity.webView.loadUrl(mainActivity.backUrl)
        })
    }

    /**
     * Android lets killProcess end only processes running under this app's user id, so in practice
     * this ends the app's other processes first and then its own; System.exit runs only if killing
     * its own pid has not already ended the process.
     */
    @JavascriptInterface
    fun killAppProcess() {
        Log.i("js", "killAppProcess  path:")
        val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val plist = am.getRunningAppProcesses()
        for (app in plist) {
            if (app.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(app.pid)
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(0)
    }

    //取fire base推送TOKEN
    @JavascriptInterface
    fun getLocalFirebaseToken(): String? {
        // Reads the key token from the private fireBaseToken preferences file and falls back to an
        // empty string when nothing is stored.
        val fireBaseTokenSharedPreferences = mContext.getSharedPreferences("fireBaseToken", Context.MODE_PRIVATE)
        val token = fireBaseTokenSharedPreferences.getString("token", "")
        Log.println(logLevel, logTag, "getLocalFirebaseToken " + token)
        return token
    }


    //分享到指定应用
    @JavascriptInterface
    fun shareUrlToAppByPackage(shareUrl: String?, appPackage: String): String {
        Log.i("js", "shareUrlToAppByPackage:$appPackage")
        try {
            // setPackage limits the chooser to that one app; any exception thrown while building
            // or starting the intent is logged and turns the result into FAIL instead of SUC.
            val share = Intent(Intent.ACTION_SEND).apply {
                type = "text/*"
                putExtra(Intent.EXTRA_TEXT, shareUrl)
                setPackage(appPackage)
            }
            mainActivity.startActivity(Intent.createChooser(share, ""))
            return "SUC"
        } catch (e: Exception) {
            Log.e("js", " error :$e")
        }
        return "FAIL"
    }

    //分享内容
    @JavascriptInterface
    fun shareContent(shareUrl: String?): String {
        Log.i("js", "shareContent:")
        try {
            val share = Intent(Intent.ACTION_SEND).apply {
                type = "text/*"
                putExtra(Intent.EXTRA_TEXT, shareUrl)
            }
            mainActivity.startActivity(Intent.createChooser(share, ""))
            return "SUC"
        } catch (e: Exception) {
            Log.e("js", " error :$e")
        }
        return "FAIL"
    }

    //跳转到指定activity
    @JavascriptInterface
    fun appStartActivity(url: String) {
        Log.println(logLevel, logTag, "appStartActivity")
        // ACTION_VIEW on the parsed url lets the system pick the app that handles it; exceptions
        // from startActivity are not caught in this method.
        val newIntent = Intent(Intent.ACTION_VIEW)
        newIntent.data = Uri.parse(url)
        mainActivity.startActivity(newIntent)
    }

    //显示返回按钮
    @JavascriptInterface
    fun openBackBtn(url: String) {
        Log.println(logLevel, logTag, "openBackBtn")
        //设置返回地址
        mainActivity.backUrl = url
        mainActivity.runOnUiThread(Runnable {
            mainActivity.backButton.setVisibility(View.VISIBLE)
        })
    }

    //关闭返回按钮
    @JavascriptInterface
    fun closeBackBtn() {
        Log.println(logLevel, logTag, "closeBackBtn")
        mainActivity.runOnUiThread(Runnable {
            //重载url
            mainActivity.backButton.visibility = View.INVISIBLE
            mainActivity.webView.loadUrl(mainActivity.backUrl)
        })
    }


    //获取Advertising id
    @JavascriptInterface
    fun getGoogleId(): String? {
        Log.println(logLevel, logTag, "getGoogleId" + mainActivity.advertisingId)
        return mainActivity.advertisingId
    }

    //获取FireBase Id
    @JavascriptInterface
    fun getFirebaseInstanceId(): String? {
        Log.println(logLevel, logTag, "getFirebaseInstanceId" + mainActivity.firebaseInstanceId)
        return mainActivity.firebaseInstanceId
    }


    //获取风控token
    @JavascriptInterface
    fun getdXRiskToken(): String? {
            // Any exception raised while reading the token is logged and turned into an empty
            // string.
            try {
                Log.println(logLevel, logTag, "getdXRiskToken1")
                Log.println(logLevel, logTag, "getdXRiskToken2" + mainActivity.dXRiskToken)
                return mainActivity.dXRiskToken
            }catch (e: Exception){
                Log.println(logLevel, logTag, "getdXRiskToken err" +e)
                return ""
            }
    }

    //退出进入应用时闪屏
    @JavascriptInterface
    fun closeMainSplash() {
        Log.println(logLevel, logTag, "closeMainSplash")
        mainActivity.closeMainSplash()
    }

    //游戏更新后，删除之前所有缓存
    @JavascriptInterface
    fun clearCacheDir() {
        Log.i("js", "clearCacheDir:")
        // The method returns early when the cache dir is null, not a directory, or cannot be
        // listed; otherwise each top-level entry is deleted recursively, and the cache directory
        // itself stays in place.
        val cacheDir = mainActivity.getCacheDir()
        if (cacheDir == null || ! cacheDir.isDirectory())
        {
            return
        }
        val files = cacheDir.listFiles()
        if (files == null)
        {
            return
        }
        Log.i("js", "clearCacheDir start:")
        for (file in files)
        {
            file.deleteRecursively()
        }
        Log.i("js", "clearCacheDir complete:")
    }

    //获取AppsFlyer转化数据
    @JavascriptInterface
    fun getAfConversionData(): String? {
        Log.println(logLevel, logTag, "getAfConversionData：" + mainActivity.mAppsFlyerLib.afConversionData)
        return mainActivity.mAppsFlyerLib.afConversionData
    }

    //获取AppsFlyerUID
    @JavascriptInterface
    fun getAppsFlyerUID(): String? {
        return mainActivity.mAppsFlyerLib.appsFlyerUID
    }

    //取版本号
    @JavascriptInterface
    fun getVersion(): String {
        // The version strings come from string resources compiled into the APK, so they change
        // only with a new build.
        return mContext.getString(R.string.nativeVersion)
    }

    //取版本号
    @JavascriptInterface
    fun getBuildVersion(): String {
        return mContext.getString(R.string.buildVersion)
    }

    //取版本号
    @JavascriptInterface
    fun getApkCode(): String {
        val apkCode = mContext.getString(R.string.apkCode)
        Log.println(logLevel, logTag, "apkCode:$apkCode")
        return apkCode
    }

    //隐藏键盘
    @JavascriptInterface
    fun hideKeyboard() {
    }


    //隐藏虚拟按键
    @JavascriptInterface
    fun fullScreen() {
        Log.println(logLevel, logTag, "fullScreen")
        // Hides the status and navigation bars through the decor view and also sets
        // FLAG_FULLSCREEN on the window; both steps touch views, so they run on the UI thread.
        mainActivity.runOnUiThread(Runnable {
            mainActivity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            mainActivity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        })
    }

    //强制转屏
    @JavascriptInterface
    fun changeOriention(key: String) {
        // Only the exact strings LANDSCAPE and PORTRAIT change anything, and the comparison is
        // case-sensitive, so any other key leaves the orientation alone. Landscape follows the
        // sensor between both landscape directions, while portrait is fixed.
        if (mContext is Activity) {
           Log.println(logLevel, logTag, "changeOriention:$key")
            if ("LANDSCAPE" == key) {
                mContext.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else if ("PORTRAIT" == key) {
                mContext.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    //通知栏处理
    //创建app的通知分类
    @JavascriptInterface
    fun createNotificationChannel(channel: String) {
        // Uses the given string as the channel id, with an empty name and high importance;
        // NotificationChannel needs API 26 or later.
        val mChannel = NotificationChannel(
                channel,
                "",
                NotificationManager.IMPORTANCE_HIGH
        )
        val mNotificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.createNotificationChannel(mChannel)
    }

    //设置通知组
    @JavascriptInterface
    fun setNotificationGroup(group: String) {
        val proBuilder = NotificationCompat.Builder(mainActivity, "")
        proBuilder.setGroup(group).build()
    }


    //弹出键盘
    @JavascriptInterface
    fun popKeyboard() {
    }

    @JavascriptInterface
    fun getWebViewSize():String{
        // Returns the WebView's size in pixels as JSON text, e.g. {"width":1080,"height":2200};
        // both values are 0 before the view has been laid out.
        val objJs = buildJsonObject {  put("width",mainActivity.webView.width) ;  put("height",mainActivity.webView.height)   }
        Log.println(logLevel, logTag, "getWebViewSize:" +  objJs)
        return objJs.toString()
    }

    fun rotationSetting(): Boolean {
            val resolver = mContext.getContentResolver()
            val autoRotation = Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0)
            return autoRotation == 1
        }

    //取底部按键的状态
    @JavascriptInterface
    fun getBottomSoftKeysHeight(): Int {
        // Subtracts the usable display height from the real screen height, e.g. 2340 real minus
        // 2210 usable gives 130 pixels used by the navigation keys, and 0 when nothing reduces the
        // height.
        val d = mainActivity.windowManager.defaultDisplay
        val realDisplayMetrics = DisplayMetrics()
        d.getRealMetrics(realDisplayMetrics)
        val realHeight = realDisplayMetrics.heightPixels
        val displayMetrics = DisplayMetrics()
        d.getMetrics(displayMetrics)
        val displayHeight = displayMetrics.heightPixels
        Log.d("js", "nGetBottomSoftKeysHeight:$realHeight--$displayHeight")
        return realHeight - displayHeight
    }


}
