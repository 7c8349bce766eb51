package nl.garnolin.mcdpg.amalia.util.intent

import android.content.Context
import androidx.core.app.ShareCompat

public class ShareIntentRouter {

    /**
     * Creates a share intent to route to a 3rd party application's intent receiver
     *
     * @param context activity context
     * @param text the text to share
     * @param title the optional title
     */
    public fun share(context: Context, text: String, title: String? = null) {
        // Wrapping the share in a chooser makes the user pick the target app each time. A null
        // title leaves the system's default heading.
        val intent = ShareCompat.IntentBuilder(context)
            .setChooserTitle(title)
            .setText(text)
            .setType("text/plain")
            .createChooserIntent()

        context.startActivity(intent)
    }
}
