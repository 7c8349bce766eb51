/*
 * Assembles the full article view data from a domain article. The style is resolved to an article
 * type once, and that type drives the header, body, footer and background mapping, so all parts
 * share the same styling. The embed flag comes from the caller. The carousel flag is read from
 * config on every call, while the header-block flag is read only once, when the mapper is built.
 */
package nl.pellatix.edition.article.mappers

import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.mappers.footer.toFooterViewData
import nl.pellatix.edition.article.mappers.header.toViewData
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.ArticleViewData
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.entertainment.AmaliaAdTrackingPropertiesProvider
import nl.pellatix.edition.push.domain.model.SubscriptionState
import javax.inject.Inject

internal class ArticleViewDataMapper @Inject constructor(
    private val adTrackingPropertiesProvider: AmaliaAdTrackingPropertiesProvider,
    private val articleTypeMapper: ArticleTypeMapper,
    private val configProvider: ConfigProvider,
) {
    /**
     * Read once at construction, so a later config change only takes effect in a new mapper
     * instance.
     */
    private val headerBlockEnabled = configProvider.articleHeaderBlock.enabled

    /**
     * Resolves the type first and then maps each section with it. The body blocks are flattened by
     * the block extension, and the header depends on the header-block flag.
     */
    operator fun invoke(
        article: Article,
        isEmbedEnabled: Boolean,
        authorSubscriptionState: SubscriptionState,
        showSubscriptionInfo: Boolean,
    ): ArticleViewData = articleTypeMapper.invoke(article.style).let { type ->
        ArticleViewData(
            id = article.publication.shortId,
            header = getHeaderViewData(article, type, authorSubscriptionState, showSubscriptionInfo),
            body = article.body.toViewData(
                type = type,
                embedsEnabled = isEmbedEnabled,
                advertisementConfigJson = article.advertisementConfigJson,
                imageCarouselEnabled = configProvider.articleImageCarousel.enabled,
            ),
            footer = type.toFooterViewData(article.information),
            backgroundColor = type.toArticleBackgroundColor(),
            adProperties = adTrackingPropertiesProvider.provide()
        )
    }

    private fun getHeaderViewData(
        article: Article,
        type: ArticleType,
        authorSubscriptionState: SubscriptionState,
        showSubscriptionInfo: Boolean,
    ) = if (!headerBlockEnabled) {
        article.header.toViewData(
            type = type,
            hasLiveBlog = article.hasLiveBlog,
            authorSubscriptionState = authorSubscriptionState,
            showSubscriptionInfo = showSubscriptionInfo
        )
    } else {
        HeaderViewData.None
    }
}
