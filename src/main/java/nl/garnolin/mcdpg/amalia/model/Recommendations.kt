/*
 * Holds recommended productions, an empty list by default.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The recommended productions of an embed.
 */
@Keep
data class Recommendations(
    val productions: List<ProductionInfo> = emptyList(),
) : Serializable, Emittable {
    /**
     * Each production becomes its own toMap summary, so the value is a list of maps.
     */
    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "productions" to productions.map { it.toMap() },
    )
}
