package nl.garnolin.mcdpg.amalia.auth.core.model

import kotlinx.parcelize.Parcelize

/**
 * Represents the content structure for MCDPG game publication content.
 */
@Suppress("RedundantVisibilityModifier")
@Parcelize
public data class MCDPGGamePublicationAuthContent(
    override val contentId: String,
) : MCDPGAuthContent
