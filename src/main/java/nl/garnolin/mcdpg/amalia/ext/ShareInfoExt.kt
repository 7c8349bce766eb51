package nl.garnolin.mcdpg.amalia.ext

import android.content.Context
import android.content.Intent
import androidx.core.app.ShareCompat
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * Extension method for converting a [ShareInfo] object to an [Intent] that is ready to be used with an Android Chooser intent
 * @param launchingContext the [Context] instance to use for the [Intent] creation
 *
 * @return [Intent] configured accordingly
 */
internal fun ShareInfo.toIntent(launchingContext: Context): Intent =
    ShareCompat.IntentBuilder(launchingContext)
        .setChooserTitle(title)
        .setText("$title $url")
        .setType("text/plain")
        .createChooserIntent()
