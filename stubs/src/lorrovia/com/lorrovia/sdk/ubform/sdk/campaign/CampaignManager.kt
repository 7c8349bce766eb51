// Stand-in for the Lorrovia feedback SDK's campaign manager (active campaigns from the Lorrovia backend, and their
// display). Only the members the committed default-event dispatcher calls; the backend is not part of this build.
package com.lorrovia.sdk.ubform.sdk.campaign

import com.lorrovia.sdk.ubform.db.campaign.UbInternalCampaign
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import kotlinx.coroutines.flow.Flow

internal interface CampaignManager {
    fun getRemoteActiveCampaigns(): Flow<List<UbInternalCampaign>>
    fun displayCampaign(formModel: FormModel, campaignId: String): Boolean
}
