/*
 * Gives the SDK's AnalyticsDelegate a distinct subtype without adding members.
 */
package nl.pellatix.edition.ui.marketingposition.analytics

import com.pellatix.temptationsdk.domain.AnalyticsDelegate

interface MarketingPositionAnalyticsDelegate : AnalyticsDelegate
