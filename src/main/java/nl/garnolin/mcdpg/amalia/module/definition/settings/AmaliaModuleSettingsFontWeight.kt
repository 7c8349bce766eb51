/*
 * Holds a numeric font weight for module settings and passes it unchanged to Compose.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.compose.ui.text.font.FontWeight

data class AmaliaModuleSettingsFontWeight(val weight: Int) {
    companion object {
        /** Weight 400, the default font weight */
        val default = AmaliaModuleSettingsFontWeight(400)
    }
}

/**
 * Compose's FontWeight accepts only 1 to 1000, so an out-of-range weight fails here.
 */
fun AmaliaModuleSettingsFontWeight.toComposeFontWeight(): FontWeight {
    return FontWeight(this.weight)
}
