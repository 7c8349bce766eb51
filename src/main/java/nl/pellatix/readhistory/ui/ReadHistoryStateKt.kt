/*
 * Turns a teaser into Compose state that tracks its read history, and dims read items.
 * rememberReadHistoryState seeds its value from the repository's in-memory cache, then refreshes
 * it with a suspend lookup whenever the key or the repository's version flow changes.
 * applyReadHistory reads that state to animate alpha. The repository comes from a mock in
 * previews, or from a Hilt entry point cached in a top-level variable.
 */
package nl.pellatix.readhistory.ui

import android.content.Context

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext

import dagger.hilt.EntryPoints

import nl.pellatix.edition.domaindata.readhistory.domain.ReadHistoryRepository
import nl.pellatix.edition.domaindata.readhistory.model.IReadHistory
import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.readhistory.di.ReadHistoryEntryPoint
import nl.pellatix.readhistory.repository.MockReadHistoryRepository

// Cached Hilt entry point, resolved lazily from the application context.
lateinit var readHistoryEntryPoint: ReadHistoryEntryPoint

@Composable
fun rememberReadHistoryState(
    item: IReadHistory,
    repository: ReadHistoryRepository = readHistoryRepository(LocalContext.current),
): State<ReadHistoryState?> {
    // Excluded items get a remembered state that is always null, and they never subscribe to the
    // repository.
    if (item.excludeFromReadHistory) {
        return remember {
            derivedStateOf { null }
        }
    }

    val key = item.readHistoryId
    // Starts at 0 until the flow emits, and each new value reruns the lookup below.
    val version by repository.readHistoryVersionFlow.collectAsState(0)
    val storedValue = repository.readHistoryAll
    // The synchronous cache read gives a value on the first frame, before the suspend lookup
    // finishes.
    val value = remember(key) {
        mutableStateOf(
            if (key != null) {
                ReadHistoryState.getReadInfoState(
                    storedValue[key],
                    item,
                )
            } else {
                null
            },
        )
    }

    // Runs on first composition and again whenever the item's key or the repository version
    // changes, replacing the cached seed with a fresh lookup.
    LaunchedEffect(key, version) {
        // A null key clears the value, and a missing entry also gives null.
        value.value = key?.let { ReadHistoryState.getReadInfoState(repository.getReadHistoryInfo(it), item) }
    }

    return value
}

/**
 * Uses composed so that each element gets its own animation state.
 */
fun Modifier.applyReadHistory(readHistory: ReadHistoryState?): Modifier = composed {
    // Read items fade to 60% alpha over 1000 ms after a 500 ms delay, and unread or null items go
    // back to full alpha.
    val value by animateFloatAsState(
        targetValue = if (readHistory?.isRead() == true) 0.6f else 1f,
        animationSpec = tween(durationMillis = 1000, delayMillis = 500),
        label = "Read state 'alpha' value animation",
    )
    this.graphicsLayer { this.alpha = value }
}

fun requireReadHistoryEntryPoints(context: Context): ReadHistoryEntryPoint {
    // Resolved only once, from the application context, so later calls reuse the same entry point
    // whatever context they pass.
    if (!::readHistoryEntryPoint.isInitialized) {
        readHistoryEntryPoint = EntryPoints.get(
            context.applicationContext,
            ReadHistoryEntryPoint::class.java,
        )
    }
    return readHistoryEntryPoint
}

@Composable
fun readHistoryRepository(context: Context): ReadHistoryRepository = when {
    // Previews use the mock because the Hilt graph is not present there.
    isPreview -> MockReadHistoryRepository()
    else -> requireReadHistoryEntryPoints(context).repository
}
