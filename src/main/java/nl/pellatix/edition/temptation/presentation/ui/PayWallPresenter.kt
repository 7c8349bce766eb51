package nl.pellatix.edition.temptation.presentation.ui

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.q42.tolbaaken.log
import nl.pellatix.edition.temptation.domain.model.PayWall
import nl.pellatix.edition.temptation.domain.model.PayWallType
import nl.pellatix.edition.temptation.presentation.PayWallActionDelegateImpl
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Displays the pay wall [PayWall] with the correct method as specified in the model,
 * or an empty view and a warning if type is [PayWallType.Invalid]
 *
 * @param wall The PayWall object to be presented
 * @param state the SnackbarHostState to be required for the presentation of a Toast
 * @param onDismiss onDismiss callback as required for the presentation method Fullscreen
 */
@Composable
fun PayWallPresenterContent(
    wall: PayWall,
    state: SnackbarHostState? = null,
    onDismiss: (() -> Unit)? = null,
) {
    when (wall.type) {
        PayWallType.Popup -> DialogPayWall(view = wall.view)
        PayWallType.Overlay -> BottomSheetPayWall(view = wall.view, canBeDismissed = wall.canBeDismissed)
        PayWallType.Toast -> SnackBarPayWall(view = wall.view, state)
        PayWallType.PayWall -> RestrictivePayWall(view = wall.view)
        // FullScreen reuses the bottom sheet and fills it, and it is the only type that receives
        // onDismiss.
        PayWallType.FullScreen -> BottomSheetPayWall(
            view = wall.view,
            canBeDismissed = wall.canBeDismissed,
            isFullScreen = true,
            onDismiss = onDismiss,
        )
        // Nothing is rendered for Invalid. With no logger set, the warning is dropped as well.
        PayWallType.Invalid -> Tolbaaken.logger?.log(message = "PayWallType.Invalid", logLevel = TolbaakenLogLevel.Warn)
    }
}

/**
 * The main implementation of the temptation Paywall using the hilt view model
 *
 * @param viewModel A hilt view model to be passed to the pay wall screen
 * @param payWall The PayWall object to be presented
 * @param state the SnackbarHostState to handle events in [PayWallType.Toast] mode
 * @param onDismiss: callback param to update the UI
 */
@Composable
fun PayWallPresenter(
    viewModel: PayWallPresenterViewModel = hiltViewModel(),
    payWall: PayWall,
    state: SnackbarHostState? = null,
    onDismiss: (() -> Unit)? = null,
    onPayWallEvent: (PayWallRouter.Destination) -> Unit,
) {
    val isVisible = remember { mutableStateOf(true) }
    // The delegate is set again on every recomposition. Its onDismissEvent callback hides
    // the whole presenter, not just the inner presentation.
    payWall.view.setActionDelegate(
        PayWallActionDelegateImpl(
            canBeDismissed = payWall.canBeDismissed,
            onDestinationEvent = onPayWallEvent,
            onDismissEvent = { isVisible.value = false },
        ),
    )
    val analyticsDelegate = payWall.view.analyticsDelegate
    // The effect is keyed on the delegate read during this composition, so it reruns only if a
    // later recomposition reads a different value.
    LaunchedEffect(analyticsDelegate) {
        payWall.view.analyticsDelegate = viewModel.temptationAnalyticsDelegate
    }
    // Once the action delegate reports a dismissal, the content leaves composition for good,
    // because the state is remembered.
    if (isVisible.value) {
        PayWallPresenterContent(payWall, state, onDismiss)
    }
}

/**
 * Displays the pay wall's view itself by wrapping the regular [View] in an [AndroidView],
 * or a placeholder text in previews
 */
@Composable
private fun PayWallView(modifier: Modifier = Modifier, view: View) {
    // Previews cannot host the real View, so a fixed-size placeholder is drawn instead.
    if (isPreview()) {
        Box(
            modifier = modifier.size(200.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = "Temptation view content")
        }
    } else {
        // The factory runs only once and hands over this same View instance. A View can have only
        // one parent, so the same wall cannot be shown twice at once.
        AndroidView(factory = { view }, modifier = modifier)
    }
}

/**
 * Dialog presentation of the pay wall via a [BasicAlertDialog]
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DialogPayWall(
    modifier: Modifier = Modifier,
    view: View,
) {
    // Dismissing the dialog only hides it locally, and the caller is not notified.
    val isVisible = remember { mutableStateOf(true) }
    if (isVisible.value) {
        BasicAlertDialog(
            onDismissRequest = { isVisible.value = false },
            modifier = modifier,
        ) {
            PayWallView(view = view)
        }
    }
}

/**
 * Bottom sheet presentation of the pay wall via a [ModalBottomSheet]
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheetPayWall(
    modifier: Modifier = Modifier,
    view: View,
    canBeDismissed: Boolean = true,
    isFullScreen: Boolean = false,
    onDismiss: (() -> Unit)? = null,
) {
    // The sheet opens fully expanded, and when canBeDismissed is false every state change is
    // refused, so swiping it down leaves it in place.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { canBeDismissed },
    )
    val isVisible = remember { mutableStateOf(true) }
    if (isVisible.value) {
        ModalBottomSheet(
            onDismissRequest = {
                if (!canBeDismissed) onDismiss?.let { it() }
                isVisible.value = false
            },
            modifier = modifier
                .fillMaxWidth()
                .statusBarsPadding(),
            sheetState = state,
            containerColor = AppTheme.colors.backgroundPrimary,
        ) {
            PayWallView(
                modifier = Modifier.conditional(isFullScreen) {
                    fillMaxSize().background(AppTheme.colors.backgroundPrimary)
                },
                view = view,
            )
        }
    }
}

/**
 * Snack bar presentation of the pay wall using a [SnackbarHost]
 */
@Composable
private fun SnackBarPayWall(view: View, state: SnackbarHostState?) {
    // Without a host state nothing is rendered for Toast.
    state?.let {
        SnackbarHost(
            hostState = state,
            modifier = Modifier.fillMaxSize(),
        ) { _ ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The weighted spacer pushes the wall to the bottom of the full-size column.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .padding(8.dp)
                        .shadow(
                            elevation = 4.dp,
                            shape = MaterialTheme.shapes.small,
                        )
                        .clip(MaterialTheme.shapes.small),
                    contentAlignment = Alignment.TopStart,
                ) {
                    PayWallView(modifier = Modifier.fillMaxWidth(), view = view)
                }
            }
        }
        // The Unit key shows the snackbar once per entry into composition. The message is never
        // drawn, because the host content renders the view instead.
        LaunchedEffect(key1 = Unit) {
            state.showSnackbar(message = "Temptation snackbar")
        }
    }
}

/**
 * Restrictive presentation of the pay wall filling the whole screen
 */
@Composable
private fun RestrictivePayWall(modifier: Modifier = Modifier, view: View) {
    PayWallView(
        modifier = modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.backgroundPrimary),
        view = view,
    )
}
