/*
 * Holds two ad-profile consent flags and gives them value semantics, so two instances with the
 * same flags are equal, hash the same and print the same.
 */
package be.pellatix.advertising.userprofile.base.model

class UserProfileConsents(
    val createPersonalizedAdsProfileAllowed: Boolean,
    val selectPersonalisedAdsAllowed: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfileConsents) return false

        if (createPersonalizedAdsProfileAllowed != other.createPersonalizedAdsProfileAllowed) return false
        if (selectPersonalisedAdsAllowed != other.selectPersonalisedAdsAllowed) return false

        return true
    }

    override fun hashCode(): Int {
        // Each flag counts as 1 or 0, so only four hashes occur: (false,false)=0, (false,true)=1,
        // (true,false)=31*1+0=31, (true,true)=32.
        var result = if (createPersonalizedAdsProfileAllowed) 1 else 0
        result = 31 * result + if (selectPersonalisedAdsAllowed) 1 else 0
        return result
    }

    override fun toString(): String {
        return "UserProfileConsents(createPersonalizedAdsProfileAllowed=$createPersonalizedAdsProfileAllowed, selectPersonalisedAdsAllowed=$selectPersonalisedAdsAllowed)"
    }
}
