package nl.garnolin.mcdpg.amalia.mediasession.library

import android.content.ComponentName
import android.content.Context

/**
 * The media browser side of [AmaliaMediaLibraryService] (written from its callers: the Koin module builds it
 * and AmaliaMediaSessionModule resolves it once installed).
 */
internal class AmaliaMediaBrowserWrapper(
    private val context: Context,
    private val componentName: ComponentName,
)
