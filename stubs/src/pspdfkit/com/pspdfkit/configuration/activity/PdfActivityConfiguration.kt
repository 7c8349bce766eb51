// Stand-in for the PSPDFKit (Nutrient) PDF SDK's viewer configuration (com.pspdfkit.configuration.*, a
// commercial SDK no registry serves): the builder calls the classic paper and the PDF viewer make. It keeps
// the settings it is given; the stand-in viewers read only the title.
package com.pspdfkit.configuration.activity

import android.content.Context
import android.graphics.drawable.Drawable
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.configuration.page.PageFitMode
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollMode
import java.util.EnumSet

enum class TabBarHidingMode { AUTOMATIC, SHOW, HIDE }

enum class UserInterfaceViewMode {
    USER_INTERFACE_VIEW_MODE_AUTOMATIC,
    USER_INTERFACE_VIEW_MODE_VISIBLE,
    USER_INTERFACE_VIEW_MODE_HIDDEN,
}

/** The settings as the builder left them. */
data class PdfActivityConfiguration(val settings: Map<String, Any?>) {
    /**
     * Only the title is ever read back, by the stub viewers' intent and fragment builders; the
     * SDK's configuration changes how its viewer looks and behaves, while every other setting here
     * just sits in the map and changes nothing.
     */
    val title: String? get() = settings["title"] as String?

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private val settings = LinkedHashMap<String, Any?>()
        private fun set(key: String, value: Any?) = apply { settings[key] = value }

        fun setMultithreadedRenderingEnabled(enabled: Boolean) = set("multithreadedRendering", enabled)
        fun zoomOutBounce(enabled: Boolean) = set("zoomOutBounce", enabled)
        fun memoryCacheSize(bytes: Int) = set("memoryCacheSize", bytes)
        fun fitMode(mode: PageFitMode) = set("fitMode", mode)
        fun layoutMode(mode: PageLayoutMode) = set("layoutMode", mode)
        fun loadingProgressDrawable(drawable: Drawable?) = set("loadingProgressDrawable", drawable)
        fun defaultToolbarEnabled(enabled: Boolean) = set("defaultToolbar", enabled)
        fun documentInfoViewEnabled(enabled: Boolean) = set("documentInfoView", enabled)
        fun setUserInterfaceViewMode(mode: UserInterfaceViewMode) = set("userInterfaceViewMode", mode)
        fun restoreLastViewedPage(enabled: Boolean) = set("restoreLastViewedPage", enabled)
        fun firstPageAlwaysSingle(enabled: Boolean) = set("firstPageAlwaysSingle", enabled)
        fun navigationButtonsEnabled(enabled: Boolean) = set("navigationButtons", enabled)
        fun setTabBarHidingMode(mode: TabBarHidingMode) = set("tabBarHidingMode", mode)
        fun setThumbnailBarMode(mode: ThumbnailBarMode) = set("thumbnailBarMode", mode)
        fun scrollMode(mode: PageScrollMode) = set("scrollMode", mode)
        fun maxZoomScale(scale: Float) = set("maxZoomScale", scale)
        fun disableAnnotationEditing() = set("annotationEditing", false)
        fun disableAnnotationList() = set("annotationList", false)
        fun disableBookmarkEditing() = set("bookmarkEditing", false)
        fun disableBookmarkList() = set("bookmarkList", false)
        fun disableSearch() = set("search", false)
        fun disableDocumentEditor() = set("documentEditor", false)
        fun disableFormEditing() = set("formEditing", false)
        fun disablePrinting() = set("printing", false)
        fun setEnabledShareFeatures(features: EnumSet<ShareFeatures>) = set("shareFeatures", features)
        fun hideSettingsMenu() = set("settingsMenu", false)
        fun hideNavigationButtons() = set("navigationButtons", false)
        fun disableCopyPaste() = set("copyPaste", false)
        fun disableOutline() = set("outline", false)
        fun hidePageLabels() = set("pageLabels", false)
        fun title(title: String?) = set("title", title)
        fun backgroundColor(color: Int) = set("backgroundColor", color)
        fun disableDocumentInfoView() = set("documentInfoView", false)
        fun hideDocumentTitleOverlay() = set("documentTitleOverlay", false)
        fun build() = PdfActivityConfiguration(LinkedHashMap(settings))
    }
}
