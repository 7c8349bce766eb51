/*
 * Logs the user out and closes once the logout has taken effect. If the goal-alert warning
 * applies, a dialog asks first: its positive button starts the logout and its negative button just
 * closes the screen. The logout flow subscribes to the view model's change callbacks, triggers
 * logout, and finishes as soon as a notification finds the user no longer logged in; onDestroy
 * unsubscribes.
 */
package nl.pellatix.edition.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.domain.analytics.events.DialogMessageCategory
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.common.extensions.lockOrientationForFeature
import nl.pellatix.edition.viewmodel.ModuleDependencyViewModelFactory
import nl.pellatix.edition.viewmodel.showMessageDialog

class LogoutActivity() : AppCompatActivity(), ErrorHandlerDialogCallbacks {

    private lateinit var logoutViewModel: LogoutViewModel

    private var logoutCallback: Observable.OnPropertyChangedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the orientation lock is applied before the activity sets
        // itself up.
        lockOrientationForFeature(AppFeatureProvider.getInstance(this))
        super.onCreate(savedInstanceState)

        logoutViewModel = ModuleDependencyViewModelFactory
            .newViewModelProvider(this)
            .get(LogoutViewModel::class.java)

        if (logoutViewModel.shouldShowGoalAlertWarning()) {
            showMessageDialog(
                dialogId = 0,
                trackingCategory = DialogMessageCategory.GoalAlert,
                title = getString(R.string.GoalAlert_alert_logout_title),
                message = getString(R.string.GoalAlert_alert_logout_description),
                buttonText = getString(R.string.GoalAlert_alert_logout_action_cancel),
                isCancelable = true,
                showPositiveButton = true,
                positiveButtonText = getString(R.string.GoalAlert_alert_logout_action_logout)
            )
        } else {
            startLogoutFlow()
        }
    }

    private fun startLogoutFlow() {
        val observable = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (!logoutViewModel.isLoggedIn()) {
                    finish()
                }
            }
        }

        // Removes a callback left by an earlier call so repeated starts don't stack listeners, and
        // registers before logout() so a notification sent during logout isn't missed.
        logoutCallback?.let { logoutViewModel.removeOnPropertyChangedCallback(it) }
        logoutCallback = observable
        logoutViewModel.addOnPropertyChangedCallback(observable)
        logoutViewModel.logout()

    }

    override fun onDestroy() {
        // The view model can outlive this activity, so the callback is removed here to keep it
        // from calling finish on a destroyed activity or holding it in memory.
        logoutCallback?.let { logoutViewModel.removeOnPropertyChangedCallback(it) }
        logoutCallback = null
        super.onDestroy()
    }

    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        finish()
    }

    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        startLogoutFlow()
    }
}
