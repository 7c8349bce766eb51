/*
 * Describes whether a coach mark is shown: Enabled carries a key and enriched title/description
 * text, Disabled carries nothing.
 */
package nl.garnolin.mcdpg.amalia.common.compose.coachmark

sealed interface AmaliaCoachMarkProperties {

    data class Enabled(
        val key: String,
        val text: Text
    ) : AmaliaCoachMarkProperties {

        sealed interface Text {
            data class Enriched(val title: String, val description: String) : Text
        }
    }

    object Disabled : AmaliaCoachMarkProperties
}
