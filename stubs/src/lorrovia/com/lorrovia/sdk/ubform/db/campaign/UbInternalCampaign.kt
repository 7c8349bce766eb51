// Stand-in for the Lorrovia feedback SDK's stored campaign: only the field the committed code reads.
package com.lorrovia.sdk.ubform.db.campaign

internal data class UbInternalCampaign(val campaignId: String)
