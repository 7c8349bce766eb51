/*
 * Hosts one overlay fragment inside an activity. createIntent stores the fragment class, its
 * arguments and a style as extras, and onCreate reads them back and calls showOverlay. The style
 * decides the shape: BottomSheet wraps the class in a bottom-sheet dialog fragment, and Fullscreen
 * instantiates the class directly into the activity's container. A shared tag lets showOverlay
 * skip creation when a fragment is already present, such as one the fragment manager restored
 * after recreation. Fragments shown here close the overlay through onOverlayCloseClicked, which
 * finishes the activity.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import nl.garnolin.mcdpg.amalia.overlay.R
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyle
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyle.BottomSheet
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyle.Fullscreen
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.ext.show

/**
 * Activity for the Amalia Overlay
 */
public class AmaliaOverlayActivity : FragmentActivity(R.layout.mcdpg_activity_overlay), AmaliaOverlayCloseListener {
    /**
     * Each delegate reads the extra stored by createIntent under the matching key.
     */
    private val fragmentClass by args<Class<Fragment>>(FRAGMENT_CLASS)
    private val fragmentArgs by args<Bundle>(FRAGMENT_ARGS)
    val style by args<AmaliaOverlayStyle>(STYLE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lambda is only invoked when no tagged fragment exists yet, so a restored overlay is
        // not duplicated.
        showOverlay(supportFragmentManager) {
            createFragment(fragmentClass, fragmentArgs, style)
        }
    }

    override fun finish() {
        // For a bottom sheet, the still animation on both sides replaces the default activity
        // close transition.
        super.finish()
        when (style) {
            is BottomSheet -> overridePendingTransition(R.anim.still, R.anim.still)
            Fullscreen -> {
                // Do Nothing.
            }
        }
    }

    override fun onOverlayCloseClicked() {
        finish()
    }

    companion object {
        private const val FRAGMENT_TAG = "AMALIA_OVERLAY_FRAGMENT_TAG"
        private const val FRAGMENT_CLASS = "FRAGMENT_CLASS"
        private const val FRAGMENT_ARGS = "FRAGMENT_ARGS"
        private const val STYLE = "STYLE"

        /**
         * BottomSheet falls back to an empty Bundle when args is null, while Fullscreen passes
         * args through unchanged, so there a null stays null.
         */
        fun Context.createFragment(
            className: Class<*>,
            args: Bundle?,
            style: AmaliaOverlayStyle
        ): Fragment = when (style) {
            is BottomSheet -> AmaliaOverlayBottomSheetDialogFragment.create(
                fragmentClass = className,
                fragmentArgs = args ?: Bundle(),
                isDraggable = style.isDraggable
            )
            // Instantiation by class name needs a public no-argument constructor, and uses this
            // context's class loader.
            Fullscreen -> FragmentFactory()
                .instantiate(
                    this.classLoader,
                    className.name
                ).apply {
                    arguments = args
                }
        }

        /**
         * Display the overlay either through a [DialogFragment] or [Fragment]
         */
        fun showOverlay(
            fragmentManager: FragmentManager,
            createFragment: () -> Fragment
        ) {
            if (!containsFragment(fragmentManager)) {
                createFragment().run {
                    // A dialog fragment adds itself through its own show, so it needs no
                    // container, while a plain fragment goes into fragment_container_view. Both
                    // use the same tag.
                    if (this is DialogFragment) {
                        show(fragmentManager, FRAGMENT_TAG)
                    } else {
                        fragmentManager.show(
                            fragmentTag = FRAGMENT_TAG,
                            containerId = R.id.fragment_container_view,
                            fragment = this
                        )
                    }
                }
            }
        }

        /**
         * Checks if the overlay is already presented
         */
        fun containsFragment(fragmentManager: FragmentManager) =
            fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null

        /**
         * Creates the intent to launch an Activity with the Overlay within.
         */
        public fun createIntent(
            context: Context,
            fragmentClass: Class<*>,
            fragmentArgs: Bundle,
            style: AmaliaOverlayStyle
        ): Intent = Intent(context, AmaliaOverlayActivity::class.java).apply {
            // These keys must match the ones read by the delegates at the top of the activity.
            putExtra(FRAGMENT_CLASS, fragmentClass)
            putExtra(FRAGMENT_ARGS, fragmentArgs)
            putExtra(STYLE, style)
        }
    }
}
