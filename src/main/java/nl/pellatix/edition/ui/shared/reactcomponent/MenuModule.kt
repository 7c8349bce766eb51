/*
 * Exposes native menu actions to React Native JavaScript: toggling push categories, reloading the
 * edition archive, opening an edition and sending analytics events. Screen work reads the module's
 * current activity and runs on that activity's UI thread via runOnUiThread. Repository and
 * analytics calls run on the calling thread.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.content.Context

import androidx.annotation.Keep

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newMenuLinkEvent
import nl.pellatix.edition.domain.analytics.events.newPushCategoryToggleEvent
import nl.pellatix.edition.repositories.push.PushCategoryRepository
import nl.pellatix.edition.ui.TabletIntermediateLoadActivity
import nl.pellatix.edition.ui.tabletedition.EditionArchiveActivity

class MenuModule(
    val context: ReactApplicationContext,
    val pushCategoryRepository: PushCategoryRepository,
    val analyticsDispatcher: AnalyticsDispatcher
) : ReactContextBaseJavaModule(context) {

    @ReactMethod
    fun redirectToSystemSettings() {
            // No-op
    }

    @ReactMethod
    @Keep
    fun togglePushCategory(reactTag: Int, categoryKey: String) {
        Tolbaaken.log(message = "Toggle category: $categoryKey", logLevel = TolbaakenLogLevel.Debug)

        // Toggling first means the enabled flag read for the event below is already the new state,
        // so a category switched off is reported as false.
        pushCategoryRepository.toggleCategoryEnabled(categoryKey)

        analyticsDispatcher.newPushCategoryToggleEvent(
            "Meer > Push berichten",
            categoryKey,
            pushCategoryRepository.isCategoryEnabled(categoryKey)
        )
    }

    @ReactMethod
    @Keep
    fun reloadData(reactTag: Int, promise: Promise) {
        // The promise only reports whether the current activity could accept a refresh, not how
        // the refresh turned out; any other activity type, or no activity, rejects with
        // E_NO_EDITION_ARCHIVE.
        val editionArchiveActivity = (currentActivity as? EditionArchiveActivity)
        currentActivity?.runOnUiThread {
            editionArchiveActivity?.onPullToRefresh()
        }
        if (editionArchiveActivity == null) {
            Tolbaaken.log(message = "Current activity is not a EditionArchiveActivity so reloading can not be performed", logLevel = TolbaakenLogLevel.Error)
            promise.reject("E_NO_EDITION_ARCHIVE", "Current activity is not a EditionArchiveActivity so reloading can not be performed")
        } else {
            promise.resolve(null)
        }
    }

    @ReactMethod
    @Keep
    fun openEdition(reactTag: Int, editionId: String) {
        // Captured once so the posted block starts the edition from the same activity that was
        // checked for null.
        val activity = currentActivity
        activity?.runOnUiThread {
            // Start edition
            openEdition(activity, editionId)
        }
    }

    private fun openEdition(context: Context, editionId: String?) {
        context.startActivity(TabletIntermediateLoadActivity.createIntent(context, editionId))
    }

    @ReactMethod
    fun trackMenuItemClick(menuItemTitle: String) {
        analyticsDispatcher.newMenuLinkEvent(menuItemTitle)
    }

    /**
     * JavaScript finds this module under this name in NativeModules.
     */
    override fun getName() = "MenuModule"
}
