/*
 * Turns teaser intro and title strings into styled AnnotatedStrings, with markup handling chosen
 * by brand. Volkskrant text goes through markdown(). The other brands are first converted with
 * convertToClientFormat, then a StringAnnotator replaces their tags while writing into an
 * AnnotatedString builder. TeaserContentIntro renders the intro through this path in a full-size
 * Text.
 */
package nl.pellatix.edition.feature.component.teaser.generic

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.style.StringAnnotator
import nl.pellatix.edition.feature.component.style.convertToClientFormat
import nl.pellatix.edition.feature.component.style.markdown
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun TeaserContentIntro(
    modifier: Modifier = Modifier,
    item: TeaserContentViewData.IntroElement,
    color: Color?,
    style: TextStyle,
    textAlign: TextAlign
) {
    // A null color falls back to the legacy theme's quote-teaser intro color. lineHeight is also
    // passed on its own, taken from the same style.
    Text(
        text = AppTheme.brand.toTeaserIntroString(item.text),
        modifier = modifier.fillMaxSize(),
        color = color ?: LegacyAppTheme.typography.quoteTeaser.intro.color,
        textAlign = textAlign,
        style = style,
        lineHeight = style.lineHeight
    )
}

/**
 * Unlike the title helper, this takes the brand as its receiver instead of reading AppTheme, so it
 * does not need a composition.
 */
fun DpgBrand.toTeaserIntroString(text: String): AnnotatedString {
    return when (this) {
        DpgBrand.Parool, DpgBrand.Humo, DpgBrand.Trouw, DpgBrand.DeMorgen -> {
            buildAnnotatedString {
                val converter = StringAnnotator(this)
                converter.replaceTags(text.convertToClientFormat())
            }
        }
        DpgBrand.Volkskrant -> text.markdown()
    }
}

@Composable
fun String.toBasicTeaserItemTitleString(): AnnotatedString {
    return when (AppTheme.brand) {
        DpgBrand.Parool -> {
            buildAnnotatedString {
                // Only Parool passes true as the second replaceTags argument; the other brands use
                // its default.
                StringAnnotator(this).replaceTags(this@toBasicTeaserItemTitleString.convertToClientFormat(), true)
            }
        }
        DpgBrand.Humo, DpgBrand.Trouw, DpgBrand.DeMorgen -> {
            buildAnnotatedString {
                StringAnnotator(this).replaceTags(this@toBasicTeaserItemTitleString.convertToClientFormat())
            }
        }
        DpgBrand.Volkskrant -> this.markdown()
    }
}
