/*
 * Holds one selectable track's label, selected flag and click action.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.track

public data class VideoTrackItem(
    public val title: String,
    public val selected: Boolean,
    public val onClick: () -> Unit,
)
