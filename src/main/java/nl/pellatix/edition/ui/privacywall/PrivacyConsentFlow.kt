package nl.pellatix.edition.ui.privacywall

import android.content.Context
import androidx.fragment.app.FragmentActivity

interface PrivacyConsentFlow {

	companion object {
		/**
		 * Each call returns a new PrivacyConsentFlowImpl, so no flow instance is shared between
		 * callers.
		 */
		fun getInstance(context: Context): PrivacyConsentFlow {
			return PrivacyConsentFlowImpl()
		}
	}

	/**
	 * Create a ConsentClient. This can be used to trigger a consent flow for 'activity'.
	 */
	fun createClientForActivity(activity: FragmentActivity): ConsentClient

}
