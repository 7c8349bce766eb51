/*
 * Declares an interface with no members, so implementers gain no methods.
 */
package be.pellatix.advertising.banner.features.advancedads

interface AdvancedAdsConfigReceivedListener
