/*
 * Renders a top app bar from a ToolbarViewData description. Toolbar picks the container color and
 * places the title, navigation icon and actions into a center-aligned Material 3 bar, then may
 * draw an underline beneath it. The title slot crossfades between an image, a text title or
 * nothing; text titles are announced politely to accessibility services and get a separator sized
 * from the measured text width. Taps are passed back to the caller as the ToolbarViewData value
 * that was tapped, and each icon action also reports its window bounds through a composition
 * local.
 */
package nl.pellatix.edition.component.toolbar.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.common.extensions.toDp
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.ui.compose.BrandDecorations
import nl.pellatix.ui.compose.LegacyAppTheme
import nl.pellatix.ui.icon.back_arrow
import nl.pellatix.ui.icon.close_R
import nl.pellatix.ui.icon.search

/**
 * The caller's modifier affects only the 56 dp bar area, because it is chained after the fixed
 * height on the inner Box; the outer Column and the underline decoration do not receive it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun Toolbar(
    viewData: ToolbarViewData,
    modifier: Modifier = Modifier,
    onNavigationClick: (ToolbarViewData.ToolbarNavigation) -> Unit = {},
    onActionClick: (ToolbarViewData.ToolbarAction) -> Unit = {},
) {
    // Only a Custom background resolves its own color; every other background variant falls back
    // to the theme background. The result is used both for the Column behind the bar and for the
    // app bar container, so the two always match.
    val containerColor = viewData.backgroundColor
        .let { if (it is ToolbarViewData.ToolbarBackgroundColor.Custom) it.color() else MaterialTheme.colorScheme.background }

    Column(
        modifier = Modifier.background(containerColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier.height(56.dp).then(modifier),
            contentAlignment = Alignment.TopStart,
        ) {
            // Title, navigation icon and action icons all use the theme's onBackground color,
            // whatever the container color is.
            CenterAlignedTopAppBar(
                title = { ToolbarTitle(viewData.content) },
                navigationIcon = { ToolbarNavigationIcon(viewData.navigation, onNavigationClick) },
                actions = { ToolbarActions(viewData.actions, onActionClick) },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = containerColor,
                    navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
                    titleContentColor = MaterialTheme.colorScheme.onBackground,
                    actionIconContentColor = MaterialTheme.colorScheme.onBackground,
                ),
            )
        }
        // Each Underline field that is null falls back to a theme value. A null padding uses the
        // toolbar shadow padding, a null height uses the toolbar shadow height, and a null color
        // uses onBackground. The line spans the full width minus that horizontal padding.
        when (val decoration = viewData.decoration) {
            is ToolbarViewData.Decoration.Underline -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = decoration.padding ?: LegacyAppTheme.decorations.toolbarShadowPadding)
                    .height(decoration.height ?: LegacyAppTheme.decorations.toolbarShadow)
                    .background(decoration.color?.invoke() ?: MaterialTheme.colorScheme.onBackground),
            )

            is ToolbarViewData.Decoration.None -> Unit
        }
    }
}

/**
 * Fills the app bar's actions slot. Icons renders one button per action, in list order. Custom
 * hands the slot to the caller's own composable, and None leaves it empty.
 */
@Composable
fun ToolbarActions(
    actions: ToolbarViewData.Actions,
    onActionClick: (ToolbarViewData.ToolbarAction) -> Unit,
) {
    // The bounds callback comes from a composition local rather than a parameter, so an ancestor
    // can collect action positions without threading a callback through Toolbar.
    val actionBounds = ToolbarLocals.LocalToolbarActionBounds.current
    // Only the Icons branch reports bounds. Custom content and None report nothing to the
    // callback.
    when (actions) {
        is ToolbarViewData.Actions.Icons -> actions.actions.forEach { action ->
            ToolbarActionIcon(
                modifier = Modifier.onGloballyPositioned { actionBounds(action, it.boundsInWindow()) },
                action = action,
                onActionClick = { onActionClick(action) },
            )
        }

        is ToolbarViewData.Actions.Custom -> actions.composable()
        ToolbarViewData.Actions.None -> Unit
    }
}

/**
 * Draws a single-line, centered text title, with an optional separator under it that matches the
 * width of the text.
 */
