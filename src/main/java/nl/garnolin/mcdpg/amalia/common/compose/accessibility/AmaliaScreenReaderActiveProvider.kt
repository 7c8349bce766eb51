/*
 * Computes the screen-reader state and provides it to content through
 * AmaliaLocalScreenReaderActive, so descendants read it without querying the system themselves.
 */
package nl.garnolin.mcdpg.amalia.common.compose.accessibility

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
public fun AmaliaScreenReaderActiveProvider(content: @Composable () -> Unit) {
    val isScreenReaderActiveExecutor = amaliaRememberIsScreenReaderActive()
    CompositionLocalProvider(
        AmaliaLocalScreenReaderActive provides isScreenReaderActiveExecutor,
        content = content,
    )
}
