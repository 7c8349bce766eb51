package net.pellatix.watchmen.epg

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.Calendar
import net.pellatix.watchmen.epg.internal.Dependencies
import net.pellatix.watchmen.epg.worker.PrefetchWorker

object TVGuide {

    data class Configuration(var apiKey: String = "",
                             val baseUrl: String = "https://epg-bff.api.pellatix.cloud/rest/",
                             val retryCount: Int = 10)

    private lateinit var workManager: WorkManager
    private var _configuration: Configuration? = null
    /**
     * Reading this before init() has stored a configuration throws IllegalStateException.
     */
    internal val configuration: Configuration
        get() = _configuration ?: throw IllegalStateException("You must call 'TVGuide.init()' before calling other methods")

    /**
     * This is used to initialize the epg-sdk
     *
     * @param context The application's context
     * @param configuration The Configuration holding the api key, base url and retry count
     */
    fun init(context: Context, configuration: Configuration) {
        // This is stored before the apiKey check, so a failing init() still leaves this
        // configuration in place.
        _configuration = configuration
        // An empty apiKey throws IllegalArgumentException.
        require(configuration.apiKey.isNotEmpty()) {
            "apiKey cannot be empty"
        }
        Dependencies.getInstance(context)
        workManager = WorkManager.getInstance(context)
    }

    /**
     * This is used to set the programs for a certain period, [from] and [to].
     * And can also be used to refresh the programs for this period.
     *
     * @param from start date time to prefetch EPG data
     * @param to end date time to prefetch EPG data
     * @param retry Whether the prefetch should be retried
     */
    fun prefetch(from: Calendar, to: Calendar, retry: Boolean) {
        // The work waits until the device is connected and storage is not low.
        val prefetchRequest =
            OneTimeWorkRequest.Builder(PrefetchWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresStorageNotLow(true)
                        .build(),
                )
                .setInputData(
                    PrefetchWorker.data(
                        from,
                        to,
                        retry,
                        configuration.retryCount
                    )
                )
                .build()

        // A unique name with REPLACE means a new prefetch cancels any pending or running one. Only
        // the latest from/to period is fetched.
        workManager.enqueueUniqueWork(
            "DPPTVGuide_EPGPrefetch",
            ExistingWorkPolicy.REPLACE,
            prefetchRequest
        )
    }
}
