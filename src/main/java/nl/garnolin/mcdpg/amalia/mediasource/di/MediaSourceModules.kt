/*
 * Koin definitions that build a new factory for each of the three media source types every time
 * one is requested, exposed as a list for the media source module.
 */
package nl.garnolin.mcdpg.amalia.mediasource.di

import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import org.koin.dsl.module

private val factoryModule =
    module {
        factory { MyChannelsMediaSource.Factory() }
        factory { MyChannelsPodcastMediaSource.Factory() }
        factory { RadioMediaSource.Factory() }
    }

val mediaSourceModules =
    listOf(
        factoryModule,
    )
