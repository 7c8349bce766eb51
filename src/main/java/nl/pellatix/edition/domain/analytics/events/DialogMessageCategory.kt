/*
 * Enumerates dialog error categories, each with its string categoryName.
 */
package nl.pellatix.edition.domain.analytics.events

enum class DialogMessageCategory (val categoryName: String) {
    GoalAlert("goalalert_error"),
    LiveFeed("livefeed_error")
}
