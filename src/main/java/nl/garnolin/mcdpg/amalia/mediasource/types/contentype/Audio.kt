/*
 * Content type for audio sources, whose name is "audio".
 */
package nl.garnolin.mcdpg.amalia.mediasource.types.contentype

class Audio : ContentType("audio")
