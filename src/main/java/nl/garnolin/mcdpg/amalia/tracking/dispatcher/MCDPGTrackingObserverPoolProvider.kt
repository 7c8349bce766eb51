/*
 * Lets callers add and remove tracking observers. The companion instance looks up the
 * implementation in the root scope of the Amalia Koin context.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import org.koin.core.annotation.KoinInternalApi
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

interface MCDPGTrackingObserverPoolProvider {

    fun addObserver(observer: MCDPGTrackingObserver)
    fun removeObserver(observer: MCDPGTrackingObserver): Boolean

    companion object {

        /**
         * Not cached, so every read does a fresh lookup and needs the Koin context to be set up
         * first.
         */
        val instance: MCDPGTrackingObserverPoolProvider
            @OptIn(KoinInternalApi::class)
            get() = AmaliaKoinContext.instance
                .requireKoin("Inject koin instances")
                .scopeRegistry
                .rootScope
                .get()

    }

}
