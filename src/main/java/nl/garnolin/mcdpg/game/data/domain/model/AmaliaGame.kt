/*
 * Immutable description of one game: its launch URL and string start parameters, its sharing title
 * and link, its kind and its publication status.
 */
package nl.garnolin.mcdpg.game.data.domain.model

data class AmaliaGame(
    val id: String,
    val startParams: Map<String, String>,
    val url: String,
    val socialData: SocialData,
    val type: Type,
    val status: Status,
    val completedSuccess: CompletedSuccess?,
) {
    enum class Type {
        App, Game, Puzzle, Quiz;
    }

    enum class Status {
        Published, Unpublished, Expired;
    }

    data class SocialData(
        val title: String,
        val url: String,
    )

    /**
     * Title, subtitle and icon image URL shown on success; the game's field holding this may be
     * null.
     */
    data class CompletedSuccess(
        val title: String,
        val subtitle: String,
        val iconImageUrl: String,
    )
}
