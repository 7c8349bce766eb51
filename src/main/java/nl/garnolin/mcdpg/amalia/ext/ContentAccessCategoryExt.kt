package nl.garnolin.mcdpg.amalia.ext

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/**
 * Extension method for determining if the stated access category is equal to [ContentAccessCategory.PayWall]
 */
internal fun ContentAccessCategory.isPremium() =
    when (this) {
        ContentAccessCategory.PayWall -> true
        // Listing every value without an else makes a newly added category fail to compile here.
        ContentAccessCategory.Free,
        ContentAccessCategory.LoginWall,
        -> false
    }
