/*
 * Resolves the eight views of the ad layout once, so the ad container reaches them through fields.
 * After inflate, root is the parent passed in, not a new view.
 */
package nl.garnolin.mcdpg.amalia.game.player.databinding

import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import nl.garnolin.mcdpg.amalia.game.player.R

/**
 * View binding of layout/game_ad_view.xml (a merge layout: it inflates into its parent).
 */
internal class GameAdViewBinding private constructor(
    val root: ViewGroup,
    val adViewGroup: FrameLayout,
    val aspectRatioLayout: FrameLayout,
    val surface: SurfaceView,
    val adContainer: FrameLayout,
    val controlsContainer: LinearLayout,
    val playPauseButton: ImageButton,
    val volumeButton: ImageButton,
) {
    companion object {
        /**
         * Inflating into a parent attaches the merge layout's children to that parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): GameAdViewBinding {
            inflater.inflate(R.layout.game_ad_view, parent)
            // A merge layout has no root of its own, so the views are looked up under the parent.
            return bind(parent)
        }

        /**
         * root must be a ViewGroup, or the cast throws. Each !! throws at bind time if an id is
         * not found under root.
         */
        fun bind(root: View): GameAdViewBinding = GameAdViewBinding(
            root as ViewGroup,
            root.findViewById(R.id.adViewGroup)!!,
            root.findViewById(R.id.aspectRatioLayout)!!,
            root.findViewById(R.id.surface)!!,
            root.findViewById(R.id.adContainer)!!,
            root.findViewById(R.id.controlsContainer)!!,
            root.findViewById(R.id.playPauseButton)!!,
            root.findViewById(R.id.volumeButton)!!,
        )
    }
}
