/*
 * The show an episode belongs to; its id and title may each be null.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MyChannelsPodcastShow(
    val id: String? = null,
    val title: String? = null,
) : Serializable
