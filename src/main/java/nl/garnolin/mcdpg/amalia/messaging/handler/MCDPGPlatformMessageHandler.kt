package nl.garnolin.mcdpg.amalia.messaging.handler

import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

/**
 * Implemented by the app to show the SDK's platform messages (favourite added, bookmark failed, ...)
 * in its own way.
 */
public interface MCDPGPlatformMessageHandler {
    public fun onMessage(message: MCDPGPlatformMessage)
}
