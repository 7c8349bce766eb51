/*
 * Supplies the advertising user-profile setup: one Cxense config built from string resources the
 * first time userProfileConfigs is read, then reused.
 */
package nl.pellatix.edition

import android.content.res.Resources

import be.pellatix.advertising.userprofile.UserProfileApplication
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.android.news.mobilevk.R

internal class UserProfileApplicationImpl(resources: Resources) : UserProfileApplication {

    override val userProfileConfigs: List<UserProfileConfig> by lazy {
        val user = resources.getString(R.string.cxense_user)
        val api = resources.getString(R.string.cxense_api)

        // toSet drops duplicate site group entries.
        val cxenseSiteGroupSales = resources.getStringArray(R.array.cxense_site_group_sales).toSet()
        val cxenseSiteGroupMarketing = resources.getStringArray(R.array.cxense_site_group_marketing).toSet()

        // Groups with no entries are left out: an empty marketing array leaves only the cxsg key,
        // and two empty arrays give an empty map.
        val cxParameters = mapOf(
            "cxsg" to cxenseSiteGroupSales,
            "cxsg_m" to cxenseSiteGroupMarketing
        ).filterValues { it.isNotEmpty() }


        listOf(UserProfileConfig.Cxense(user, api, null, cxParameters))
    }
}
