/*
 * Builds a debug screen that shows and edits stored user, edition and consent settings held by
 * DebugStorageViewModel. UserSettingsScreen reads the view model's values as Compose state and
 * lays them out in one LazyColumn, grouped under ListItemTitleContent headings. The row
 * composables hold no state of their own: they take a value and a callback, hand user input back
 * to the screen, and the screen passes it on to the view model. A row redraws only when the
 * observed value changes. BooleanValueContent and ArticleCountContent share the card styling of
 * ItemContainer.
 */
package nl.pellatix.edition.debug.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import nl.pellatix.edition.debug.privacy.debugConsentItems
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Gets its view model from Hilt by default, so a caller or preview can pass its own instance
 * instead.
 */
@Composable
fun UserSettingsScreen(model: DebugStorageViewModel = hiltViewModel()) {
    // This scope is tied to the composition and is cancelled when the screen leaves it, so a write
    // started in a launch below may not finish if the user navigates away at once.
    val scope = rememberCoroutineScope()
    // collectAsState needs a value to show before the first emission, so the counter reads 0 and
    // each toggle reads false until the stored value arrives.
    val articlePageCounter by model.articlePageVisitCounter.collectAsState(0)
    val bookmarkOnboarding by model.bookmarkingOnboarded.collectAsState(false)
    val editionToggleCoachMarHidden by model.editionToggleCoachmarkHidden.collectAsState(false)
    val textToSpeechOnboarded by model.textToSpeechOnboarded.collectAsState(false)
    val authorSubscriptionOnboarded by model.authorSubscriptionOnboarded.collectAsState(false)
    // These two are read through property delegation instead of collectAsState, so the view model
    // must expose them as objects with a getValue operator, such as Compose State.
    val editionLegacyOnboarded by model.isEditionLegacyOnboarded
    val inAppReviewShown by model.inAppReviewShown

    LazyColumn(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        item { ListItemTitleContent(listTitle = "User Settings") }
        item {
            // Passing 0 to the reset call sets the tracked visit count back to zero; the Reset
            // button in ArticleCountContent triggers this.
            ArticleCountContent(
                count = articlePageCounter,
                onClick = { scope.launch { model.resetContentPageVisitCounter(0) } }
            )
        }
        // Each Switch is controlled: its position comes only from the observed value, so it moves
        // only after the model's stored value emits the change. Some setters run inside
        // scope.launch and others are called directly.
        item {
            BooleanValueContent(
                text = "Clear Onboarding bookmark",
                checked = bookmarkOnboarding,
            ) { onboarded ->
                scope.launch { model.setBookmarkingOnboarded(onboarded) }
            }
        }
        item {
            BooleanValueContent(
                text = "Clear Onboarding Edition Toggle Coach Mark",
                checked = editionToggleCoachMarHidden,
            ) { onboarded ->
                model.editionToggleCoachmarkShown(onboarded)
            }
        }
        item {
            BooleanValueContent(
                text = "Clear Onboarding TTS",
                checked = textToSpeechOnboarded,
            ) { onboarded ->
                scope.launch { model.setTextToSpeechOnboarded(onboarded) }
            }
        }
        item {
            BooleanValueContent(
                text = "Clear Onboarding Author Subscription",
                checked = authorSubscriptionOnboarded,
            ) { onboarded ->
                model.setAuthorSubscriptionOnboarded(onboarded)
            }
        }
        item {
            BooleanValueContent(
                text = "Clear InAppReviewShown",
                checked = inAppReviewShown,
            ) { onboarded ->
                model.setInAppReviewShown(onboarded)
            }
        }

        item { ListItemTitleContent(listTitle = "Edition Settings") }
        // Passes a method reference, so each press calls clearClassicPaperLocalData with no
        // arguments.
        item { ClearClassicPaperContent(onClick = model::clearClassicPaperLocalData) }
        item {
            BooleanValueContent(
                text = "Onboarding Edition",
                checked = editionLegacyOnboarded,
            ) {
                // The lambda's single parameter is the Switch's new checked state, passed on
                // unchanged.
                model.setEditionLegacyOnboarded(it)
            }
        }
        item {
            EditionOnboardingContent {
                model.clearEditionOnboardingDialogItems()
            }
        }

        item { ListItemTitleContent(listTitle = "Consent Settings") }
        // Called inside the LazyColumn builder, so the items it adds follow the Consent Settings
        // heading at the end of the list.
        debugConsentItems()
    }
}

