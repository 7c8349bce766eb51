/*
 * Decides where the launcher goes at start-up. It turns an incoming Uri into a Deeplink, reports
 * whether onboarding was shown and which onboarding step comes first, and sends analytics events.
 * A deeplink that parses to anything but Invalid has its dpg_ query parameters sent as one
 * campaign event. A web referrer is sent as its authority plus the whole referrer cut into
 * 96-character pieces.
 */
package nl.pellatix.edition.viewmodel.launcher

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.push.repository.OnboardingRepository
import nl.pellatix.edition.ui.launcher.deeplinks.Deeplink
import nl.pellatix.edition.viewmodel.onboarding.OnboardingFlowConfigLogic
import nl.pellatix.edition.viewmodel.onboarding.OnboardingStep
import unnamed.newDeeplinkReferrerEvent
import unnamed.newDpgCampaignDeeplinkEvent

@HiltViewModel
class LauncherViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val onboardingFlowConfigLogic: OnboardingFlowConfigLogic,
) : ViewModel() {

    fun parseDeeplink(deeplink: Uri): Deeplink {
        val parsedDeeplink = if (deeplink.path != null) {
            Deeplink.fromUri(deeplink)
        } else {
            Tolbaaken.e(message = "Invalid deeplink, path is null")
            Deeplink.Invalid
        }

        // Campaign tracking is skipped for Invalid, whether that came from a null path or from
        // Deeplink.fromUri.
        if (parsedDeeplink != Deeplink.Invalid) trackDpgDeeplinkParameters(deeplink)

        return parsedDeeplink
    }

    private fun trackDpgDeeplinkParameters(deeplink: Uri) {
        // Each parameter name maps to its first value, which may be null, and only the five dpg_
        // names are kept; for example ?dpg_source=x&id=3 yields {dpg_source=x}.
        val campaignParameters = deeplink.queryParameterNames.associateWith { deeplink.getQueryParameter(it) }
            .filter { DpgDeeplinkCampaignParameters.isValidParameter(it.key) }

        if (campaignParameters.isNotEmpty()) {
            analyticsDispatcher.newDpgCampaignDeeplinkEvent(campaignParameters)
        }
    }

    fun isOnboardingShown(): Boolean = onboardingRepository.isOnboardingShown()

    /**
     * Tracks the referrer of the app, only when it is a web (http/https) referrer.
     *
     * The tracked parameters hold the authority of the referrer, followed by the full
     * referrer split into chunks of 96 characters.
     */
    fun trackDeeplinkReferrer(referrer: Uri) {
        when {
            referrer.isWebReferrer() -> referrer
                .mapReferrerToAnalyticsParams()
                .let(analyticsDispatcher::newDeeplinkReferrerEvent)
        }
    }

    private fun Uri.mapReferrerToAnalyticsParams(): Map<String, String> =
        mutableMapOf<String, String?>("authority" to authority)
            .also {
                // Chunks are added after authority, and the null filter below drops authority when
                // the Uri has none.
                chunkReferrer(
                    referrer = this,
                    params = it
                )
            }
            .filterValues { it != null }
            .mapValues { it.value as String }

    private fun chunkReferrer(referrer: Uri, params: MutableMap<String, String?>) {
        referrer.toString()
            .chunked(96)
            .forEachIndexed { i, chunk ->
                params["referrer${if (i == 0) "" else "Part_${i - 1}"}"] = chunk
            }
    }

    /**
     * The comparison is case-sensitive, so a scheme written as HTTP is not treated as web.
     */
    private fun Uri.isWebReferrer(): Boolean = scheme == "http" || scheme == "https"

    fun onboardingStep(): OnboardingStep {
        return onboardingFlowConfigLogic.firstStep
    }

    @Suppress("ObjectPropertyName")
    private object DpgDeeplinkCampaignParameters {
        private val allParameters = listOf("dpg_medium", "dpg_source", "dpg_content", "dpg_term", "dpg_campaign")
        fun isValidParameter(param: String) = allParameters.contains(param)
    }
}
