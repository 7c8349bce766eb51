package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.ConsentType
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * Answers whether a consent type is given.
 */
interface ConsentReader {
    fun hasConsent(type: ConsentType): Boolean
}

/**
 * Told when the user's consent changes.
 */
interface ConsentChangeListener {
    fun onConsentChanged()
}

/**
 * Holds the user's consent (set directly or through the consent provider) and tells its listeners of changes.
 */
interface ConsentManager : ConsentReader {
    fun setConsent(consent: UserProfileConsent)

    fun setProvider(consentProvider: ConsentProvider)

    fun addListener(listener: ConsentChangeListener)
}
