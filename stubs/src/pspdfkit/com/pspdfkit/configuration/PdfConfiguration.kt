// Stand-in for the PSPDFKit (Nutrient) PDF SDK's page-display configuration (com.pspdfkit.configuration.PdfConfiguration,
// a commercial SDK no registry serves): the builder calls of the older PDF edition's fragment provider
// (nl/pellatix/edition/ui/cnv). It keeps the settings it is given; nothing reads them.
package com.pspdfkit.configuration

import android.graphics.drawable.Drawable
import com.pspdfkit.configuration.page.PageFitMode
import com.pspdfkit.configuration.page.PageScrollDirection

/** The settings as the builder left them. */
data class PdfConfiguration(val settings: Map<String, Any?>) {

    class Builder {
        private val settings = LinkedHashMap<String, Any?>()
        private fun set(key: String, value: Any?) = apply { settings[key] = value }

        fun scrollDirection(direction: PageScrollDirection) = set("scrollDirection", direction)
        fun fitMode(mode: PageFitMode) = set("fitMode", mode)
        fun zoomOutBounce(enabled: Boolean) = set("zoomOutBounce", enabled)
        fun loadingProgressDrawable(drawable: Drawable?) = set("loadingProgressDrawable", drawable)
        fun restoreLastViewedPage(enabled: Boolean) = set("restoreLastViewedPage", enabled)
        fun build() = PdfConfiguration(settings.toMap())
    }
}
