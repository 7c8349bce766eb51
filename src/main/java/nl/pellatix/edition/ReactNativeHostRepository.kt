/*
 * Exposes a ReactNativeHost through a SingletonHolder companion, which builds the implementation
 * around an anonymous host with developer support off and packages from
 * ReactNativePackagesBuilder.
 */
package nl.pellatix.edition

import android.app.Application
import android.content.Context

import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

import nl.pellatix.edition.util.SingletonHolder

interface ReactNativeHostRepository {

    companion object : SingletonHolder<ReactNativeHostRepository, Context>({ context ->
        ReactNativeHostRepositoryImpl(object : ReactNativeHost(context.applicationContext as Application) {
            override fun getUseDeveloperSupport(): Boolean {
                return false
            }

            override fun getPackages(): List<ReactPackage> {
                // Uses the context captured when the holder built this host.
                return ReactNativePackagesBuilder.createReactPackages(context)
            }
        })
    })

    val reactNativeHost: ReactNativeHost
}
