/*
 * Draws a full-screen error state showing a generic error icon, a title and a centred message,
 * each string passed in by the caller. The three elements sit in a packed vertical chain inside a
 * ConstraintLayout, so they stay together as one block centred vertically, and each is centred
 * horizontally.
 */
package nl.pellatix.edition.ui.articledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.ui.compose.GenericViews

object ArticleDetailScreens {

    @Composable
    fun ArticleDetailError(titleText: String, messageText: String) {

        ConstraintLayout(Modifier.fillMaxSize()) {
            val (image, title, message) = createRefs()

            // With a packed chain the free vertical space goes above and below the group rather
            // than between the items, so the items stay stacked with only their padding as
            // spacing.
            createVerticalChain(image, title, message, chainStyle = ChainStyle.Packed)

            Row(
                modifier = Modifier
                    .constrainAs(image) {
                        // The width is fixed, and the aspect ratio (width divided by height) sets
                        // the height: 250 / 0.92145014 gives about 271dp.
                        width = Dimension.value(250.dp)
                        height = Dimension.wrapContent
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(title.top)
                        centerHorizontallyTo(parent)
                    }
                    .padding(bottom = 8.dp)
                    .aspectRatio(0.92145014f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null content description marks the icon as decorative, so screen readers skip
                // it.
                val painter = painterResource(R.drawable.error_generic_icon)
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.FillWidth
                )
            }


            // This has no top link of its own; the vertical chain places it between the icon and
            // the message.
            Text(
                text = titleText,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 4.dp)
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(message.top)
                        centerHorizontallyTo(parent)
                    },
                style = GenericViews.style.errorTitleTextStyle
            )

            Text(
                text = messageText,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .constrainAs(message) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Linking to the parent bottom closes the chain, so the packed group is
                        // centred between the top and bottom of the parent.
                        bottom.linkTo(parent.bottom)
                        centerHorizontallyTo(parent)
                    },
                textAlign = TextAlign.Center,
                style = GenericViews.style.errorMessageTextStyle
            )
        }
    }
}
