/*
 * Top-level value holding every push section the repository exposes.
 */
package nl.pellatix.edition.push.domain.model

data class PushSections(
  val sections: List<Section>,
)
