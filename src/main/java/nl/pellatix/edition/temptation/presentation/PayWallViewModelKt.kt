/*
 * Converts between layers for the view model: domain paywall results become view states, and
 * navigation content types become paywall configurations. Both are exhaustive when expressions, so
 * a new subtype on either side fails to compile until it is mapped here.
 */
@file:JvmName("PayWallViewModelKt")

package nl.pellatix.edition.temptation.presentation

import nl.pellatix.edition.navigation.model.PayWallContentType
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState

public fun PayWallState.toViewState(): PayWallViewState = when (this) {
    is PayWallState.Available -> PayWallViewState.Available(payWalls)
    // Matched by equality rather than is, because None is a single object.
    PayWallState.None -> PayWallViewState.None
}

fun PayWallContentType.toConfiguration(): PayWallConfiguration {
    return when (this) {
        is PayWallContentType.Article -> PayWallConfiguration.Article(this.id)
        is PayWallContentType.Feed -> PayWallConfiguration.Home
        is PayWallContentType.Podcast -> PayWallConfiguration.Podcast(this.id)
        is PayWallContentType.GameV1 -> PayWallConfiguration.GameV1(this.id)
        is PayWallContentType.GameV2 -> PayWallConfiguration.GameV2(this.id)
        is PayWallContentType.Edition -> PayWallConfiguration.Edition(this.id)
    }
}
