/*
 * Makes Koin lookups in implementers resolve from the SDK's own started application.
 */
package nl.garnolin.mcdpg.amalia.sdk.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface AmaliaKoinComponent : KoinComponent {
    override fun getKoin(): Koin = AmaliaKoinApplicationProvider.require().koin
}
