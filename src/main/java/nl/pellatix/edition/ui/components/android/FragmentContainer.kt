/*
 * Hosts fragments inside Compose by placing a FragmentContainerView in an AndroidView. The
 * container id and an initialized flag are saved across recreation, so the caller's commit lambda
 * runs in a single transaction only on the first update. Later update calls, and calls after the
 * manager is destroyed, pass the container to the fragment manager instead.
 */
package nl.pellatix.edition.ui.components.android

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

@Composable
fun FragmentContainer(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    commit: FragmentTransaction.(containerId: Int) -> Unit
) {
    // Saved so a recreated view gets the same id the fragments were added to, rather than a
    // freshly generated one.
    val containerId = rememberSaveable { mutableIntStateOf(View.generateViewId()) }
    val isInitialized = rememberSaveable { mutableStateOf(false) }
    AndroidView(
        factory = { context ->
            FragmentContainerView(context).apply {
                id = containerId.intValue
            }
        },
        modifier = modifier,
        update = { fragmentContainerView ->
            if (!fragmentManager.isDestroyed && !isInitialized.value) {
                // commitAllowingStateLoss lets the transaction go through after state has been
                // saved, where a plain commit would throw.
                fragmentManager.beginTransaction().apply {
                    commit.invoke(this, fragmentContainerView.id)
                }.commitAllowingStateLoss()
                isInitialized.value = true
            } else {
                // Already committed: hand the (re)created container to the existing fragments
                fragmentManager.onContainerAvailable(fragmentContainerView)
            }
        }
    )
}
