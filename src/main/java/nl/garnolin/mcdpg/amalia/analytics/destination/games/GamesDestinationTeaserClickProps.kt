/*
 * Turns a teaser click into content_id and position. list_position is added only when
 * positionListInPage is not null, so for example (id, 3, null) yields just two keys.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.games

data class GamesDestinationTeaserClickProps(
    val contentId: String,
    val positionItemInList: Int,
    val positionListInPage: Int?,
) {
    fun toParameters(): GamesDestinationAnalyticsEventParams {
        val params = GamesDestinationAnalyticsEventParams()
        params.putString("content_id", contentId)
        params.putInt("position", positionItemInList)
        positionListInPage?.let { params.putInt("list_position", it) }
        return params
    }
}
