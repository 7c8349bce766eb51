/*
 * Supplies a TemptationWrapper through the companion's SingletonHolder, built from a Context with
 * the edition-article zone and API-key string resources.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.util.SingletonHolder

interface LegacyEditionTemptationFactory {
    companion object : SingletonHolder<TemptationWrapper, Context>(
        { context ->
            createTemptationWrapperInstance(
                context,
                R.string.temptation_zone_edition_article,
                R.string.temptation_apikey_edition_article
            )
        })
}
