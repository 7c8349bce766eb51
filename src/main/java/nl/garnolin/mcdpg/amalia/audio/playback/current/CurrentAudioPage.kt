/*
 * Shows the current-audio player as a bottom sheet, with a queue sheet stacked over it inside one
 * Box. Sheet visibility is driven one way: pageController.isOpenState decides whether the page
 * sheet is expanded or hidden, and viewModel.showQueue decides the same for the queue sheet. User
 * actions become remembered lambdas that forward to the view model, the controller, or the private
 * helpers at the end of the file, which share, open a link, or hide and then close the page. A
 * back press closes the queue first and only then the page.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue.CurrentAudioSectionQueue
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.sheet.AmaliaBottomSheet
import nl.garnolin.mcdpg.amalia.common.compose.sheet.AmaliaBottomSheetProperties
import nl.garnolin.mcdpg.amalia.common.compose.sheet.AmaliaBottomSheetState
import nl.garnolin.mcdpg.amalia.common.compose.sheet.rememberAmaliaBottomSheetState
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.ext.toIntent
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.util.platform.url.OpenUrlUtil

@Composable
internal fun CurrentAudioPage(
    viewModel: CurrentAudioViewModel,
    pageController: MCDPGCurrentAudioPageController,
    openAudioItem: () -> Unit,
    openSeries: () -> Unit
) {
    // Only the queue sheet uses these colors, for its scrim and its drag handle.
    val theme = LocalCurrentAudioTheme.current
    val colors = theme.colors

    // The scope lets click and back handlers, which are not coroutines, run the suspending sheet
    // animations in closeAudioPage.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    val pageState = viewModel.state
    val canOpenSeries = viewModel.canOpenSeries

    val pageSheetState = rememberAmaliaBottomSheetState()

    // The queue gets its own sheet state, so it can expand and hide independently of the page
    // sheet underneath it.
    val queueSheetState = rememberAmaliaBottomSheetState(
        forceExpandedLayout = true
    )

    // Keyed on pageController, so setPageController runs on first composition and again whenever a
    // different controller instance is passed in.
    LaunchedEffect(pageController) {
        viewModel.setPageController(pageController)
    }

    // collectAsState recomposes this page whenever the controller's open flag changes; the value
    // drives both the sheet effect below and BackHandler.
    val isPageOpen by pageController.isOpenState.collectAsState()

    // Each change of isPageOpen restarts this effect, so an expand still animating is cancelled
    // when the page is closed, and the reverse.
    LaunchedEffect(isPageOpen) {
        if (isPageOpen) {
            pageSheetState.expand()
        } else {
            pageSheetState.hide()
        }
    }

    val showQueue = viewModel.showQueue

    // Handlers never expand or hide the queue sheet directly; they change showQueue through the
    // view model, and this effect mirrors it into queueSheetState.
    LaunchedEffect(showQueue) {
        if (showQueue) {
            queueSheetState.expand()
        } else {
            queueSheetState.hide()
        }
    }

    val onBack = remember(
        viewModel,
        scope,
        pageSheetState,
        pageController
    ) {
        {
            // This reads viewModel.showQueue when back is pressed, not the value captured at
            // composition, so it checks the queue's current state.
            if (viewModel.showQueue) {
                viewModel.closeQueue()
            } else {
                closeAudioPage(
                    scope = scope,
                    pageSheetState = pageSheetState,
                    controller = pageController
                )
            }
        }
    }

    // Enabled only while the page is open; otherwise back presses pass on to other handlers.
    BackHandler(isPageOpen, onBack)

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        val onCloseSheetPane = remember(
            pageController
        ) {
            {
                // This only closes the controller and does not await a hide. The isPageOpen effect
                // then hides the sheet, unlike onClose, which hides first.
                pageController.close()
            }
        }

        AmaliaBottomSheet(
            sheetState = pageSheetState,
            accessibleTitle = provideString(StringKey.Media.Audio.Current.PaneTitle),
            onCloseClick = onCloseSheetPane,
            properties = AmaliaBottomSheetProperties(
                allowClose = false,
                allowDrag = false
            )
        ) {
            val premiumIconRes = viewModel.premiumIconRes
            val liveIconRes = viewModel.liveIconRes

            // Method references are remembered per viewModel, so each callback keeps the same
            // identity across recompositions and does not force CurrentAudioPageContent to
            // recompose.
            val onSeek = remember(viewModel) {
                viewModel::onSeek
            }

            val onSeekFinished = remember(viewModel) {
                viewModel::onSeekFinished
            }

            val onShare = remember(
                viewModel,
                context
            ) {
                { info: ShareInfo? ->
                    shareAudio(
                        model = viewModel,
                        context = context,
                        info = info
                    )
                }
            }

            val onControlClick = remember(viewModel) {
                viewModel::onControlClick
            }

            val onSpeedClick = remember(viewModel) {
                viewModel::onSpeedClick
            }

            val onQueueClick = remember(viewModel) {
                viewModel::onQueueClick
            }

            val onOpenUrl = remember(
                pageController,
                context
            ) {
                { url: String ->
                    openAudioUrl(
                        controller = pageController,
                        context = context,
                        url = url
                    )
                }
            }

            val setQueueItemIndex = remember(viewModel) {
                viewModel::setQueueItemIndex
            }

            // canOpenSeries is a key, so the lambda is rebuilt when it changes and never calls
            // openSeries with a stale permission.
            val onOpenSeries = remember(
                canOpenSeries,
                openSeries
            ) {
                {
                    if (canOpenSeries) {
                        openSeries()
                    }
                }
            }

            val onClose = remember(
                scope,
                pageSheetState,
                pageController
            ) {
                {
                    closeAudioPage(
                        scope = scope,
                        pageSheetState = pageSheetState,
                        controller = pageController
                    )
                }
            }

            val setIsSeriesFavorited = remember(viewModel) {
                viewModel::setIsSeriesFavorited
            }

            val setIsSeriesFollowed = remember(viewModel) {
                viewModel::setIsSeriesFollowed
            }

            CurrentAudioPageContent(
                state = pageState,
                premiumIconRes = premiumIconRes,
                liveIconRes = liveIconRes,
                onSeek = onSeek,
                onSeekFinished = onSeekFinished,
                showShareIcon = viewModel.shareEnabled,
                onShareClick = onShare,
                onControlClick = onControlClick,
                onSpeedClick = onSpeedClick,
                onQueueClick = onQueueClick,
                actions = viewModel.actions,
                activeActions = viewModel.activeActions,
                openUrl = onOpenUrl,
                setItemIndex = setQueueItemIndex,
                openAudioItem = openAudioItem,
                canOpenSeries = canOpenSeries,
                openSeries = onOpenSeries,
                close = onClose,
                setIsSeriesFavorited = setIsSeriesFavorited,
                setIsSeriesFollowed = setIsSeriesFollowed,
                isFavoriteFeatureEnabled = viewModel.isFavoriteFeatureEnabled,
                isPushNotificationFeatureEnabled = viewModel.isPushNotificationFeatureEnabled
            )
        }

        val queueTitle = provideString(StringKey.Media.Audio.Queue.PaneTitle)

        val onCloseQueuePane = remember(viewModel) {
            {
                viewModel.closeQueue()
            }
        }

        // Unlike the page sheet, the queue can be dragged, and its scrim fades the page behind it.
        AmaliaBottomSheet(
            sheetState = queueSheetState,
            accessibleTitle = queueTitle,
            onCloseClick = onCloseQueuePane,
            modifier = Modifier
                .fillMaxWidth(),
            properties = AmaliaBottomSheetProperties(
                allowClose = false,
                allowDrag = true,
                scrimColor = colors.queueOverlayFade
            )
        ) {
            Box {
                val premiumIconRes = viewModel.premiumIconRes

                val onQueueItemClick = remember(viewModel) {
                    { item: CurrentAudioQueueItem ->
                        viewModel.onQueueItemClick(item)
                    }
                }

                // The queue gets traversalIndex 2 and the drag handle gets 1, so screen readers
                // reach the handle first even though it is drawn after the list.
                val queueSemantics = remember<SemanticsPropertyReceiver.() -> Unit> {
                    {
                        isTraversalGroup = true
                        traversalIndex = 2f
                    }
                }

                CurrentAudioSectionQueue(
                    state = pageState,
                    premiumIconRes = premiumIconRes,
                    onQueueItemClick = onQueueItemClick,
                    modifier = Modifier
                        .semantics(
                            mergeDescendants = false,
                            properties = queueSemantics
                        )
                )

                val closeQueueDescription = provideString(StringKey.Common.ContentDescription.Close)

                val onCloseDragHandle = remember(viewModel) {
                    {
                        viewModel.closeQueue()
                    }
                }

                // A 56 by 6 dp rounded pill is pinned top-centre over the list, 16 dp down.
                // Tapping it closes the queue, and semantics expose it as a labelled Close button.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 16.dp)
                        .height(6.dp)
                        .width(56.dp)
                        .background(colors.queueOverlayHandle, CircleShape)
                        .clickable(onClick = onCloseDragHandle)
                        .semantics(mergeDescendants = false) {
                            role = Role.Button
                            contentDescription = closeQueueDescription
                            traversalIndex = 1f
                        }
                )
            }
        }
    }
}

/**
 * The view model is notified only when there is something to share; the system share activity is
 * then started from the intent built from info.
 */
private fun shareAudio(
    model: CurrentAudioViewModel,
    context: Context,
    info: ShareInfo?
) {
    if (info == null) {
        return
    }
    model.onShareButtonPressed()
    context.startActivity(info.toIntent(context))
}

private fun openAudioUrl(
    controller: MCDPGCurrentAudioPageController,
    context: Context,
    url: String
) {
    // The controller is closed before the URL opens, so the player page is dismissed and does not
    // stay open behind the opened link.
    controller.close()
    OpenUrlUtil.openUrl(url, context)
}

// Hides the sheet first, then closes the page.
private fun closeAudioPage(
    scope: CoroutineScope,
    pageSheetState: AmaliaBottomSheetState,
    controller: MCDPGCurrentAudioPageController
) {
    // hide() suspends until the sheet has finished animating away, so controller.close() runs only
    // after the sheet is off screen. The launch keeps callers non-suspending, and both steps are
    // cancelled if the scope leaves composition first.
    scope.launch {
        pageSheetState.hide()
        controller.close()
    }
}
