/*
 * Wraps the overlay host layout, a FrameLayout root holding one fragment container, built either
 * by inflating the layout or by binding a view that already exists.
 */
package nl.garnolin.mcdpg.amalia.overlay.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import nl.garnolin.mcdpg.amalia.overlay.R

/**
 * View binding of layout/mcdpg_overlay_host_fragment.xml.
 */
public class McdpgOverlayHostFragmentBinding private constructor(
    private val rootView: FrameLayout,
    public val fragmentContainer: FragmentContainerView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    public companion object {
        /**
         * Inflates without a parent, so the caller must attach the returned root itself.
         */
        @JvmStatic
        public fun inflate(inflater: LayoutInflater): McdpgOverlayHostFragmentBinding =
            bind(inflater.inflate(R.layout.mcdpg_overlay_host_fragment, null, false))

        /**
         * Throws ClassCastException when the root is not a FrameLayout, and NullPointerException
         * when the view has no fragmentContainer child.
         */
        @JvmStatic
        public fun bind(root: View): McdpgOverlayHostFragmentBinding = McdpgOverlayHostFragmentBinding(
            root as FrameLayout,
            root.findViewById(R.id.fragmentContainer)!!,
        )
    }
}
