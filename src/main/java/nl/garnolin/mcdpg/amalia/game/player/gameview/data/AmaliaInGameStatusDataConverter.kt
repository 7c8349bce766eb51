/*
 * Builds status data from a raw value string and a unit name, parsing the value into the number
 * type that unit needs.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

class AmaliaInGameStatusDataConverter {
    /**
     * Unit names match exactly and case-sensitively. An unknown unit throws
     * IllegalArgumentException, and a value that does not parse, such as "1.5" for Attempts,
     * throws NumberFormatException.
     */
    fun from(value: String, unit: String, rank: String?): AmaliaInGameStatusData = when (unit) {
        "Points" -> AmaliaInGameStatusData(
            rank = rank,
            value = AmaliaInGameStatusData.Value.Points(value.toBigDecimal())
        )
        "Milliseconds" -> AmaliaInGameStatusData(
            rank = rank,
            value = AmaliaInGameStatusData.Value.Milliseconds(value.toLong())
        )
        "Attempts" -> AmaliaInGameStatusData(
            rank = rank,
            value = AmaliaInGameStatusData.Value.Attempts(value.toInt())
        )
        else -> throw IllegalArgumentException("Unknown unit: $unit")
    }
}
