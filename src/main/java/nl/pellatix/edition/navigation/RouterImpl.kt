/*
 * Turns Router.Destination values into Android navigation: starting activities, popping the
 * fragment back stack, opening web content or the browser, showing a share chooser and launching
 * podcasts. navigateTo is the single entry point and hands each destination to a private helper.
 * Deeplinks and URLs feed into each other: navigateToUrl opens web content whose redirects go back
 * through redirectToDeeplink, and that can call navigateTo again. Game, podcast and my-environment
 * routes do their lookups in a coroutine on the main dispatcher before they start anything. The
 * class holds no state of its own beyond the collaborators injected into it.
 */
package nl.pellatix.edition.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.q42.tolbaaken.Tolbaaken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.podcast.data.mcid.MCDPGMcIdProvider
import nl.garnolin.mcdpg.amalia.podcast.data.mcid.MCDPGMcIdResult
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.domain.myenvironment.MyEnvironmentRepository
import nl.pellatix.edition.R
import nl.pellatix.edition.component.web.WebContentIntegration
import nl.pellatix.edition.entertainment.deeplink.GameHelper
import nl.pellatix.edition.entertainment.extensions.toMCDPGGameOverlayId
import nl.pellatix.edition.entertainment.ui.GameDetailsActivity
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.GameOverlay
import nl.pellatix.edition.navigation.model.PayWallContentType
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.review.InAppReviewRequester
import nl.pellatix.edition.settings.feedback.FeedbackActivity
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.repository.PayWallRepository
import nl.pellatix.edition.temptation.presentation.PayWallActivity
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity
import nl.pellatix.network.httpnetwork.ApiHostResolver
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Each navigation call needs the current Activity, because that Activity is the context used for
 * every started intent.
 */
