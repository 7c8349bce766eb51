/*
 * Holds the ReactNativeHost handed in by the repository's companion factory and exposes it as
 * reactNativeHost.
 */
package nl.pellatix.edition

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost

class ReactNativeHostRepositoryImpl(override val reactNativeHost: ReactNativeHost) : ReactNativeHostRepository {

    private val reactNativeInstanceManager: ReactInstanceManager by lazy {
        reactNativeHost.reactInstanceManager
    }
}
