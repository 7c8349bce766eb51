@file:Suppress("ktlint:standard:property-naming", "MagicNumber")

package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.ui.R

/**
 * Shared composable lambdas used by [VideoReplayButton].
 */
internal object `ComposableSingletons$VideoReplayButtonKt` {
  /**
   * Content of the replay button: the replay icon followed by its label.
   */
  internal val lambda_1:
      @Composable
      RowScope.() -> Unit = {
        Icon(painter = painterResource(id = R.drawable.mcdpg_ic_replay), contentDescription = null,
            modifier = Modifier.width(18.dp))
        Text(text = provideString(StringKey.Media.Video.Replay))
      }

  /**
   * Replay button with a no-op click action.
   */
  @JvmField
  internal val lambda_2: @Composable () -> Unit = {
    VideoReplayButton({})
  }
}
