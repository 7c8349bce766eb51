/*
 * Decides which startup state applies for an activity and optional intent.
 */
package nl.pellatix.edition.ui.main

import android.app.Activity
import android.content.Intent

interface LaunchStateResolver {
    suspend fun resolve(activity: Activity, intent: Intent?): LaunchState
}
