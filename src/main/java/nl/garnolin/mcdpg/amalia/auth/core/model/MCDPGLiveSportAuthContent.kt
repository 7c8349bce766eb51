/*
 * Marks a live sport content id as parcelable auth content.
 */
package nl.garnolin.mcdpg.amalia.auth.core.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MCDPGLiveSportAuthContent(override val contentId: String) : MCDPGAuthContent, Parcelable
