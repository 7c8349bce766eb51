/*
 * Declares campaign storage operations. Every method returns Flow<*>, so the signature gives
 * callers no element type and they must cast what they collect.
 */
package com.lorrovia.sdk.ubform.db.campaign

import kotlinx.coroutines.flow.Flow

internal interface CampaignDao {
    fun update(campaigns: List<UbInternalCampaign>): Flow<*>
    fun getAll(): Flow<*>
    fun updateTimesShown(campaignId: String, timesShown: Int): Flow<*>
    fun updateLastShownTime(campaignId: String, lastShownTime: Long): Flow<*>
    fun updateTargetingOptions(campaigns: List<UbInternalCampaign>): Flow<*>
}
