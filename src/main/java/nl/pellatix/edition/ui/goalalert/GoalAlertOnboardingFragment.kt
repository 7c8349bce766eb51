package nl.pellatix.edition.ui.goalalert

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import be.pellatix.android.news.mobilevk.R
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.edition.databinding.ComponentGoalAlertOnboardingBinding
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertOnboardingViewModel

@AndroidEntryPoint(Fragment::class)
class GoalAlertOnboardingFragment : Hilt_GoalAlertOnboardingFragment(), GoalAlertFeedAdapterCallbacks {

    private val model: GoalAlertOnboardingViewModel by viewModels()
    lateinit var binding: ComponentGoalAlertOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved state is null only on first creation, so recreating the fragment, for example
        // on rotation, does not track a second feed view.
        if (savedInstanceState == null) {
            model.trackFeedView()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ComponentGoalAlertOnboardingBinding.inflate(inflater, container, false)
        // The inflated layout calls back into this fragment, e.g. onSelectTeamsButtonClicked.
        binding.callbacks = this
        binding.model = model.bindingModel
        binding.toolbar.setThemedContent {
            val configuration = Toolbars.ToolbarConfiguration.TextWithBackIcon(
                title = getString(R.string.GoalAlert_feed_emptyStateStart_title),
                onBackClicked = { requireActivity().finish() },
            )
            // Use a custom style registered for this fragment (or a supertype), else the default style
            val styleKey = Toolbars.customToolbarStyles.keys.firstOrNull {
                it.java.isAssignableFrom(GoalAlertOnboardingFragment::class.java)
            } ?: GoalAlertOnboardingFragment::class
            val style = Toolbars.customToolbarStyles[styleKey] ?: Toolbars.style
            Toolbars.Toolbar(configuration, Modifier, style)
        }
        return binding.root
    }

    /**
     * Logged-in users go straight to the team settings; everyone else is shown the login
     * information screen first.
     */
    override fun onSelectTeamsButtonClicked(loggedIn: Boolean) {
        if (loggedIn) {
            startActivity(Intent(requireActivity(), GoalAlertSettingsActivity::class.java))
        } else {
            startActivity(OnboardingLoginInformationActivity.createIntent(requireContext(), false))
        }
    }
}
