/*
 * Keeps a map from FontKey to Typeface, beside its AmaliaResources.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.graphics.Typeface

public class AmaliaFontRepository(
    private val resources: AmaliaResources
) {
    private val typeFaces = HashMap<FontKey, Typeface>()
}
