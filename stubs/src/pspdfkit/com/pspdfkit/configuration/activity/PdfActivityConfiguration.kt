// Stand-in for the PSPDFKit (Nutrient) PDF SDK's viewer configuration (a commercial SDK no registry serves): the
// builder calls the app makes. The values are kept; the stand-in viewer reads only the title.
package com.pspdfkit.configuration.activity

import android.content.Context
import com.pspdfkit.configuration.sharing.ShareFeatures
import java.util.EnumSet

class PdfActivityConfiguration private constructor(
    val title: String?,
    val maxZoomScale: Float,
    val firstPageAlwaysSingle: Boolean,
    val thumbnailBarMode: ThumbnailBarMode,
    val enabledShareFeatures: EnumSet<ShareFeatures>,
    val disabledFeatures: Set<String>,
) {
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var title: String? = null
        private var maxZoomScale = 1f
        private var firstPageAlwaysSingle = false
        private var thumbnailBarMode = ThumbnailBarMode.THUMBNAIL_BAR_MODE_DEFAULT
        private var shareFeatures: EnumSet<ShareFeatures> = ShareFeatures.all()
        private val disabled = LinkedHashSet<String>()

        fun maxZoomScale(scale: Float) = apply { maxZoomScale = scale }
        fun firstPageAlwaysSingle(single: Boolean) = apply { firstPageAlwaysSingle = single }
        fun disableAnnotationEditing() = apply { disabled += "annotationEditing" }
        fun disableAnnotationList() = apply { disabled += "annotationList" }
        fun disableBookmarkEditing() = apply { disabled += "bookmarkEditing" }
        fun disableBookmarkList() = apply { disabled += "bookmarkList" }
        fun disableSearch() = apply { disabled += "search" }
        fun disableDocumentEditor() = apply { disabled += "documentEditor" }
        fun disableFormEditing() = apply { disabled += "formEditing" }
        fun disablePrinting() = apply { disabled += "printing" }
        fun setEnabledShareFeatures(features: EnumSet<ShareFeatures>) = apply { shareFeatures = features }
        fun hideSettingsMenu() = apply { disabled += "settingsMenu" }
        fun hideNavigationButtons() = apply { disabled += "navigationButtons" }
        fun disableCopyPaste() = apply { disabled += "copyPaste" }
        fun disableOutline() = apply { disabled += "outline" }
        fun setThumbnailBarMode(mode: ThumbnailBarMode) = apply { thumbnailBarMode = mode }
        fun hidePageLabels() = apply { disabled += "pageLabels" }
        fun title(title: String?) = apply { this.title = title }

        fun build() = PdfActivityConfiguration(title, maxZoomScale, firstPageAlwaysSingle, thumbnailBarMode, shareFeatures, disabled)
    }
}
