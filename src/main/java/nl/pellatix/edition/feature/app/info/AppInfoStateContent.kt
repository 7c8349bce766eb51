/*
 * Picks the screen body for a state: the generic loading view, the user info rows on success, and
 * nothing at all on failure.
 */
package nl.pellatix.edition.feature.app.info

import androidx.compose.runtime.Composable
import nl.pellatix.ui.widget.genericviews.GenericViews

@Composable
internal fun AppInfoStateContent(state: AppInfoScreenState){
    when(state){
        is AppInfoScreenState.Loading -> GenericViews.LoadingState()
        is AppInfoScreenState.Success -> {
            UserInfo(state)
        }
        is AppInfoScreenState.Failure -> {}
    }
}
