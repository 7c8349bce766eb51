/*
 * Per-feed strategy that supplies the title, tracking name, header visibility and paged data
 * loading.
 */
package nl.pellatix.edition.viewmodel.feed

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.domain.model.HomeFeedModel

interface FeedSetupDelegate {
    /**
     * Null means the feed provides no title resource unless an implementation overrides this.
     */
    fun provideTitleRes(): Int? = null
    fun provideTrackingName(): String
    fun shouldHideHeaders(): Boolean
    suspend fun getFeed(startPosition: Int? = null): ResultOf<HomeFeedModel>
}
