/*
 * Builds a subtitle CharSequence by joining text parts with a separator string resource and, when
 * asked, adding an inline image at the end. provide picks the image, createImageCharSequence puts
 * an ImageSpan over a single space character, and createImageSpan picks the span's vertical
 * alignment by platform version.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiSettings
import nl.garnolin.mcdpg.amalia.audio.ui.R

internal class EmbedSubtitleProvider(
    private val settings: AmaliaAudioUiSettings,
    private val context: Context
) {

    fun provide(
        preImage: List<String>,
        showImage: Boolean,
        @DrawableRes imageRes: Int = 0
    ): CharSequence {
        // A resource id of 0 means none was passed, so the image from settings is used.
        val imageToShow = if (imageRes == 0) settings.premiumLabelInlineImage else imageRes
        val imageText = if (showImage) createImageCharSequence(imageToShow) else null
        // Empty strings are dropped so separators never double up, and the image always comes
        // last; preImage ["a", "", "b"] with showImage true yields "a", "b", then the image.
        val texts = preImage.filterNot { it.isEmpty() } + listOfNotNull(imageText)

        return texts.joinTo(
            buffer = SpannableStringBuilder(),
            separator = context.getString(R.string.mcdpg_premium_label_separator)
        )
    }

    private fun createImageCharSequence(
        @DrawableRes imageRes: Int
    ): CharSequence {
        val span = createImageSpan(imageRes)
        return SpannableStringBuilder().apply {
            val start = length
            append(' ')
            // The span covers only the one space just appended, so the drawable replaces that
            // character when the text is drawn.
            setSpan(span, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    // Center alignment is only available from Android Q onwards
    private fun createImageSpan(@DrawableRes imageRes: Int) = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        ImageSpan(context, imageRes, DynamicDrawableSpan.ALIGN_BASELINE)
    } else {
        ImageSpan(context, imageRes, DynamicDrawableSpan.ALIGN_CENTER)
    }
}
