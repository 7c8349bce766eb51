/*
 * Sealed page-component types decoded from JSON with kotlinx.serialization, where the
 * pageComponentType field chooses the subclass: BLOCK_GROUP yields Group and ADVERTISEMENT yields
 * Advertisement.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("pageComponentType")
sealed class OverviewPageComponentDto {

  @Serializable
  @SerialName("BLOCK_GROUP")
  data class Group(
    val header: OverviewBlockGroupHeaderDto,
    val style: OverviewBlockGroupStyleDto,
    val blocks: List<OverviewPageBlockDto>,
  ) : OverviewPageComponentDto()

  @Serializable
  @SerialName("ADVERTISEMENT")
  data class Advertisement(
    val slotName: String,
    val configJson: String,
  ) : OverviewPageComponentDto()

  @Serializable
  data object UnknownDto : OverviewPageComponentDto()
}
