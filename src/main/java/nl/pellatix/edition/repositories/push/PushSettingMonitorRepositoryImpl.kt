/*
 * Keeps the server's copy of enabled push categories in line with the local choices. Changes are
 * debounced through a delayed scheduler: each change cancels the pending run and posts it again. A
 * pending flag is written at once, so an interrupted sync is retried on the next start. The run
 * takes a snapshot of the categories and the signature, fetches the push token in a coroutine and
 * stores the categories. Only success clears the flag and saves the signature that later starts
 * compare against.
 */
package nl.pellatix.edition.repositories.push

import android.content.SharedPreferences
import androidx.core.content.edit

import com.q42.tolbaaken.Tolbaaken

import java.util.UUID

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.pellatix.edition.util.observer.Observable
import nl.pellatix.edition.util.observer.ObservableBase

private object PushPrefs {
    const val pushSyncPending = "push_sync_pending"
    const val pushSignature = "push_signature"
    const val trackingId = "TRACKING_ID"
}
class PushSettingMonitorRepositoryImpl constructor(
    val storePushCategoriesRepository: StorePushCategoriesRepository,
    private val coco: CoroutineContext,
    private val pushCategoryRepository: PushCategoryRepository,
    val pushTokenRepository: PushTokenRepository,
    private val syncDelayMs: Long = 5000,
    private val delayedScheduler: DelayedScheduler = BaseDelayedScheduler(),
    private val sharedPreferences: SharedPreferences
) : PushSettingMonitorRepository,
        Observable by ObservableBase() {

    /**
     * This is one fixed instance, so removeCallbacks can cancel an earlier post of it.
     */
    private val updateRunnable: Runnable = Runnable { storePushCategoriesOnServer() }

    init {
        setupDefaults()
        // The pending flag defaults to true when absent, so the first start always schedules a
        // sync.
        if (!isUpToDate() || isSyncPending()) {
            schedulePushNewCategoriesToServer()
        }
    }

    override fun startMonitoring() {
        // Until this is called, later category changes are not sent; only the startup check in
        // init runs.
        pushCategoryRepository.addObserver { schedulePushNewCategoriesToServer() }
    }

    private fun isSyncPending(): Boolean {
        return sharedPreferences.getBoolean(PushPrefs.pushSyncPending, true)
    }

    private fun isUpToDate(): Boolean {
        return sharedPreferences.getString(PushPrefs.pushSignature, null) == pushCategoryRepository.getSubscriptionSignature()
    }

    private fun setupDefaults() {
        val defaultTrackingId = sharedPreferences.getString(PushPrefs.trackingId, null)
        if (defaultTrackingId == null) {
            sharedPreferences.edit().putString(PushPrefs.trackingId, UUID.randomUUID().toString()).apply()
        }
    }

    private fun schedulePushNewCategoriesToServer() {
        delayedScheduler.removeCallbacks(updateRunnable)
        // Each call restarts the wait, so several changes within syncDelayMs lead to a single
        // upload.
        delayedScheduler.postDelayed(updateRunnable, syncDelayMs)
        sharedPreferences.edit().putBoolean(PushPrefs.pushSyncPending, true).apply()
    }

    private fun storePushCategoriesOnServer() {
        // These are read before launching, so the saved signature describes exactly the list that
        // was sent.
        val categoriesToStore = pushCategoryRepository.getEnabledCategories().toList()
        val signature = pushCategoryRepository.getSubscriptionSignature()

        CoroutineScope(coco).launch {
            // Without a token the run ends and the pending flag stays true.
            val pushToken = pushTokenRepository.fetchPushToken() ?: return@launch
            try {
                // may throw
                storePushCategoriesRepository.storePushCategories(pushToken, categoriesToStore)
                sharedPreferences.edit {
                    putBoolean(PushPrefs.pushSyncPending, false)
                    putString(PushPrefs.pushSignature, signature)
                }
            } catch (exe: Throwable) {
                Tolbaaken.e("Error while syncing data to backend ", exe)
            }
        }
    }
}
