/*
 * Turns a nullable category id into a flow of subscription states backed by the repository's
 * per-category Boolean flow.
 */
package nl.pellatix.edition.push.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import nl.pellatix.edition.push.domain.model.SubscriptionState
import nl.pellatix.edition.push.repository.PushRepository

class GetSubscriptionStateUseCase(private val pushRepository: PushRepository) {
  operator fun invoke(categoryId: String?): Flow<SubscriptionState?> {
    // A null id emits None once and completes, without querying the repository.
    if (categoryId == null) return flowOf(SubscriptionState.None)
    // Each Boolean becomes a state carrying the id, for example "abc" with true gives
    // Subscribed("abc") and false gives NotSubscribed("abc").
    return pushRepository.isUserSubscribedToCategory(categoryId).map { isSubscribed ->
      if (isSubscribed) SubscriptionState.Subscribed(categoryId) else SubscriptionState.NotSubscribed(categoryId)
    }
  }
}
