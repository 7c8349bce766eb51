package nl.garnolin.mcdpg.amalia.auth.core.model

import kotlinx.parcelize.Parcelize

/**
 * Represents game content that requires authentication or validation for access.
 *
 * Implements [MCDPGAuthContent] to enable the consumption of specific game content through an authorization mechanism.
 */
@Suppress("RedundantVisibilityModifier")
@Parcelize
public data class MCDPGGameAuthContent(
    override val contentId: String,
) : MCDPGAuthContent
