package nl.pellatix.edition.ui.articledetail.reactpackage

import com.facebook.react.views.text.ReactTextShadowNode
import com.facebook.react.views.text.ReactTextViewManager

/**
 * The text view manager of the article detail screens: React Native's own, with [PgReactTextShadowNode]
 * as its shadow node. Written from its caller, [ArticleDetailReactPackage].
 */
class SdkTextViewManager : ReactTextViewManager() {
    override fun createShadowNodeInstance(): ReactTextShadowNode = PgReactTextShadowNode()
}