@Composable
fun ToolbarTitle(string: AnnotatedString) {
    // A polite live region lets screen readers announce a new title once they finish their current
    // speech.
    Column(
        modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The width starts at 0, so the separator is skipped on the first pass. It appears only
        // after onSizeChanged has stored the measured width and triggered a recomposition.
        var titleWidth by remember { mutableIntStateOf(0) }
        val textStyle = LegacyAppTheme.typography.toolbarTypography.toolbarTextStyle
        // onSizeChanged comes after the padding, so it sees the text's size without the 16 dp side
        // padding, and the separator matches the text itself.
        Text(
            text = with(BrandDecorations) { string.toolbarTextModifier() },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .onSizeChanged { titleWidth = it.width.toDp() },
            style = textStyle,
            textAlign = TextAlign.Center,
            lineHeight = textStyle.lineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        val underLineThickness = LegacyAppTheme.decorations.underTitleSeparatorThickness
        // A theme whose separator thickness is 0 dp never shows the line, even once a width is
        // known.
        if (titleWidth > 0 && underLineThickness > 0.dp) {
            Box(
                modifier = Modifier
                    .width(titleWidth.dp)
                    .height(underLineThickness)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.onBackground),
            )
        }
    }
}

/**
 * Shows nothing at all when the navigation has no icon mapping. In that case the bar's navigation
 * slot stays empty.
 */
@Composable
fun ToolbarNavigationIcon(
    navigation: ToolbarViewData.ToolbarNavigation,
    onNavigationClick: (ToolbarViewData.ToolbarNavigation) -> Unit,
) {
    // For ToolbarNavigation.None the mapping returns null, so the function exits before creating a
    // clickable button.
    val iconInfo = getToolbarIconInfo(navigation) ?: return
    IconButton(
        onClick = { onNavigationClick(navigation) },
        modifier = Modifier.minimumInteractiveComponentSize(),
    ) {
        Icon(
            painter = painterResource(iconInfo.iconRes),
            contentDescription = stringResource(iconInfo.descriptionRes),
            modifier = Modifier.size(Size.x300),
        )
    }
}

/**
 * Maps each navigation kind to an icon and an accessibility string resource. Back, Close and
 * Search have entries, and None yields null.
 */
@Composable
fun getToolbarIconInfo(toolbarNavigation: ToolbarViewData.ToolbarNavigation) = when (toolbarNavigation) {
    ToolbarViewData.ToolbarNavigation.Back -> ToolbarViewData.Actions.IconInfo(
        Icons.back_arrow, nl.pellatix.edition.feature.component.toolbar.R.string.Accessibility_backButton
    )

    ToolbarViewData.ToolbarNavigation.Close -> ToolbarViewData.Actions.IconInfo(
        Icons.close_R, nl.pellatix.edition.feature.component.toolbar.R.string.accessibilityIdentifier_closeButton
    )

    ToolbarViewData.ToolbarNavigation.Search -> ToolbarViewData.Actions.IconInfo(
        Icons.search, nl.pellatix.edition.feature.component.toolbar.R.string.Search_accessibility_searchButton
    )

    ToolbarViewData.ToolbarNavigation.None -> null
}

/**
 * Overload chosen for Content values. It unwraps a Title's text into an AnnotatedString and
 * delegates to the text overload.
 */
@Composable
fun ToolbarTitle(content: ToolbarViewData.Content) {
    // Crossfade compares states by equality, so a new Content equal to the current one does not
    // animate. A real change fades over 200 ms.
    Crossfade(
        targetState = content,
        animationSpec = tween(200),
        label = "cross fade article toolbar content",
    ) {
        when (it) {
            is ToolbarViewData.Content.Image -> ToolbarImage(it.drawable)
            is ToolbarViewData.Content.Title -> ToolbarTitle(AnnotatedString(it.text))
            ToolbarViewData.Content.None -> Unit
        }
    }
}

/**
 * Draws the image as decoration only, with no content description.
 */
@Composable
fun ToolbarImage(@DrawableRes image: Int) {
    // In dark mode the drawable is tinted with onBackground so it stays visible on a dark
    // background. In light mode it keeps its own colors.
    Image(
        modifier = with(BrandDecorations) { Modifier.toolbarImageContentModifier() },
        painter = painterResource(id = image),
        contentDescription = null,
        colorFilter = if (isDarkModeEnabled()) ColorFilter.tint(MaterialTheme.colorScheme.onBackground) else null,
    )
}
