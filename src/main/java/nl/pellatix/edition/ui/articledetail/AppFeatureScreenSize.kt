package nl.pellatix.edition.ui.articledetail

import nl.pellatix.edition.AppFeature

/**
 * The screen size the older article screens pass to React Native as the "screenSize" prop (written from its callers,
 * ArticleDetailFragmentProps and ArticleDetailFragment2): the tablet edition runs on tablets, the live app on phones.
 */
internal val AppFeature.screenSize: String
    get() = conditional(live = "phone", edition = "tablet")
