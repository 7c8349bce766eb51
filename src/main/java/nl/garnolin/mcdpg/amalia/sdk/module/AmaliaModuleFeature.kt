/*
 * Marker interface for the feature types an AmaliaModuleFeatureRegistry holds.
 */
package nl.garnolin.mcdpg.amalia.sdk.module

public interface AmaliaModuleFeature
