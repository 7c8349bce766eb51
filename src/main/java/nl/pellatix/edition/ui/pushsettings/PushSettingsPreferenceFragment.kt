/*
 * Shows push notification settings in a bottom sheet dialog, drawing Compose content from
 * PushSettingsViewModel's LiveData. The location kept in the fragment arguments decides two
 * things: whether the screen runs in onboarding mode, and whether the system settings link and the
 * runtime permission request appear. That location is copied into the view model before the
 * content is built, and again on retry. Toggles reach the view model through
 * onCategoryCheckedChanged. Permission state is refreshed on resume and after a granted request.
 */
package nl.pellatix.edition.ui.pushsettings

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.PermissionChecker
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import be.pellatix.android.news.mobilevk.R
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.base.isError
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSettingConfig
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.getPushSettingsLocation
import nl.pellatix.edition.push.data.model.setPushSettingsLocation
import nl.pellatix.edition.push.ui.view.PushScreen
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.compose.GenericViews
import nl.pellatix.edition.viewmodel.pushsettings.PushSettingsViewModel
import nl.pellatix.ui.compose.WithShimmer
import nl.pellatix.ui.utils.customShimmer

/**
 * Hilt generates Hilt_PushSettingsPreferenceFragment as a subclass of BottomSheetDialogFragment,
 * and this class extends that generated base.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class PushSettingsPreferenceFragment :
    Hilt_PushSettingsPreferenceFragment(), ErrorHandlerDialogCallbacks {
    internal val pushSettingsViewModel: PushSettingsViewModel by viewModels()

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. Only a grant refreshes the view model; a denial changes nothing
     * here.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                pushSettingsViewModel.updatePushPermission()
            }
        }

    /**
     * Kept as one field so the loading branch and the loaded branch of the screen pass the same
     * callback to PushScreen.
     */
    internal val onCategoryCheckedChanged =
        { category: PushSettingConfig, isChecked: Boolean ->
            pushSettingsViewModel.settingCheckChanged(
                setting = category,
                isChecked = isChecked
            )
        }
    private var permissionNeededDialogVisible = false

    fun disableAllSettings() {
        // The message is written only when a logger has been installed; otherwise logging is
        // skipped silently.
        Tolbaaken.logger?.let {
            Tolbaaken.log(it, null, "disable all settings", null, TolbaakenLogLevel.Debug)
        }
        pushSettingsViewModel.disableAllCategories()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the dialog with the rounded bottom sheet theme
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    /**
     * Kept in the arguments so it survives fragment recreation, and defaults to Settings when
     * absent. Set it before onCreateView, which copies it into the view model.
     */
    var pushSettingsLocation: PushSettingsLocation
        get() = arguments.getPushSettingsLocation() ?: PushSettingsLocation.Settings
        set(value) {
            // A fragment created without arguments has none, so a Bundle is made before writing.
            if (arguments == null) {
                arguments = Bundle()
            }
            arguments.setPushSettingsLocation(value)
        }

    private fun requestPushPermissionIfNeeded() {
        // Only the Settings and Deeplink locations ask for the permission, so onboarding never
        // shows the system prompt.
        if (!shouldShowPermissionSettingLink) return
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so nothing is requested on
        // earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PermissionChecker.PERMISSION_GRANTED
            ) {
                activityResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before composing so the view model filters sections for this location.
        pushSettingsViewModel.pushSettingsLocation = pushSettingsLocation

        val composeView = ComposeView(requireContext())

        composeView.setContent {
            val pushTopics = pushSettingsViewModel.filteredPushSections.observeAsState()

            val currentSections: List<PushSection>? =
                (pushTopics.value as? Result.Success<List<PushSection>>)?.value

            // The error view is chosen both for an error result and for a missing success list,
            // such as a null value before the first emission. Loading is checked first, and it
            // starts as true.
            val currentSectionsError: Boolean = (pushTopics.value?.isError ?: false) || currentSections == null
            val isLoading by pushSettingsViewModel.pushCategoriesLoading.observeAsState(true)
            // Treated as allowed until a value arrives, so the screen does not show a not-allowed
            // state before the check finishes.
            val isPushNotificationAllowed =
                pushSettingsViewModel.getPushPermissions().observeAsState().value ?: true

            when {
                // Placeholder sections from loadingPushSections are drawn under a shimmer while
                // categories load.
                isLoading == true -> WithShimmer {
                    PushScreen(
                        modifier = Modifier.customShimmer(),
                        onboardingFlow = isOnboarding,
                        showOpenSettingsPermissionLink = shouldShowPermissionSettingLink,
                        onCategoryCheckedChanged = onCategoryCheckedChanged,
                        pushSectionList = pushSettingsViewModel.loadingPushSections,
                        isPushNotificationAllowed = isPushNotificationAllowed,
                        onSettingsLinkClick = { openNotificationSettings() }
                    )
                }

                currentSectionsError -> GenericViews.ErrorState {
                    // The current location is copied again before reloading, so the retry uses
                    // whatever the arguments now hold.
                    pushSettingsViewModel.pushSettingsLocation = pushSettingsLocation
                    pushSettingsViewModel.reloadPushCategories()
                }

                else -> PushScreen(
                    onboardingFlow = isOnboarding,
                    showOpenSettingsPermissionLink = shouldShowPermissionSettingLink,
                    onCategoryCheckedChanged = onCategoryCheckedChanged,
                    pushSectionList = currentSections ?: emptyList(),
                    isPushNotificationAllowed = isPushNotificationAllowed,
                    onSettingsLinkClick = { openNotificationSettings() }
                )
            }
        }
        // Runs on every view creation; the launcher fires only while the permission is still
        // denied.
        requestPushPermissionIfNeeded()
        return composeView
    }

    internal val isOnboarding: Boolean
        get() = pushSettingsLocation == PushSettingsLocation.OnBoarding

    internal val shouldShowPermissionSettingLink: Boolean
        get() = when (pushSettingsLocation) {
            PushSettingsLocation.Settings,
            PushSettingsLocation.Deeplink -> true

            else -> false
        }

    /**
     * Passes the view model's loading flag through unchanged for code outside the fragment.
     */
    val pushCategoriesLoading: LiveData<Boolean>
        get() = pushSettingsViewModel.pushCategoriesLoading

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so that changes made in the system notification settings show
        // up when the user returns.
        pushSettingsViewModel.updatePushPermission()
    }

    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        // Opens settings for any dialogId, because the id is ignored.
        openNotificationSettings()
        permissionNeededDialogVisible = false
    }

    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        permissionNeededDialogVisible = false
    }

    internal fun openNotificationSettings() {
        // The per-app notification settings screen needs API 26; older versions fall back to the
        // app details page, reached through a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
            startActivity(intent)
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + requireActivity().packageName)
            startActivity(intent)
        }
    }
}
