/*
 * Shows the edition archive in a rounded bottom-sheet dialog that hosts a
 * ComposeEditionArchiveFragment child under a Compose toolbar. onCreate reads the open edition id,
 * onCreateView inflates the layout and adds the child once, and onViewCreated draws a title-only
 * toolbar. When the dialog shows, the sheet starts at half the screen height, and a state callback
 * turns on a close icon and stops dragging once it is expanded. The child reports clicks back here
 * through onAttachFragment, and each click dismisses the sheet and passes the selected edition to
 * onMobileEditionInfoSelected.
 */
package nl.pellatix.edition.ui.eom

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import be.pellatix.android.news.mobilevk.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.pellatix.edition.databinding.FragmentBottomsheetEomArchiveBinding
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.components.toolbar.ToolbarStyle
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.editionarchive.ComposeEditionArchiveFragment
import nl.pellatix.feature.eom.archive.EditionArchiveViewData

class EditionArchiveBottomSheetFragment : BottomSheetDialogFragment(), ErrorHandlerDialogCallbacks, ComposeEditionArchiveFragment.EditionArchiveItemClickListener {

    /**
     * Set in onCreateView, so reading it earlier throws because it is lateinit.
     */
    lateinit var binding: FragmentBottomsheetEomArchiveBinding

    /**
     * Set by the host; while null, a selected edition only dismisses the sheet.
     */
    var onMobileEditionInfoSelected: ((EditionArchiveViewData) -> Unit)? = null

    /**
     * Null when no argument was given; passed to the child so it can start on that edition.
     */
    private var openEditionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen here because onCreateView, which runs later, hands this value to the child
        // fragment.
        openEditionId = arguments?.getString(ARGUMENT_OPEN_EDITION_ID)
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbarEditionArchiveFragmentToolbar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomsheetEomArchiveBinding.inflate(inflater, container, false)
        // After recreation the child fragment manager restores the child itself, so this check
        // keeps a second archive from being added.
        if (childFragmentManager.findFragmentById(R.id.fragment_edition_archive) == null) {
            childFragmentManager
                .beginTransaction()
                .add(
                    R.id.fragment_edition_archive,
                    ComposeEditionArchiveFragment.createInstance(openEditionId)
                )
                .commit()
        }
        return binding.root
    }

    private fun setupToolbar(composeView: ComposeView) {
        // This first toolbar has no close icon; the sheet callback replaces it once the sheet is
        // expanded.
        composeView.setThemedContent {
            Toolbars.Toolbar(
                toolbarConfiguration = Toolbars.ToolbarConfiguration.TextNoIcon(
                    getString(R.string.Eom_Archive_Title),
                    backgroundColor = android.R.color.transparent
                ),
                modifier = Modifier,
                style = toolbarStyle()
            )
        }
    }

    // Uses a custom toolbar style registered for this fragment's class, falling back to the default style
    @Composable
    private fun toolbarStyle(): ToolbarStyle {
        val customStyles = Toolbars.customToolbarStyles
        // Takes the first registered key that is this class or one of its supertypes, so a key
        // such as BottomSheetDialogFragment::class would match.
        val styleClass = customStyles.keys.firstOrNull {
            it.java.isAssignableFrom(EditionArchiveBottomSheetFragment::class.java)
        } ?: EditionArchiveBottomSheetFragment::class
        return customStyles[styleClass] ?: Toolbars.style
    }

    private fun BottomSheetBehavior<View>.setBottomSheetCallback() {
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Update toolbar to provide close button when sheet is expanded
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // From here the sheet cannot be dragged, which leaves the close icon to
                    // dismiss it.
                    isDraggable = false
                    binding.toolbarEditionArchiveFragmentToolbar.setThemedContent {
                        val toolbarCloseAction = {
                            if (showsDialog) {
                                dismiss()
                            }
                        }
                        Toolbars.Toolbar(
                            toolbarConfiguration = Toolbars.ToolbarConfiguration.TextWithCloseIcon(
                                getString(R.string.Eom_Archive_Title),
                                toolbarCloseAction,
                                backgroundColor = android.R.color.transparent
                            ),
                            modifier = Modifier,
                            style = toolbarStyle()
                        )
                    }
                }
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { onShowDialog(this, it) }
        }
    }

    private fun onShowDialog(dialog: Dialog, dialogInterface: DialogInterface) {
        (dialog as? BottomSheetDialog)?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            val behavior = BottomSheetBehavior.from(it)
            BottomSheetBehavior.from(it).apply {
                skipCollapsed = true
                isHideable = true
                // For example, a 2000 px tall screen gives a 1000 px peek height.
                peekHeight = (dialog.context.resources.displayMetrics.heightPixels * 0.5f).toInt()
                // With fit-to-contents off, the expanded sheet stops expandedOffset pixels (60)
                // below the top of its parent.
                isFitToContents = false
                expandedOffset = 60
                // The sheet opens at the peek height, and skipCollapsed means hiding from the
                // expanded state does not stop at this height.
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
            behavior.setBottomSheetCallback()
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        // Runs on each attach, including after recreation, so a restored child is wired again.
        if (childFragment is ComposeEditionArchiveFragment) {
            childFragment.editionArchiveItemClickListener = this
        }
    }

    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        // Not supported
    }

    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        // Not supported
    }

    override fun onItemClicked(selectedEdition: EditionArchiveViewData) {
        // The sheet is dismissed before the listener runs, so the host acts on the selection after
        // the dialog closes.
        if (showsDialog) {
            dismiss()
        }
        onMobileEditionInfoSelected?.invoke(selectedEdition)
    }

    companion object {
        private const val ARGUMENT_OPEN_EDITION_ID = "open_edition_id"
    }
}
