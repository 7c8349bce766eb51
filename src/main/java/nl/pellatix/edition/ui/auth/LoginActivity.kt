/*
 * A concrete login screen with default completion, plus a check that reads its returned "loggedIn"
 * extra.
 */
package nl.pellatix.edition.ui.auth

import android.content.Intent

class LoginActivity : AbstractLoginActivity() {

    companion object {
        /**
         * Returns false when the intent is null or the extra is missing.
         */
        fun isOkResult(intent: Intent?) = intent?.getBooleanExtra("loggedIn", false) ?: false
    }
}
