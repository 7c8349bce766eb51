package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The space after the last section of the explore page, so its last item can scroll clear of the
 * screen's bottom edge.
 */
@Composable
internal fun GameListFooter() {
    Spacer(modifier = Modifier.height(40.dp))
}
