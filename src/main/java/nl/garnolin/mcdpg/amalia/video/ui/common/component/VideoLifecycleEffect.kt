/*
 * Calls the given callbacks when the current lifecycle owner starts or stops. One observer is
 * registered while this composable stays in the composition, and it is removed on disposal or when
 * the owner changes.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
public fun VideoLifecycleEffect(
  onStart: () -> Unit = {},
  onStop: () -> Unit = {},
) {
  val lifecycleOwner = LocalLifecycleOwner.current

  // Updated state lets the remembered observer always call the latest lambdas without being
  // recreated.
  val currentOnStart by rememberUpdatedState(onStart)
  val currentOnStop by rememberUpdatedState(onStop)

  val observer = remember(lifecycleOwner) {
    LifecycleEventObserver { _, event ->
      when (event) {
        Lifecycle.Event.ON_START -> currentOnStart()
        Lifecycle.Event.ON_STOP -> currentOnStop()
        else -> Unit
      }
    }
  }

  DisposableEffect(lifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose {
      lifecycleOwner.lifecycle.removeObserver(observer)
    }
  }
}
