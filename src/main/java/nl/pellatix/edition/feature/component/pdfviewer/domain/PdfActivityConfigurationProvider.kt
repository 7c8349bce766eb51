/*
 * Builds the PSPDFKit activity configuration for the PDF viewer. Pages are rendered on a single
 * thread, scroll one page at a time and fit the screen. The toolbar, navigation buttons, tab bar,
 * document info view and loading drawable are switched off, while a scrollable thumbnail bar stays
 * on.
 */
package nl.pellatix.edition.feature.component.pdfviewer.domain

import android.content.Context
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.configuration.activity.TabBarHidingMode
import com.pspdfkit.configuration.activity.ThumbnailBarMode
import com.pspdfkit.configuration.activity.UserInterfaceViewMode
import com.pspdfkit.configuration.page.PageFitMode
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollMode
import javax.inject.Inject

/**
 * Keeps no state, so each call starts a fresh builder from the given context. The first page
 * always stands alone instead of being paired in a two-page layout, and the last viewed page is
 * restored.
 */
class PdfActivityConfigurationProvider @Inject constructor() {
    /**
     * Constructs the PDF Activity's configuration.
     * @param context The context passed to the configuration builder.
     *
     * @return The built configuration.
     */
    fun buildPdfConfiguration(context: Context): PdfActivityConfiguration =
        PdfActivityConfiguration.Builder(context)
            .setMultithreadedRenderingEnabled(false)
            .zoomOutBounce(true)
            .memoryCacheSize((8 * 1024 * 1024))
            .fitMode(PageFitMode.FIT_TO_SCREEN)
            .layoutMode(PageLayoutMode.AUTO)
            .loadingProgressDrawable(null)
            .defaultToolbarEnabled(false)
            .documentInfoViewEnabled(false)
            .setUserInterfaceViewMode(UserInterfaceViewMode.USER_INTERFACE_VIEW_MODE_HIDDEN)
            .restoreLastViewedPage(true)
            .firstPageAlwaysSingle(true)
            .navigationButtonsEnabled(false)
            .setTabBarHidingMode(TabBarHidingMode.HIDE)
            .setThumbnailBarMode(ThumbnailBarMode.THUMBNAIL_BAR_MODE_SCROLLABLE)
            .scrollMode(PageScrollMode.PER_PAGE)
            .build()

    companion object
}
