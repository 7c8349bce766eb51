/*
 * Holds target and minimum buffer lengths, by default 12000 and 4000.
 */
package nl.garnolin.mcdpg.amalia.player.core

data class BufferSettings(
  val target: Long = 12_000,
  val minimum: Long = 4_000,
) {
  companion object;
}
