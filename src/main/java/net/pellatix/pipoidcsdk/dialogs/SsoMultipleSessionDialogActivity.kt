/*
 * Shows a Compose popup that lets the user pick one of several sessions or start a new login, and
 * reports the outcome to PipOidc. createIntent packs the sessions, appearance, logos and site name
 * into extras, which onCreate reads back with fallbacks. Two LiveData values in
 * SsoMultipleSessionDialogViewModel carry the user's action, and every result closes the activity.
 * If the activity finishes with no result set, onStop reports a cancel.
 */
package net.pellatix.pipoidcsdk.dialogs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Window
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

internal class SsoMultipleSessionDialogActivity : AppCompatActivity() {
    private val viewModel: SsoMultipleSessionDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        // API 33 and later use the typed overload, while older versions need the deprecated call
        // and a cast. A null or absent appearance falls back to DEFAULT.
        val appearance: Appearance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(KEY_APPEARANCE, Appearance::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getSerializableExtra(KEY_APPEARANCE) as Appearance?
        } ?: Appearance.DEFAULT

        // A missing list becomes an empty list, so the popup gets no sessions instead of failing.
        val pipSessions : List<PipSession> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(KEY_PIP_SESSIONS, PipSession::class.java) ?: emptyList()
        } else {
            intent.getParcelableArrayListExtra<Parcelable>(KEY_PIP_SESSIONS)?.map { it as PipSession } ?: emptyList()
        }
        // DARK picks the dark logo and any other appearance picks the normal one. getInt returns 0
        // when the key is absent, and logo is null only when the intent has no extras.
        val logo = if (appearance == Appearance.DARK) intent.extras?.getInt(KEY_DARK_LOGO) else intent.extras?.getInt(KEY_LOGO)
        val appSiteName = intent.extras?.getString(KEY_APP_SITE_NAME)

        // Waits for handleSessionSelected to complete before setting Selected. Setting the result
        // before finish also keeps onStop from reporting a cancel.
        viewModel.selectedSession.observe(this) { session ->
            runBlocking(Dispatchers.IO) { PipOidc.handleSessionSelected(session, true) }
            viewModel.setMultipleSessionDialogResult(SsoMultipleSessionsDialogResult.Selected)
            finish()
        }

        viewModel.ssoMultipleSessionsDialogResult.observe(this) { result ->
            when (result) {
                SsoMultipleSessionsDialogResult.Cancel,
                SsoMultipleSessionsDialogResult.Dismissed -> {
                    PipOidc.handleSessionDialogResult(SsoLoginResult.CanceledByUser)
                    finish()
                }
                // The selection was already passed to PipOidc in the selectedSession observer, so
                // this branch only closes the activity.
                SsoMultipleSessionsDialogResult.Selected -> finish()
                SsoMultipleSessionsDialogResult.NewLogin -> {
                    PipOidc.handleSessionDialogResult(SsoLoginResult.StartNewLogin)
                    finish()
                }
            }
        }

        setContent {
            MultipleSessionsPopup(viewModel, pipSessions, appearance, appSiteName, logo)
        }
    }

    override fun onStop() {
        super.onStop()
        // isInitialized becomes true once any result is set, so outcomes that were already
        // reported are not reported again.
        if (isFinishing && !viewModel.ssoMultipleSessionsDialogResult.isInitialized) {
            // No choice was made before leaving the dialog, so treat it as a cancel
            PipOidc.handleSessionDialogResult(SsoLoginResult.CanceledByUser)
        }
    }

    internal companion object {
        /**
         * The keys written here must match the ones read in onCreate. A null appearance, logo or
         * site name leaves the reader on its fallback.
         */
        fun createIntent(
            pipSessions: ArrayList<PipSession>,
            appearance: Appearance?,
            logo: Int?,
            darkLogo: Int?,
            appSiteName: String?,
            context: Context
        ): Intent {
            return Intent(context, SsoMultipleSessionDialogActivity::class.java).apply {
                putExtra(KEY_PIP_SESSIONS, pipSessions)
                putExtra(KEY_APPEARANCE, appearance)
                putExtra(KEY_LOGO, logo)
                putExtra(KEY_DARK_LOGO, darkLogo)
                putExtra(KEY_APP_SITE_NAME, appSiteName)
            }
        }
        private const val KEY_PIP_SESSIONS = "pipSessions"
        private const val KEY_APPEARANCE = "appearance"
        private const val KEY_LOGO = "logo"
        private const val KEY_DARK_LOGO = "darkLogo"
        private const val KEY_APP_SITE_NAME = "appSiteName"
    }
}
