/*
 * Backs a debug screen, exposing feature toggles, the running and selected app environment and
 * key/value pairs as state flows, plus one-shot navigation events. Toggling writes a config
 * override and re-reads the list; choosing an environment only updates selected state, while
 * restarting launches the interactor's intent.
 */
package nl.pellatix.edition.debug

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.config.core.domain.FeatureToggle
import nl.pellatix.config.core.model.Link
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.foundation.environment.Environment
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.NavigationEvent

@HiltViewModel
class DebugViewModel @Inject constructor(
    private val configProvider: ConfigProvider,
    private val debugInteractor: DebugInteractor,
) : ViewModel() {

    private val _navigateEvent = mutableSingleEventFlow<NavigationEvent>()
    val navigateEvent = _navigateEvent.asFlow()

    /**
     * Read once at construction; it seeds both the current and selected flows, so they start equal
     * until setEnvironment is called.
     */
    private val appEnvironment: Environment = debugInteractor.getAppEnvironment()

    private val _features = MutableStateFlow<List<FeatureToggle>>(configProvider.featureToggles)
    val features = _features.asStateFlow()

    private val _currentAppEnvironment = MutableStateFlow(appEnvironment)
    val currentAppEnvironment = _currentAppEnvironment.asStateFlow()

    private val _selectedEnvironment = MutableStateFlow(appEnvironment)
    val selectedEnvironment = _selectedEnvironment.asStateFlow()

    /**
     * Starts empty until the init coroutine fills it, so early collectors first see no pairs.
     */
    private val _keysValues = MutableStateFlow<List<Pair<String, String>>>(emptyList())

    val keysValues = _keysValues.asStateFlow()

    init {
        launch {
            _keysValues.value = debugInteractor.getKeys()
        }
    }

    fun setFeatureToggled(toggle: FeatureToggle, enabled: Boolean) {
        configProvider.overrideConfig(toggle.configName, enabled)
        // Re-reads the full list instead of patching one entry, so the flow shows whatever the
        // provider reports after the override.
        _features.value = configProvider.featureToggles
    }

    fun restartWithNewEnvironment(context: Context, environment: Environment) {
        (context as? Activity)?.apply {
            finishAffinity()
        }
        context.startActivity(debugInteractor.getNewEnvIntent(environment))
    }

    fun setEnvironment(environment: Environment) {
        _selectedEnvironment.value = environment
    }

    fun getLinksForEnv(environment: Environment): List<Link> {
        val urls = debugInteractor.getEnvironmentUrls(environment)
        return Link.fromPgUrlGroup(urls)
    }

    fun onNavigateArticleId(articleId: String) {
        _navigateEvent.tryEmit(NavigationEvent.Route.Articles(ArticleDestination.Default(articleId)))
    }

    fun onNavigateDeeplink(url: String) {
        _navigateEvent.tryEmit(NavigationEvent.Deeplink(url))
    }
}
