/*
 * Resolves the podcast repository from Koin when invoked, serving as the initializer of the
 * activity's lazy repository property. It picks the component's own scope when the component has
 * one, otherwise the global root scope. It then asks that scope for the repository with the given
 * qualifier and parameters.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.podcast

import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

internal class RepositoryLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AmaliaPodcastRepository> {

    /**
     * The root scope is reached through the scope registry, which Koin marks as internal API,
     * hence the opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): AmaliaPodcastRepository {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        return scope.get<AmaliaPodcastRepository>(qualifier, parameters)
    }
}
