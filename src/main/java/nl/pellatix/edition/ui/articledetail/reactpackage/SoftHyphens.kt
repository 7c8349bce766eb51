package nl.pellatix.edition.ui.articledetail.reactpackage

import com.facebook.react.views.text.ReactRawTextShadowNode

/**
 * Drops the soft hyphens (U+00AD) of this raw text node. Written from its caller, [PgReactTextShadowNode].
 */
fun ReactRawTextShadowNode.removeSoftHyphens() {
    text = text?.replace("\u00AD", "")
}
