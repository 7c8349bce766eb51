package nl.garnolin.mcdpg.amalia.common.compose.koin

/**
 * The root scope of the SDK's Koin container, for koinViewModel(scope = ...) in the SDK's
 * composables; the one implementation stands in compose.viewmodel.
 */
typealias AmaliaKoinScopeProvider = nl.garnolin.mcdpg.amalia.compose.viewmodel.AmaliaKoinScopeProvider
