/*
 * Exposes a given ReactNativeHost and its instance manager, which is read from the host on first
 * access and then cached.
 */
package nl.pellatix.edition

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost

internal class ReactNativeHostFactoryImpl(override val reactNativeHost: ReactNativeHost) : ReactNativeHostFactory {
    override val reactNativeInstanceManager: ReactInstanceManager by lazy {
        reactNativeHost.reactInstanceManager
    }
}
