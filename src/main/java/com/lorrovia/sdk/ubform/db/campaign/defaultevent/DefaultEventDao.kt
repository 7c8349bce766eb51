/*
 * Declares storage for default events, their event queue and keyed tracking records. Only
 * refreshAll is a suspend call with no result value; every other method returns Flow<*>, which
 * leaves callers to cast collected values.
 */
package com.lorrovia.sdk.ubform.db.campaign.defaultevent

import com.lorrovia.sdk.ubform.eventengine.defaultevents.model.SystemEventData
import kotlinx.coroutines.flow.Flow

internal interface DefaultEventDao {
    suspend fun refreshAll(defaultEvents: List<UbInternalDefaultEvent>)
    fun getByIds(ids: List<String>): Flow<*>
    fun getAppLaunchTime(): Flow<*>
    fun processSystemEventData(systemEventData: SystemEventData): Flow<*>
    fun getEventsInQueue(): Flow<*>
    fun emptyEventQueue(): Flow<*>
    fun getAll(): Flow<*>
    fun addEventToQueue(campaignId: String, createdAt: String): Flow<*>
    fun getTracking(key: String): Flow<*>
    /**
     * Callers that omit erasable pass true.
     */
    fun updateTracking(key: String, data: Any?, erasable: Boolean = true): Flow<*>
    fun getLastFetchTime(): Flow<*>
    fun updatePercentage(campaignId: String, percentage: Int): Flow<*>
    fun deleteSingleTrackingRecord(key: String): Flow<*>
}
