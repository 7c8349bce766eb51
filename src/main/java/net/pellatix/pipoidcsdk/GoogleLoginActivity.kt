/*
 * Runs a Google sign-in in its own activity and returns a server auth code to the activity that
 * started it. On a fresh start, onCreate builds a client that asks for an auth code for the
 * configured client id plus email, then launches the sign-in screen under RC_GOOGLE_LOG_IN.
 * onActivityResult matches that request code, unpacks the account and sets a success, canceled or
 * failed result before finishing.
 */
package net.pellatix.pipoidcsdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException

class GoogleLoginActivity : AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation so the sign-in screen is not launched twice; the result still
        // comes back through onActivityResult.
        if (savedInstanceState == null) initSocialLogin()
        setContentView(R.layout.google_login_activity)
    }

    companion object {
        const val RC_GOOGLE_LOG_IN = 4589
        const val RC_GOOGLE_LOG_IN_SUCCESSFUL = Activity.RESULT_OK
        const val RC_GOOGLE_LOG_IN_CANCELED = Activity.RESULT_CANCELED
        const val RC_GOOGLE_LOG_IN_FAILED = 1
    }

    private fun initSocialLogin() {
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(getString(R.string.google_client_id))
            .requestEmail()
            .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        val signInIntent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_GOOGLE_LOG_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_GOOGLE_LOG_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                val intent = Intent()
                // The extra is null when the account or its auth code is null; the caller reads it
                // under "code".
                intent.putExtra("code", account?.serverAuthCode)
                setResult(RC_GOOGLE_LOG_IN_SUCCESSFUL, intent)
                finish()
            } catch (e: ApiException) {
                val intent = Intent()
                // A user cancel maps to RC_GOOGLE_LOG_IN_CANCELED with no extras; every other
                // status code becomes RC_GOOGLE_LOG_IN_FAILED (1) carrying the exception message.
                when (e.statusCode) {
                    GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                        setResult(RC_GOOGLE_LOG_IN_CANCELED, intent)
                        finish()
                    }
                    else -> {
                        intent.putExtra("errorReason", e.message)
                        setResult(RC_GOOGLE_LOG_IN_FAILED, intent)
                        finish()
                    }
                }
            }
        }
    }
}
