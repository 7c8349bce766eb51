/*
 * Shows a logout warning dialog as its own activity and passes the user's choice to
 * PipOidc.logoutHandler. The companion builds the launching intent with appearance, site name and
 * logo extras; onCreate reads them back, renders LogoutWarningPopup with the shared view model and
 * observes its result. Cancel, Dismissed and Close pass false, Logout passes true, and each then
 * finishes the activity.
 */
package net.pellatix.pipoidcsdk.dialogs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.ui.Appearance

open class SsoLogoutWarningDialogActivity : AppCompatActivity() {
    val viewModel: SsoLogoutWarningViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        // The typed getSerializableExtra exists only from API 33; older versions use the
        // deprecated form with a cast, and a missing extra falls back to Appearance.DEFAULT.
        val appearance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("appearance", Appearance::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getSerializableExtra("appearance") as Appearance?
        } ?: Appearance.DEFAULT

        // Bundle.getInt returns 0 when the key is absent, so logo is null only when the intent has
        // no extras.
        val logo =
            if (appearance == Appearance.DARK) intent.extras?.getInt("darkLogo") else intent.extras?.getInt(
                "logo"
            )
        val siteName = intent.getStringExtra("appSiteName")

        viewModel.logoutDialogResult.observe(this) {
            if (it == SsoLogoutWarningResult.Cancel || it == SsoLogoutWarningResult.Dismissed || it == SsoLogoutWarningResult.Close) {
                // runBlocking holds the main thread until the handler returns, so finish() runs
                // only after the choice is handled.
                runBlocking { PipOidc.logoutHandler(false) }
                finish()
            } else if (it == SsoLogoutWarningResult.Logout) {
                runBlocking { PipOidc.logoutHandler(true) }
                finish()
            }
        }

        setContent {
            LogoutWarningPopup(viewModel, appearance, siteName, logo)
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            appearance: Appearance,
            appSiteName: String?,
            logo: Int?,
            darkLogo: Int?,
        ): Intent {
            val intent = Intent(context, SsoLogoutWarningDialogActivity::class.java)
            intent.putExtra("appearance", appearance)
            intent.putExtra("appSiteName", appSiteName)
            intent.putExtra("logo", logo)
            intent.putExtra("darkLogo", darkLogo)
            return intent
        }
    }
}
