/*
 * Fills a subscription info layout with texts from a show model and makes any links in those texts
 * tappable. updateView is the only entry point: it first sets the texts of eight child TextViews,
 * then gives each of them the same link movement method. The child views are looked up by id each
 * time, so this view must already contain them (for example after inflating its layout) before
 * updateView is called.
 */
package nl.pellatix.seduction.ui.subscription

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import nl.pellatix.seduction.R

class SubscriptionInfoView : ConstraintLayout {

    /**
     * Three constructors let the view be created from code or inflated from XML, with or without a
     * default style attribute.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, attributeSetId: Int) : super(context, attrs, attributeSetId)

    /**
     * LinkMovementMethod only reacts to link spans inside the text, so plain strings stay
     * non-clickable; links need Spanned texts that carry them.
     */
    internal fun updateView(subscriptionInfoShowModel: SubscriptionInfoShowModel) {
        setTexts(subscriptionInfoShowModel)
        makeLinksClickable()
    }

    private fun setTexts(subscriptionInfoShowModel: SubscriptionInfoShowModel) {
        // Each lookup searches this view's hierarchy by id, and the !! turns a missing child into
        // a NullPointerException instead of a silent skip.
        findViewById<TextView>(R.id.subscribe_info_header)!!.text = subscriptionInfoShowModel.subscribeInfoHeader
        findViewById<TextView>(R.id.subscribe_info_intro_text)!!.text = subscriptionInfoShowModel.subscribeInfoIntroText
        findViewById<TextView>(R.id.subscribe_info_newspaper_subtitle)!!.text = subscriptionInfoShowModel.subscribeInfoNewspaperSubtitle
        findViewById<TextView>(R.id.subscribe_info_newspaper_connect)!!.text = subscriptionInfoShowModel.subscribeInfoNewspaperConnect
        findViewById<TextView>(R.id.subscribe_info_newspaper_contact_details)!!.text = subscriptionInfoShowModel.subscribeInfoNewspaperContactDetails
        findViewById<TextView>(R.id.subscribe_info_itunes_subtitle)!!.text = subscriptionInfoShowModel.subscribeInfoItunesSubtitle
        findViewById<TextView>(R.id.subscribe_info_itunes_text)!!.text = subscriptionInfoShowModel.subscribeInfoItunesText
        findViewById<TextView>(R.id.subscribe_info_itunes_steps)!!.text = subscriptionInfoShowModel.subscribeInfoItunesSteps
    }

    private fun makeLinksClickable() {
        // getInstance returns a shared singleton, so one object serves all eight TextViews.
        val movementMethod: MovementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.subscribe_info_header)!!.movementMethod = movementMethod
        findViewById<TextView>(R.id.subscribe_info_intro_text)!!.movementMethod = movementMethod
        findViewById<TextView>(R.id.subscribe_info_newspaper_subtitle)!!.movementMethod = movementMethod
        findViewById<TextView>(R.id.subscribe_info_newspaper_connect)!!.movementMethod = movementMethod
        findViewById<TextView>(R.id.subscribe_info_newspaper_contact_details)!!.movementMethod = movementMethod
        findViewById<TextView>(R.id.subscribe_info_itunes_subtitle)!!.movementMethod = movementMethod
        findViewById<TextView>(R.id.subscribe_info_itunes_text)!!.movementMethod = movementMethod
        findViewById<TextView>(R.id.subscribe_info_itunes_steps)!!.movementMethod = movementMethod
    }

}
