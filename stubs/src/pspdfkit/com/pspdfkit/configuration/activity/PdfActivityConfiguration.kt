// Stand-in for the PSPDFKit (Nutrient) PDF SDK's viewer configuration (com.pspdfkit.configuration.*, a
// commercial SDK no registry serves): the builder calls the classic paper makes. It keeps the settings it
// is given; the stand-in renderer (jetpack.compose.views.DocumentView) reads none of them.
package com.pspdfkit.configuration.activity

import android.content.Context
import android.graphics.drawable.Drawable
import com.pspdfkit.configuration.page.PageFitMode
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollMode

enum class TabBarHidingMode { AUTOMATIC, SHOW, HIDE }

enum class ThumbnailBarMode { THUMBNAIL_BAR_MODE_NONE, THUMBNAIL_BAR_MODE_FLOATING, THUMBNAIL_BAR_MODE_PINNED, THUMBNAIL_BAR_MODE_SCROLLABLE }

enum class UserInterfaceViewMode {
    USER_INTERFACE_VIEW_MODE_AUTOMATIC,
    USER_INTERFACE_VIEW_MODE_VISIBLE,
    USER_INTERFACE_VIEW_MODE_HIDDEN,
}

/** The settings as the builder left them. */
data class PdfActivityConfiguration(val settings: Map<String, Any?>) {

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
        fun build() = PdfActivityConfiguration(LinkedHashMap(settings))
    }
}
