package nl.pellatix.edition.viewmodel

import androidx.fragment.app.FragmentActivity

import nl.pellatix.edition.ui.privacywall.ConsentClient

/**
 * Creates the consent client of an activity (written from its callers: PrivacyConsentViewModel takes it and its
 * ViewModelConsentClientFactory implements it).
 */
interface ConsentClientFactory {
    fun createClient(activity: FragmentActivity): ConsentClient
}
