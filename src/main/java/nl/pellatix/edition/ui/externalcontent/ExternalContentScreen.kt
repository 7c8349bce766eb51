/*
 * Shows a view model's state for loading external content and reports the resulting address
 * through a callback. Contents observes the LiveData as Compose state. Loading shows a padded
 * spinner and Idle draws nothing. Error and Success each pass an address to the callback from
 * inside a LaunchedEffect.
 */
package nl.pellatix.edition.ui.externalcontent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import nl.pellatix.edition.viewmodel.externalcontent.ExternalContentViewModel.UiState
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object ExternalContentScreen {

    @Composable
    fun Contents(liveData: LiveData<UiState>, onUrlResolved: (url: HttpUrl?) -> Unit) {
        // observeAsState yields null until the LiveData first emits, so the else branch covers
        // that case and draws nothing.
        when (val uiState = liveData.observeAsState().value) {
            is UiState.Idle -> Idle()
            is UiState.Loading -> Loading()
            is UiState.Error -> LaunchedEffect(uiState) {
                // On error, the requested address is passed on instead. toHttpUrlOrNull returns
                // null if it is not a valid http or https URL.
                onUrlResolved.invoke(uiState.requestedUrl.toHttpUrlOrNull())
            }
            is UiState.Success -> LaunchedEffect(uiState) {
                // The effect is keyed on the state, so recomposition alone does not repeat the
                // callback; it runs again only when an unequal state arrives.
                onUrlResolved.invoke(uiState.url)
            }
            else -> {}
        }
    }

    @Composable
    private fun Idle() {
    }

    @Composable
    private fun Loading() {
        Column(Modifier.padding(16.dp), Arrangement.Center, Alignment.Start) {
            // The Column aligns its children to the start, so the spinner overrides this to centre
            // itself horizontally.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = colorResource(be.pellatix.android.news.mobilevk.R.color.accent_400)
            )
        }
    }
}
