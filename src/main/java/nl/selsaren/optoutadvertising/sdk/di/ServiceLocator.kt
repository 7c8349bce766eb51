/*
 * Builds and caches the SDK's shared dependencies for callers that pass in a context. The lazy
 * singletons (API client, consent manager, cache) need no context. The repository is built on the
 * rejections DAO, which is built on one private preferences file, and each is created on first
 * request behind a null check. Load-ad use cases are new on every call but share the repository
 * and one location collector. The script text is fetched once through a callback and then served
 * from memory.
 */
package nl.selsaren.optoutadvertising.sdk.di

import android.content.Context
import android.content.SharedPreferences
import nl.selsaren.optoutadvertising.sdk.consent.ConsentManager
import nl.selsaren.optoutadvertising.sdk.data.AdsCache
import nl.selsaren.optoutadvertising.sdk.data.RejectionsDao
import nl.selsaren.optoutadvertising.sdk.data.RejectionsDaoImpl
import nl.selsaren.optoutadvertising.sdk.datacollection.DataCollector
import nl.selsaren.optoutadvertising.sdk.datacollection.LocationDataCollector
import nl.selsaren.optoutadvertising.sdk.datacollection.LocationDataCollectorImpl
import nl.selsaren.optoutadvertising.sdk.network.AdsApi
import nl.selsaren.optoutadvertising.sdk.network.AdsApiImpl
import nl.selsaren.optoutadvertising.sdk.repository.AdsRepository
import nl.selsaren.optoutadvertising.sdk.repository.AdsRepositoryImpl
import nl.selsaren.optoutadvertising.sdk.usecase.LoadAdUseCase
import nl.selsaren.optoutadvertising.sdk.usecase.LoadJsFunctionsUseCase
import nl.selsaren.optoutadvertising.sdk.utils.getAppName

/**
 * The repository, DAO, preferences and location collector are created on first request and reused
 * for every later context.
 */
internal object ServiceLocator {

    private var adsRepository: AdsRepository? = null
    /**
     * Holds the script text from the first successful load. It stays null after a failure, so the
     * next call loads again, and calls made before a load completes each start a load of their
     * own.
     */
    private var jsFunctions: String? = null
    private var rejectionsDao: RejectionsDao? = null
    private var sharedPreferences: SharedPreferences? = null
    private var locationDataCollector: LocationDataCollector? = null

    val adsApi: AdsApi by lazy { AdsApiImpl() }
    val consentManager: ConsentManager by lazy { ConsentManager() }
    val adsCache: AdsCache by lazy { AdsCache() }

    fun getAdsRepository(context: Context): AdsRepository {
        if (adsRepository == null) {
            adsRepository = AdsRepositoryImpl(
                adsCache = adsCache, adsApi = adsApi, rejectionsDao = getRejectionDao(context)
            )
        }

        return adsRepository!!
    }

    fun getLoadAdUseCase(
        context: Context,
        gamblingScript: String,
    ): LoadAdUseCase {
        // Each call builds a new DataCollector with its own device collector. The location
        // collector registers for activity resumes and location updates, so one, on the
        // application context, serves every use case.
        if (locationDataCollector == null) {
            // The application context is passed so the shared collector does not reference
            // whichever activity happened to ask first.
            locationDataCollector = LocationDataCollectorImpl(context.applicationContext)
        }
        // The DataCollector gets the caller's context, and its new device collector starts a fresh
        // advertising id fetch thread for every use case built here.
        return LoadAdUseCase(
            dataCollector = DataCollector(context, locationDataCollector!!),
            consentManager = consentManager,
            adsRepository = getAdsRepository(context),
            gamblingScript = gamblingScript
        )
    }

    // Passes null to the callback when loading the functions failed.
    fun getJsFunctions(context: Context, callback: (String?) -> Unit) {
        if (jsFunctions == null) {
            LoadJsFunctionsUseCase(context.getAppName()).invoke { result ->
                jsFunctions = result.getOrNull()
                callback(jsFunctions)
            }
        } else {
            callback(jsFunctions)
        }
    }

    private fun getRejectionDao(context: Context): RejectionsDao {
        if (rejectionsDao == null) {
            rejectionsDao = RejectionsDaoImpl(getSharedPreferences(context))
        }

        return rejectionsDao!!
    }

    private fun getSharedPreferences(context: Context): SharedPreferences {
        if (sharedPreferences == null) {
            // Going through the application context gives the same file whichever context arrives
            // first; MODE_PRIVATE limits the file to this app.
            sharedPreferences =
                context.applicationContext.getSharedPreferences("nl.selsaren.optoutadvertising.sdk", Context.MODE_PRIVATE)
        }

        return sharedPreferences!!
    }
}
