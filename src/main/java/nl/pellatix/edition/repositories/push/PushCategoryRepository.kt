/*
 * Supplies the app-wide push category repository: one shared instance built from a Context,
 * holding the full category list, the automatically subscribed list and the default shared
 * preferences where per-category choices are stored. Both lists come from string-array resources
 * chosen by the feature provider. Observers of the repository hear about category changes.
 */
package nl.pellatix.edition.repositories.push

import android.content.Context
import androidx.preference.PreferenceManager

import be.pellatix.android.news.mobilevk.R

import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.edition.util.observer.Observable

interface PushCategoryRepository: Observable {
    fun getAvailablePushCategories(): Array<String>
    fun getEnabledCategories(): Collection<String>
    fun isCategoryEnabled(category: String): Boolean
    fun isCategoryConfigured(category: String): Boolean
    fun toggleCategoryEnabled(category: String)
    fun setCategoryEnabled(category: String, enabled: Boolean)
    fun getSubscriptionSignature(): String
    /**
     * The factory lambda receives the Context given to getInstance and passes the automatic list
     * before the full list, matching the implementation's constructor order.
     */
    companion object : SingletonHolder<PushCategoryRepository, Context>({
        PushCategoryRepositoryImpl(
            PreferenceManager.getDefaultSharedPreferences(it),
            PushCategoryRepository.getAutomaticSubscribedCategories(it),
            PushCategoryRepository.getPushCategories(it)
        )
    }) {
        private fun getPushCategories(context: Context): Array<String> {
            val provider = AppFeatureProvider.getInstance(context)
            // conditional returns one of the two resource ids, and the automatic list below makes
            // the same kind of choice.
            val arrayId = provider.conditional(R.array.push_categories_live, R.array.push_categories_edition)
            return context.resources.getStringArray(arrayId)
        }

        private fun getAutomaticSubscribedCategories(context: Context): Array<String> {
            val provider = AppFeatureProvider.getInstance(context)
            val arrayId = provider.conditional(
                R.array.automatic_push_categories_live,
                R.array.automatic_push_categories_edition
            )
            return context.resources.getStringArray(arrayId)
        }
    }
}
