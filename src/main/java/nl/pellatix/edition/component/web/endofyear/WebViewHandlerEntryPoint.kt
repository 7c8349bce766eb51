package nl.pellatix.edition.component.web.endofyear

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Provide dependencies required in a non-Hilt context.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface WebViewHandlerEntryPoint {
    /**
     * Lets code where Hilt cannot inject fetch the share handler from the singleton component.
     */
    fun shareHandler(): EndOfYearReviewShareHandler
}
