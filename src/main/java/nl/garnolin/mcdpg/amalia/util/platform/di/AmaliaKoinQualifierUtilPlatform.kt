/*
 * Holds string qualifiers that keep this library's LifecycleOwner and Looper bindings apart from
 * other bindings of those types.
 */
package nl.garnolin.mcdpg.amalia.util.platform.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.StringQualifier

public object AmaliaKoinQualifierUtilPlatform : AmaliaKoinQualifier {

    public val appProcessLifecyleOwner: StringQualifier = name("appProcessLifecyleOwner")
    public val mainLooper: StringQualifier = name("mainLooper")
}
