/*
 * Sets the order of the onboarding screens from a string array resource and maps each item id to
 * the activity that shows it. newInstance uses AppFeatureProvider to pick both the item array and
 * the activity to open after onboarding. A screen asks for its next activity by passing its own id
 * to intentForNextConfigItem. When that id is the last item, the method also sends the finished
 * event and marks onboarding as shown. Every other call has no side effects.
 */
package nl.pellatix.edition.ui.onboarding.config

import android.app.Activity
import android.content.Context
import be.pellatix.android.news.mobilevk.R
import kotlin.reflect.KClass
import nl.pellatix.edition.AndroidResourceProvider
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newOnboardingFinishedEvent
import nl.pellatix.edition.push.repository.OnboardingRepository
import nl.pellatix.edition.ui.PhoneMainActivity
import nl.pellatix.edition.ui.TabletIntermediateLoadActivity
import nl.pellatix.edition.ui.onboarding.OnboardingActivity
import nl.pellatix.edition.ui.onboarding.OnboardingLoginActivity
import nl.pellatix.edition.ui.onboarding.OnboardingPushSettingsActivity
import nl.pellatix.edition.ui.privacywall.OnboardingPrivacyWallActivity

class OnboardingFlowConfig(private val continueActivity: KClass<out Activity>,
                           private val configItems: Array<String>,
                           private val onboardingRepo: OnboardingRepository,
                           private val analyticsDispatcher: AnalyticsDispatcher) {

    companion object {
        fun newInstance(
            context: Context,
            onboardingRepo: OnboardingRepository = OnboardingRepository.getInstance(context),
            analyticsDispatcher: AnalyticsDispatcher = AnalyticsDispatcher.getInstance(context)): OnboardingFlowConfig {

            // The same conditional choice is also made for the item array below, so the continue
            // activity and the flow always come from the same branch.
            val continueActivity: KClass<out Activity> = AppFeatureProvider.getInstance(context).conditional(
                    PhoneMainActivity::class,
                    TabletIntermediateLoadActivity::class)

            val androidResourceProvider = AndroidResourceProvider.getInstance(context)
            val configItems = AppFeatureProvider.getInstance(context).conditional(
                    androidResourceProvider.getStringArray(R.array.onboarding_flow_live),
                    androidResourceProvider.getStringArray(R.array.onboarding_flow_edition))

            // Each call reads the resources again and returns a new instance, so the config holds
            // no state between screens.
            return OnboardingFlowConfig(continueActivity, configItems, onboardingRepo, analyticsDispatcher)
        }
    }

    fun intentForFirstConfigItem(): KClass<out Activity> {
        // An empty flow throws here instead of starting any screen.
        if(configItems.isEmpty()) throw IllegalArgumentException()

        return intentForConfigItem(configItems[0])
    }

    /** @param thisItem id of the current onboarding item.
     * @return The onboarding page that should be shown after [thisItem]. If [thisItem] was the last page,
     * return [continueActivity].
     * NOTE: this class should be purely functional, except if [thisItem] is the latest onboarding item. In that case
     the onboarding is marked as shown so we don't continue showing the onboarding activities. */
    fun intentForNextConfigItem(thisItem: String): KClass<out Activity> {
        // Only the last item reaches continueActivity and changes state. For example, with
        // ["intro","pushsettings","login"], "login" records onboarding as finished, while "intro"
        // leads to OnboardingPushSettingsActivity. With an empty array, reading the last element
        // throws.
        return if (thisItem == configItems[configItems.size - 1]) {
            analyticsDispatcher.newOnboardingFinishedEvent()
            onboardingRepo.setIsOnboardingShown(true)
            continueActivity
        } else {
            // An id not in the array throws IllegalStateException. If an id appears twice, indexOf
            // finds its first position.
            if (configItems.indexOf(thisItem) == -1) throw IllegalStateException("Item $thisItem not found")
            val thisItemIndex = configItems.indexOf(thisItem)
            val nextItem = configItems[thisItemIndex + 1]
            intentForConfigItem(nextItem)
        }
    }

    private fun intentForConfigItem(configItem: String): KClass<out Activity> {
        // The ids must match the strings in the onboarding_flow resource arrays exactly. Any other
        // id throws IllegalArgumentException.
        return when (configItem) {
            "intro"                         -> OnboardingActivity::class
            "pushsettings"                  -> OnboardingPushSettingsActivity::class
            "login"                         -> OnboardingLoginActivity::class
            "privacywall"                   -> OnboardingPrivacyWallActivity::class
            else                            -> throw IllegalArgumentException()
        }
    }

}
