package nl.pellatix.edition.ui.marketingposition

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The dialog fragment a marketing position is shown in: the topmost DialogFragment of this manager
 * (written from MarketingPositionDelegate's call).
 */
fun FragmentManager.findSurroundingDialogFragment(): DialogFragment? =
    fragments.filterIsInstance<DialogFragment>().lastOrNull()
