/*
 * Holds the inputs that every header mapper subclass must supply, together with the shared byline
 * rule. Subclasses implement map and may narrow its return type to HeaderViewData.Regular.
 */
package nl.pellatix.edition.article.mappers.header.mapper

import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.header.toBylineViewData
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.HeaderBylineViewData
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.push.domain.model.SubscriptionState

internal sealed class ArticleHeaderMapper {
    abstract val type: ArticleType
    abstract val header: Header
    abstract val hasLiveBlog: Boolean
    abstract val authorSubscriptionState: SubscriptionState
    abstract val showCoachmark: Boolean

    abstract fun map(): HeaderViewData

    /**
     * Returns null whenever hasLiveBlog is true. Otherwise it passes type, subscription state and
     * the coachmark flag to the Header extension.
     */
    fun toBylineViewData(): HeaderBylineViewData? {
        return if (hasLiveBlog) {
            null
        } else {
            header.toBylineViewData(type, authorSubscriptionState, showCoachmark)
        }
    }
}
