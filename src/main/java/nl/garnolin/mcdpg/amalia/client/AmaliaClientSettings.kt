/*
 * Settings type for the client API module, with no properties.
 */
package nl.garnolin.mcdpg.amalia.client

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

public class AmaliaClientSettings : AmaliaModuleSettings