class RouterImpl(
	private val apiHostResolver: ApiHostResolver,
	private val deeplinkDestinationConverter: DeeplinkDestinationConverter,
	private val inAppReviewRequester: InAppReviewRequester,
	private val getUserIdUseCase: GetUserIdUseCase,
	private val myEnvironmentRepo: MyEnvironmentRepository,
	private val payWallRepository: PayWallRepository,
	private val webContentIntegration: WebContentIntegration,
	private val debugOnlyNavigator: DebugOnlyNavigator
) : Router {

	/**
	 * Dispatches on the destination type. Login from this entry point always passes a null path;
	 * only redirectToDeeplink passes the original URL as the path.
	 */
	override fun navigateTo(activity: Activity, destination: Router.Destination) {
		when (destination) {
			is Router.Destination.Home -> navigateToMainActivity(activity)
			// Back is a singleton object, so it is matched by equality instead of with is.
			Router.Destination.Back -> navigateBack(activity)
			is Router.Destination.InAppReview -> navigateToInAppReview(activity)
			Router.Destination.UpdateApp -> navigateToUpdateApp(activity)
			Router.Destination.DebugGallery -> navigateToDebugGallery(activity)

			is Router.Destination.Article -> navigateToArticle(activity, destination)
			is Router.Destination.Dossier -> navigateToDossier(activity, destination.dossierUrl)
			is Router.Destination.Feedback -> navigateToFeedback(activity, destination.formId, destination.title)
			is Router.Destination.Game -> navigateToGameOverlay(activity, destination.gameOverlay, destination.params as Map<String, String>)
			is Router.Destination.Deeplink -> navigateToDeeplink(
				activity,
				destination.url,
				destination.restrictToWhitelistedDomains
			)

			is Router.Destination.Browser -> navigateToBrowser(activity, destination.url)
			is Router.Destination.Login -> navigateToLogin(
				activity,
				destination.onboardingFlow,
				destination.isLoggedIn,
				null,
				destination.loginMedium
			)

			is Router.Destination.MyEnvironment -> navigateToMyEnvironment(activity, destination.title)
			is Router.Destination.PayWall -> navigateToPayWall(activity, destination.contentType)
			is Router.Destination.Podcast -> navigateToPodcast(activity, destination.podcastId)
			is Router.Destination.Share -> navigateToShare(activity, destination.shareViewData)
			is Router.Destination.Url -> navigateToUrl(activity, destination.url, destination.title)
		}
	}

	private fun navigateToDebugGallery(activity: Activity) {
		debugOnlyNavigator.navigateToGallery(activity)
	}

	private fun navigateToMainActivity(activity: Activity) {
		val mainActivityIntent = Intent(activity, MainActivity::class.java)
		activity.startActivity(mainActivityIntent)
	}

	private fun navigateBack(activity: Activity) {
		// Only an AppCompatActivity has a support fragment manager, so for any other Activity a
		// Back destination does nothing.
		if (activity is AppCompatActivity) {
			activity.supportFragmentManager.popBackStack()
		}
	}

	/**
	 * The share title is used both as the email-style subject extra and as the chooser's heading;
	 * the message goes in EXTRA_TEXT.
	 */
	private fun navigateToShare(activity: Activity, data: ShareEvent.ViewData) {
		val shareIntent = Intent(Intent.ACTION_SEND)
		shareIntent.type = "text/plain"
		val extraSubject = data.shareTitle(activity.resources)
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, extraSubject)
		shareIntent.putExtra(Intent.EXTRA_TEXT, data.shareMessage(activity.resources))
		activity.startActivity(
			Intent.createChooser(
				shareIntent,
				data.shareTitle(activity.resources)
			)
		)
	}

	/**
	 * Returns true when the login screen was started and false when the user is already logged in.
	 * redirectToDeeplink uses this result to report whether it handled a URL.
	 */
	private fun navigateToLogin(
		activity: Activity,
		onboardingFlow: Boolean,
		isLoggedIn: Boolean,
		path: String?,
		medium: LoginMedium
	) =
		if (!isLoggedIn) {
			activity.startActivity(OnboardingLoginInformationActivity.createIntent(activity, onboardingFlow, path, medium))
			true
		} else {
			false
		}

	private fun navigateToFeedback(activity: Activity, formId: String, title: String?) {
		FeedbackActivity.openFeedbackForm(activity, title, formId)
	}

	private fun navigateToDossier(activity: Activity, url: String) {
		navigateToUrl(activity, url)
	}

	private fun navigateToBrowser(activity: Activity, url: String) {
		webContentIntegration.runBrowser(activity, url, true)
	}

	/**
	 * If the converter maps the URL to a Url destination, the URL is opened as in-app web content.
	 * Otherwise it is treated as a deeplink with the caller's whitelist setting, and the handled
	 * flag is ignored here.
	 */
	private fun navigateToDeeplink(
		activity: Activity,
		url: String,
		restrictToWhitelistedDomains: Boolean
	) {
		val deeplink = Uri.parse(url)
		val destination = deeplinkDestinationConverter.toDestination(deeplink)
		if (destination is Router.Destination.Url) {
			navigateToUrl(activity, url)
		} else {
			redirectToDeeplink(activity, url, restrictToWhitelistedDomains)
		}
	}

	private fun navigateToUrl(activity: Activity, url: String, title: String? = null) {
		Tolbaaken.d("navigateToUrl: $url")
		// Redirects that happen inside the web content come back through this callback and are
		// checked with the whitelist restriction on.
		webContentIntegration.startActivity(activity, url, title) { redirectUrl ->
			redirectToDeeplink(activity, redirectUrl)
		}
	}

	/**
	 * Returns whether the URL was handled. Undefined links and the push-settings link go to the
	 * browser only if allowed. Edition, podcast-section, NetBinnen and Search links are swallowed.
	 * Every other link is converted to a destination and routed.
	 */
	private fun redirectToDeeplink(activity: Activity, url: String, restrictToWhitelistedDomains: Boolean = true): Boolean {
		val uri = Uri.parse(url)
		val deeplink = deeplinkDestinationConverter.toDeeplink(uri)
		return if (
			deeplink is Deeplink.Undefined ||
			deeplink == Deeplink.StaticDeeplink.PushSettings
		) {
			// Unparseable URLs are always opened in the browser
			var whitelisted = true
			// With restriction on, a URL is blocked only when it parses as an http(s) URL whose
			// host is not in the list. A string that okhttp cannot parse keeps whitelisted true
			// and still opens in the browser.
			if (restrictToWhitelistedDomains) {
				val httpUrl = url.toHttpUrlOrNull()
				if (httpUrl != null) {
					val hasWhitelistedHost = apiHostResolver.whitelistedWebDomains().any { it == httpUrl.host }
					whitelisted = hasWhitelistedHost
				}
			}
			Tolbaaken.d("WV: Redirect.shouldInterceptRequest:$whitelisted $url")
			if (whitelisted) {
				Tolbaaken.d("WV: Redirecting to browser: $url")
				webContentIntegration.runBrowser(activity, url, false)
			}
			whitelisted
		} else if (
			deeplink is Deeplink.Edition ||
			deeplink is Deeplink.PodcastSection ||
			deeplink == Deeplink.NetBinnen ||
			deeplink == Deeplink.Search
		) {
			// Intercepted without navigating anywhere
			true
		} else {
			// This overload converts the already-parsed Deeplink rather than the raw Uri.
			val destination = deeplinkDestinationConverter.toDestination(deeplink)
			when (destination) {
				// A link with no destination, or one that resolves to a plain Url, is reported as
				// not handled, so the caller keeps its own handling of it.
				null -> false
				is Router.Destination.Url -> false
				is Router.Destination.Login -> {
					val onboardingFlow = false
					// The redirect URL is passed as the login path. The result is false when the
					// user is already logged in, which reports the link as not handled.
					navigateToLogin(activity, onboardingFlow, destination.isLoggedIn, url, LoginMedium.OTHER)
				}
				else -> {
					// Re-enters the main dispatcher, so any destination other than Url and Login
					// is routed exactly as if navigateTo had been called directly.
					navigateTo(activity, destination)
					true
				}
			}
		}
	}

	private fun navigateToUpdateApp(activity: Activity) {

		// The store link is a string-resource prefix joined to a fixed package id.
		val appPackage = activity.applicationContext.getString(R.string.app_update_url_prefix) +
				"be.pellatix.android.news.mobilevk"

		// The flags let the view intent start in a new task and clear activities above an existing
		// instance of it.
		Intent(Intent.ACTION_VIEW, Uri.parse(appPackage)).apply {
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
			addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		}.also {
			activity.startActivity(it)
		}
	}

	/**
	 * A gameId, set only for GameDetails or GamePublication overlays, takes the V2 details screen.
	 * A legacy id, set only for LegacyGame or LegacyGenre overlays, takes the V1 path. A null
	 * overlay, or one of any other type, does nothing.
	 */
	private fun navigateToGameOverlay(activity: Activity, overlay: GameOverlay?, params: Map<String, String>) {
		if (overlay == null) return
		val id = if (overlay is GameOverlay.LegacyGame) {
			overlay.id
		} else if (overlay is GameOverlay.LegacyGenre) {
			overlay.id
		} else {
			null
		}
		val gameId = if (overlay is GameOverlay.GameDetails) {
			overlay.gameId
		} else if (overlay is GameOverlay.GamePublication) {
			overlay.gameId
		} else {
			null
		}
		if (gameId != null) {
			navigateToGameOverlayV2(activity, gameId, overlay, params)
		} else if (id != null) {
			navigateToGameOverlayV1(activity, id, overlay, params)
		}
	}

	private fun navigateToInAppReview(activity: Activity) {
		inAppReviewRequester.request(activity)
	}

	private fun navigateToGameOverlayV1(
		activity: Activity,
		gameIdV1: String,
		overlay: GameOverlay,
		params: Map<String, String>
	) {
		// The paywall lookup runs inside the coroutine, so the choice between the paywall and the
		// game happens after the call returns.
		CoroutineScope(Dispatchers.Main).launch {
			val id = overlay.toMCDPGGameOverlayId()
			val payWallState = payWallRepository.getPayWalls(
				PayWallConfiguration.GameV1(gameIdV1),
				getUserIdUseCase(),
				isDarkModeEnabled = isDarkModeEnabled()
			)
			// An available paywall wins over the game. Otherwise the game opens only if the
			// overlay maps to an MCDPG overlay id; if it maps to null, nothing is shown.
			if (payWallState is PayWallState.Available) {
				navigateToPayWall(activity, PayWallContentType.GameV1(gameIdV1))
			} else if (id != null) {
				activity.startActivity(getGameIntent(activity, id, params))
			}
		}
	}

	private fun navigateToGameOverlayV2(
		activity: Activity,
		gameId: String,
		overlay: GameOverlay,
		params: Map<String, String>
	) {
		// Only GamePublication overlays carry a publication id. The params are copied into a
		// HashMap before they are passed to createIntent.
		val publicationId = (overlay as? GameOverlay.GamePublication)?.publicationId
		activity.startActivity(GameDetailsActivity.createIntent(activity, gameId, publicationId, HashMap(params)))
	}

	/**
	 * The current user id is passed along with the overlay id and params.
	 */
	private fun getGameIntent(context: Context, id: MCDPGGameOverlayId, params: Map<String, String>): Intent {
		return GameHelper.createGameOverlayIntent(
			context,
			id,
			params,
			getUserIdUseCase()
		)
	}

	private fun navigateToPayWall(activity: Activity, type: PayWallContentType) {
		activity.startActivity(PayWallActivity.createIntent(activity, type))
	}

	private fun navigateToPodcast(activity: Activity, podcastId: String) {
		// The podcast id is first resolved to an mcId. If that lookup fails, the raw podcastId is
		// launched with no paywall check. If it succeeds, the paywall is checked against the mcId,
		// and the podcast launched is the mcId rather than the podcastId.
		CoroutineScope(Dispatchers.Main).launch {
			val podcastMcId =
				when (val mcIdResult = MCDPGMcIdProvider.instance.getMcId(podcastId)) {
					is MCDPGMcIdResult.Failure -> null
					is MCDPGMcIdResult.Success -> mcIdResult.id
				}
			when (podcastMcId) {
				null -> {
					launchPodcast(podcastId)
				}
				else -> {
					when (val payWallState = payWallRepository.getPayWalls(PayWallConfiguration.Podcast(podcastMcId), getUserIdUseCase(), isDarkModeEnabled = isDarkModeEnabled())) {
						is PayWallState.Available ->
							navigateToPayWall(activity, PayWallContentType.Podcast(podcastMcId))
						is PayWallState.None -> launchPodcast(podcastMcId)
					}
				}
			}
		}
	}

	/**
	 * Starts playback straight away, with the playback mode left as Unknown.
	 */
	private fun launchPodcast(podcastMcId: String) {
		MCDPGAudioLauncher.create().launchPodcast(
			mcId = podcastMcId,
			autoPlay = true,
			playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.Unknown
		)
	}

	private fun navigateToArticle(activity: Activity, article: Router.Destination.Article) {
		activity.startActivity(MainActivity.createArticleIntent(activity, article.destination))
	}

	private fun navigateToMyEnvironment(activity: Activity, title: String?) {
		// Fetches the external my-environment URL and opens it as in-app web content under the
		// given title, so its redirects also pass through redirectToDeeplink.
		CoroutineScope(Dispatchers.Main).launch {
			val url = myEnvironmentRepo.fetchMyEnvironmentExternalUrl().toString()
			navigateToUrl(activity, url, title)
		}
	}
}
