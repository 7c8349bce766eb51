/*
 * Shows an inflated Android layout as a snack bar along the bottom of a Compose Box. It animates
 * the snack bar in, hides it after a delay set by the style, and reports through callbacks when
 * the view is created and when its exit animation ends. SnackBar drives AnimatedVisibility from a
 * transition state held on the instance. SnackBarContent hosts the view, and
 * SwipeDismissibleSnackBar wraps SnackBar in a swipe container.
 */
package nl.pellatix.edition.ui.components.snackbar

import android.view.View
import androidx.annotation.LayoutRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.delay
import nl.pellatix.ui.compose.ComposableScreen

public class SnackBarComposable :
    ComposableScreen<SnackBarComposableStyle>(DefaultSnackBarComposableStyle) {
    /**
     * Starting at false with target true makes AnimatedVisibility play the enter animation the
     * first time it composes. Once the target is later set to false, this code never sets it back
     * to true.
     */
    private val visibleState = MutableTransitionState(false).apply { targetState = true }
    /**
     * Lives on the instance and is handed to SnackBarContent, so the creation callback fires once
     * per SnackBarComposable even across recompositions.
     */
    private val wrapperViewCreatedState = mutableStateOf(false)

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    public fun SnackBar(
        @LayoutRes wrapperViewLayoutResource: Int,
        onWrapperViewCreatedListener: (View) -> Unit,
        onWrapperViewDestroyedListener: () -> Unit
    ) {
        val wrapperViewCreatedStateHolder by remember { mutableStateOf(wrapperViewCreatedState) }
        val visibleStateHolder by remember { mutableStateOf(visibleState) }

        AnimatedVisibility(
            visibleState = visibleStateHolder,
            enter = style.snackBarEnterAnimation,
            exit = style.snackBarExitAnimation
        ) {
            SnackBarContent(
                wrapperViewLayoutResource,
                wrapperViewCreatedStateHolder,
                onWrapperViewCreatedListener
            )
        }
        // The exit animation has finished, so the wrapper view is gone
        if (visibleStateHolder.isIdle && !visibleStateHolder.currentState) {
            // Keyed on Unit, so the destroyed callback runs once while this branch stays in the
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                onWrapperViewDestroyedListener.invoke()
            }
        }
        val delayMillis = style.snackBarVisibleMillis
        // Hide the snack bar once it has been fully shown for the configured time
        LaunchedEffect(visibleStateHolder.isIdle && visibleStateHolder.currentState) {
            delay(delayMillis)
            // This starts the exit animation, and when it settles hidden, the destroyed branch
            // above runs.
            visibleStateHolder.targetState = false
        }
    }

    @Composable
    public fun SnackBarContent(
        @LayoutRes wrapperViewLayoutResource: Int,
        wrapperViewCreatedState: MutableState<Boolean>,
        oWrapperViewCreatedListener: (View) -> Unit
    ) {
        Box {
            // The factory inflates with no parent, so root layout params from the XML are dropped
            // and the modifier sets the width and position.
            AndroidView(
                factory = { context -> View.inflate(context, wrapperViewLayoutResource, null) },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                update = {
                    // Report the wrapper view only the first time it is created
                    if (!wrapperViewCreatedState.value) {
                        wrapperViewCreatedState.value = true
                        oWrapperViewCreatedListener.invoke(it)
                    }
                }
            )
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    public fun SwipeDismissibleSnackBar(
        @LayoutRes wrapperViewLayoutResource: Int,
        onWrapperViewCreatedListener: (View) -> Unit,
        onWrapperViewDestroyedListener: () -> Unit
    ) {
        val dismissState = rememberDismissState()
        // The empty background draws nothing behind the snack bar while it is swiped.
        SwipeToDismiss(
            state = dismissState,
            background = {},
            dismissContent = { SnackBar(wrapperViewLayoutResource, onWrapperViewCreatedListener, onWrapperViewDestroyedListener) }
        )
    }
}
