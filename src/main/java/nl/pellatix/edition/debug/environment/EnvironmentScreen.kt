/*
 * Renders a debug screen where the user picks an app environment, restarts the app into it and
 * copies the links that belong to it. EnvironmentScreen collects the selected and currently
 * running environments from DebugViewModel and passes them to EnvironmentSwitch. EnvironmentSwitch
 * draws one radio row per Environment entry through EnvironmentSelector and RadioButtonWithText,
 * and each tap is reported back through setEnvironment. The launch button and the link list both
 * follow whatever selectedEnvironment emits. The button appears only while the selection differs
 * from the running environment.
 */
package nl.pellatix.edition.debug.environment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.common.utils.copyTextToClipboard
import nl.pellatix.edition.debug.DebugViewModel
import nl.pellatix.edition.foundation.environment.Environment
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun EnvironmentScreen(
    model: DebugViewModel = hiltViewModel()
) {
    // Both flows are collected with lifecycle awareness, and their values are read inside this
    // composable, so an emission from either flow recomposes the switch and the link list.
    val selectedEnvironmentState = model.selectedEnvironment.collectAsStateWithLifecycle()
    val currentAppEnvironmentState = model.currentAppEnvironment.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The context is read here because LocalContext can only be read during composition, while
        // the launch lambda runs later from a click handler.
        val context = LocalContext.current
        EnvironmentSwitch(
            selectedEnvironment = selectedEnvironmentState.value,
            activeEnvironment = currentAppEnvironmentState.value,
            onEnvironmentSelected = { model.setEnvironment(it) },
            launch = { model.restartWithNewEnvironment(context, selectedEnvironmentState.value) }
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // getLinksForEnv is called again each time this content lambda runs, so changing the
            // selection replaces the whole list with the links of the newly selected environment.
            val links = model.getLinksForEnv(selectedEnvironmentState.value)
            items(links) { link ->
                LinkItem(link.name, link.url)
            }
        }
    }
}

@Composable
internal fun EnvironmentSwitch(
    selectedEnvironment: Environment,
    activeEnvironment: Environment,
    onEnvironmentSelected: (Environment) -> Unit,
    launch: () -> Unit,
) {
    // The Box lets the launch button overlay the bottom-end corner of the selector column instead
    // of taking its own space in the layout.
    Box(contentAlignment = Alignment.Center) {
        Column(
            Modifier.restrictedContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "App Environment",
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = "This determines backend endpoints, amalia env, etc.",
                style = MaterialTheme.typography.bodySmall
            )
            // Rows follow the enum's declaration order. The selected and active flags are compared
            // independently, so a row can be selected, active, both or neither.
            Environment.entries.forEach { environment ->
                EnvironmentSelector(
                    environment = environment,
                    isSelected = environment == selectedEnvironment,
                    isActive = environment == activeEnvironment,
                    onEnvironmentSelected = onEnvironmentSelected
                )
            }
        }

        // Visibility is driven only by the two values differing. For example, with A running,
        // tapping B shows the button, and tapping A again hides it.
        AnimatedVisibility(
            activeEnvironment != selectedEnvironment,
            Modifier
                .align(Alignment.BottomEnd)
                .padding(Spacing.X100),
            enter = fadeIn(initialAlpha = 0.3f) +
                scaleIn(initialScale = 0.5f) +
                slideInHorizontally(initialOffsetX = { it }),
            exit = fadeOut() +
                scaleOut(targetScale = 0.7f) +
                slideOutHorizontally(targetOffsetX = { it })
        ) {
            LaunchButton(launch)
        }
    }
}

@Composable
internal fun LaunchButton(launch: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(
            space = Spacing.X100,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 100.dp corner radius exceeds half of the button's size, so the border draws as a full
        // circle around the icon.
        IconButton(
            onClick = launch,
            modifier = Modifier.border(
                Size.X0125,
                MaterialTheme.colorScheme.primary,
                RoundedCornerShape(100.dp)
            ),
            content = { Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null) }
        )
        Text(
            text = "GO!",
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
internal fun RadioButtonWithText(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The whole row is the single click target and announces itself with the radio-button role.
    // The inner RadioButton gets a null onClick, so it only draws the state and does not take a
    // separate tap.
    Row(
        modifier = Modifier
            .selectable(
                selected = selected,
                onClick = onClick,
                role = Role.RadioButton
            )
            .padding(vertical = Spacing.X100),
        horizontalArrangement = Arrangement.spacedBy(
            space = Spacing.X100,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = null
        )
        Text(text)
    }
}

@Composable
@Suppress("LongParameterList")
fun EnvironmentSelector(
    environment: Environment,
    isSelected: Boolean,
    isActive: Boolean,
    onEnvironmentSelected: (Environment) -> Unit
) {
    // The suffix marks the running environment. For example, an entry named STAGING that is active
    // is labelled "STAGING - Active", and any other entry shows its bare name.
    val environmentName = environment.name + if (isActive) " - Active" else ""
    RadioButtonWithText(
        text = environmentName,
        selected = isSelected,
        onClick = {
            onEnvironmentSelected(environment)
        }
    )
}

@Composable
fun LinkItem(
    name: String,
    url: String
) {
    Column(
        Modifier
            .restrictedContentWidth()
            .padding(vertical = Spacing.X050),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = name,
                style = MaterialTheme.typography.titleMedium
            )
            // As above, the context is captured during composition for use inside the later click
            // callback.
            val context = LocalContext.current
            IconButton(
                onClick = { url.copyTextToClipboard(context) },
                content = { Icon(imageVector = Icons.Filled.ContentCopy, contentDescription = null) }
            )
        }
        // SelectionContainer lets the URL text be selected and copied by hand, in addition to the
        // copy button.
        SelectionContainer {
            Text(text = url, style = MaterialTheme.typography.bodyMedium)
        }

        // Each link ends with its own thin divider, so the list shows a separator after every
        // entry, including the last.
        HorizontalDivider(
            modifier = Modifier
                .padding(top = Spacing.X050)
                .height(Size.X0125)
                .fillMaxWidth()
        )
    }
}
