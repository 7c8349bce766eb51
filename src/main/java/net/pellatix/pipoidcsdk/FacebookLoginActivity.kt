/*
 * Runs a Facebook login in its own activity and reports the outcome to the activity that started
 * it. onCreate first reads the app id and registers the result callback. Then, on a fresh start
 * only, it logs out and opens the login prompt for email and public_profile. The SDK's answer
 * reaches onActivityResult, which hands it to the callback manager, and the callback sets a result
 * code with extras and finishes.
 */
package net.pellatix.pipoidcsdk

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookLoginActivity : AppCompatActivity(){

    /**
     * Set by initSocialLogin and read by onActivityResult, so it must be set before any result
     * arrives.
     */
    private lateinit var callbackManager: CallbackManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every create, including after recreation, so the callback is registered again
        // before the pending login result is delivered.
        initSocialLogin()
        setContentView(R.layout.facebook_login_activity)
        // A non-null bundle means the activity is being recreated, so the login already in
        // progress is not started again.
        if (savedInstanceState == null) {
            // Clears any current Facebook session so the prompt starts fresh.
            LoginManager.getInstance().logOut()
            LoginManager
                .getInstance()
                .logInWithReadPermissions(this, listOf("email", "public_profile"))
        }
    }

    companion object {
        const val RC_FACEBOOK_LOG_IN_SUCCESSFUL = Activity.RESULT_OK
        const val RC_FACEBOOK_LOG_IN_CANCELED = Activity.RESULT_CANCELED
        /**
         * Differs from RESULT_OK (-1) and RESULT_CANCELED (0), so callers can tell a failure
         * apart.
         */
        const val RC_FACEBOOK_LOG_IN_FAILED = 1
    }

    private fun initSocialLogin() {

        // Throws if the manifest has no meta-data block or no application id.
        val applicationId = applicationContext.packageManager.getApplicationInfo(
            applicationContext.packageName,
            PackageManager.GET_META_DATA
        ).metaData.getString("com.facebook.sdk.ApplicationId")
        FacebookSdk.setApplicationId(applicationId!!)

        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    setResult(RC_FACEBOOK_LOG_IN_CANCELED, Intent())
                    finish()
                }

                override fun onError(exception: FacebookException) {
                    val intent = Intent()
                    intent.putExtra("errorReason", exception.message)
                    setResult(RC_FACEBOOK_LOG_IN_FAILED, intent)
                    finish()
                }

                override fun onSuccess(loginResult: LoginResult) {
                    val intent = Intent()
                    // The token is returned raw, and the newly granted permissions are joined by
                    // spaces, e.g. "email public_profile".
                    intent.putExtra("accessToken", loginResult.accessToken.token)
                    intent.putExtra(
                        "grantedPermissions",
                        loginResult.recentlyGrantedPermissions.joinToString(separator = " ")
                    )
                    setResult(RC_FACEBOOK_LOG_IN_SUCCESSFUL, intent)
                    finish()
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
