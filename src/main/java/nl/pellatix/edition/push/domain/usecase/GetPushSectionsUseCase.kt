/*
 * Exposes the repository's push sections both as a flow and as a current value.
 */
package nl.pellatix.edition.push.domain.usecase

import nl.pellatix.edition.push.domain.model.PushSections
import nl.pellatix.edition.push.repository.PushRepository

class GetPushSectionsUseCase(
  private val pushRepository: PushRepository,
) {
  /**
   * Read once at construction, so this holds the flow object the repository exposed at that time.
   */
  val pushSectionsFlow = pushRepository.pushSectionsFlow

  /**
   * The getter reads the repository on each access, so callers see its value at call time.
   */
  val pushSections: PushSections
    get() {
      return pushRepository.pushSections
    }
}
