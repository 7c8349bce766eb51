package nl.pellatix.edition.feature.component.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.style.StringAnnotator
import nl.pellatix.edition.feature.component.style.convertToClientFormat
import nl.pellatix.edition.feature.component.style.markdown
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.LegacyAppTheme

/*
 * A teaser's texts as the app's brand writes them: Volkskrant texts are markdown, the other
 * brands' texts carry the tag format (see StringAnnotator), where Parool marks title parts with
 * title tags. The callers set the text style around them.
 */

@Composable
fun String.toColumnTeaserTitleString(): AnnotatedString = toTeaserText(isTitle = true)

@Composable
fun String.toColumnTeaserLabelString(): AnnotatedString = toTeaserText()

@Composable
fun String.toColumnTeaserSublabelString(): AnnotatedString = toTeaserText()

@Composable
fun String.toBalconyTeaserTitleString(): AnnotatedString = toTeaserText(isTitle = true)

@Composable
fun String.toImageTeaserTitleString(): AnnotatedString = toTeaserText(isTitle = true)

@Composable
fun String.toPodcastTeaserTitleString(): AnnotatedString = toTeaserText(isTitle = true)

@Composable
fun String.toPodcastTeaserLabelString(): AnnotatedString = toTeaserText()

@Composable
fun String.toPodcastTeaserSublabelString(): AnnotatedString = toTeaserText()

@Composable
fun String.toQuoteTeaserTitleString(): AnnotatedString = toTeaserText(isTitle = true)

@Composable
fun String.toQuoteTeaserLabelString(): AnnotatedString = toTeaserText()

@Composable
fun String.toQuoteTeaserSubLabelString(): AnnotatedString = toTeaserText()

@Composable
fun String.toSectionTitleString(): AnnotatedString = toTeaserText(isTitle = true)

/**
 * The podcast button's length text ("Luister · 12 min") in the podcast teaser's length style.
 */
@Composable
fun String.toPodcastTeaserPodcastLenghtStyle(): AnnotatedString {
    val style = LegacyAppTheme.typography.podcastTeaser.lengthText.toSpanStyle()
    return buildAnnotatedString { withStyle(style) { append(this@toPodcastTeaserPodcastLenghtStyle) } }
}

@Composable
internal fun String.toTeaserText(isTitle: Boolean = false): AnnotatedString = when (AppTheme.brand) {
    DpgBrand.Volkskrant -> markdown()
    DpgBrand.Parool -> buildAnnotatedString {
        StringAnnotator(this).replaceTags(this@toTeaserText.convertToClientFormat(), isTitle)
    }
    DpgBrand.Humo, DpgBrand.Trouw, DpgBrand.DeMorgen -> buildAnnotatedString {
        StringAnnotator(this).replaceTags(this@toTeaserText.convertToClientFormat())
    }
}
