/*
 * Names the kind of content behind a paywall. Each variant holds an id and is Parcelable through
 * Parcelize.
 */
package nl.pellatix.edition.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class PayWallContentType : Parcelable {
    @Parcelize
    data class Edition(val id: String) : PayWallContentType()

    @Parcelize
    data class Article(val id: String) : PayWallContentType()

    @Parcelize
    data class Feed(val id: String) : PayWallContentType()

    @Parcelize
    data class Podcast(val id: String) : PayWallContentType()

    /**
     * GameV1 and GameV2 are separate variants, so an exhaustive when must handle each.
     */
    @Parcelize
    data class GameV1(val id: String) : PayWallContentType()

    @Parcelize
    data class GameV2(val id: String) : PayWallContentType()
}
