package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The reader as React Native passes it with a media source: auth level and other fields.
 */
@Keep
data class User(
    val id: String? = null,
    val level: String? = null,
    val others: HashMap<String, Any>? = null,
) : Serializable
