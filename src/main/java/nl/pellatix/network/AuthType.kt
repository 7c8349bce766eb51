package nl.pellatix.network

/**
 * The client a Retrofit service authenticates with; one enum, declared in nl.pellatix.remote.
 */
typealias AuthType = nl.pellatix.remote.AuthType
