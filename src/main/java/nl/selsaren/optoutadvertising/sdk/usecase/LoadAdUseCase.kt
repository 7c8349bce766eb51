package nl.selsaren.optoutadvertising.sdk.usecase

import android.os.Handler
import java.util.concurrent.Executor
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.consent.ConsentManager
import nl.selsaren.optoutadvertising.sdk.datacollection.DataCollector
import nl.selsaren.optoutadvertising.sdk.di.ExecutorServiceModule
import nl.selsaren.optoutadvertising.sdk.di.HandlerModule
import nl.selsaren.optoutadvertising.sdk.model.DeviceInfo
import nl.selsaren.optoutadvertising.sdk.network.AdResponse
import nl.selsaren.optoutadvertising.sdk.repository.AdsRepository

/**
 * A use case to load an ad.
 * @param dataCollector the dataCollector
 * @param consentManager the consentManager
 * @param adsRepository the adsRepository
 * @param gamblingScript the script wrapped around ads that contain gambling
 * @param executor the executor
 * @param resultHandler the result handler
 */
internal class LoadAdUseCase(
    private val dataCollector: DataCollector,
    private val consentManager: ConsentManager,
    private val adsRepository: AdsRepository,
    private val gamblingScript: String,
    private val executor: Executor = ExecutorServiceModule.executor,
    private val resultHandler: Handler = HandlerModule.mainThreadHandler
) {

    /**
     * Executes the use case.
     * @param adSlot the adslot
     * @param callback the callback that notifies the result
     */
    internal fun execute(
        adSlot: AdSlot,
        callback: (Result<AdResponse>) -> Unit
    ) {
        // The request runs on the executor thread, and runBlocking holds that thread until the
        // launched coroutine and its children finish. execute itself returns at once.
        executor.execute {
            try {
                // request an ad for the given params
                runBlocking {
                    // If this coroutine fails, runBlocking rethrows the failure, and the catch
                    // below reports it to the callback.
                    launch {
                        val adData = adsRepository.getAd(
                            adSlot = adSlot,
                            deviceInfo = getDeviceInfo(),
                            isGdprRequired = consentManager.isGdprRequired,
                            tcfString = consentManager.tcfString,
                            location = dataCollector.location.takeIf { consentManager.isLocationAllowed },
                            this
                        )

                        adData?.let {
                            if (adData.containsGambling) {
                                // Gambling ads are wrapped in the GamblingChoiceWrapper div, with
                                // the gambling script appended after it. copy replaces only the ad
                                // markup and keeps every other field.
                                val gamblingAd = "<div id=\"GamblingChoiceWrapper\">${adData.ad}</div>" +
                                    "<script>$gamblingScript</script>"
                                notifyResult(Result.success(adData.copy(ad = gamblingAd)), callback)
                            } else {
                                notifyResult(Result.success(adData), callback)
                            }
                        } ?: run {
                            // A null response from the repository counts as a failure and names
                            // the ad slot.
                            notifyResult(Result.failure(Exception("No response for adslot: ${adSlot.adSlot}")), callback)
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from building the request or from the repository both arrive here as
                // a failure result.
                notifyResult(Result.failure(e), callback)
            }
        }
    }

    /**
     * Returns the device info.
     * @return the device info
     */
    private fun getDeviceInfo(): DeviceInfo {
        // The advertising ID is sent only with basic consent. Otherwise the field is null.
        return DeviceInfo(
            os = dataCollector.os,
            osVersion = dataCollector.osVersion,
            sdkVersion = dataCollector.sdkVersion,
            deviceType = dataCollector.deviceType,
            advertisingId = if (consentManager.hasBasicConsent) dataCollector.advertisingId else null
        )
    }

    /**
     * Notifies the result to the callback function.
     *
     * @param result the result object
     * @param callback the callback that notifies the result
     */
    private fun <T> notifyResult(result: Result<T>, callback: (Result<T>) -> Unit) {
        // The callback runs on the result handler's thread, which is the main thread by default,
        // and never on the executor thread.
        resultHandler.post {
            callback(result)
        }
    }
}
