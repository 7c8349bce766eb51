/*
 * Keeps the time of the last in-app review request as a Long in shared preferences; an absent
 * value reads back as null, and writes use apply() so they persist asynchronously.
 */
package nl.pellatix.edition.review.data

import android.content.SharedPreferences

internal data class InAppReviewDataSource(private val prefs: SharedPreferences) {

    fun getLastRequestedTimeStamp(): Long? {
        val timeStamp = prefs.getLong(IN_APP_REVIEW_REQUEST_TIME, -1)
        // The default -1 marks a missing key, so a stored -1 also reads as null.
        return timeStamp.takeIf { it != -1L }
    }

    fun updateLastRequestedTimeStamp(timeStamp: Long = System.currentTimeMillis()) {
        prefs.edit().putLong(IN_APP_REVIEW_REQUEST_TIME, timeStamp).apply()
    }

    fun removeLastRequestedTimeStamp() {
        prefs.edit().remove(IN_APP_REVIEW_REQUEST_TIME).apply()
    }

    private companion object {
        const val IN_APP_REVIEW_REQUEST_TIME = "IN_APP_REVIEW_REQUEST_TIME"
    }
}
