/*
 * Exposes typed lookups into a column teaser's content list, each scanning in order for one
 * element type. JvmName keeps the Java-facing class ColumnTeaserViewDataKt rather than a doubled
 * Kt suffix.
 */
@file:JvmName("ColumnTeaserViewDataKt")

package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImageElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement

/**
 * Returns null when content is null, empty, or lacks this type; with [title, image A, image B] it
 * yields image A.
 */
val ColumnTeaserViewData.imageElement: TeaserImageElement?
    get() = content?.firstOrNull { it is TeaserImageElement } as? TeaserImageElement
val ColumnTeaserViewData.introElement: TeaserIntroElement?
    get() = content?.firstOrNull { it is TeaserIntroElement } as? TeaserIntroElement
val ColumnTeaserViewData.labelElement: TeaserLabelElement?
    get() = content?.firstOrNull { it is TeaserLabelElement } as? TeaserLabelElement
val ColumnTeaserViewData.titleElement: TeaserTitleElement?
    get() = content?.firstOrNull { it is TeaserTitleElement } as? TeaserTitleElement
