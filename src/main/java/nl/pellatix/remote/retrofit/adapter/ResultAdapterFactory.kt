package nl.pellatix.remote.retrofit.adapter

/**
 * The call-adapter factory for `Result<T>` services; one class, declared in nl.pellatix.network.
 */
typealias ResultAdapterFactory = nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
