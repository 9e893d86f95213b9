package dorranor.Br3x2.L7ad3e

import com.google.firebase.messaging.FirebaseMessagingService

/** Keeps the push token where NativeUtil.getLocalFirebaseToken reads it. */
class FireBaseMessageService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        getSharedPreferences("fireBaseToken", MODE_PRIVATE).edit().putString("token", token).apply()
    }
}
