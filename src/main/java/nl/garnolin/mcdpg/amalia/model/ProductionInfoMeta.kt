package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The channel or show a production belongs to.
 */
@Keep
data class ProductionInfoMeta(
    val id: Long? = null,
    val title: String? = null,
) : Serializable
