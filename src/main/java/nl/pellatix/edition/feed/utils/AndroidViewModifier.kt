package nl.pellatix.edition.feed.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import nl.pellatix.bffsharedmobile.FeedItemModifier
import nl.pellatix.common.extensions.isDarkModeEnabled

/**
 * When adding a ViewModifier that can target more than one type of UI element,
 * make sure to split interfaces up based on the commonality of the UIs, so
 * invalid (ViewModifier, UI) combos can be caught at compile time by making
 * use of interface inheritance.
 */
interface AndroidViewModifier {

    interface RowModifier : AndroidViewModifier

    interface ColumnModifier : AndroidViewModifier

    interface BoxModifier : AndroidViewModifier

    /**
     * Extending all three container interfaces lets one modifier declared as ContainerModifier be
     * accepted by Row, Column and Box alike.
     */
    interface ContainerModifier : RowModifier, ColumnModifier, BoxModifier

    interface ImageModifier : AndroidViewModifier

    interface TextModifier : AndroidViewModifier

    /**
     * Inherits every leaf interface, so a modifier of this type fits any UI element.
     */
    interface AnyViewModifier : ContainerModifier, ImageModifier, TextModifier

    sealed class BackgroundDefinition {
        data class Gradient(
            val startOffset: Offset,
            val endOffset: Offset,
            private val _colorStops: List<Pair<Float, FeedItemModifier.NightModeAwareColor>>,
        ) : BackgroundDefinition() {
            /**
             * Built lazily, once per instance, on the first read in night mode; later reads reuse
             * the same array.
             */
            private val nightStops: Array<Pair<Float, Color>> by lazy {
                _colorStops.map { listItem ->
                    Pair(listItem.first, Color(listItem.second.night.toInt()))
                }.toTypedArray()
            }

            private val dayStops: Array<Pair<Float, Color>> by lazy {
                _colorStops.map { listItem ->
                    Pair(listItem.first, Color(listItem.second.day.toInt()))
                }.toTypedArray()
            }

            /**
             * The mode is checked on every read, so a dark mode switch during the instance's
             * lifetime returns the other array without rebuilding it. Stop positions and order
             * follow _colorStops unchanged.
             */
            val colorStops: Array<Pair<Float, Color>>
                get() {
                    return if (isDarkModeEnabled()) nightStops else dayStops
                }
        }
    }
}
