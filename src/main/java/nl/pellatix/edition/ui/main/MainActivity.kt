/*
 * Hosts the app's Compose UI and routes every navigation request it receives. The view model's
 * viewState picks what is drawn: a loading view, the onboarding flow, the home screen, a Google
 * Play Services error dialog, or a relaunch. Both onCreate and onNewIntent hand the incoming
 * intent to validateState, and the onboarding and Play Services result callbacks call it again.
 * Screens emit NavigationEvents into onNavigation: route events take a round trip through the view
 * model's navigationEvent flow before reaching the NavHostController, while router, URL, deeplink
 * and action events go to Router, the view model or local handlers. Intent extras for an article
 * or the fullscreen player are removed once handled, and the companion builds the intents that
 * carry them.
 */
package nl.pellatix.edition.ui.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.android.gms.common.GoogleApiAvailability
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.playback.current.MCDPGCurrentAudioPageController
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.utils.LorroviaUtils
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.navigation.model.NavigationRoute
import nl.pellatix.edition.push.ui.PushPermissionNavigationState
import nl.pellatix.edition.push.ui.RedirectToNotificationsSettingsDialog
import nl.pellatix.edition.push.ui.extension.openNotificationSettings
import nl.pellatix.edition.push.ui.extension.getShouldShowPushPermissionRationale
import nl.pellatix.edition.push.ui.extension.requestPushPermission
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.OnActivityResultHandler
import nl.pellatix.edition.ui.audio.FullscreenAudioPlayer
import nl.pellatix.edition.ui.compose.MainScreen
import nl.pellatix.edition.ui.compose.navigation.graph.NavigationGraph
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.navigation.LocalNavController
import nl.pellatix.edition.viewmodel.feed.FeedSetupDelegateProvider
import nl.pellatix.ui.widget.genericviews.GenericViews

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), OnActivityResultHandler {

	/**
	 * Shared by the composition and every result callback below; it is created lazily on first
	 * access.
	 */
	internal val viewModel by viewModels<MainViewModel>()
	/**
	 * One instance for the activity's lifetime: handleFullscreenAudioPlayerIntent opens it, and
	 * FullscreenAudioPlayer draws from it, so an intent extra can open the player shown in
	 * Compose.
	 */
	private val audioController = MCDPGCurrentAudioPageController()

	/**
	 * Hilt fills these fields during super.onCreate, so they can only be read after that call.
	 */
	@Inject
	internal lateinit var feedSetupDelegateProvider: FeedSetupDelegateProvider

	@Inject
	lateinit var brand: DpgBrand

	@Inject
	lateinit var payWallRouter: PayWallRouter

	@Inject
	lateinit var router: Router

	/**
	 * Launches the onboarding intent; whatever result comes back, the state is checked again using
	 * the activity's current intent.
	 */
	override val resultLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult(),
	) { viewModel.validateState(this@MainActivity, intent) }

	/**
	 * Registration has to happen before the activity is started, which field initialisers
	 * guarantee. Play Services reports the outcome of its resolution here.
	 */
	private val googlePlayServicesErrorResult = registerForActivityResult(
		ActivityResultContracts.StartIntentSenderForResult(),
	) { viewModel.validateState(this, intent) }

	/**
	 * The permission dialog and the settings screen below both report back through
	 * onReturnFromPushPermissions, except a denial after which the dialog can no longer be shown.
	 */
	private val dialogResultLauncher = registerForActivityResult(
		ActivityResultContracts.RequestPermission(),
	) { isGranted ->
		// Denied without a rationale means the system dialog can no longer be shown
		if (!isGranted && !getShouldShowPushPermissionRationale()) viewModel.onCanNotShowPushPermissionSystemDialog()
		else viewModel.onReturnFromPushPermissions()
	}

	/**
	 * Used when the notification settings screen is opened; the result code is ignored, so any
	 * return counts as coming back from push permissions.
	 */
	private val activityResultLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult(),
	) { viewModel.onReturnFromPushPermissions() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		LorroviaUtils.setup(this)
		setContent {
			val windowSizeClass = rememberWindowSizeClass()
			AppTheme(
				brand = brand,
				widthSizeClass = windowSizeClass.widthSizeClass,
			) {
				val viewState = viewModel.viewState.collectAsStateWithLifecycle()
				// Restart, Onboarding and GooglePlayServicesError use LaunchedEffect(Unit), so
				// their side effect runs once each time that branch enters composition, not on
				// every recomposition. It runs again if the state leaves and later returns.
				when (val action = viewState.value) {
					is MainViewState.Home -> MainScreen()
					is MainViewState.Restart -> LaunchedEffect(Unit) { exitAndRelaunch() }
					MainViewState.Loading -> GenericViews.LoadingState()
					MainViewState.Onboarding -> LaunchedEffect(Unit) {
						// A null intent launches nothing, and the screen stays in Onboarding with
						// nothing drawn.
						viewModel.getFirstOnboardingIntent(this@MainActivity)?.let {
							resultLauncher.launch(it)
						}
					}
					is MainViewState.GooglePlayServicesError -> LaunchedEffect(Unit) {
						showGooglePlayServicesErrorDialog(action.resultCode)
					}
				}
				// Runs once per composition of this content, whatever the current view state is.
				LaunchedEffect(Unit) {
					viewModel.checkSsoSession(this@MainActivity)
					viewModel.checkConsentOnLoginStateChange(this@MainActivity)
				}
			}
		}
		// Called after setContent, so the first frame shows whatever viewState holds until
		// validation updates it.
		viewModel.validateState(this, intent)
		// Covers a cold start; onNewIntent handles intents that arrive later.
		handleFullscreenAudioPlayerIntent(intent)
	}

	@Composable
	fun MainScreen() {
		val navController = rememberNavController()
		val pushPermissionNavigationState =
			viewModel.pushPermissionNavigationState.collectAsStateWithLifecycle()
		val destination = navController.currentBackStackEntryAsState().value?.destination
		// Read once, so the NavHost's start destination is fixed. By contrast, navigateToMainTab
		// reads viewModel.startRoute fresh on every call.
		val startRoute = remember { viewModel.startRoute }

		LaunchedEffect(navController) {
			// The typed overload is used on newer APIs, and a cast elsewhere. A parcelable of
			// another type yields null and is ignored.
			val articleDestination = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
				intent.getParcelableExtra(ARTICLE_DESTINATION, ArticleDestination::class.java)
			} else {
				@Suppress("DEPRECATION")
				intent.getParcelableExtra<Parcelable>(ARTICLE_DESTINATION) as? ArticleDestination
			}

			articleDestination?.let { article ->
				onNavigation(navController, NavigationEvent.Route.Articles(article))
				// Removing the extra means a later run of this effect on the same intent object
				// finds nothing and does not navigate a second time.
				intent.removeExtra(ARTICLE_DESTINATION)
			}
		}

		CompositionLocalProvider(LocalNavController provides navController) {
			// toNavigationEvent is a member extension, so it is called with
			// NavigationRoute.Bookmarks as its dispatch receiver.
			MainScreen(
				destination = destination,
				onNavigationClick = { _, bottomNavDestination ->
					onNavigation(
						navController,
						with(NavigationRoute.Bookmarks) { bottomNavDestination.toNavigationEvent() },
					)
				},
			) { padding ->
				NavigationGraph(
					modifier = Modifier.padding(padding),
					feedSetupDelegateProvider = feedSetupDelegateProvider,
					navController = navController,
					startDestinationRoute = startRoute,
					onNavigateToPaywallEvent = ::navigateToPaywallEvent,
					onNavigationEvent = { onNavigation(navController, it) },
				)
			}
		}

		// Keyed on navController, so collection restarts only if a new controller is created.
		LaunchedEffect(navController) {
			viewModel.deeplinkEvent.collect { router.navigateTo(this@MainActivity, it) }
		}
		LaunchedEffect(navController) {
			// Non-route events on this flow are dropped; only Route events reach the
			// NavHostController.
			viewModel.navigationEvent.collect {
				if (it is NavigationEvent.Route) {
					onNavigationEvent(navController, it)
				}
			}
		}
		when (pushPermissionNavigationState.value) {
			PushPermissionNavigationState.None -> Unit
			// Opens the settings once while the state stays NavigateToPushSettings. The return is
			// reported through activityResultLauncher.
			PushPermissionNavigationState.NavigateToPushSettings -> LaunchedEffect(Unit) {
				openNotificationSettings(this@MainActivity, activityResultLauncher)
			}
			PushPermissionNavigationState.ShowSettingsRedirectDialog -> {
				RedirectToNotificationsSettingsDialog(
					onCancel = { viewModel.onSettingsDialogCancelled() },
					onOpenSettings = { viewModel.onSettingsDialogAction() },
				)
			}
		}

		// Composed after the navigation graph, so it comes last in composition order.
		FullscreenAudioPlayer(
			audioController = audioController,
			onNavigationEvent = { onNavigation(navController, it) },
		)
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		viewModel.validateState(this, intent)
		handleFullscreenAudioPlayerIntent(intent)
	}

	/**
	 * The seven main-tab routes reset the stack to the start route. Every other route replaces its
	 * own earlier entry.
	 */
	fun onNavigationEvent(
		navController: NavHostController,
		event: NavigationEvent.Route,
	) {
		when (event) {
			is NavigationEvent.Route.JustIn,
			is NavigationEvent.Route.Sections,
			is NavigationEvent.Route.Specials,
			is NavigationEvent.Route.TvGuide,
			is NavigationEvent.Route.Popular,
			is NavigationEvent.Route.Today,
			is NavigationEvent.Route.Home,
			-> navigateToMainTab(navController, event.route)

			else -> {
				navigateWithSavedState(navController, event.route)
			}
		}
	}

	/**
	 * Route events are not navigated here. They go to the view model, and navigation happens only
	 * when they are collected from navigationEvent.
	 */
	fun onNavigation(navController: NavHostController, event: NavigationEvent) =
		when (event) {
			is NavigationEvent.Action -> handleAction(navController, event)
			is NavigationEvent.Url -> viewModel.onUrlEvent(event.url, event.title)
			is NavigationEvent.Deeplink -> viewModel.onDeeplinkEvent(event.url)
			is NavigationEvent.Route -> viewModel.onNavigationEvent(event)
			is NavigationEvent.Router -> handleRouterEvent(event)
		}

	fun handleRouterEvent(event: NavigationEvent.Router) {
		when (event) {
			is NavigationEvent.Router.Browser -> router.navigateTo(
				this,
				Router.Destination.Browser(event.url),
			)
			is NavigationEvent.Router.Dossier -> router.navigateTo(
				this,
				Router.Destination.Dossier(event.url),
			)
			is NavigationEvent.Router.Feedback -> router.navigateTo(
				this,
				Router.Destination.Feedback(event.formId, event.title),
			)
			// Object subtypes are matched by equality; subtypes that carry data are matched with
			// is.
			NavigationEvent.Router.DebugGallery -> router.navigateTo(
				this,
				Router.Destination.DebugGallery,
			)
			is NavigationEvent.Router.Game -> router.navigateTo(
				this,
				Router.Destination.Game(event.gameOverlay, event.params),
			)
			NavigationEvent.Router.InAppReview -> router.navigateTo(
				this,
				Router.Destination.InAppReview,
			)
			is NavigationEvent.Router.Login -> router.navigateTo(
				this,
				Router.Destination.Login(
					onboardingFlow = false,
					isLoggedIn = event.isLoggedIn,
					loginMedium = event.loginMedium,
				),
			)
			is NavigationEvent.Router.Podcast -> router.navigateTo(
				this,
				Router.Destination.Podcast(event.id),
			)
			is NavigationEvent.Router.Profile -> router.navigateTo(
				this,
				Router.Destination.MyEnvironment(event.title),
			)
			is NavigationEvent.Router.Share -> router.navigateTo(
				this,
				Router.Destination.Share(event.shareViewData),
			)
			NavigationEvent.Router.UpdateApp -> router.navigateTo(
				this,
				Router.Destination.UpdateApp,
			)
		}
	}

	fun handleAction(
		navController: NavHostController,
		event: NavigationEvent.Action,
	) = when (event) {
		NavigationEvent.Action.Back -> {
			// When the activity was opened straight into an article, Back closes the activity
			// instead of popping the stack. Either way, the view model is told afterwards.
			if (viewModel.wasLaunchedWithArticleDestination) finish() else navController.navigateUp()
			viewModel.onNavigationEvent(NavigationEvent.Action.Back)
		}
		NavigationEvent.Action.Logout -> viewModel.onLogoutEvent(this)
		// If the system dialog can no longer be shown, the view model is told instead of a request
		// being made.
		NavigationEvent.Action.PushPermission -> requestPushPermission(
			resultLauncher = dialogResultLauncher,
			onCanNotShowPushPermissionSystemDialog = { viewModel.onCanNotShowPushPermissionSystemDialog() },
		)

		// Without a logger, nothing is logged and this branch yields null.
		NavigationEvent.Action.Unknown -> Tolbaaken.logger?.let {
			Tolbaaken.log(it, null, "Unsupported navigation event: $event", null, TolbaakenLogLevel.Error)
		}
	}

	/**
	 * With start route "home", navigating to "today" pops down to "home" and keeps it, giving the
	 * stack [home, today]. Navigating to "home" pops "home" too and pushes a fresh copy, giving
	 * [home].
	 */
	fun navigateToMainTab(navController: NavHostController, route: String) {
		val startRoute = viewModel.startRoute
		val isStartRoute = route == startRoute
		navController.navigate(route) {
			popUpTo(startRoute) {
				inclusive = isStartRoute
			}
		}
	}

	/**
	 * Removes the existing entry for this route and everything above it, then pushes the route
	 * again. For example, [home, bookmarks, article] becomes [home, bookmarks] when navigating to
	 * bookmarks.
	 */
	fun navigateWithSavedState(navController: NavHostController, route: String) {
		navController.navigate(route) {
			popUpTo(route) {
				inclusive = true
			}
		}
	}

	/**
	 * Runs in lifecycleScope, so the call is cancelled if the activity is destroyed.
	 */
	fun navigateToPaywallEvent(event: PayWallRouter.Destination) {
		lifecycleScope.launch { payWallRouter.navigateTo(this@MainActivity, event) }
	}

	/**
	 * The trailing lambda is the dialog's cancel listener. Cancelling and completing the
	 * resolution both lead to validateState.
	 */
	fun showGooglePlayServicesErrorDialog(resultCode: Int) {
		GoogleApiAvailability.getInstance().showErrorDialogFragment(
			this@MainActivity,
			resultCode,
			googlePlayServicesErrorResult,
		) { viewModel.validateState(this, intent) }
	}

	/**
	 * The extra defaults to false. Removing it stops a second call with the same intent from
	 * reopening the player.
	 */
	fun handleFullscreenAudioPlayerIntent(intent: Intent) {
		val shouldOpenFullscreenAudioPlayer =
			intent.getBooleanExtra(OPEN_FULLSCREEN_PLAYER, false)

		if (shouldOpenFullscreenAudioPlayer) {
			audioController.open()
			intent.removeExtra(OPEN_FULLSCREEN_PLAYER)
		}
	}

	// Relaunches this activity and then kills the current process.
	fun exitAndRelaunch() {
		// The new launch is requested before exitProcess ends this process, so the relaunched
		// activity starts in a fresh process.
		finishAndRemoveTask()
		Intent(this@MainActivity, MainActivity::class.java).apply {
			flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
			startActivity(this)
		}
		exitProcess(0)
	}

	companion object {

		/**
		 * These keys are shared between the intent builders below and the code that reads the
		 * extras in this class.
		 */
		private const val ARTICLE_DESTINATION = "ARTICLE_DESTINATION"
		private const val OPEN_FULLSCREEN_PLAYER = "OPEN_FULLSCREEN_PLAYER"

		/**
		 * The key here is a literal rather than a constant, so any code that reads it must use the
		 * same string.
		 */
		fun createPushIntent(context: Context, eventData: NotificationDomainModel.PushEventData) =
			Intent(context, MainActivity::class.java).apply {
				putExtra("push_event_data", eventData)
			}

		/**
		 * Delivered through onCreate or onNewIntent, where handleFullscreenAudioPlayerIntent picks
		 * it up.
		 */
		internal fun createFullscreenAudioPlayerIntent(context: Context) =
			Intent(context, MainActivity::class.java).apply {
				putExtra(OPEN_FULLSCREEN_PLAYER, true)
			}

		/**
		 * Read by the first LaunchedEffect in MainScreen, which routes to the article and then
		 * removes the extra.
		 */
		internal fun createArticleIntent(context: Context, articleDestination: ArticleDestination) =
			Intent(context, MainActivity::class.java).apply {
				putExtra(ARTICLE_DESTINATION, articleDestination)
			}
	}
}
