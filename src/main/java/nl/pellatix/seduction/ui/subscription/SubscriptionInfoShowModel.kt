/*
 * Gathers the eight subscription info texts from string resources into one immutable model,
 * passing each through toHtml before storing it.
 */
package nl.pellatix.seduction.ui.subscription

import android.content.res.Resources

import nl.pellatix.seduction.R
import nl.pellatix.seduction.util.extensions.toHtml

internal data class SubscriptionInfoShowModel(
    val subscribeInfoHeader: CharSequence?,
    val subscribeInfoIntroText: CharSequence?,
    val subscribeInfoNewspaperSubtitle: CharSequence?,
    val subscribeInfoNewspaperConnect: CharSequence?,
    val subscribeInfoNewspaperContactDetails: CharSequence?,
    val subscribeInfoItunesSubtitle: CharSequence?,
    val subscribeInfoItunesText: CharSequence?,
    val subscribeInfoItunesSteps: CharSequence?
) {
    companion object {
        /**
         * Reads each string in declaration order. getString throws Resources.NotFoundException if
         * an id has no value, so one missing string fails the whole build. Strings are resolved
         * for the current configuration of the given Resources, so the model has to be rebuilt
         * after a locale change to show the new language.
         */
        fun fromResourcesStrings(resources: Resources): SubscriptionInfoShowModel =
            SubscriptionInfoShowModel(
                subscribeInfoHeader = resources.getString(R.string.Authorization_subscriptionInfo_header).toHtml(),
                subscribeInfoIntroText = resources.getString(R.string.Authorization_subscriptionInfo_introText).toHtml(),
                subscribeInfoNewspaperSubtitle = resources.getString(R.string.Authorization_subscriptionInfo_newsPaper_subTitle).toHtml(),
                subscribeInfoNewspaperConnect = resources.getString(R.string.Authorization_subscriptionInfo_newsPaper_connectText).toHtml(),
                subscribeInfoNewspaperContactDetails = resources.getString(R.string.Authorization_subscriptionInfo_newsPaper_contactDetails).toHtml(),
                subscribeInfoItunesSubtitle = resources.getString(R.string.Authorization_subscriptionInfo_iTunes_subTitle).toHtml(),
                subscribeInfoItunesText = resources.getString(R.string.Authorization_subscriptionInfo_iTunes_text).toHtml(),
                subscribeInfoItunesSteps = resources.getString(R.string.Authorization_subscriptionInfo_iTunes_steps).toHtml()
            )
    }
}
