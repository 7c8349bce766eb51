/*
 * Shows a boolean debug row for the author subscription onboarding flag and passes each toggle to
 * the view model.
 */
package nl.pellatix.edition.debug.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class AuthorSubscriptionItem(
    private val viewModel: DebugStorageViewModel,
    private val isAuthorSubscriptionOnboarded: State<Boolean>
) {
    @Composable
    fun LazyItemScope.Content() {
        // The row only reads the state it is given and never writes it, so the shown value changes
        // only when that state is updated elsewhere.
        BooleanValueContent(
            text = "Article - Author subscription",
            checked = isAuthorSubscriptionOnboarded.value,
            onToggle = { viewModel.setAuthorSubscriptionOnboarded(it) }
        )
    }
}
