package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData

@Composable
internal fun FeaturedSwimlane(
	gameList: GameList,
	showAsSkeleton: Boolean,
	onGameClick: (event: FeaturedGameClickEvent) -> Unit,
	modifier: Modifier = Modifier,
) {
	val config: HomeFeaturedThemeData = LocalThemeData.current.homeFeatured
	val sectionTheme: SectionThemeData = LocalThemeData.current.section

	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// Uses the same widthFraction and horizontal padding as the swimlane items.
		Text(
			text = gameList.title,
			modifier = Modifier
				.fillMaxWidth(config.dimensions.widthFraction)
				.padding(horizontal = config.dimensions.horizontalPaddingDp.dp)
				.padding(top = 10.dp)
				.padding(bottom = 5.dp)
				.skeleton(showAsSkeleton = showAsSkeleton),
			style = sectionTheme.textStyles.title,
		)

		// The gap from title text to item content is 5dp of title bottom padding, plus this 10dp,
		// plus 5dp of item top padding: 20dp.
		Spacer(modifier = Modifier.height(10.dp))

		// Each item's click builds an event with its gameId, its position and the list's tracking
		// slug. The lambda is remembered on all four inputs, so it is rebuilt only when one of
		// them changes. It ignores the gameId argument from Item and reads item.gameId, which is
		// the same value.
		HomeSwimlane(
			gameList.items,
			fraction = config.dimensions.widthFraction,
			isLastItemMaxWidth = config.dimensions.isLastItemMaxWidth,
			modifier = Modifier.testTag("FeaturedSwimlane"),
		) { index, item, itemModifier ->
			Item(
				item,
				showAsSkeleton,
				remember(onGameClick, item, index, gameList) {
					{ onGameClick(FeaturedGameClickEvent(item.gameId, index, gameList.trackingVariables.slug)) }
				},
				itemModifier
					.padding(horizontal = config.dimensions.horizontalPaddingDp.dp)
					.padding(vertical = 5.dp),
			)
		}
	}
}

@Composable
fun Item(
	item: GameListItem,
	showAsSkeleton: Boolean,
	onGameClick: (gameId: String) -> Unit,
	modifier: Modifier = Modifier,
) {
	// Binds this item's gameId into a no-argument click callback.
	FeaturedSwimlaneItem(
		item,
		remember(onGameClick, item) { { onGameClick(item.gameId) } },
		modifier,
		showAsSkeleton,
	)
}
