package nl.garnolin.mcdpg.amalia.ui.seekbar

/**
 * One seek event of [MCDPGSeekbar]: the new progress and whether the user's drag caused it.
 */
class SeekParams(
    val seekBar: MCDPGSeekbar,
    val progress: Long,
    val fromUser: Boolean,
)
