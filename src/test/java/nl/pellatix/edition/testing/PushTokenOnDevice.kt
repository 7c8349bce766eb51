package nl.pellatix.edition.testing

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's push token, which a phone's Google Play services hand to Firebase Messaging: Robolectric's
 * device has no Play services (and this machine no Firebase backend), so FirebaseMessaging.getToken would
 * fail and the app would send no push settings to the server. Registered for every test in
 * robolectric.properties, beside [AppProcessHost].
 */
@Implements(FirebaseMessaging::class)
class PushTokenOnDevice {

    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(TOKEN)

    companion object {
        const val TOKEN = "robolectric-device-token"
    }
}
