package nl.pellatix.edition.component.toolbar.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * What a [Toolbar] shows: the navigation icon at the start, the content in the middle (a title,
 * the brand image or nothing), the actions at the end, the line under the bar and its background.
 */
data class ToolbarViewData(
    val navigation: ToolbarNavigation,
    val content: Content,
    val actions: Actions = Actions.None,
    val decoration: Decoration = Decoration.Underline(),
    val backgroundColor: ToolbarBackgroundColor = ToolbarBackgroundColor.Default,
) {

    /** The icon at the start of the bar; None leaves the slot empty. */
    enum class ToolbarNavigation {
        Back,
        Close,
        Search,
        None,
    }

    sealed interface Content {
        data class Title(val text: String) : Content
        data class Image(@DrawableRes val drawable: Int) : Content
        data object None : Content
    }

    sealed interface Actions {
        /** Icon buttons, one for each action, in the given order. */
        data class Icons(val actions: List<ToolbarAction>) : Actions {
            constructor(vararg actions: ToolbarAction) : this(actions.toList())
        }

        /** A screen's own composable in the actions slot. */
        data class Custom(val composable: @Composable () -> Unit) : Actions

        data object None : Actions

        /** The icon and its accessibility description of a navigation or action button. */
        data class IconInfo(
            @DrawableRes val iconRes: Int,
            @StringRes val descriptionRes: Int,
        )
    }

    sealed interface ToolbarAction {
        sealed interface Profile : ToolbarAction {
            data object ProfileGuest : Profile
            data object ProfileUser : Profile
        }

        data object Bookmark : ToolbarAction
        data object Unbookmark : ToolbarAction
        data object Share : ToolbarAction
        data object TextToSpeech : ToolbarAction
        data object FontScale : ToolbarAction

        sealed interface Overview : ToolbarAction {
            data object Selected : Overview
            data object Unselected : Overview
        }
    }

    /**
     * The line under the bar. Each null field of Underline takes the brand theme's default
     * (padding, color, height).
     */
    sealed interface Decoration {
        data class Underline(
            val padding: Dp? = null,
            val color: ViewDataColor? = null,
            val height: Dp? = null,
        ) : Decoration

        data object None : Decoration
    }

    /** Default takes the theme background; Custom paints the bar (and its decoration row). */
    sealed interface ToolbarBackgroundColor {
        data object Default : ToolbarBackgroundColor
        data class Custom(val color: ViewDataColor) : ToolbarBackgroundColor
    }
}
