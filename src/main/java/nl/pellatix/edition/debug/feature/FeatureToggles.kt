/*
 * Shows a debug screen that lists feature toggles, each with its name, description, config name
 * and an on/off switch. FeatureTogglesScreen reads the toggle list from the view model and passes
 * it, with the model's setFeatureToggled as the callback, to the stateless FeatureToggles list.
 * Each row's switch reports the new checked value, and the list pairs it with that row's toggle
 * before calling back. The switch shows toggle.enabled, so it only moves once the view model emits
 * an updated list.
 */
package nl.pellatix.edition.debug.feature

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.config.core.domain.FeatureToggle
import nl.pellatix.edition.debug.DebugViewModel
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun FeatureTogglesScreen(model: DebugViewModel = hiltViewModel()) {
    // Collection pauses while the lifecycle is below STARTED, and the delegated value recomposes
    // the screen whenever a new list is emitted.
    val features by model.features.collectAsStateWithLifecycle()
    FeatureToggles(
        features = features,
        onFeatureToggled = model::setFeatureToggled
    )
}

@Composable
fun FeatureToggles(
    features: List<FeatureToggle>,
    onFeatureToggled: (FeatureToggle, Boolean) -> Unit
) {
    // Remembered so the scroll position survives recomposition when the list changes.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each toggle gets one row followed by a divider, so a divider also follows the last row.
        items(features) { feature ->
            FeatureToggleItem(
                toggle = feature,
                onCheckedChange = { onFeatureToggled(feature, it) }
            )
            HorizontalDivider(
                modifier = Modifier
                    .restrictedContentWidth()
                    .height(1.dp)
            )
        }
    }
}

@Composable
fun FeatureToggleItem(
    toggle: FeatureToggle,
    onCheckedChange: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .restrictedContentWidth()
            .padding(4.dp)
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = toggle.name,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 8.dp),
            style = LegacyAppTheme.typography.toolbarTypography.toolbarTextStyle.copy(
                fontSize = 16.sp
            )
        )
        // A null description is replaced by fixed placeholder text, so this line is never empty
        // for lack of a description.
        Text(
            text = toggle.description ?: "No description provided",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.bodyLarge
        )
        // The config name is pinned to the start and the switch to the end of the same full-width
        // box.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Text(
                text = toggle.configName,
                modifier = Modifier.align(Alignment.CenterStart),
                style = MaterialTheme.typography.bodyMedium
            )
            // The switch's state comes only from toggle.enabled, not from any local state.
            Switch(
                modifier = Modifier.align(Alignment.CenterEnd),
                checked = toggle.enabled,
                onCheckedChange = onCheckedChange,
            )
        }
    }

}