/**
 * A heading, a description and a button that runs onClick. Unlike the toggle rows, it is not
 * wrapped in ItemContainer, so it has no card background or shadow.
 */
@Composable
fun ClearClassicPaperContent(
    onClick: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = "Clear downloaded editions",
            modifier = Modifier.padding(horizontal = Spacing.X050, vertical = Spacing.X050),
            style = MaterialTheme.typography.labelLarge,
        )
        Text(
            text = "Clear editions stored in the local storage, files, and preferences",
            modifier = Modifier.padding(horizontal = Spacing.X050),
            style = MaterialTheme.typography.labelMedium,
        )
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier.padding(start = Spacing.X050, top = Spacing.X050),
        ) {
            Text("Clear All")
        }
    }
}

/**
 * Has the same layout as ClearClassicPaperContent, with different text. Its callback clears the
 * record of which edition onboarding dialogs have been shown.
 */
@Composable
fun EditionOnboardingContent(
    onClick: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = "Clear Onboarding Edition",
            modifier = Modifier.padding(horizontal = Spacing.X050, vertical = Spacing.X050),
            style = MaterialTheme.typography.labelLarge,
        )
        Text(
            text = "Clear edition onboarding dialog shown screens",
            modifier = Modifier.padding(horizontal = Spacing.X050),
            style = MaterialTheme.typography.labelMedium,
        )
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier.padding(start = Spacing.X050, top = Spacing.X050),
        ) {
            Text("Clear All")
        }
    }
}

/**
 * The card used by the toggle and counter rows. The caller's content runs in a RowScope, so the
 * children are laid out horizontally.
 */
@Composable
fun ItemContainer(content: @Composable RowScope.() -> Unit) {
    // Modifier order matters here. The first padding sits outside the card and spaces cards 4dp
    // apart vertically. The shadow is drawn before the background, so it sits under a card of the
    // same 15dp shape. The last padding is inside the card and insets the content.
    Row(
        modifier = Modifier
            .restrictedContentWidth()
            .padding(vertical = 4.dp)
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(15.dp))
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(15.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) { content() }
}

/**
 * Shows a switch with its label. onToggle receives the state the user asked for, and the displayed
 * value changes only when the caller passes a new checked value.
 */
@Composable
fun BooleanValueContent(
    text: String,
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    ItemContainer {
        Row(
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Passing onToggle straight through means the callback gets the inverse of the current
            // checked value on each tap.
            Switch(
                checked = checked,
                onCheckedChange = onToggle,
            )
            Text(
                text = text,
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier.padding(start = 8.dp),
            )
        }
    }
}

/**
 * The title above a group of rows.
 */
@Composable
fun ListItemTitleContent(listTitle: String) {
    Text(
        text = listTitle,
        modifier = Modifier
            .restrictedContentWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * The tracked article page visits (bookmark onboarding shows after 10), with a button that resets
 * the count.
 */
@Composable
fun ArticleCountContent(
    count: Int,
    onClick: () -> Unit,
) {
    ItemContainer {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The 10 in this label is fixed text and is not read from any setting, so it must be
            // changed by hand if the threshold changes.
            Text(
                text = "Bookmarking - Page visits to trigger onboarding needed: 10",
                modifier = Modifier.padding(horizontal = Spacing.X050, vertical = Spacing.X050),
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = "Currently tracked visits: $count",
                modifier = Modifier.padding(horizontal = Spacing.X050),
                style = MaterialTheme.typography.labelMedium,
            )
            OutlinedButton(
                onClick = onClick,
                modifier = Modifier.padding(start = Spacing.X050, top = Spacing.X050),
            ) {
                Text("Reset")
            }
        }
    }
}
