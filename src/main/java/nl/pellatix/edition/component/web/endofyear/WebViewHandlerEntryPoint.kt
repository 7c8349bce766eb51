package nl.pellatix.edition.component.web.endofyear

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Provide dependencies required in a non-Hilt context.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
internal interface WebViewHandlerEntryPoint {
    /**
     * Lets code where Hilt cannot inject fetch the share handler from the activity component (the
     * share sheet is started from the activity).
     */
    fun shareHandler(): EndOfYearReviewShareHandler
}
