/*
 * Debug screen for testing navigation: one field takes an article id and one takes a deeplink URL,
 * and each button hands the typed text to the view model. The view model's navigateEvent flow is
 * collected for as long as the screen is shown, and each event it emits is passed to
 * onNavigationEvent.
 */
package nl.pellatix.edition.debug.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import nl.pellatix.edition.debug.DebugViewModel
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

@Composable
fun DebugNavigationScreen(
  model: DebugViewModel = hiltViewModel(),
  onNavigationEvent: (NavigationEvent) -> Unit,
) {
  // Destructuring the MutableState gives the current value and a setter, and the setter plugs
  // straight into onValueChange.
  val (articleId, onArticleIdChange) = remember { mutableStateOf("") }
  val (deeplink, onDeeplinkChange) = remember { mutableStateOf("") }

  // The Unit key starts collection once when the screen enters composition and cancels it when it
  // leaves, so recomposition does not restart it.
  LaunchedEffect(Unit) {
    model.navigateEvent.collect(onNavigationEvent::invoke)
  }

  // TopCenter keeps the width-limited column centred horizontally on wide screens.
  Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
    Column(Modifier.restrictedContentWidth()) {
      Text(
        text = "Navigation",
        modifier = Modifier.padding(bottom = 8.dp),
        style = MaterialTheme.typography.headlineMedium,
      )
      OutlinedTextField(
        value = articleId,
        onValueChange = onArticleIdChange,
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        label = { Text(text = "Article Id") },
        singleLine = true,
      )
      // The raw field text is passed as is, even when it is empty.
      Button(
        onClick = { model.onNavigateArticleId(articleId) },
        modifier = Modifier.align(Alignment.End),
      ) {
        Text("Go!")
      }

      OutlinedTextField(
        value = deeplink,
        onValueChange = onDeeplinkChange,
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        label = { Text("Deeplink url") },
        singleLine = true,
      )
      Button(
        onClick = { model.onNavigateDeeplink(deeplink) },
        modifier = Modifier.align(Alignment.End),
      ) {
        Text("Go!")
      }
    }
  }
}
