/*
 * Builds marketing-position dialog fragments whose arguments carry the raw templates response and
 * the edition-scope flag. Later it turns those arguments back into a
 * MarketingPositionFragmentDelegate for the fragment.
 */
package nl.pellatix.edition.ui.paywall

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw

class MarketingPositionFragmentBuilder {
    companion object {
        fun createPayWallInstance(
            templatesResponseRaw: TemplatesResponseRaw,
            isEditionScope: Boolean,
        ): DialogFragment = MarketingPositionFragmentSheet().apply {
            arguments = createArgs(templatesResponseRaw, isEditionScope)
        }

        fun createPopupInstance(
            templatesResponseRaw: TemplatesResponseRaw,
            isEditionScope: Boolean,
        ): DialogFragment = MarketingPositionFragmentPopup().apply {
            arguments = createArgs(templatesResponseRaw, isEditionScope)
        }

        fun createOverlayInstance(
            templatesResponseRaw: TemplatesResponseRaw,
            isEditionScope: Boolean,
        ): DialogFragment = MarketingPositionFragmentSheet().apply {
            arguments = createArgs(templatesResponseRaw, isEditionScope)
        }

        /**
         * The keys match those FullScreenPayWallActivity uses for its intent extras, and the
         * readers below depend on both entries being present.
         */
        private fun createArgs(templatesResponseRaw: TemplatesResponseRaw, isEditionScope: Boolean) =
            Bundle().apply {
                putParcelable("PARAM_TEMPTATION_RAW_RESPONSE", templatesResponseRaw)
                putBoolean("PARAM_IS_EDITION_SCOPE", isEditionScope)
            }

        /**
         * Throws when arguments are null or hold no response; fragments built by the create
         * functions above always have one.
         */
        private fun templatesResponse(arguments: Bundle?) = arguments?.getParcelable<TemplatesResponseRaw>(
            "PARAM_TEMPTATION_RAW_RESPONSE"
        )!!

        /**
         * getBoolean falls back to false for a missing key, so the !! throws only when the
         * arguments themselves are null.
         */
        private fun isEditionScope(arguments: Bundle?) = arguments?.getBoolean(
            "PARAM_IS_EDITION_SCOPE"
        )!!

        /**
         * The popup calls this from onAttach, so it reads the arguments that were set before the
         * fragment was added.
         */
        fun createDelegate(context: Context, arguments: Bundle?): MarketingPositionFragmentDelegate {
            val templatesResponse = templatesResponse(arguments)
            val isEditionScope = isEditionScope(arguments)
            return MarketingPositionFragmentDelegate(context, templatesResponse, isEditionScope)
        }
    }
}
