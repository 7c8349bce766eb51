package nl.pellatix.edition.overview.presentation.header

import nl.pellatix.edition.ui.components.system.FontSize

/**
 * Block titles on expanded widths: each brand's compact style one font step larger.
 */
object OverviewBlockTitleExpandedStyle {

    val DeMorgen = OverviewBlockTitleCompactStyle.DeMorgen.copy(fontSize = FontSize.x400)

    val Parool = OverviewBlockTitleCompactStyle.Parool.copy(fontSize = FontSize.x500)

    val Trouw = OverviewBlockTitleCompactStyle.Trouw.copy(fontSize = FontSize.x450)

    val Volkskrant = OverviewBlockTitleCompactStyle.Volkskrant.copy(fontSize = FontSize.x400)
}
