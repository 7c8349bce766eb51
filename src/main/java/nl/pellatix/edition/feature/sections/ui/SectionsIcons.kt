/*
 * Gathers the drawable resource ids used by the Sections screen into one object, so composables
 * can refer to each icon by a short name. Each property is annotated @DrawableRes so lint can
 * check that it is used where a drawable id is expected.
 */
package nl.pellatix.edition.feature.sections.ui

import androidx.annotation.DrawableRes
import nl.pellatix.edition.sections.R

object SectionsIcons {

    @DrawableRes
    val puzzles = R.drawable.ic_rubriek_puzzles

    @DrawableRes
    val bookmarking = R.drawable.ic_rubriek_bookmarking

    @DrawableRes
    val edition = R.drawable.ic_rubriek_edition

    @DrawableRes
    val newsletter = R.drawable.ic_rubriek_newsletter

    @DrawableRes
    val video = R.drawable.ic_rubriek_video

    @DrawableRes
    val about_vk = R.drawable.ic_rubriek_about_vk

    @DrawableRes
    val cooking = R.drawable.ic_rubriek_cook

    /**
     * Unlike the ic_rubriek icons, this one points to the shared thin right chevron drawable.
     */
    @DrawableRes
    val open_section = R.drawable.chevron_right_thin

    @DrawableRes
    val memorials = R.drawable.ic_rubriek_memorials
}
