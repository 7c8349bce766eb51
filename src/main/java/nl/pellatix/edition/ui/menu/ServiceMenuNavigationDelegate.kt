/*
 * Turns a tapped service menu entry into navigation. At construction it fills a map from each menu
 * item type to either a ready Intent or a marker meaning "open this item's own URL". The archive
 * and push settings entries choose their target screen once, from a feature toggle and from the
 * app feature. navigateToServiceMenu first reports the click through the optional callback, then
 * looks up the item's type and either starts the stored Intent or opens the item's URL through
 * UriHandler. Because the map is filled only once, the toggle result and the edition id stay fixed
 * for the life of the delegate.
 */
package nl.pellatix.edition.ui.menu

import android.content.Context
import android.content.Intent
import androidx.collection.SimpleArrayMap
import nl.pellatix.edition.AppFeature
import nl.pellatix.edition.domain.servicemenu.ServiceMenuItemType
import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.ui.auth.LoginActivity
import nl.pellatix.edition.ui.auth.LogoutActivity
import nl.pellatix.edition.ui.goalalert.GoalAlertFeedContainerActivity
import nl.pellatix.edition.ui.privacywall.MenuPrivacyWallActivity
import nl.pellatix.edition.ui.pushsettings.EditionMenuPushSettingsActivity
import nl.pellatix.edition.ui.pushsettings.PushSettingsActivity
import nl.pellatix.edition.ui.tabletedition.EditionArchiveActivity
import nl.pellatix.edition.ui.tabletedition.EditionArchiveActivityNative
import nl.pellatix.edition.ui.webcare.WebcareActivity
import nl.pellatix.edition.util.UriHandler
import nl.pellatix.edition.viewmodel.menu.ServiceMenuListItem

class ServiceMenuNavigationDelegate(
    private val context: Context,
    private val appFeature: AppFeature,
    private val currentEditionId: String,
    private val onItemClicked: ((ServiceMenuListItem) -> Unit)? = null
) {
    /**
     * Intents are created eagerly here, so every tap on an IntentLocation entry starts the same
     * Intent instance.
     */
    private val navigationMap: SimpleArrayMap<ServiceMenuItemType, NavigationLocation> =
        SimpleArrayMap<ServiceMenuItemType, NavigationLocation>().apply {
            put(ServiceMenuItemType.LOG_IN, Intent(context, LoginActivity::class.java).toIntentLocation())
            put(ServiceMenuItemType.LOG_OUT, Intent(context, LogoutActivity::class.java).toIntentLocation())
            put(ServiceMenuItemType.GOAL_ALERT, Intent(
                context,
                GoalAlertFeedContainerActivity::class.java
            ).toIntentLocation())
            put(ServiceMenuItemType.REPORT_PROBLEM, Intent(context, WebcareActivity::class.java).toIntentLocation())
            // Unlike the plain Intent entries, cookie settings take their Intent from the
            // activity's own factory.
            put(ServiceMenuItemType.COOKIE_SETTINGS, MenuPrivacyWallActivity.createInstance(context).toIntentLocation())
            put(ServiceMenuItemType.FEEDBACK, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.CUSTOMER_SERVICE, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.PROFILE, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.DIGITAL_MAGAZINE, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.ARCHIVE, getArchiveIntentLocation())
            put(ServiceMenuItemType.PUSH_SETTINGS, getPushSettingsIntentLocation())
            put(ServiceMenuItemType.NEWSLETTERS, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.OBITUARIES, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.TOPICS, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.WEBSHOP, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.TV_GUIDE, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.PODCAST, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.TIPS, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.SEARCH, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.PUZZLES, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.TERMS_CONDITIONS, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.PRIVACY, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.FAQ, NavigationLocation.UrlLocation)
            put(ServiceMenuItemType.COOKIE_STATEMENT, NavigationLocation.UrlLocation)
            // UNKNOWN types still navigate, as long as the item carries a URL.
            put(ServiceMenuItemType.UNKNOWN, NavigationLocation.UrlLocation)
        }

    fun navigateToServiceMenu(serviceMenuItem: ServiceMenuListItem) {
        // The callback runs for every list item, headers included, and before any activity is
        // started.
        onItemClicked?.invoke(serviceMenuItem)
        if (serviceMenuItem is ServiceMenuListItem.ServiceItem) {
            // Only ServiceItem entries navigate. A type that has no map entry is skipped without
            // error.
            navigationMap[serviceMenuItem.type]?.let { when (it) {
                is NavigationLocation.IntentLocation -> context.startActivity(it.intent)
                is NavigationLocation.UrlLocation -> navigateToUrl(serviceMenuItem)
            } }
        }
    }

    private fun navigateToUrl(serviceMenuItem: ServiceMenuListItem.ServiceItem) {
        // An item whose url is null does nothing, even though its type maps to UrlLocation.
        serviceMenuItem.url?.let { url ->
            context.startActivity(UriHandler.getInstance(context).createCustomTagIntent(url))
        }
    }

    private fun getArchiveIntentLocation(): NavigationLocation.IntentLocation {
        // Evaluated once while the map is built. With the toggle on, the native archive screen
        // receives the current edition id; otherwise EditionArchiveActivity receives it.
        return if (isFeatureToggled("use-native-tablet-edition-archive")) {
            EditionArchiveActivityNative.createIntent(context, currentEditionId).toIntentLocation()
        } else {
            EditionArchiveActivity.createIntent(context, currentEditionId).toIntentLocation()
        }
    }

    private fun getPushSettingsIntentLocation(): NavigationLocation.IntentLocation {
        // AppFeature.Live gets PushSettingsActivity. Every other AppFeature value gets the screen
        // built by EditionMenuPushSettingsActivity's factory.
        return if (appFeature == AppFeature.Live) {
            Intent(context, PushSettingsActivity::class.java)
        } else {
            EditionMenuPushSettingsActivity.createIntent(context)
        }.toIntentLocation()
    }

    private fun Intent.toIntentLocation() = NavigationLocation.IntentLocation(this)

    /**
     * There are exactly two kinds, so the when in navigateToServiceMenu covers every case without
     * an else branch.
     */
    sealed class NavigationLocation {
        class IntentLocation(val intent: Intent) : NavigationLocation()
        object UrlLocation : NavigationLocation()
    }
}
