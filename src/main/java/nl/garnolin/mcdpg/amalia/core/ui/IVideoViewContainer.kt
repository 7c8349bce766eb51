/*
 * Declares an empty public interface, so implementing it requires no methods.
 */
package nl.garnolin.mcdpg.amalia.core.ui

interface IVideoViewContainer
