/*
 * Shows the tracking events captured in the app as a scrolling list of cards and lets a developer
 * clear them, copy one, or expand one to see its data. Events come from the view model's flow, and
 * the clear action goes back to the same model, so the list changes only when that flow emits
 * again. Each card keeps its own expanded flag, which drives both the rotating arrow and the
 * animated key/value panel below the headline. The copy action and the panel both read the event's
 * data through toMap().
 */
package nl.pellatix.edition.debug.tracking.presentation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.debug.tracking.presentation.DebugTrackingViewModel
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * A basic debugging screen showing existing tracking events. It can be used to view captured tracking events.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DebugTrackingScreen(
	model: DebugTrackingViewModel = hiltViewModel(),
) {
	// Collection follows the lifecycle, so an empty list is shown until the flow first emits, and
	// updates stop while the screen is not at least started.
	val events by model.events.collectAsStateWithLifecycle(initialValue = emptyList())
	// Captured once per composition so the copy action can write plain text without needing a
	// context.
	val clipboard = LocalClipboardManager.current

	Scaffold(
		topBar = {
			TopAppBar(
				title = { Text("Debug tracking events") },
				actions = {
					IconButton(onClick = { model.clearEvents() }) {
						// This only asks the model to clear; the cards disappear once the events
						// flow emits the new list.
						Text(text = "Clear")
					}
				},
			)
		},
		content = { innerPadding ->
			LazyColumn(
				modifier = Modifier.padding(innerPadding),
			) {
				// Items have no explicit key, so the expanded flag below belongs to a list slot
				// but is reset to false whenever the event in that slot no longer equals the one
				// it was remembered for.
				items(events) { event ->
					var expanded by remember(event) { mutableStateOf(false) }
					Card(
						modifier = Modifier
							.padding(horizontal = Spacing.x200, vertical = Spacing.x100)
							.fillMaxWidth()
							.background(AppTheme.colors.backgroundPrimary),
						shape = RoundedCornerShape(Size.x150),
						elevation = CardDefaults.cardElevation(defaultElevation = Spacing.x025),
						content = {
							ListItem(
								headlineContent = {
									Text(text = event.eventName)
								},
								supportingContent = {
									Text(text = event.timestamp.formatTimestamp())
								},
								trailingContent = {
									Row {
										// Copies the event name, time and data as plain text
										IconButton(
											onClick = {
												val text = buildString {
													// For example, an event named "open" with data
													// {id=3} produces "event: open", "time: …", "data:",
													// "  id: 3", each on its own line.
													appendLine("event: ${event.eventName}")
													appendLine("time: ${event.timestamp.formatTimestamp()}")
													appendLine("data:")
													// Entries are written in the order the converted map
													// iterates them, one per line with a two-space
													// indent.
													event.data.toMap().forEach { (key, value) ->
														appendLine("  $key: $value")
													}
												}
												clipboard.setText(AnnotatedString(text))
											}
										) {
											// The share icon marks the copy action; nothing here
											// opens a share sheet.
											Icon(
												imageVector = Icons.Outlined.Share,
												contentDescription = null,
											)
										}
										IconButton(
											onClick = {
												expanded = !expanded
											}
										) {
											// Animates between 0 and 180 degrees whenever the
											// expanded flag flips, instead of jumping.
											val rotate by animateFloatAsState(
												targetValue = if (expanded) 180f else 0f,
											)
											Icon(
												modifier = Modifier.graphicsLayer {
													// At 180 degrees the up arrow points down, so the
													// arrow points up when collapsed and down when
													// expanded.
													rotationZ = rotate
												},
												imageVector = Icons.Outlined.KeyboardArrowUp,
												contentDescription = null,
											)
										}
									}
								},
							)
							AnimatedVisibility(
								visible = expanded,
								enter = expandVertically(),
								exit = shrinkVertically(),
								label = "List item",
							) {
								// Shown only while expanded; its height grows and shrinks through
								// the enclosing animated visibility.
								Column(
									modifier = Modifier
										.fillMaxWidth()
										.background(
											color = AppTheme.colors.backgroundPrimary,
											shape = RoundedCornerShape(Size.x100),
										)
										.padding(
											start = Spacing.x200,
											top = Spacing.x100,
											end = Spacing.x100,
											bottom = Spacing.x100,
										),
									verticalArrangement = Arrangement.Top,
									horizontalAlignment = Alignment.Start,
								) {
									// Adds a small gap between the list item's headline and the
									// first data row.
									Spacer(modifier = Modifier.height(Spacing.x050))
									// The data is converted again here, so the panel lists the
									// same pairs that the copy action writes.
									event.data.toMap().forEach { (key, value) ->
										Row(
											modifier = Modifier
												.fillMaxWidth()
												.padding(
													vertical = Spacing.x050,
												),
											horizontalArrangement = Arrangement.SpaceBetween,
											verticalAlignment = Alignment.Top,
										) {
											// Both texts take weight 1f, so key and value each get
											// half the row width and wrap rather than push each
											// other out.
											Text(
												modifier = Modifier.weight(1f),
												text = key,
												style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
											)
											// The value is shown through toString() and aligned to
											// the right edge, opposite its left-aligned key.
											Text(
												modifier = Modifier.weight(1f),
												text = value.toString(),
												style = MaterialTheme.typography.bodyLarge,
												textAlign = TextAlign.End,
											)
										}
									}
								}
							}
						}
					)
				}
			}
		},
	)
}
