/*
 * Content type for video sources, whose name is "video".
 */
package nl.garnolin.mcdpg.amalia.mediasource.types.contentype

class Video : ContentType("video")
