/*
 * Reads the two consent flags from a loosely typed map and wraps them in UserProfileConsents.
 */
package be.pellatix.advertising.userprofile.builder

import be.pellatix.advertising.userprofile.base.model.UserProfileConsents

object UserProfileConsentsBuilder : Builder<Map<String, *>, UserProfileConsents> {

    override fun build(param: Map<String, *>): UserProfileConsents {
        // A missing key yields null, which prints as "null" and so becomes false; a value becomes
        // true only if its string form is "true" in any case, e.g. Boolean true or "TRUE".
        val createPersonalizedAdsProfileAllowed = param["createPersonalizedAdsProfileAllowed"].toString().toBoolean()
        val selectPersonalisedAdsAllowed = param["selectPersonalisedAdsAllowed"].toString().toBoolean()
        return UserProfileConsents(createPersonalizedAdsProfileAllowed, selectPersonalisedAdsAllowed)
    }

}
