/*
 * An ad counts as showing while its state is Ready or Buffering; every other AdState gives false.
 */
package nl.garnolin.mcdpg.amalia.state.ext

import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState

internal inline fun ContentState.isShowingAd() = adState is AdState.Ready || adState is AdState.Buffering
