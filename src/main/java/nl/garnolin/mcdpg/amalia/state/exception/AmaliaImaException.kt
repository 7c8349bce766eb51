/*
 * Wraps an IMA AdError in an AmaliaException with code -4_000. Its toMap adds the ad error's
 * localized message and its converted AmaliaPlayerError map to the base map.
 */
package nl.garnolin.mcdpg.amalia.state.exception

import com.google.ads.interactivemedia.v3.api.AdError
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.ext.toAmaliaPlayerError

class AmaliaImaException(private val adError: AdError) : AmaliaException("AmaliaImaException", -4_000, false) {

    override fun toMap(): HashMap<String, Any?> {
        return super.toMap().also {
            it["adError"] = adError.localizedMessage
            it["playerError"] = adError.toAmaliaPlayerError().toMap()
        }
    }
}
