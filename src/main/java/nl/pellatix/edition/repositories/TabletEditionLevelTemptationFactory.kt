/*
 * Exposes a shared TemptationWrapper for tablet edition content through SingletonHolder. It is
 * created from the tablet zone and API key string resources.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.util.SingletonHolder

interface TabletEditionLevelTemptationFactory {
    companion object :
        SingletonHolder<TemptationWrapper, Context>(creator = { context ->
            createTemptationWrapperInstance(
                context,
                zoneResId = R.string.temptation_zone_eom_tablet,
                apiKeyResId = R.string.temptation_apikey_eom_tablet
            )
        })
}
