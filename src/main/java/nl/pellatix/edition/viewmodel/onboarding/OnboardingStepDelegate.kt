/*
 * Supplies onboarding intents, either the first one or the one after a named step; null means no
 * intent.
 */
package nl.pellatix.edition.viewmodel.onboarding

import android.content.Context
import android.content.Intent

interface OnboardingStepDelegate {
    suspend fun getNextOnboardingIntent(context: Context, stepName: String): Intent?

    fun getFirstOnboardingIntent(context: Context): Intent?
}
