/*
 * Holds the user's consent from two sources, a ConsentProvider and a stored UserProfileConsent,
 * and notifies registered listeners whenever either one is replaced.
 */
package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.model.ConsentType
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

class InHouseDataConsentManager : ConsentManager {
    private var consent: UserProfileConsent? = null
    private var consentProvider: ConsentProvider? = null
    /**
     * Listeners are never removed. Adding the same listener twice makes it run twice per change.
     */
    private var consentChangeListeners: ArrayList<ConsentChangeListener> = arrayListOf()

    override fun setConsent(consent: UserProfileConsent) {
        this.consent = consent

        // Listeners run synchronously after the field is set, so they read the new consent.
        consentChangeListeners.forEach { listener ->
            listener.onConsentChanged()
        }
    }

    override fun addListener(listener: ConsentChangeListener) {
        consentChangeListeners.add(listener)
    }

    override fun setProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider

        consentChangeListeners.forEach { listener ->
            listener.onConsentChanged()
        }
    }

    override fun hasConsent(type: ConsentType): Boolean {
        // The provider's answer wins. Stored consent is used only when there is no provider or the
        // provider answers null, and the result is false when neither gives an answer.
        return consentProvider?.hasCustomPermission(type.permission)
            ?: consent?.hasCustomPermission(type)
            ?: false
    }
}
