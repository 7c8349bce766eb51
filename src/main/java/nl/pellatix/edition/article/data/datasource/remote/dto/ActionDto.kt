/*
 * Models actions decoded from JSON, and the actionType field picks the subclass. Only the value
 * URL is mapped, to a label and link.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("actionType")
internal sealed class ActionDto {

    @Serializable
    @SerialName("URL")
    data class UrlActionDto(val label: String, val url: String) : ActionDto()
}
