/*
 * Custom ConstraintLayout that looks up its child views by id and writes a ContentBlockerShowModel
 * into them. It keeps no state of its own, so each updateView call rewrites the texts and
 * visibility from the model alone. Every lookup ends in !!, so each referenced id must exist among
 * the children, or the call throws. underlineLinks only changes paint flags and does not depend on
 * updateView having run.
 */
package nl.pellatix.seduction.ui.contentblocker

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import nl.pellatix.seduction.R
import nl.pellatix.seduction.util.extensions.setVisibleOrGone

class ContentBlockerView: ConstraintLayout {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, attributeSetId: Int): super(context, attrs, attributeSetId)


    /**
     * Underline and anti-alias are ORed into the existing paint flags, so flags set earlier are
     * kept and a repeated call changes nothing further. Setting text later in updateView does not
     * reset these flags.
     */
    fun underlineLinks() {
        findViewById<TextView>(R.id.blocker_bottom_link)!!.paintFlags = findViewById<TextView>(R.id.blocker_bottom_link)!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(R.id.blocker_footer_link)!!.paintFlags = findViewById<TextView>(R.id.blocker_footer_link)!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    /**
     * Header, main text and bullet text get no visibility call, so they keep whatever visibility
     * the layout gives them. The button's visibility is set on its LinearLayout container, not on
     * the label TextView.
     */
    fun updateView(contentBlockerShowModel: ContentBlockerShowModel) {
        findViewById<TextView>(R.id.blocker_header)!!.text = contentBlockerShowModel.headerText
        findViewById<TextView>(R.id.blocker_sub_title)!!.text = contentBlockerShowModel.subTitle
        findViewById<TextView>(R.id.blocker_sub_title)!!.setVisibleOrGone(contentBlockerShowModel.isSubTitleVisible)
        findViewById<TextView>(R.id.blocker_main_text)!!.text = contentBlockerShowModel.mainText
        findViewById<TextView>(R.id.blocker_bullet_text)!!.text = contentBlockerShowModel.bulletText
        findViewById<TextView>(R.id.blocker_main_button_text)!!.text = contentBlockerShowModel.mainButtonText
        findViewById<LinearLayout>(R.id.blocker_main_button)!!.setVisibleOrGone(contentBlockerShowModel.isMainButtonVisible)
        findViewById<TextView>(R.id.blocker_bottom_text)!!.text = contentBlockerShowModel.bottomText
        findViewById<TextView>(R.id.blocker_bottom_link)!!.text = contentBlockerShowModel.bottomLinkText
        // The bottom text and bottom link share isBottomFieldVisible, so they show and hide
        // together.
        findViewById<TextView>(R.id.blocker_bottom_text)!!.setVisibleOrGone(contentBlockerShowModel.isBottomFieldVisible)
        findViewById<TextView>(R.id.blocker_bottom_link)!!.setVisibleOrGone(contentBlockerShowModel.isBottomFieldVisible)
        findViewById<TextView>(R.id.blocker_footer_link)!!.text = contentBlockerShowModel.footerLinkText
        findViewById<TextView>(R.id.blocker_footer_link)!!.setVisibleOrGone(contentBlockerShowModel.isFooterLinkVisible)
    }
}
