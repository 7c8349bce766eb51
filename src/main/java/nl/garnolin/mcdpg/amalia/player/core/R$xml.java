/*
 * Static int fields holding identifiers for two XML resources, one apiece.
 */
package nl.garnolin.mcdpg.amalia.player.core;

public abstract class R$xml {
    public static int allowed_media_browser_callers = 2132279296;
    public static int image_share_filepaths = 2132279300;
}
