/*
 * Holds an author's styled display name together with a URL path string for that author.
 */
package nl.pellatix.edition.article.model.header

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

data class AuthorNameViewData(
    val authorName: StyleableViewDataString,
    val urlPath: String,
)
