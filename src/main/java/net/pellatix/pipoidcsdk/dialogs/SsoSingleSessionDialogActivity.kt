/*
 * Shows a Compose popup that lets the user either keep the existing single sign-on session or
 * start a new login, then hands that choice to PipOidc. createIntent packs the email, the login
 * result, the appearance, both logos and the site name as intent extras. onCreate reads them back,
 * picks the logo that matches the appearance, and renders SingleSessionPopup with a shared view
 * model. The popup reports its outcome through the view model's LiveData, which onCreate observes.
 * Each outcome calls PipOidc.handleSessionDialogResult once and then finishes the activity.
 */
package net.pellatix.pipoidcsdk.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

internal open class SsoSingleSessionDialogActivity : AppCompatActivity() {

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes
     * and is the same instance handed to the popup.
     */
    private val viewModel: SsoSingleSessionDialogViewModel by viewModels()

    companion object {
        fun createIntent(
            email: String,
            loginResult: SsoLoginResult.Success,
            appearance: Appearance,
            @DrawableRes logo: Int?,
            @DrawableRes darkLogo: Int?,
            appSiteName: String?,
            context: Context
        ) : Intent {
            // The extra keys set below must match the strings that onCreate reads.
            val intent = Intent(context, SsoSingleSessionDialogActivity::class.java)
            intent.putExtra("email", email)
            intent.putExtra("loginResult", loginResult)
            intent.putExtra("appearance", appearance)
            intent.putExtra("logo", logo)
            intent.putExtra("darkLogo", darkLogo)
            intent.putExtra("appSiteName", appSiteName)
            return intent
        }
    }

    /**
     * The SDK checks below pick the typed getSerializable overloads on API 33 (TIRAMISU) and
     * newer, and the untyped, deprecated ones on older versions.
     */
    @SuppressLint("ObsoleteSdkInt")
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before setContent adds any content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // A missing appearance extra falls back to Appearance.DEFAULT.
        val appearance = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra("appearance", Appearance::class.java)
            else
                intent.getSerializableExtra("appearance") as Appearance?
        ) ?: Appearance.DEFAULT
        val loginResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.extras?.getSerializable("loginResult", SsoLoginResult::class.java)
            else
                intent.extras?.getSerializable("loginResult") as SsoLoginResult
        // DARK selects darkLogo and any other appearance selects logo. getInt returns 0 when the
        // entry is absent or null.
        val logo =
            if (appearance == Appearance.DARK)
                intent.extras?.getInt("darkLogo")
            else
                intent.extras?.getInt("logo")

        val email = intent.extras?.getString("email")

        // Using this activity as the lifecycle owner means results arrive only while it is
        // started.
        viewModel.getSsoSingleSessionDialogResult().observe(this) {
            when(it) {
                SsoSingleSessionDialogResult.Cancel,
                SsoSingleSessionDialogResult.Dismissed,
                SsoSingleSessionDialogResult.CloseButton -> {
                    // Cancel, dismiss and the close button all forward the original login result,
                    // so the existing session is kept.
                    PipOidc.handleSessionDialogResult(loginResult!!)
                    finish()
                }
                SsoSingleSessionDialogResult.NewLogin -> {
                    // The StartNewLogin result tells PipOidc to discard the existing session and
                    // begin a new login.
                    PipOidc.handleSessionDialogResult(SsoLoginResult.StartNewLogin)
                    finish()
                }
            }
        }

        setContent {
            SingleSessionPopup(
                viewModel = viewModel,
                appearance = appearance,
                email = email,
                logo = logo
            )
        }
    }
}
