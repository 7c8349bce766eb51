/*
 * Hands out consent clients for an activity through an injected factory, so the ViewModel keeps no
 * reference to any activity. The nested factory implementation builds a
 * LifecycleAwareConsentClient from the given activity and the consent configuration repository.
 */
package nl.pellatix.edition.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.edition.repositories.ConsentConfigurationRepository
import nl.pellatix.edition.ui.privacywall.ConsentClient

@HiltViewModel
class PrivacyConsentViewModel @Inject constructor(
    private val consentClientFactory: ConsentClientFactory
) : ViewModel() {

    /**
     * Each call creates a new client; nothing is cached here.
     */
    fun createClientForActivity(activity: FragmentActivity): ConsentClient =
        consentClientFactory.createClient(activity)

    class ViewModelConsentClientFactory(
        private val consentConfigurationRepository: ConsentConfigurationRepository
    ) : ConsentClientFactory {

        override fun createClient(activity: FragmentActivity): ConsentClient =
            LifecycleAwareConsentClient(activity, consentConfigurationRepository)
    }
}
