package nl.pellatix.edition.ui.launcher.deeplinks

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import kotlin.reflect.KClass

interface DeeplinkLocation {

    /**
     * Performs the deeplink [action] of [intent] on this screen (EditionServiceMenuActivity, EditionViewerActivity);
     * a screen without deeplink actions of its own ignores it.
     */
    fun performDeeplinkAction(action: String, intent: Intent) = Unit

    companion object {
        /**
         * Builds an intent whose action is the matcher key and whose extras are the deeplink
         * arguments.
         */
        fun <T : AppCompatActivity> createIntentWithDeeplink(context: Context, targetActivity: KClass<T>, deeplink: Deeplink, flags: Int = 0) : Intent {
            val nextIntent = Intent(context, targetActivity.java)
            nextIntent.action = deeplink.matcher.key
            // Assignment replaces any existing flags, and callers that set flags afterwards
            // replace these in turn.
            nextIntent.flags = flags
            deeplink.arguments?.also {
                nextIntent.putExtras(it)
            }
            return nextIntent
        }
    }
}
