package nl.pellatix.edition.feature.component.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import nl.pellatix.bffsharedmobile.FeedItemModifier
import nl.pellatix.common.extensions.isDarkModeEnabled

/**
 * Base type for modifier definitions that may be applied to components in the app.
 *
 * There are two types of definitions:
 * - [ContainerModifier] definitions that can be applied to containers such as [Box], [Column],
 *     and [Row].
 * - [AnyViewModifier] definitions that can be applied to any element, such as [Text], [Image]
 *     or [Container].
 */
interface AndroidViewModifier {

    /**
     * Modifiers that are specifically applicable to containers.
     */
    interface ContainerModifier : RowModifier, ColumnModifier, BoxModifier

    /**
     * Modifiers that can be applied to any view.
     */
    interface AnyViewModifier : ContainerModifier, ImageModifier, TextModifier

    /**
     * Modifiers that can be applied to a row.
     */
    interface RowModifier : AndroidViewModifier {
    }

    /**
     * Modifiers that can be applied to a box.
     */
    interface BoxModifier : AndroidViewModifier {
    }

    /**
     * Modifiers that can be applied to a column.
     */
    interface ColumnModifier : AndroidViewModifier {
    }

    /**
     * Modifiers that can be applied to an image.
     */
    interface ImageModifier : AndroidViewModifier {
    }

    /**
     * Modifiers that can be applied to a text.
     */
    interface TextModifier : AndroidViewModifier {
    }

    /**
     * Holds the colours for both themes, so the choice between them happens when the gradient is
     * read, not when it is built.
     */
    sealed class BackgroundDefinition {
        data class Gradient(
            val startOffset: Offset,
            val endOffset: Offset,
            private val _colorStops: List<Pair<Float, FeedItemModifier.NightModeAwareColor>>
        ) : BackgroundDefinition() {
            /**
             * Each array is built at most once per instance, on first access. The int value is
             * read as ARGB.
             */
            val nightStops by lazy { _colorStops.map { it.first to Color(it.second.night.toInt()) }.toTypedArray() }
            val dayStops by lazy { _colorStops.map { it.first to Color(it.second.day.toInt()) }.toTypedArray() }

            /**
             * The theme is checked on every call, not cached, so a theme change picks the other
             * array without rebuilding the gradient.
             */
            fun getColorStops() = if (isDarkModeEnabled()) nightStops else dayStops
        }
    }
}
