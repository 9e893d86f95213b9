/*
 * Initializes and starts the AppsFlyer SDK when constructed, with itself as the conversion
 * listener, then reads the device's AppsFlyer id once. Conversion data, when the SDK delivers it,
 * is kept as a JSON string. Failures are only logged.
 */
package dorranor.Br3x2.L7ad3e

import android.content.Context
import android.util.Log

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

import org.json.JSONObject

/** Starts AppsFlyer with the app's dev key and keeps what the page asks of it. */
class AppsFlyerUtil(context: Context) : AppsFlyerConversionListener {
    var afConversionData: String? = null
    val appsFlyerUID: String?

    init {
        val lib = AppsFlyerLib.getInstance()
        lib.init(context.getString(R.string.appsFlyerAppId), this, context.applicationContext)
        lib.start(context)
        appsFlyerUID = lib.getAppsFlyerUID(context)
    }

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        // Null data becomes an empty map, which gives {}. Each delivery replaces the previous
        // value.
        afConversionData = JSONObject(data.orEmpty()).toString()
    }

    override fun onConversionDataFail(error: String?) {
        Log.w("AppsFlyer", "conversion data: $error")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
    }

    override fun onAttributionFailure(error: String?) {
        Log.w("AppsFlyer", "attribution: $error")
    }
}
