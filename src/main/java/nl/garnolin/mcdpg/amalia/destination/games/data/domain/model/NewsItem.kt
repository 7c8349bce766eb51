/*
 * One news entry with title, label, link string and an attached Image.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class NewsItem(
    val title: String,
    val label: String,
    val url: String,
    val image: Image
)
