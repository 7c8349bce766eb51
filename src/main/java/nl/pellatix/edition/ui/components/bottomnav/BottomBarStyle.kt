package nl.pellatix.edition.ui.components.bottomnav

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import be.pellatix.android.news.mobilevk.R

/*
    We keep the styling details here so it can be easily set from the outside.
    One can create an interface implementation with custom styling, and pass it in the ui layer.
 */
interface BottomBarStyle {
    /**
     * The unselected icon and the unselected text share one color resource.
     */
    val bottomBarIconUnselectedColor: Color
        @Composable get() = colorResource(id = R.color.tabbar_item_unselected_color)
    val bottomBarIconSelectedColor: Color
        @Composable get() = colorResource(id = R.color.tabbar_item_icon_selected_color)
    val bottomBarTextUnselectedColor: Color
        @Composable get() = colorResource(id = R.color.tabbar_item_unselected_color)
    val bottomBarTextSelectedColor: Color
        @Composable get() = colorResource(id = R.color.tabbar_item_text_selected_color)

    val bottomBarDividerColor: Color
        @Composable get() = colorResource(R.color.divider_grey)
    val bottomBarBackground: Color
        @Composable get() = colorResource(id = R.color.bottom_bar_background)

    val bottomBarHeight: Dp
        @Composable get() = dimensionResource(id = R.dimen.live_bottom_navigation_height)

    /**
     * Icon and text sizes are fixed values, unlike the height, which comes from a dimension
     * resource.
     */
    val bottomBarIconSize: Dp
        @Composable get() = 36.dp
    val bottomBarTextSize: TextUnit
        @Composable get() = 10.sp
}
