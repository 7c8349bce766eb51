/*
 * Kotlinx-serializable home feed payload: required sections, plus advertisement configuration as
 * raw JSON text that decodes to null when absent.
 */
package nl.pellatix.edition.feed.data.remote

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.sections.SectionDto

@Keep
@Serializable
internal data class HomeSectionFeedDto(
  val sections: List<SectionDto>,
  val advertisementConfigJson: String? = null,
)
