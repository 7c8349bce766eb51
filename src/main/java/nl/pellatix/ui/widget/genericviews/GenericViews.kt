/*
 * Provides shared Compose loading screens: LoadingState centres a circular progress indicator in a
 * full-size column, tinted by default with the theme's loadingPrimary colour, and
 * LoadingStateArticle simply delegates to LoadingStateRandom.
 */
package nl.pellatix.ui.widget.genericviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.ui.components.system.AppTheme

object GenericViews {

    /**
     * The default colour is read from AppTheme at composition, so callers may omit it.
     */
    @Composable
    fun LoadingState(color: Color = AppTheme.colors.loadingPrimary) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = color
            )
        }
    }

    @Composable
    fun LoadingStateArticle() = LoadingStateRandom()

}
