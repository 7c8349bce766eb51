/*
 * Shares a single listener whose coachmark-dismissal callback does nothing at all.
 */
@file:JvmName("TextToSpeechCoachmarkListenerKt")

package nl.pellatix.edition.article.presentation.ui.speech

val noOpTextToSpeechCoachmarkListener = object : TextToSpeechCoachmarkListener {
    override fun onTTSCoachmarkDismissed() {
    }
}
