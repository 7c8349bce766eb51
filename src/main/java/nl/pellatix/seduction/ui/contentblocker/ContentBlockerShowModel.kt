/*
 * Turns a ContentBlockerTemplate's text parameters into display fields plus visibility flags for
 * the blocker screen. fromContentBlockerTemplate computes all of them in a single call. Texts pass
 * through toHtml, and a null text stays null.
 */
package nl.pellatix.seduction.ui.contentblocker

import nl.pellatix.seduction.data.network.models.ContentBlockerTemplate
import nl.pellatix.seduction.util.extensions.toHtml

/**
 * A text may be non-null while its flag is false, so whatever renders this model has to follow the
 * flags, not the texts alone.
 */
data class ContentBlockerShowModel(
        val headerText: CharSequence?,
        val subTitle: CharSequence?,
        val isSubTitleVisible: Boolean,
        val mainText: CharSequence?,
        val bulletText: CharSequence?,
        val mainButtonText: CharSequence?,
        val isMainButtonVisible: Boolean,
        val bottomText: CharSequence?,
        val bottomLinkText: CharSequence?,
        val isBottomFieldVisible: Boolean,
        val footerLinkText: CharSequence?,
        val isFooterLinkVisible: Boolean
) {

    companion object {
        fun fromContentBlockerTemplate(template: ContentBlockerTemplate): ContentBlockerShowModel {
            // Each flag needs its text to be non-empty. The button, the bottom field and the
            // footer link also need a navigation URL or a target URL. For example, a buttonLabel
            // of "Join" with both button URLs null gives mainButtonText "Join" but
            // isMainButtonVisible false. The bottom field also needs both bottomText and
            // bottomLinkText. Header, body and bullet text have no flag.
            return ContentBlockerShowModel(
                    template.parameters.texts.header?.toHtml(),
                    template.parameters.texts.title?.toHtml(),
                    !template.parameters.texts.title.isNullOrEmpty(),
                    template.parameters.texts.body?.toHtml(),
                    template.parameters.texts.bodyBulletText?.toHtml(),
                    template.parameters.texts.buttonLabel?.toHtml(),
                    !template.parameters.texts.buttonLabel.isNullOrEmpty() && (!template.parameters.texts.buttonNavigationUrl.isNullOrEmpty() || !template.parameters.texts.buttonTargetUrl.isNullOrEmpty()),
                    template.parameters.texts.bottomText?.toHtml(),
                    template.parameters.texts.bottomLinkText?.toHtml(),
                    !template.parameters.texts.bottomText.isNullOrEmpty() && !template.parameters.texts.bottomLinkText.isNullOrEmpty() && (!template.parameters.texts.bottomLinkNavigationUrl.isNullOrEmpty() || !template.parameters.texts.bottomLinkTargetUrl.isNullOrEmpty()),
                    template.parameters.texts.footerLinkText?.toHtml(),
                    !template.parameters.texts.footerLinkText.isNullOrEmpty() && (!template.parameters.texts.footerLinkNavigationUrl.isNullOrEmpty() || !template.parameters.texts.footerLinkTargetUrl.isNullOrEmpty())
            )
        }
    }
}
