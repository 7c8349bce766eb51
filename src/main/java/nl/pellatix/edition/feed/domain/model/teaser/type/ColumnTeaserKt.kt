/*
 * Extension getters pick typed elements out of a ColumnTeaser's content list, returning the first
 * of each type, or null when content is null or lacks it.
 */
package nl.pellatix.edition.feed.domain.model.teaser.type

import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserImageElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserIntroElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserLabelElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserTitleElement

/**
 * The safe cast only narrows the type, since find already matched it; any later label elements are
 * ignored.
 */
val ColumnTeaser.labelElement : TeaserLabelElement?
    get() = content?.find { it is TeaserLabelElement } as? TeaserLabelElement

val ColumnTeaser.titleElement: TeaserTitleElement?
    get() = content?.find { it is TeaserTitleElement } as? TeaserTitleElement

val ColumnTeaser.imageElement: TeaserImageElement?
    get() = content?.find { it is TeaserImageElement } as? TeaserImageElement

val ColumnTeaser.introElement: TeaserIntroElement?
    get() = content?.find { it is TeaserIntroElement } as? TeaserIntroElement
