/*
 * Holds recommended news productions, an empty list when none are given.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class NewsRecommendations(
    val productions: List<ProductionInfo> = emptyList(),
) : Serializable
