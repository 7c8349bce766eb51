/*
 * Supplies a TemptationWrapper through SingletonHolder, whose creator lambda builds it from a
 * Context plus the phone zone and API key string resources.
 */
package nl.pellatix.edition.repositories

import android.content.Context

import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.util.SingletonHolder

interface MobileEditionLevelTemptationFactory {
    companion object : SingletonHolder<TemptationWrapper, Context>({
        createTemptationWrapperInstance(
            it,
            R.string.temptation_zone_eom_phone,
            R.string.temptation_apikey_eom_phone
        )
    })
}
