package nl.pellatix.edition.feed.ui.view

import androidx.compose.ui.text.TextStyle

/**
 * Returns [this] text style unchanged; [teaserFontStyle] is ignored here.
 */
fun TextStyle.toTeaserFontStyle(teaserFontStyle: String?) = this
