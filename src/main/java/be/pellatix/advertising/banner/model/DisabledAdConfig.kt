/*
 * Holds the settings of a disabled ad and gives the class value semantics: equality, hashing and
 * text all come from its four constructor properties, compared field by field.
 */
package be.pellatix.advertising.banner.model

import be.pellatix.advertising.banner.base.AdConfigModel
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.base.model.AdUx

class DisabledAdConfig(
    val adRenderConfigVersion: Int?,
    val adUx: AdUx,
    val adPerformance: AdPerformance,
    val adType: AdType,
) : AdConfigModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisabledAdConfig) return false

        if (adRenderConfigVersion != other.adRenderConfigVersion) return false
        if (adUx != other.adUx) return false
        if (adPerformance != other.adPerformance) return false
        if (adType != other.adType) return false

        return true
    }

    /**
     * Multiplying by 31 before each field is added makes field order matter, so the same values in
     * different fields usually give different hashes.
     */
    override fun hashCode(): Int {
        // A null version adds 0 to the hash, so a null version and version 0 hash alike, though
        // equals still tells them apart.
        var result = adRenderConfigVersion ?: 0
        result = 31 * result + adUx.hashCode()
        result = 31 * result + adPerformance.hashCode()
        result = 31 * result + adType.hashCode()
        return result
    }

    override fun toString(): String {
        return "DisabledAdConfig(adRenderConfigVersion=$adRenderConfigVersion, adUx=$adUx, adPerformance=$adPerformance, adType=$adType)"
    }
}
