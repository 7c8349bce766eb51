/*
 * Gives each activity its own ActivityConsentClient, built around that activity.
 */
package nl.pellatix.edition.ui.privacywall

import androidx.fragment.app.FragmentActivity

class PrivacyConsentFlowImpl : PrivacyConsentFlow {

	override fun createClientForActivity(activity: FragmentActivity): ConsentClient {
		return ActivityConsentClient(activity)
	}

}
