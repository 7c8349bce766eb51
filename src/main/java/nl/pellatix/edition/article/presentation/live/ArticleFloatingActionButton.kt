/*
 * Shows the live blog new-moments button only while the button state is Shown. A click becomes an
 * ArticleInteraction.OnNewMomentsClicked, carrying the clicked button title and the state's view
 * data, and is passed up through onClicked.
 */
package nl.pellatix.edition.article.presentation.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import nl.pellatix.edition.article.model.button.LiveBlogButtonState
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.ui.button.ArticleLiveBlogNewMomentsCountButtonContent

@Composable
internal fun ArticleFloatingActionButton(
    liveBlogButtonState: LiveBlogButtonState,
    onClicked: (ArticleInteraction) -> Unit,
) {
    // Every other state emits no UI, so the button is simply absent.
    if (liveBlogButtonState is LiveBlogButtonState.Shown) {
        // The click lambda is remembered, keyed on onClicked and the state, so it is rebuilt only
        // when either changes and always sends the current viewData.
        ArticleLiveBlogNewMomentsCountButtonContent(
            item = liveBlogButtonState.viewData,
            onButtonClicked = remember(
                onClicked,
                liveBlogButtonState,
            ) {
                { buttonTitle: String ->
                    onClicked(
                        ArticleInteraction.OnNewMomentsClicked(
                            analyticsButtonTitle = buttonTitle,
                            viewData = liveBlogButtonState.viewData,
                        )
                    )
                }
            },
        )
    }
}
