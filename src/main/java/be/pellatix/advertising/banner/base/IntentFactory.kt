package be.pellatix.advertising.banner.base

import android.content.Intent
import android.net.Uri

/**
 * Makes the intents the SDK starts (kept apart so a launcher can be given another factory).
 */
class IntentFactory {
    fun create(action: String, uri: Uri): Intent = Intent(action, uri)
}
