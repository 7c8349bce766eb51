package nl.pellatix.edition

import android.content.Context

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost

import nl.pellatix.edition.util.SingletonHolder

/**
 * The process' one React Native host and instance manager, the host of [ReactNativeHostRepository].
 * Written from its callers (the older React Native screens and [ReactNativeHostFactoryImpl]).
 */
interface ReactNativeHostFactory {

    companion object : SingletonHolder<ReactNativeHostFactory, Context>({ context ->
        ReactNativeHostFactoryImpl(ReactNativeHostRepository.getInstance(context).reactNativeHost)
    })

    val reactNativeHost: ReactNativeHost

    val reactNativeInstanceManager: ReactInstanceManager
}
