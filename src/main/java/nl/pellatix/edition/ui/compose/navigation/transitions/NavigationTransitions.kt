/*
 * Defines the slide animations for moving between screens and the expand/shrink animations for the
 * navigation suite. The four lambdas extend AnimatedContentTransitionScope, so they can only run
 * inside a navigation transition, where the container's size is known. slideComposable attaches
 * the horizontal pair to a destination. The two functions pick an animation from the suite's
 * layout type.
 */
package nl.pellatix.edition.ui.compose.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandIn
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteType
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * SlideDirection.Start follows layout direction, so the new screen arrives from the end edge.
 * LinearOutSlowInEasing slows the motion as the 400 ms tween finishes.
 */
val horizontalEnterTransition:
        AnimatedContentTransitionScope<*>.() -> EnterTransition? =
    {
        slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Start,
            animationSpec = tween(400, easing = LinearOutSlowInEasing),
        )
    }

/**
 * Sliding toward End reverses the enter motion, so a popped screen leaves the way it came; the
 * tween matches the enter tween.
 */
val horizontalExitTransition:
        AnimatedContentTransitionScope<*>.() -> ExitTransition? =
    {
        slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.End,
            animationSpec = tween(400, easing = LinearOutSlowInEasing),
        )
    }

/**
 * Up brings content in from the bottom edge, with the same 400 ms decelerating tween as the
 * horizontal pair.
 */
val verticalEnterTransition:
        AnimatedContentTransitionScope<*>.() -> EnterTransition? =
    {
        slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Up,
            animationSpec = tween(400, easing = LinearOutSlowInEasing),
        )
    }

/**
 * Down sends content out through the bottom edge, mirroring verticalEnterTransition.
 */
val verticalExitTransition:
        AnimatedContentTransitionScope<*>.() -> ExitTransition? =
    {
        slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Down,
            animationSpec = tween(400, easing = LinearOutSlowInEasing),
        )
    }

/**
 * Passes route and arguments through to composable unchanged; the empty default fits routes
 * without argument placeholders.
 */
fun NavGraphBuilder.slideComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedVisibilityScope.(
        NavBackStackEntry
    ) -> Unit,
) {

    // Only entering and popping slide; exit and pop-enter are left without animation.
    composable(
        route = route,
        arguments = arguments,
        enterTransition = horizontalEnterTransition,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = horizontalExitTransition,
        content = content,
    )
}

fun getNavigationBarEnterTransition(navSuitType: NavigationSuiteType): EnterTransition =
    when (navSuitType) {
        // A bottom bar grows vertically; the 100 ms delay plus 100 ms duration finishes the
        // animation at 200 ms.
        NavigationSuiteType.NavigationBar -> {
            expandVertically(
                animationSpec = tween(100, delayMillis = 100),
            )
        }

        // A rail grows horizontally from Alignment.Start, so it unfolds from the start edge.
        NavigationSuiteType.NavigationRail -> {
            expandHorizontally(
                animationSpec = tween(100, delayMillis = 100),
                expandFrom = Alignment.Start,
            )
        }

        else -> fadeIn(initialAlpha = 0f) + expandIn()
    }

/**
 * Mirrors the enter function branch for branch with the same timing, so each suite type leaves the
 * way it entered.
 */
fun getNavigationBarExitTransition(navSuitType: NavigationSuiteType): ExitTransition =
    when (navSuitType) {
        NavigationSuiteType.NavigationBar -> {
            shrinkVertically(
                animationSpec = tween(100, delayMillis = 100),
            )
        }

        NavigationSuiteType.NavigationRail -> {
            shrinkHorizontally(
                animationSpec = tween(100, delayMillis = 100),
                shrinkTowards = Alignment.Start,
            )
        }

        else -> shrinkOut() + fadeOut(targetAlpha = 0f)
    }
