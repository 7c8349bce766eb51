/*
 * Marker interface with no members that gives navigation item tracking its own injectable type.
 */
package nl.pellatix.edition.ui.components.navigationscaffold

interface NavigationItemTrackingDelegate
