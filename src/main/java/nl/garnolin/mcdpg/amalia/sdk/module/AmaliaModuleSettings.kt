package nl.garnolin.mcdpg.amalia.sdk.module

/**
 * Properties that get passed into an [AmaliaModule] during construction
 */
public interface AmaliaModuleSettings
