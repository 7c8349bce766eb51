/*
 * Backs a debug screen. It gathers user, advertising and push identifiers for display, reports
 * whether the API host is acceptance or production, and builds a relaunch Intent for a chosen
 * environment. That relaunch path runs from getNewEnvIntent through getEnvironmentUrls to
 * createIntentForNewEnvironment. getEnvironmentUrls picks the production or acceptance endpoints
 * from this brand's WhiteLabelUrls. createIntentForNewEnvironment then copies every URL into the
 * launch Intent as an extra.
 */
package nl.pellatix.edition.debug

import android.content.Intent
import android.content.pm.PackageManager
import kotlinx.coroutines.runBlocking
import nl.pellatix.common.DpgBrand
import nl.pellatix.config.core.model.PgUrlGroup
import nl.pellatix.config.core.model.WhiteLabelUrls
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.foundation.environment.Environment
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.network.AdvertisementIdProvider
import nl.pellatix.network.httpnetwork.ApiHostRepo

class DebugInteractor(
    private val packageManager: PackageManager,
    private val apiHostRepo: ApiHostRepo,
    private val firebaseToken: PushTokenRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val getAccessTokenUseCase: GetAccessTokenUseCase,
    private val advertisementIdProvider: AdvertisementIdProvider,
    private val dpgBrand: DpgBrand,
    private val applicationId: String,
) {
    /**
     * runBlocking blocks the calling thread until the access token is fetched. An empty user ID or
     * a null token is shown as "User is not login", and a null push token as an empty string.
     */
    fun getKeys(): List<Pair<String, String>> {
        val userIdValue = getUserIdUseCase.invoke().takeIf { it.isNotEmpty() } ?: "User is not login"
        val accessToken = runBlocking { getAccessTokenUseCase.invoke() }
        return listOf(
            "User ID (Gigya ID)" to userIdValue,
            "Advertisement ID" to advertisementIdProvider.id.toString(),
            "Firebase token (push)" to (firebaseToken.getPushToken() ?: ""),
            "DPG account user access token" to (accessToken ?: "User is not login"),
        )
    }

    fun getNewEnvIntent(environment: Environment): Intent {
        return createIntentForNewEnvironment(getEnvironmentUrls(environment))
    }

    fun curLabel(): WhiteLabelUrls {
        return WhiteLabelUrls.find(dpgBrand)
    }

    /**
     * Only an acceptance host maps to Acceptance; any other host counts as Production.
     */
    fun getAppEnvironment(): Environment {
        return if (apiHostRepo.isAcceptance()) {
            Environment.Acceptance
        } else {
            Environment.Production
        }
    }

    fun createIntentForNewEnvironment(urlGroup: PgUrlGroup): Intent {
        // getLaunchIntentForPackage returns null when the package has no launchable activity, and
        // error() then throws IllegalStateException.
        val intent = packageManager.getLaunchIntentForPackage(applicationId)
            ?: error("No intent could be resolved. Is the app installed, and is it under the same work profile?")

        // Each URL goes under a fixed string key; renaming a key changes which extra the launched
        // app receives.
        intent.putExtra("content_api_host", urlGroup.editionContentUrl)
        intent.putExtra("api_host", urlGroup.editionMiscUrl)
        intent.putExtra("live_feed_base_host", urlGroup.liveFeedBaseUrl)
        intent.putExtra("eom_base_host", urlGroup.editionMobileUrl)
        intent.putExtra("live_feed_native_base_host", urlGroup.liveFeedNativeBaseUrl)
        intent.putExtra("live_feed_article_host", urlGroup.liveFeedArticleUrl)
        intent.putExtra("edition_preflight_host", urlGroup.preflightDownloadUrl)
        intent.putExtra("redirect_url", urlGroup.credentialsRedirectUrl)
        intent.putExtra("user_info", urlGroup.userInfoUrl)
        intent.putExtra("validate_access_token", urlGroup.validateAccessTokenUrl)
        intent.putExtra("app_base_host", urlGroup.appBaseUrl)
        intent.putExtra("bff_base_host", urlGroup.bffBaseUrl)
        intent.putExtra("my_account_base_host", urlGroup.myAccountBaseUrl)
        // CLEAR_TOP removes activities above a running instance of the target, and NEW_TASK
        // launches it in a task. RESET_TASK_IF_NEEDED resets that task when it is brought forward.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        return intent
    }

    /**
     * Both Environment values are covered, and each reads the endpoints from the current brand's
     * label.
     */
    fun getEnvironmentUrls(environment: Environment): PgUrlGroup {
        return when (environment) {
            Environment.Production -> curLabel().prodEndpoints
            Environment.Acceptance -> curLabel().accEndpoints
        }
    }
}
