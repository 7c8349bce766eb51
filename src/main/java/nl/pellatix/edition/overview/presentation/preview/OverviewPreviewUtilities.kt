/*
 * Text and image helpers used by the preview content-item builders: generateRandomText makes
 * LoremIpsum text from a word count, and createDummyImage supplies the one image all media
 * elements start from.
 */
package nl.pellatix.edition.overview.presentation.preview

import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

import java.util.Locale

import nl.pellatix.edition.image.domain.model.Image
import nl.pellatix.edition.image.domain.model.ImageDimensions

/**
 * length is handed to LoremIpsum as a word count. Each value the sequence yields gets its first
 * character title-cased if it is lowercase, using the default locale, and the values are joined
 * with spaces.
 */
fun generateRandomText(length: Int) = LoremIpsum(length).values
    .joinToString(" ") { lorem ->
        lorem.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }

/**
 * aspectRatio 1.5f equals 900 / 600 from originalDimensions. mobile is null, so no separate mobile
 * image is set.
 */
fun createDummyImage(): Image {
    return Image(
        imageId = "902507033",
        seoSlug = "testfoto",
        alt = "This is an image alt",
        credits = "Jan Voorbeeld",
        caption = "Eiger, Grindelwald Switzerland",
        mobile = null,
        originalDimensions = ImageDimensions(900, 600),
        aspectRatio = 1.5f
    )
}
