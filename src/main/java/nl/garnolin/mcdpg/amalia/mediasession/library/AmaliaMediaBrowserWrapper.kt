package nl.garnolin.mcdpg.amalia.mediasession.library

import android.content.ComponentName
import android.content.Context

/**
 * The older media session's handle on its library service (written from its callers: the module
 * creates it once its Koin graph is loaded); names the service a browser connects to.
 */
internal class AmaliaMediaBrowserWrapper(
    val context: Context,
    val componentName: ComponentName,
)
