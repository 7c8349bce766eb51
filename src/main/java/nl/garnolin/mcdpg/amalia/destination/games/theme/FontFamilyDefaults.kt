/*
 * Exposes the Roboto font family as a shared default.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import nl.garnolin.mcdpg.amalia.theme.font.FontRoboto

object FontFamilyDefaults {
  val roboto = FontRoboto.fontFamily
}
