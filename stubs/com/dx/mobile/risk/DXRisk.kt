// Stand-in for the DX risk SDK, which no registry serves: its two calls, the token made on this device from the
// app id, the call's parameters and the device's data, as the SDK does when its server can't be reached.
package com.dx.mobile.risk

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest

object DXRisk {
    private var context: Context? = null

    @JvmStatic
    fun setup(context: Context): Boolean {
        this.context = context.applicationContext
        return true
    }

    @JvmStatic
    fun getToken(appId: String, params: HashMap<String, String>): String {
        val context = checkNotNull(context) { "DXRisk.setup was not called" }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val device = "$appId|${context.packageName}|$androidId|${Build.MANUFACTURER}|${Build.MODEL}|${params.toSortedMap()}"
        return MessageDigest.getInstance("SHA-256").digest(device.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
