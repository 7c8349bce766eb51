/*
 * Holds font resource ids for the player UI and caches the Typeface loaded for each id, reading
 * fonts through AmaliaResources built on the SDK context.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.graphics.Typeface
import androidx.annotation.FontRes
import nl.garnolin.mcdpg.R
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk

internal object MCDPGAssetManager {

    @FontRes
    var durationFont = R.font.flama_pro_semicond_bold
        private set

    /**
     * Copies durationFont's id when the object initializes and is not linked to it afterwards.
     */
    @FontRes
    var recommendationsFont = durationFont
        private set

    @FontRes
    var volumeLabelFont = recommendationsFont
        private set

    @FontRes
    var liveIndicatorFont = volumeLabelFont
        private set

    @FontRes
    var ziggoDurationFont = R.font.arial
        private set

    @FontRes
    var errorMessageFont = ziggoDurationFont
        private set

    @FontRes
    var clickoutFont = liveIndicatorFont
        private set

    val resources: AmaliaResources
        get() = AmaliaResources(AmaliaSdk.context)

    fun getTypeFace(@FontRes fontRes: Int): Typeface? {
        // getOrPut treats a stored null as absent, so an id whose font comes back null is loaded
        // again on every call.
        return typeFaces.getOrPut(fontRes) { resources.getFont(fontRes) }
    }

    private val typeFaces = hashMapOf<Int, Typeface?>()
}
