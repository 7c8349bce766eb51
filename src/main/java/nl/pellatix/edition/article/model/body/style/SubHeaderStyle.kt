package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * A body sub-header uses the same per-brand style as the sub-headers inside a group block.
 */
internal fun ArticleType.toSubHeaderStyle(): ResponsiveTextStyle = brand.toGroupSubHeaderStyle()
