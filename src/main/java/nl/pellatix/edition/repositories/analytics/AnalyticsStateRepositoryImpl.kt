/*
 * Holds shared analytics state: the event factory, refreshed with the user id and logged-in flag
 * on each login change, and the current tracking scope. Construction starts collecting the login
 * state in appScope, and each value goes through onAuthorizationChanged.
 */
package nl.pellatix.edition.repositories.analytics

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsScope
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactory
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.MutableEventFactory
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase

@Singleton
class AnalyticsStateRepositoryImpl @Inject constructor(
    private val appScope: CoroutineScope,
    private val eventFactory: MutableEventFactory,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase
) : AnalyticsStateRepository {

    private var authorizationJob: Job? = null

    init {
        appScope.launch {
            observeIsLoggedInStateUseCase()
                .collect { onAuthorizationChanged(it) }
        }
    }

    /**
     * Reading and replacing authorizationJob happen under one lock, so two callers cannot both
     * chain behind the same previous job.
     */
    @Synchronized
    fun onAuthorizationChanged(isLoggedIn: Boolean) {
        val previous = authorizationJob
        authorizationJob = appScope.launch {
            // Waiting for the previous job keeps updates in arrival order, so a later login
            // change's values are written last.
            previous?.join()
            eventFactory.setUserTrackingId(getUserIdUseCase())
            eventFactory.setLoggedIn(isLoggedIn)
        }
    }

    override fun eventFactory(): EventFactory = eventFactory

    /**
     * Holds noScope() until switchToTrackingScope is called; the private setter leaves that method
     * as the only writer.
     */
    override var trackingScope: AnalyticsScope = AnalyticsScope.noScope()
        private set

    override fun switchToTrackingScope(scope: AnalyticsScope) {
        trackingScope = scope
    }
}
