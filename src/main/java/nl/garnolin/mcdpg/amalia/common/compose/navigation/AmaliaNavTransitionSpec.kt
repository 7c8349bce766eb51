/*
 * Builds a navigation transition in which both the entering and the leaving screen slide
 * horizontally in the same direction, using one offset animation spec passed to get (a default
 * tween if none is given).
 */
package nl.garnolin.mcdpg.amalia.common.compose.navigation

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset
import dev.olshevski.navigation.reimagined.NavAction
import dev.olshevski.navigation.reimagined.NavTransitionScope
import dev.olshevski.navigation.reimagined.NavTransitionSpec

object AmaliaNavTransitionSpec {

    fun get(animationSpec: FiniteAnimationSpec<IntOffset> = tween()): NavTransitionSpec<Any?> {
        return object : NavTransitionSpec<Any?> {

            override fun NavTransitionScope.getContentTransform(
                action: NavAction,
                from: Any?,
                to: Any?,
            ): ContentTransform {
                // Pop slides toward End and every other action toward Start, so back and forward
                // navigation animate in opposite directions; from and to are not consulted.
                val direction = if (action == NavAction.Pop) SlideDirection.End else SlideDirection.Start
                return slideIntoContainer(direction, animationSpec) togetherWith
                    slideOutOfContainer(direction, animationSpec)
            }
        }
    }
}
