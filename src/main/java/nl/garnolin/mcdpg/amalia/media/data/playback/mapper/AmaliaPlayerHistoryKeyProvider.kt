/*
 * Builds history keys by putting a fixed label for each source type before an id, e.g.
 * getKeyRadio("12") gives "radio:12".
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.mapper

class AmaliaPlayerHistoryKeyProvider {
    fun getKeyRadio(id: String) = "radio:$id"
    fun getKeyPodcast(id: String) = "rn:podcast:$id"
    fun getKeyArticle(id: String) = "article_embed:$id"
}
