/*
 * Decides whether an element that lists the playback states it appears in should be hidden.
 * buildShowOnState turns five playback flags into the set of states that currently hold. isHidden
 * hides the element only when its list shares none of those states. An empty list keeps the
 * element shown.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import be.pellatix.advertising.banner.xandr.model.ShowOnState

/**
 * Several states can hold at once. For example, started, not paused and interacted gives {playing,
 * interacted}. Paused while not started yields neither playing nor paused.
 */
fun buildShowOnState(isPaused: Boolean, isInteracted: Boolean, isCompleted: Boolean, isStarted: Boolean, hasFailed: Boolean) = setOfNotNull(
    ShowOnState.playing.takeIf { !isPaused && isStarted },
    ShowOnState.interacted.takeIf { isInteracted },
    ShowOnState.paused.takeIf { isPaused && isStarted },
    ShowOnState.completed.takeIf { isCompleted },
    ShowOnState.initial.takeIf { !isCompleted && !isStarted },
    ShowOnState.failed.takeIf { hasFailed }
)

fun List<ShowOnState>.isHidden(isPaused: Boolean, isInteracted: Boolean, isCompleted: Boolean, isStarted: Boolean, hasFailed: Boolean) = takeIf { isNotEmpty() }?.run {
    // For example, showOn [completed] with isCompleted false and isStarted true has no overlap, so
    // the element is hidden.
    intersect(buildShowOnState(isPaused, isInteracted, isCompleted, isStarted, hasFailed)).isEmpty()
} ?: false

/** The same rule, with the showOn states given first. */
@JvmName("isHiddenFor")
fun isHidden(showOn: List<ShowOnState>, isPaused: Boolean, isInteracted: Boolean, isCompleted: Boolean, isStarted: Boolean, hasFailed: Boolean) =
    showOn.isHidden(isPaused, isInteracted, isCompleted, isStarted, hasFailed)
