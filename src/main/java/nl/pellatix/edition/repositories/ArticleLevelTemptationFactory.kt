/*
 * Supplies a TemptationWrapper through SingletonHolder, built from a Context with the article-feed
 * temptation zone and API key string resources.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import nl.pellatix.edition.util.SingletonHolder

interface ArticleLevelTemptationFactory {
    companion object : SingletonHolder<TemptationWrapper, Context>({ context ->
        createTemptationWrapperInstance(
            context,
            be.pellatix.android.news.mobilevk.R.string.temptation_zone_feed_article,
            be.pellatix.android.news.mobilevk.R.string.temptation_apikey_feed_article
        )
    })
}
