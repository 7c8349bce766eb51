/*
 * Declares a singleton object with no members in this package.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.util

object ViewRnUtil
