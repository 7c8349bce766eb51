package nl.pellatix.edition.temptation.domain

import com.pellatix.temptationsdk.domain.AnalyticsDelegate

/**
 * Receives the analytics events of the paywall views and hands them to the app's tracking.
 */
interface TemptationAnalyticsDelegate : AnalyticsDelegate
