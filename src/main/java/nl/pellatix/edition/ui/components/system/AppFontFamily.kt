package nl.pellatix.edition.ui.components.system

import androidx.compose.ui.text.font.FontFamily

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.resources.DpgFonts

/**
 * Object for pick-able fontFamilies for the purpose of components options. Often it is fair to make an
 * exception with the "design system" fonts and allow some creative alternatives for typography. Points where
 * this is allowed and wanted should be as explicit as possible for the developers / designers that are focusing
 * on an element.
 *
 */
object AppFontFamily {

    /**
     * Returns the [FontFamily] used as out-of-box / primary / major font for a brand's [Typography] and thus many app elements.
     * If there are any alternative [FontFamily]s to be used for specific elements, they can be accessed
     * by explicit keys like [AppFontFamily.DM.museo] or [AppFontFamily.Unbranded.roboto]
     */
    fun primary(brand: DpgBrand): FontFamily {
        // The when has no else branch, so adding a DpgBrand value fails compilation until it is
        // mapped here.
        return when (brand) {
            DpgBrand.DeMorgen -> DM.museo
            // Humo and Trouw both expose brioni, but only Humo uses it as primary; Trouw maps to
            // graphik.
            DpgBrand.Humo -> HM.brioni
            DpgBrand.Volkskrant -> VK.benton
            DpgBrand.Parool -> PR.balto
            DpgBrand.Trouw -> TR.graphik
        }
    }

    /**
     * Each brand object groups its allowed alternatives. One DpgFonts instance can appear under
     * several brands, as publicoHead does under DM and TR.
     */
    object DM {
        val publicoHead = DpgFonts.publicoHead
        val publicoText = DpgFonts.publicoText
        val museo = DpgFonts.museo
    }

    object TR {
        val brioni = DpgFonts.brioni
        val graphik = DpgFonts.graphik
        val publicoHead = DpgFonts.publicoHead
    }

    object VK {
        val benton = DpgFonts.benton
        val capitoliumHead = DpgFonts.capitoliumHead
        val capitoliumNews = DpgFonts.capitoliumNews
    }

    object PR {
        val balto = DpgFonts.balto
        val quarto = DpgFonts.quarto
        val tiempos = DpgFonts.tiempos
    }

    object HM {
        val brioni = DpgFonts.brioni
        val swiss = DpgFonts.swiss
        val neue = DpgFonts.neue
    }

    /**
     * Roboto is not tied to any brand, which is why the snackbar styles use it.
     */
    object Unbranded {
        val roboto = DpgFonts.roboto
    }
}
