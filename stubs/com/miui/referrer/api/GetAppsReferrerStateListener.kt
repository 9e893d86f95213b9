// Stand-in: Xiaomi's referrer library is not served; the AppsFlyer SDK names this type, and the JVM wants it to exist.
package com.miui.referrer.api

interface GetAppsReferrerStateListener
