/*
 * Flattens sections into their categories and answers subscription questions. A category counts as
 * subscribed only when its checked flag is set, and as pre-subscribed when it is enabled during
 * onboarding but not yet checked.
 */
package nl.pellatix.edition.push.extensions

import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.domain.model.Category
import nl.pellatix.edition.push.domain.model.PushSections
import nl.pellatix.edition.push.domain.model.Section

val List<PushSection>.allCategories get() = flatMap { it.categories }

val PushSections.subscribedCategories get() = sections.flatMap { it.categories }.filter { it.checked }

fun Section.isSubscribedTo(pushCategoryId: String): Boolean = categories.any { it.checked && it.id == pushCategoryId }
fun Iterable<Section>.isSubscribedTo(pushCategoryId: String): Boolean = any { it.isSubscribedTo(pushCategoryId) }

fun PushSections.isCategoryEnabled(categoryId: String) = subscribedCategories.any { it.id == categoryId }

/**
 * Yields ids rather than categories, and leaves out any category already checked.
 */
val PushSections.preSubscribedCategories: List<String> get() = sections.flatMap { it.categories }.filter { it.enabledDuringOnBoarding && !it.checked}.map { it.id }
