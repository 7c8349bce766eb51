/*
 * Hosts the goal alert match feed opened from a goal alert notification, showing either an
 * onboarding fragment or a React Native feed fragment in one container. createIntent puts the
 * notification's deep link in the intent data. onCreate takes that link's last path segment as the
 * embed id handed to the feed. Every onStart re-checks the two view models (login need, team
 * selection, onboarding state), so returning after onboarding can swap in the feed. Up navigation
 * recreates the parent task, with clear-top and single-top flags on the parent intent.
 */
package nl.pellatix.edition.ui.goalalert

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import be.pellatix.android.news.mobilevk.R
import com.facebook.react.bridge.Promise
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.edition.domain.push.PellatixNotification
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertFeedViewModel
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertOnboardingViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class GoalAlertFeedContainerActivity : Hilt_GoalAlertFeedContainerActivity(),
    GoalAlertFeedContainerCallbacks {

    companion object {
        fun createIntent(
            context: Context,
            notification: PellatixNotification.GoalAlertNotification
        ): Intent {
            val intent = Intent(context, GoalAlertFeedContainerActivity::class.java)
            // The deep link's last path segment identifies the match to show.
            intent.data = Uri.parse(notification.deepLink)
            // Activities above an existing instance of this activity in the task are removed,
            // rather than another feed being stacked on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }

    /**
     * The embed id identifying the match we should show the feed for.
     */
    private var selectedEmbedId: String? = null

    private val viewModel: GoalAlertFeedViewModel by viewModels()
    private val onboardingViewModel: GoalAlertOnboardingViewModel by viewModels()

    override fun getSupportParentActivityIntent(): Intent? {
        return super.getSupportParentActivityIntent()?.apply {
            // SINGLE_TOP makes an existing parent instance receive the intent instead of being
            // recreated, and CLEAR_TOP removes what sits above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deepLinkUri = intent.data
        // Missing intent data or an empty path gives a null embed id, which is passed unchanged to
        // GoalAlertReactNativeFeedFragment.create.
        val embedId = deepLinkUri?.lastPathSegment

        // only show feed for this match.
        selectedEmbedId = embedId
        // The layout must exist before onStart, because every fragment is placed in
        // goal_alert_feed_container.
        setContentView(R.layout.fragment_goal_alert_feed_container)
    }

    override fun onStart() {
        super.onStart()
        // Running this on each start rather than only in onCreate picks up login or team changes
        // made while the activity was hidden.
        ensureRightFragment()
    }

    fun onPullToRefresh(promise: Promise) {
        // The promise goes to the view model together with the reason string, so fetchFeed decides
        // when it settles.
        viewModel.fetchFeed("reason_ptr", promise = promise)
    }

    @Suppress("unused")
    fun lockOrientation(shouldLock: Boolean) {
        // Locking allows either portrait direction by sensor; unlocking allows any orientation by
        // sensor.
        requestedOrientation = if (shouldLock) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    /**
     * Make sure that the current fragment is the one we want, either the onboarding fragment
     * or the feed fragment.
     */
    private fun ensureRightFragment(): FragmentManager {
        val fragmentManager: FragmentManager = supportFragmentManager
        // Only the onboarding fragment is added with this tag, so finding it means onboarding is
        // or was shown.
        val tag = "gaof"
        val currentFragment = fragmentManager.findFragmentByTag(tag)
        val containerFragment =
            fragmentManager.findFragmentById(R.id.goal_alert_feed_container)
        // The feed is shown directly only when the tagged fragment exists and the user has
        // onboarded; every other case goes through the full login and team checks. The returned
        // manager is ignored by onStart.
        if (currentFragment != null && viewModel.userHasOnboarded()) {
            showFeedFragment(fragmentManager, containerFragment)
        } else {
            createAndAddInitialFragment(this, fragmentManager, tag, containerFragment)
        }
        return fragmentManager
    }

    private fun showOnboardingFragment(
        fragmentManager: FragmentManager,
        tag: String,
        containerFragment: Fragment?
    ) {
        // Skipping the replace when onboarding is already shown avoids a fresh instance on every
        // onStart.
        if (containerFragment !is GoalAlertOnboardingFragment) {
            fragmentManager.beginTransaction().replace(
                R.id.goal_alert_feed_container,
                GoalAlertOnboardingFragment(),
                tag
            ).commit()
        }
    }

    private fun showFeedFragment(
        fragmentManager: FragmentManager,
        containerFragment: Fragment?
    ) {
        // The feed fragment is added without a tag, so later starts find no tagged fragment and
        // take the full check path.
        if (containerFragment !is GoalAlertReactNativeFeedFragment) {
            fragmentManager.beginTransaction().replace(
                R.id.goal_alert_feed_container,
                GoalAlertReactNativeFeedFragment.create(selectedEmbedId)
            ).commit()
        }
    }

    private fun createAndAddInitialFragment(
        activity: GoalAlertFeedContainerActivity,
        fragmentManager: FragmentManager,
        tag: String,
        containerFragment: Fragment?
    ) {
        // The checks run in order and the first match wins. For example, a logged-in user with no
        // selected teams sees onboarding even if userHasOnboarded is true.
        if (activity.onboardingViewModel.needsToLogin()) {
            // Show the onboarding fragment whenever a login is needed.
            showOnboardingFragment(fragmentManager, tag, containerFragment)
        } else if (activity.viewModel.needsToSelectTeams()) {
            // Without selected teams there is no feed to show.
            showOnboardingFragment(fragmentManager, tag, containerFragment)
        } else if (activity.viewModel.userHasOnboarded()) {
            showFeedFragment(fragmentManager, containerFragment)
        } else {
            // Not onboarded yet.
            showOnboardingFragment(fragmentManager, tag, containerFragment)
        }
    }

    @Suppress("unused")
    fun backClicked() {
        // This calls navigateUpTo directly, so supportShouldUpRecreateTask below is not consulted
        // on this path.
        navigateUpTo(supportParentActivityIntent)
    }

    /**
     * Toolbar Up through onSupportNavigateUp then always builds a fresh parent task stack instead
     * of returning within the current task.
     */
    override fun supportShouldUpRecreateTask(targetIntent: Intent): Boolean {
        return true
    }
}
