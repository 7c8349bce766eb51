/*
 * Collects an email and password on a TV login screen and sends them through
 * OidcRestClient.nativeLogin with the client id and ticket read from the launching intent. The
 * login call starts only when both fields are non-blank. A success finishes the activity with the
 * token as its result. A 400 or 401 response keeps the screen open with an error, and any other
 * failure finishes with the error details.
 */
package net.pellatix.pipoidcsdk.tv

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.client.OidcRestClient

class PipOidcTvLoginActivity : AppCompatActivity() {

    private lateinit var oidcRestClient: OidcRestClient
    private lateinit var baseUrl: String
    private lateinit var clientId: String
    private lateinit var ticket: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pipoidc_tv_activity)

        // Missing extras fall back to empty strings instead of failing here, so the client is
        // still built and requests still go out.
        baseUrl = intent?.getStringExtra("baseUrl") ?: ""
        clientId = intent?.getStringExtra("clientId") ?: ""
        ticket = intent?.getStringExtra("ticket") ?: ""

        oidcRestClient = OidcRestClient(baseUrl)
        // The button is the only trigger for a login attempt, and each click can start a new
        // request.
        findViewById<Button>(R.id.pipTvButtonLogin)!!.setOnClickListener { loginWithCredentials() }
    }

    private fun loginWithCredentials() {
        if (isValid()) {
            oidcRestClient.nativeLogin(
                successCallback = ::loginSuccessCallback,
                errorCallback = ::loginErrorCallback,
                clientId = clientId,
                ticket = ticket,
                userName = findViewById<EditText>(R.id.pipTvInputEmail)!!.text.toString(),
                password = findViewById<EditText>(R.id.pipTvInputPassword)!!.text.toString(),
            )
        }
    }

    /**
     * Both checks run before they are combined, so each blank field gets its own inline error.
     * Writing the calls directly inside && would skip the password check whenever the email check
     * fails.
     */
    private fun isValid(): Boolean {
        val isValidEmail = isValid(findViewById<EditText>(R.id.pipTvInputEmail)!!, R.string.pip_oidc_validation_error_email_is_blank)
        val isValidPassword = isValid(findViewById<EditText>(R.id.pipTvInputPassword)!!, R.string.pip_oidc_validation_error_password_is_blank)

        return isValidPassword && isValidEmail
    }

    /**
     * A whitespace-only value counts as blank. A valid field has its error cleared, so a stale
     * message from an earlier attempt goes away.
     */
    private fun isValid(editText: EditText, @StringRes errorMessage: Int): Boolean {
        return if (editText.text.isNullOrBlank()) {
            editText.error = getString(errorMessage)
            false
        } else {
            editText.error = null
            true
        }
    }

    /**
     * The caller gets the token in the "pipLoginToken" extra under RESULT_OK.
     */
    private fun loginSuccessCallback(pipLoginToken: String) {
        Intent().apply {
            putExtra("pipLoginToken", pipLoginToken)
        }.also {
            setResult(Activity.RESULT_OK, it)
            finish()
        }
    }

    /**
     * A 400 or 401 leaves the activity open so the user can correct the credentials. Every other
     * code also returns RESULT_OK, so callers must tell success from failure by the extras present
     * ("pipLoginToken" versus "errorMessage" and "errorCode").
     */
    private fun loginErrorCallback(errorMessage: String, errorCode: Int) {
        when (errorCode) {
            400, 401 -> {
                val errorTextView: TextView = findViewById<TextView>(R.id.pipTvMainFragmentErrorPanel)!!
                errorTextView.text = getString(R.string.pip_oidc_error_unauthorized_user)
            }
            else -> Intent().apply {
                putExtra("errorMessage", errorMessage)
                putExtra("errorCode", errorCode)
            }.also {
                setResult(Activity.RESULT_OK, it)
                finish()
            }
        }
    }

    companion object {

    }
}
