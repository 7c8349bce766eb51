/*
 * Passes debug actions to the injected ConsentManager: the reset runs directly, while showing
 * consents runs in a launched coroutine.
 */
package nl.pellatix.edition.debug.privacy

import android.app.Activity
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import javax.inject.Inject

@HiltViewModel
class DebugConsentsViewModel @Inject constructor(
    private val consentManager: ConsentManager
) : ViewModel() {

    fun resetConsents() {
        consentManager.resetForTesting()
    }

    /**
     * Returns the launched Job so a caller can cancel or join it.
     */
    fun showConsents(activity: Activity): Job =
        launch {
            consentManager.resurfaceConsent(activity)
        }
}
