/*
 * Draws the push settings as one lazy column. It starts with an optional link to the system
 * notification settings. Then, for each PushSection, it adds a title item when the title isn't
 * blank and a row per category with its title, optional summary and a switch. Switch changes go to
 * onCategoryCheckedChanged. Each switch's state comes only from the data passed in.
 */
package nl.pellatix.edition.push.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSettingConfig

/**
 * The older push settings list (PushSettingsPreferenceFragment shows it; declared in no file): written from
 * its caller in plainest form, a section title and a switch row per category. Without the notification
 * permission the switches are off and, where asked, a link opens the system's notification settings.
 */
@Composable
fun PushScreen(
    modifier: Modifier = Modifier,
    onboardingFlow: Boolean,
    showOpenSettingsPermissionLink: Boolean,
    onCategoryCheckedChanged: (PushSettingConfig, Boolean) -> Unit,
    pushSectionList: List<PushSection>,
    isPushNotificationAllowed: Boolean,
    onSettingsLinkClick: () -> Unit,
) {
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        // The link shows only when it is asked for and the permission is missing. With the
        // permission granted it is left out even if showOpenSettingsPermissionLink is true.
        if (showOpenSettingsPermissionLink && !isPushNotificationAllowed) {
            item {
                Text(
                    text = stringResource(R.string.Menu_pushSettings_systemSettings_title),
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onSettingsLinkClick).padding(16.dp),
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        }
        // This runs in the LazyColumn builder, so sections add their items in list order. A
        // section's title and its rows are separate lazy items.
        pushSectionList.forEach { section ->
            section.title?.takeIf { it.isNotBlank() }?.let { title ->
                item { Text(text = title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp)) }
            }
            // No key is given, so rows are identified by their position in the column.
            items(section.categories) { category ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text the width left after the switch, so long titles
                    // wrap instead of pushing the switch out.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = category.title)
                        category.summary?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
                    }
                    // Without permission the switch is shown off and disabled, whatever the
                    // category holds. For example, allowed false with checkedOrDefault true draws
                    // an unchecked, disabled switch.
                    Switch(
                        checked = isPushNotificationAllowed && category.checkedOrDefault,
                        onCheckedChange = { onCategoryCheckedChanged(category, it) },
                        enabled = isPushNotificationAllowed,
                    )
                }
            }
        }
    }
}
