/*
 * Hosts an arbitrary fragment inside a full-screen bottom-sheet dialog. The factory stores the
 * child fragment's class, its arguments and a draggable flag in this fragment's arguments, and the
 * property delegates read them back. Once the view exists, the child is shown in the container and
 * the dialog's back presses are routed to this fragment's own dispatcher. Cancelling the sheet
 * also finishes the hosting overlay activity.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import nl.garnolin.mcdpg.amalia.overlay.databinding.McdpgOverlayHostFragmentBinding
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.ext.onBackPressed
import nl.garnolin.mcdpg.amalia.util.platform.ext.setDraggable
import nl.garnolin.mcdpg.amalia.util.platform.ext.setFullscreen
import nl.garnolin.mcdpg.amalia.util.platform.ext.show
import nl.garnolin.mcdpg.amalia.util.platform.viewbinding.viewBinding

public class AmaliaOverlayBottomSheetDialogFragment :
    BottomSheetDialogFragment(), AmaliaOverlayCloseListener, OnBackPressedDispatcherOwner {
    /**
     * The child fragment can register back callbacks on this owner instead of the activity's
     * dispatcher.
     */
    override val onBackPressedDispatcher: OnBackPressedDispatcher = OnBackPressedDispatcher()
    /**
     * These keys must match those written by create; the draggable flag defaults to true when
     * absent.
     */
    private val fragmentClass: Class<Fragment> by args("FRAGMENT_CLASS")
    private val fragmentArgs: Bundle by args("FRAGMENT_ARGS")
    private val isDraggable: Boolean by args("IS_DRAGGABLE", true)
    val binding by viewBinding(McdpgOverlayHostFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FrameLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fixed tag gives the child fragment a known identity within childFragmentManager.
        childFragmentManager.show(
            "BottomSheetFragmentTag",
            binding.fragmentContainer.id,
            fragmentClass,
            fragmentArgs
        )

        // Forward dialog back presses to this fragment's dispatcher; handled only if a callback is enabled
        onBackPressed(onBackPressed = {
            onBackPressedDispatcher.onBackPressed()
            onBackPressedDispatcher.hasEnabledCallbacks()
        })
    }

    /**
     * Dialog settings are reapplied on every start, after super has shown the dialog; the cast
     * relies on the base class creating a BottomSheetDialog.
     */
    public override fun onStart() {
        super.onStart()
        (dialog as BottomSheetDialog).let { dialog ->
            dialog.dismissWithAnimation = true
            dialog.setFullscreen()
            dialog.setDraggable(draggable = isDraggable)
        }
    }

    /**
     * Finishing is skipped when the host is any other activity, so only the dialog closes.
     */
    public override fun onCancel(dialog: DialogInterface) {
        (requireActivity() as? AmaliaOverlayActivity)?.finish()
        super.onCancel(dialog)
    }

    override fun onOverlayCloseClicked() {
        // This uses cancel rather than dismiss so that onCancel runs and closes the overlay
        // activity too.
        requireDialog().cancel()
    }

    public companion object {
        public fun create(
            fragmentClass: Class<*>,
            fragmentArgs: Bundle,
            isDraggable: Boolean
        ): AmaliaOverlayBottomSheetDialogFragment {
            return AmaliaOverlayBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    "FRAGMENT_CLASS" to fragmentClass,
                    "FRAGMENT_ARGS" to fragmentArgs,
                    "IS_DRAGGABLE" to isDraggable
                )
            }
        }
    }
}
