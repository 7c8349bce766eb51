package nl.pellatix.edition.article.presentation.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent

/**
 * This composable observes navigation events from a ViewModel and triggers a side effect
 * when new events are emitted.
 *
 * Use this for one-time events such as navigation triggered by the ViewModel.
 *
 * @param viewModel The ViewModel that exposes navigation events via a flow.
 * @param onNavigationEvent A lambda that is triggered with the latest navigation event.
 */
@Composable
internal fun ArticleNavigationHandler(
    viewModel: ArticleViewModel,
    onNavigationEvent: (event: ArticleNavigateEvent) -> Unit
) {
    // Lets the long-running collector call the newest lambda after recomposition without
    // restarting the effect.
    val latestOnNavigationEvent by rememberUpdatedState(onNavigationEvent)

    // Keyed on Unit, so collection starts once on entering composition and is cancelled on
    // leaving; a different viewModel passed later is not collected.
    LaunchedEffect(Unit) {
        viewModel.navigateEvent.collect { event ->
            latestOnNavigationEvent(event)
        }
    }
}
