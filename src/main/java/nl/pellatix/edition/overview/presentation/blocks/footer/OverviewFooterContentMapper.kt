/*
 * Turns domain overview page footers into footer view data, choosing one view-data variant for
 * each footer kind. Each supported footer takes its bookmark state from its action list. Footers
 * that show text also get a brand-dependent text style, and date footers go through the injected
 * date-time mapper. Footer kinds with no rendering are logged as errors and shown as no footer.
 */
package nl.pellatix.edition.overview.presentation.blocks.footer

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.util.UUID
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.domain.model.content.OverviewPageFooter
import nl.pellatix.edition.overview.presentation.content.BookmarkViewData
import nl.pellatix.edition.overview.presentation.content.OverviewContentFooterViewData
import nl.pellatix.edition.overview.presentation.content.OverviewPageDateTimeMapper
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.RawString

class OverviewFooterContentMapper(
    private val brand: DpgBrand,
    private val overviewPageDateTimeMapper: OverviewPageDateTimeMapper
) {

    /**
     * The Audio branch creates a fresh random UUID on every call, so mapping the same footer twice
     * gives view data that differ in uuid.
     */
    fun map(footer: OverviewPageFooter) = when (footer) {
        is OverviewPageFooter.Audio -> OverviewContentFooterViewData.Audio(
            bookmarkViewData = footer.actions.toBookmarkViewState(),
            uuid = UUID.randomUUID().toString(),
            durationTextStyle = StyleableViewDataString(
                RawString(footer.duration),
                brand.toAudioFooterTextStyle()
            ),
            tapAction = footer.primaryAction
        )
        is OverviewPageFooter.Date -> OverviewContentFooterViewData.Date(
            bookmarkViewData = footer.actions.toBookmarkViewState(),
            dateTextStyle = overviewPageDateTimeMapper.map(footer.publicationDateTime)
        )
        is OverviewPageFooter.Text -> OverviewContentFooterViewData.Text(
            bookmarkViewData = footer.actions.toBookmarkViewState(),
            simpleTextTextStyle = StyleableViewDataString(
                RawString(footer.text),
                brand.toTextFooterTextStyle()
            )
        )
        OverviewPageFooter.None -> OverviewContentFooterViewData.None
        // Unknown and Author footers are logged at error level and fall back to None rather than
        // failing, so the page still renders without a footer.
        OverviewPageFooter.Unknown, is OverviewPageFooter.Author -> {
            Tolbaaken.log(TolbaakenLogLevel.Error) { "Unsupported type $footer" }
            OverviewContentFooterViewData.None
        }
    }

    /**
     * Only the first Bookmark action counts: two Bookmark actions a then b give Enabled with a's
     * tap action. An empty list, or one without any Bookmark, gives Disabled.
     */
    private fun List<OverviewPageFooter.Action>.toBookmarkViewState() =
        this.filterIsInstance<OverviewPageFooter.Action.Bookmark>().firstOrNull()
            ?.let { BookmarkViewData.Enabled(it.tapAction) }
            ?: BookmarkViewData.Disabled

    // Humo keeps Roboto; the other brands use their own font family
    internal fun DpgBrand.toAudioFooterTextStyle() = ResponsiveTextStyle(TextStyle(
        fontSize = FontSize.X80,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.X100,
        fontFamily = AppFontFamily.Unbranded.roboto,
    ).let { style ->
        when (this) {
            // The when lists every brand with no else branch, so a new brand must be given a font
            // family here before this compiles.
            DpgBrand.Humo -> style
            DpgBrand.DeMorgen -> style.copy(fontFamily = AppFontFamily.DM.museo)
            DpgBrand.Parool -> style.copy(fontFamily = AppFontFamily.PR.balto)
            DpgBrand.Trouw -> style.copy(fontFamily = AppFontFamily.TR.graphik)
            DpgBrand.Volkskrant -> style.copy(fontFamily = AppFontFamily.VK.benton)
        }
    })

    /**
     * Unlike the audio style, the font family comes from AppFontFamily.primary for the brand, with
     * a light weight and a taller line height.
     */
    internal fun DpgBrand.toTextFooterTextStyle() = ResponsiveTextStyle(TextStyle(
        fontSize = FontSize.X80,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.X125,
        fontFamily = AppFontFamily.primary(this),
    ))
}
