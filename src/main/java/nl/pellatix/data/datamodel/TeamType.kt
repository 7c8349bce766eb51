package nl.pellatix.data.datamodel

import androidx.annotation.Keep

/*
 * Supported team types.
 */
@Keep
enum class TeamType {
  /**
   * Constant names are lowercase, so name and valueOf use "home" and "away".
   */
  home, away;
}
