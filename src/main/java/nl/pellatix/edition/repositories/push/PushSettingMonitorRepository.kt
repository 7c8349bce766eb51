/*
 * Exposes one shared sync monitor built from a Context. It wires the store and token repositories,
 * the category repository, the IO dispatcher for network work and the default shared preferences
 * that hold the sync state.
 */
package nl.pellatix.edition.repositories.push

import android.content.Context
import androidx.preference.PreferenceManager

import kotlinx.coroutines.Dispatchers

import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.edition.util.observer.Observable

interface PushSettingMonitorRepository : Observable {
    fun startMonitoring()

    companion object : SingletonHolder<PushSettingMonitorRepository, Context>({
        val prefs = PreferenceManager.getDefaultSharedPreferences(it)
        PushSettingMonitorRepositoryImpl(
            StorePushCategoriesRepository.getInstance(it), Dispatchers.IO, PushCategoryRepository.getInstance(it), PushTokenRepository.getInstance(it), sharedPreferences = prefs
        )
    })
}
