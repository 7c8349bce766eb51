package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.overlay.R
import nl.garnolin.mcdpg.amalia.util.platform.ext.show
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import org.koin.core.component.inject

/**
 * Renders the fragment passed in the intent in landscape fullscreen mode.
 *
 * Following parameters are expected in the intent:
 * - `FRAGMENT_CLASS`: the fullscreen fragment to render.
 * - `FRAGMENT_ARGS`: the fullscreen fragment arguments.
 */
class AmaliaOverlayLandscapeFullscreenActivity :
    FragmentActivity(R.layout.mcdpg_activity_overlay_landscape_fullscreen),
    AmaliaOverlayCloseListener,
    AmaliaKoinComponent {

    /**
     * Both are read lazily on first access, after the intent is available. The keys must match the
     * ones written in createIntent.
     */
    val fragmentClass: Class<Fragment> by ClassArgumentLazyProvider("FRAGMENT_CLASS", this)
    val fragmentArgs: Bundle by BundleArgumentLazyProvider("FRAGMENT_ARGS", this)

    private val systemUiManager: SystemUiVisibilityManager by inject()
    private val lockerFactory: OrientationLocker.Factory = OrientationLocker.Factory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The orientation lock is tied to this activity's lifecycle, so it follows the activity
        // from creation on.
        lifecycle.addObserver(
            observer = lockerFactory.create(
                this,
                OrientationLocker.LockOrientation.Landscape
            )
        )

        systemUiManager.hide(this)
        // Passing fragmentClass and fragmentArgs here triggers their first read. Missing or
        // wrongly typed extras throw IllegalArgumentException at this point.
        supportFragmentManager.show(
            "AmaliaOverlayLandscapeFullscreenActivity",
            R.id.fragment_container_view,
            fragmentClass,
            fragmentArgs
        )
    }

    /**
     * Closing the overlay finishes the whole activity rather than only removing the fragment.
     */
    override fun onOverlayCloseClicked() {
        finish()
    }

    companion object {
        /**
         * Create an intent for starting this activity. You still need to call `startActivity` with this [Intent].
         */
        fun createIntent(context: Context, fragmentClass: Class<out Fragment>, fragmentArgs: Bundle): Intent {
            return Intent(context, AmaliaOverlayLandscapeFullscreenActivity::class.java).apply {
                // A Class is Serializable, so it can travel as an intent extra. These keys must
                // match the delegates above.
                putExtra("FRAGMENT_CLASS", fragmentClass)
                putExtra("FRAGMENT_ARGS", fragmentArgs)
            }
        }
    }
}
