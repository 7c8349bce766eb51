/*
 * Declares an empty interface, so implementers share a common type but no members.
 */
package be.pellatix.advertising.banner.model

public interface AdvanceAdConfigModel {
}
