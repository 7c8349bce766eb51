package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The game a game ad runs for.
 */
@Keep
data class Game(
    val id: String? = null,
    val title: String? = null,
) : Serializable
