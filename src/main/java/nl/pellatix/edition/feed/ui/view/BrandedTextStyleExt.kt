package nl.pellatix.edition.feed.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.feature.component.teaser.toTeaserText

/**
 * Returns [this] text style unchanged; [teaserFontStyle] is ignored here.
 */
fun TextStyle.toTeaserFontStyle(teaserFontStyle: String?) = this

/*
 * The feed's list-teaser and more-button texts, written as the brand writes teaser texts (see
 * feature.component.teaser.TeaserTextStrings); the callers set the text style around them. The item title and the
 * more-button text are plain text: the callers join them to other text.
 */

@Composable
fun String.toListTeaserTitleString(): AnnotatedString = toTeaserText(isTitle = true)

@Composable
fun String.toListTeaserItemTitleString(): String = toTeaserText(isTitle = true).text

@Composable
fun String.toListTeaserItemLabelString(): AnnotatedString = toTeaserText()

@Composable
fun String.toListTeaserItemSublabelString(): AnnotatedString = toTeaserText()

@Composable
fun String.toMoreButtonTextString(): String = toTeaserText().text

/*
 * The older teaser views' texts (feed.ui.view.teasers), written as the brand writes teaser texts; the function forms take
 * the text as their argument, as those callers call them.
 */

@Composable
fun toBasicTeaserLabelString(text: String): AnnotatedString = text.toTeaserText()

@Composable
fun toBasicTeaserSubLabelString(text: String): AnnotatedString = text.toTeaserText()

@Composable
fun toBasicTeaserItemTitleString(text: String): AnnotatedString = text.toTeaserText(isTitle = true)

@Composable
fun toQuoteTeaserLabelString(text: String): String = text.toTeaserText().text

@Composable
fun toQuoteTeaserSubLabelString(text: String): String = text.toTeaserText().text

@Composable
fun String.toImageTeaserLabelString(): String = toTeaserText().text

@Composable
fun String.toImageTeaserSublabelString(): String = toTeaserText().text

@Composable
fun String.toTeaserIntroString(): AnnotatedString = toTeaserText()
