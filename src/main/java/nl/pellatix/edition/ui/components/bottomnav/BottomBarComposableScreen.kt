/*
 * Renders a bottom tab bar whose items come from BottomTabBarViewModel. BottomBar draws a divider
 * and a row of equal-width items. Each BottomBarItem shows a tinted Lottie icon above a text
 * label. The selected index lives in the view model's selectedTabState: a click writes to it, and
 * every item compares its own index with it to decide whether it is selected. Colors, sizes and
 * height come from style, which defaults to DefaultBottomBarStyle.
 */
package nl.pellatix.edition.ui.components.bottomnav

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import nl.pellatix.edition.viewmodel.BottomTabBarViewModel
import nl.pellatix.ui.compose.ComposableScreen

class BottomBarComposableScreen : ComposableScreen<BottomBarStyle>(DefaultBottomBarStyle) {
    @Composable
    fun LottieImageLoader(@RawRes animationRes: Int, isSelected: Boolean) {
        // The composition loads asynchronously, so value is null at first and the animation has
        // nothing to draw until loading completes.
        val lottieComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes))
        val iconColor = if (isSelected) style.bottomBarIconSelectedColor else style.bottomBarIconUnselectedColor
        // PorterDuffColorFilter takes a packed ARGB int, not a Compose Color.
        val colorArgbInt = iconColor.toArgb()
        // Tint every layer of the animation with the icon color
        val dynamicProperties = rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.COLOR_FILTER,
                keyPath = arrayOf("**")
            ) { PorterDuffColorFilter(colorArgbInt, PorterDuff.Mode.SRC_ATOP) }
        )
        // Because isPlaying follows isSelected and restartOnPlay is true, selecting an item
        // replays its animation once from the start. Deselecting it only stops progress from
        // advancing.
        val progress by animateLottieCompositionAsState(
            composition = lottieComposition.value,
            isPlaying = isSelected,
            restartOnPlay = true,
            iterations = 1,
        )
        LottieAnimation(
            composition = lottieComposition.value,
            progress = progress,
            modifier = Modifier.size(style.bottomBarIconSize),
            dynamicProperties = dynamicProperties
        )
    }

    @Composable
    fun BottomBar(
        viewModel: BottomTabBarViewModel = viewModel(),
        onItemClickListener: (Int, BottomBarDestinationType) -> Unit
    ) {
        // Items read value from this state below, so changing it recomposes the row with the new
        // selection.
        val selectedTabState = viewModel.selectedTabState

        Column(
            modifier = Modifier
                .background(style.bottomBarBackground)
                .height(style.bottomBarHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Divider(
                color = style.bottomBarDividerColor,
                thickness = 1.dp
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {

                // The index is the item's position in viewModel.items. It is both what
                // selectedTabState holds and what the listener receives.
                viewModel.items.mapIndexed { index, item ->

                    val modifier = Modifier
                        .clickable {
                            // The listener runs before the state is written, so it still sees the
                            // previous selection. For example, tapping item 2 while 0 is selected
                            // calls the listener with 2 while the state still holds 0, and only
                            // then sets it to 2.
                            onItemClickListener(index, item)
                            selectedTabState.value = index
                        }
                        .weight(1f)

                    // Each item's modifier carries weight(1f), so with SpaceBetween every item
                    // gets an equal share of the row width.
                    BottomBarItem(
                        bottomBarDestinationType = item,
                        isSelected = selectedTabState.value == index,
                        modifier = modifier,
                        viewModel = viewModel
                    )
                }
            }
        }
    }

    @Composable
    fun BottomBarItem(
        bottomBarDestinationType: BottomBarDestinationType,
        isSelected: Boolean,
        modifier: Modifier,
        viewModel: BottomTabBarViewModel
    ) {
        Column(
            modifier = modifier.padding(bottom = 2.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The view model maps the destination to its raw animation resource and its label
            // text, so both come from the same lookup source.
            LottieImageLoader(viewModel.getAnimationResourceFromSectionType(bottomBarDestinationType), isSelected)
            Text(
                text = viewModel.getStringFromSectionType(bottomBarDestinationType),
                fontSize = style.bottomBarTextSize,
                color = if (isSelected) style.bottomBarTextSelectedColor else style.bottomBarTextUnselectedColor
            )
        }
    }
}
