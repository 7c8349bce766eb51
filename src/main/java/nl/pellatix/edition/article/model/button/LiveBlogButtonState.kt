/*
 * Either hides the live blog button or shows it with its view data.
 */
package nl.pellatix.edition.article.model.button

sealed class LiveBlogButtonState {
    data object Hidden : LiveBlogButtonState()
    data class Shown(
        val viewData: LiveBlogButtonViewData
    ) : LiveBlogButtonState()
}
