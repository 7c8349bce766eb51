/*
 * Callback contract for a dismissed text-to-speech coachmark.
 */
package nl.pellatix.edition.article.presentation.ui.speech

interface TextToSpeechCoachmarkListener {
    fun onTTSCoachmarkDismissed()
}
