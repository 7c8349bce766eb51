/*
 * Makes author name content clickable with a bounce, sending the shown name and the author's URL
 * path to the click callback.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.header.AuthorNameViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce

internal class AuthorNamesContentModifier(
    private val onAuthorClick: (userName: String, urlPath: String) -> Unit,
    private val authorNameText: String,
    private val authorViewData: AuthorNameViewData,
) {
    @Composable
    operator fun invoke(thisConditional: Modifier) = thisConditional.clickableWithBounce(
        onClick = remember(onAuthorClick, authorNameText, authorViewData) {
            { onAuthorClick.invoke(authorNameText, authorViewData.urlPath) }
        },
    )
}
