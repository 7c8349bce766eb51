/*
 * Wires one ConsentManager into two global consent registries: the consent string provider and the
 * GTM variable providers. Each setter installs a lambda that reads from this manager when it is
 * invoked, not when it is registered. The IAB purpose sources in updateGTMConsent instead close
 * over the trackingConsents map read at call time, so new IAB answers reach them only if
 * updateGTMConsent is called again.
 */
package nl.pellatix.feature.component.privacy.presentation

import be.pellatix.consentstringprovider.ConsentStringProvider
import nl.pellatix.edition.domain.analytics.consent.ConsentStringVariableProvider
import nl.pellatix.edition.domain.analytics.consent.IsAnalyticsConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsFunctionalConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsGamblingAdvertisementConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose10ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose1ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose2ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose3ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose4ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose7ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose9ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsMarketingConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsPersonalisationConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsSocialMediaConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsTargetedAdvertisingConsentGiven
import nl.pellatix.feature.component.privacy.domain.model.CustomPurpose

/**
 * String sources come straight from the manager's properties, and each yes/no source checks one
 * purpose through isCustomPurposeAllowed. Functional and Personalisation have no source here,
 * unlike in updateGTMConsent.
 */
fun ConsentManager.updateConsentProvider() {
    // The lambda captures the receiver, so the provider keeps a reference to this manager for as
    // long as this source stays set.
    ConsentStringProvider.setConsentStringSource {
        this.dpgConsentString
    }

    // libraryVersion is nullable, so the CMP version source can yield null.
    ConsentStringProvider.setCmpVersionSource {
        this.libraryVersion
    }

    // tcString is also nullable, and no fallback is applied here.
    ConsentStringProvider.setIABConsentStringSource {
        this.tcString
    }

    ConsentStringProvider.setIsAnalyticsConsentGivenSource {
        this.isCustomPurposeAllowed(CustomPurpose.Analytics)
    }

    // ContentRecommendation is set only in this function, and the GTM side has no matching source.
    ConsentStringProvider.setIsContentRecommendationConsentGivenSource {
        this.isCustomPurposeAllowed(CustomPurpose.ContentRecommendation)
    }

    // The gambling source is backed by the OnlineGamblingAds purpose.
    ConsentStringProvider.setIsGamblingConsentGivenSource {
        this.isCustomPurposeAllowed(CustomPurpose.OnlineGamblingAds)
    }

    ConsentStringProvider.setIsMarketingConsentGivenSource {
        this.isCustomPurposeAllowed(CustomPurpose.Marketing)
    }

    ConsentStringProvider.setIsSocialMediaConsentGivenSource {
        this.isCustomPurposeAllowed(CustomPurpose.SocialMedia)
    }

    ConsentStringProvider.setIsTargetedAdvertisingConsentGivenSource {
        this.isCustomPurposeAllowed(CustomPurpose.TargetedAdvertising)
    }
}

/**
 * Follows the same pattern for the GTM variable providers and adds the Functional and
 * Personalisation purposes and the IAB purpose flags.
 */
fun ConsentManager.updateGTMConsent() {
    ConsentStringVariableProvider.setConsentStringSource {
        this.dpgConsentString
    }

    IsAnalyticsConsentGiven.setAnalyticsConsentGivenSource {
        this.isCustomPurposeAllowed(CustomPurpose.Analytics)
    }

    // Functional and Personalisation are exposed only through these GTM sources.
    IsFunctionalConsentGiven.setFunctionalConsentGivenSource {
        this.isCustomPurposeAllowed(CustomPurpose.Functional)
    }

    IsGamblingAdvertisementConsentGiven.setGamblingConsentGivenSource {
        this.isCustomPurposeAllowed(CustomPurpose.OnlineGamblingAds)
    }

    IsMarketingConsentGiven.setMarketingConsentGivenSource {
        this.isCustomPurposeAllowed(CustomPurpose.Marketing)
    }

    IsPersonalisationConsentGiven.setPersonalisationConsentGivenSource {
        this.isCustomPurposeAllowed(CustomPurpose.Personalisation)
    }

    IsSocialMediaConsentGiven.setSocialMediaConsentGivenSource {
        this.isCustomPurposeAllowed(CustomPurpose.SocialMedia)
    }

    IsTargetedAdvertisingConsentGiven.setTargetedAdvertisingConsentGivenSource {
        this.isCustomPurposeAllowed(CustomPurpose.TargetedAdvertising)
    }

    // the consents map is read once here; the sources below keep using this snapshot
    this.trackingConsents.let { consents ->
        IsIABPurpose1ConsentGiven.setIABPurpose1ConsentGivenSource {
            // Because the map is typed Map<String, *>, the cast yields null when the key is absent
            // or its value is null, and it throws ClassCastException if the value is not a
            // Boolean. For example, a missing "advertising1" key gives null, not false.
            consents["advertising1"] as Boolean?
        }
        IsIABPurpose2ConsentGiven.setIABPurpose2ConsentGivenSource {
            consents["advertising2"] as Boolean?
        }
        IsIABPurpose3ConsentGiven.setIABPurpose3ConsentGivenSource {
            consents["advertising3"] as Boolean?
        }
        IsIABPurpose4ConsentGiven.setIABPurpose4ConsentGivenSource {
            consents["advertising4"] as Boolean?
        }
        // Only purposes 1, 2, 3, 4, 7, 9 and 10 get a source, and no other keys in the map are
        // read.
        IsIABPurpose7ConsentGiven.setIABPurpose7ConsentGivenSource {
            consents["advertising7"] as Boolean?
        }
        IsIABPurpose9ConsentGiven.setIABPurpose9ConsentGivenSource {
            consents["advertising9"] as Boolean?
        }
        IsIABPurpose10ConsentGiven.setIABPurpose10ConsentGivenSource {
            // Each key name is "advertising" followed by the purpose number, so purpose 10 reads
            // "advertising10".
            consents["advertising10"] as Boolean?
        }
    }
}
