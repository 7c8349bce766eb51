/*
 * Builds the entries of an adaptive navigation suite from NavigationViewData and draws each
 * entry's tinted, animated icon. navigationItems walks the items in list order and marks an item
 * selected when its route string equals the base route of the current NavDestination. It hands
 * LottieImageLoader the selected or unselected color, and reports clicks as the item's index and
 * route.
 */
package nl.pellatix.edition.ui.components.navigationscaffold

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScope
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.airbnb.lottie.value.LottieFrameInfo
import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.compose.navigation.getRouteBase
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.navigation.model.NavigationRoute

/**
 * Runs inside a NavigationSuiteScope builder; the order of viewData.items sets both the display
 * order and the index given to onNavigationItemClick, so the third item reports index 2.
 */
fun NavigationSuiteScope.navigationItems(
    destination: NavDestination?,
    layoutType: NavigationSuiteType,
    viewData: NavigationViewData,
    onNavigationItemClick: (index: Int, route: NavigationRoute) -> Unit
) {
    // The spacing is applied only on the rail layout; every other layout type gets 0.dp.
    val isNavigationRail = layoutType == NavigationSuiteType.NavigationRail
    val modifierStart = if (isNavigationRail) Spacing.x100 else 0.dp
    val bottom = if (isNavigationRail) Spacing.x100 else 0.dp

    // Each item is compared on its own, so several items sharing one route string would all show
    // as selected.
    viewData.items.forEachIndexed { index, it ->
        val isSelected = it.route.route == getRouteBase(destination)
        // A selected item gets a semibold label in selectedLabelColor and an icon in
        // selectedIconColor; unselected items use unselectedItemColor for both.
        item(
            selected = isSelected,
            icon = {
                LottieImageLoader(
                    icon = it.icon,
                    selectedIconColor = viewData.selectedIconColor,
                    unselectedIconColor = viewData.unselectedItemColor,
                    isSelected = isSelected
                )
            },
            label = {
                Text(
                    modifier = Modifier.padding(bottom = bottom),
                    text = it.label(),
                    style = TextStyle.Default.copy(
                        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
                    ),
                    color = if (isSelected)
                        viewData.selectedLabelColor()
                    else
                        viewData.unselectedItemColor()
                )
            },
            onClick = { onNavigationItemClick(index, it.route) },
            modifier = Modifier.padding(end = modifierStart)
        )
    }
}

/**
 * Draws a navigation icon from a raw Lottie resource, tinted according to selection state; inside
 * a Compose preview it draws a static Material icon instead.
 */
@Composable
fun LottieImageLoader(
    icon: Int,
    selectedIconColor: ViewDataColor,
    unselectedIconColor: ViewDataColor,
    isSelected: Boolean,
) {
    if (isPreview()) {
        // The icon argument is ignored here: previews always show Home, filled when selected and
        // outlined otherwise.
        val image = if (isSelected) Icons.Filled.Home else Icons.Outlined.Home
        Icon(
            imageVector = image, contentDescription = "",
            modifier = Modifier.size(Size.x450)
        )
    } else {
        // composition.value stays null until the raw resource has been parsed, so nothing animates
        // before loading finishes.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(icon))
        // Converting the color to an ARGB Int lets it key remember, so the filter callback is
        // rebuilt only when the color changes.
        val colorFilter = (if (isSelected) selectedIconColor() else unselectedIconColor()).toArgb()

        // Tint every layer of the animation
        val dynamicProperties = rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.COLOR_FILTER, keyPath = *arrayOf("**"),
                callback = remember(colorFilter) { { _: LottieFrameInfo<ColorFilter> -> PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP) } }
            )
        )

        // With restartOnPlay, each time an item becomes selected its animation plays once from the
        // start; when the item is deselected, progress keeps its last value.
        val progress by animateLottieCompositionAsState(
            composition = composition.value,
            isPlaying = isSelected,
            restartOnPlay = true,
            iterations = 1,
        )

        LottieAnimation(
            composition = composition.value, progress = progress,
            modifier = Modifier.size(Size.x450),
            dynamicProperties = dynamicProperties
        )
    }
}
