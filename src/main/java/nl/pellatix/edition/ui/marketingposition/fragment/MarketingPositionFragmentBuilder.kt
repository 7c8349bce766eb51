/*
 * Creates the marketing-position fragments and rebuilds their delegate from arguments. Each
 * factory stores the templates response and edition-scope flag in a Bundle through createArgs and
 * sets it as the fragment's arguments. createDelegate later reads those same two keys back.
 * marketingPositionDelegate lazily connects that delegate to the fragment's own view model and to
 * its dismissHandler.
 */
package nl.pellatix.edition.ui.marketingposition.fragment

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import nl.pellatix.edition.viewmodel.marketingposition.MarketingPositionViewModel

@StabilityInferred(parameters = 0)
class MarketingPositionFragmentBuilder {

    companion object {
        fun createPayWallInstance(
            templatesResponseRaw: TemplatesResponseRaw,
            isEditionScope: Boolean,
        ): DialogFragment {
            val args = createArgs(
                templatesResponseRaw = templatesResponseRaw,
                isEditionScope = isEditionScope,
            )

            return MarketingPositionSheetFragment().apply {
                arguments = args
            }
        }

        fun createPopupInstance(
            templatesResponseRaw: TemplatesResponseRaw,
            isEditionScope: Boolean
        ): DialogFragment {
            val args = createArgs(
                templatesResponseRaw = templatesResponseRaw,
                isEditionScope = isEditionScope,
            )

            return MarketingPositionPopupFragment().apply {
                arguments = args
            }
        }

        fun createToastInstance(
            templatesResponseRaw: TemplatesResponseRaw,
            isEditionScope: Boolean,
        ): Fragment {
            val args = createArgs(
                templatesResponseRaw = templatesResponseRaw,
                isEditionScope = isEditionScope)
            // Unlike the other factories this returns a plain Fragment, which has no show(); the
            // caller must add it itself.
            return MarketingPositionToastFragment().apply {
                arguments = args
            }
        }

        fun createOverlayInstance(
            templatesResponseRaw: TemplatesResponseRaw,
            isEditionScope: Boolean,
        ): DialogFragment {
            val args = createArgs(
                templatesResponseRaw = templatesResponseRaw,
                isEditionScope = isEditionScope,
            )

            return MarketingPositionSheetFragment().apply {
                arguments = args
            }
        }

        private fun createArgs(
            templatesResponseRaw: TemplatesResponseRaw,
            isEditionScope: Boolean,
        ): Bundle {
            // These two keys must match the ones read back by templatesResponse and isEditionScope
            // below.
            return Bundle().apply {
                putParcelable("PARAM_TEMPTATION_RAW_RESPONSE", templatesResponseRaw)
                putBoolean("PARAM_IS_EDITION_SCOPE", isEditionScope)
            }
        }

        private fun Bundle?.templatesResponse(): TemplatesResponseRaw {
            // Throws NullPointerException when the Bundle is null or holds no response under this
            // key, for example for a fragment created without these factories.
            return this?.getParcelable<TemplatesResponseRaw>("PARAM_TEMPTATION_RAW_RESPONSE")!!
        }

        private fun Bundle?.isEditionScope(): Boolean {
            // getBoolean yields false for a missing key, so the !! only throws when the Bundle
            // itself is null.
            return this?.getBoolean("PARAM_IS_EDITION_SCOPE")!!
        }

        fun createDelegate(
            context: Context,
            arguments: Bundle?,
            @LayoutRes layoutForDialog: Int
        ): MarketingPositionFragmentDelegate {

            // get data from the arguments
            val templatesResponseRaw = arguments.templatesResponse()
            val isEditionScope = arguments.isEditionScope()

            return MarketingPositionFragmentDelegate(
                context = context,
                rawResponse = templatesResponseRaw,
                isEditionContent = isEditionScope,
                layoutForDialog = layoutForDialog,
            )
        }
    }
}

/**
 * The body the marketing-position fragments share (they differ only in their base class): the delegate that does the
 * work, built from the fragment's arguments on the fragment's own view model, reporting dismissal to dismissHandler.
 */
internal fun <F> F.marketingPositionDelegate(@LayoutRes layoutForDialog: Int): Lazy<MarketingPositionFragmentDelegate>
        where F : Fragment, F : MarketingPositionFragment {
    // viewModels only returns a Lazy bound to this fragment; the view model is created on first
    // value access inside the delegate block below.
    val viewModel = viewModels<MarketingPositionViewModel>()
    // Building lazily defers requireContext and argument reading until first use, since
    // requireContext throws before the fragment is attached.
    return lazy {
        MarketingPositionFragmentBuilder.createDelegate(requireContext(), arguments, layoutForDialog).apply {
            setViewModel(viewModel.value)
            // The lambda reads dismissHandler at dismissal time, so a handler assigned after the
            // delegate was built is still the one called.
            afterDismiss = { dismissHandler(it) }
        }
    }
}
