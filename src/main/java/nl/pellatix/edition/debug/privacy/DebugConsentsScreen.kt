/*
 * Builds a debug section for a lazy list: a title plus two buttons that act on consents through
 * DebugConsentsViewModel. One button shows consents for the current activity, and the other resets
 * them and confirms with a toast. Each entry is wrapped in ItemContainer, a rounded, shadowed
 * card. Both buttons get the view model with hiltViewModel, so under the same view-model store
 * owner they share one instance.
 */
package nl.pellatix.edition.debug.privacy

import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * As a LazyListScope extension, this runs inside an existing lazy list's content block and appends
 * three separate items in order: title, show button, reset button.
 */
fun LazyListScope.debugConsentItems() {

    item {
        ItemContainer {
            Text("DEBUG CONSENTS:", style = MaterialTheme.typography.labelLarge)
        }
    }

    item {
        ItemContainer {
            ShowConsentsButton()
        }
    }

    item {
        ItemContainer {
            ResetConsentsButton()
        }
    }
}

@Composable
fun ResetConsentsButton() {
    val activity = LocalActivity.current
    val debugConsentsViewModel: DebugConsentsViewModel = hiltViewModel()

    OutlinedButton(
        modifier = Modifier.padding(top = Spacing.x100),
        onClick = remember(debugConsentsViewModel, activity) {
            {
                debugConsentsViewModel.resetConsents()
                // resetConsents is a plain, non-suspending call, so the toast appears as soon as
                // it returns.
                Toast.makeText(activity, "The consents have been reset", Toast.LENGTH_SHORT).show()
            }
        }
    ) { Text("Reset consents") }
}

@Composable
fun ShowConsentsButton() {
    val activity = LocalActivity.current
    val debugConsentsViewModel: DebugConsentsViewModel = hiltViewModel()

    OutlinedButton(
        modifier = Modifier.padding(top = Spacing.x100),
        onClick = remember(activity, debugConsentsViewModel) {
            {
                // If LocalActivity yields no activity, the click does nothing.
                activity?.let { debugConsentsViewModel.showConsents(it) }
            }
        }
    ) { Text("Show consents") }
}

@Composable
fun ItemContainer(content: @Composable RowScope.() -> Unit) {
    // Modifier order sets the layout. The first padding is outer spacing, and shadow and
    // background share the 15 dp shape. The last padding insets the content.
    Row(
        verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .restrictedContentWidth()
            .padding(vertical = 4.dp)
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(15.dp)
            )
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(15.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        content()
    }
}
