/*
 * Pairs a left and a right teaser as one teaser group; either side may be null.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.group

import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser

data class DuoTeaserGroup(
    val leftTeaser: Teaser?,
    val rightTeaser: Teaser?,
) : TeaserGroup()
