/*
 * Draws gray placeholder skeletons with a shimmer for an article screen while its content loads.
 * LoadingStateRandom picks one of three full-page layouts and keeps that pick across
 * recompositions. Each layout is a shimmering Column that stacks small blocks (title bar, large
 * image, short and long bar lists, a lines-beside-box row) with spacers between them. Every block
 * shares the gray fill and roundedShape, so changing roundedShape restyles all placeholders at
 * once.
 */
package nl.pellatix.ui.widget.genericviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer

val roundedShape = RoundedCornerShape(5.dp)

/**
 * Shows one of the three article skeletons, chosen by a random draw over 1..3.
 */
@Composable
fun LoadingStateRandom() {
    // remember holds the draw while this call stays in the composition, so recomposition does not
    // switch layouts. The else branch is never reached for 1..3, but when needs it to be
    // exhaustive over Int.
    return when (remember { (1..3).random() }) {
        1 -> LoadingStateArticle0()
        2 -> LoadingStateArticle1()
        3 -> LoadingStateArticle2()
        else -> LoadingStateArticle0()
    }
}

// Article 1
@Composable
fun LoadingStateArticle0() {
    // The shimmer modifier is on the outer Column, so one effect covers all child boxes instead of
    // each box animating separately.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Title()
        ImageLarge()

        Spacer(Modifier.height(24.dp))
        Title()
        LongList()

        Spacer(Modifier.height(16.dp))
        Title()
        ListShort()

        Title()
        ListShort()
    }
}

// Article 2
@Composable
fun LoadingStateArticle1() {
    // Children are centered, so the 200 dp box and the fixed-width bars sit mid-screen while
    // fillMaxWidth children span the padded width.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .width(200.dp)
                .height(150.dp)
                .background(Color.Gray, roundedShape)
        )
        Spacer(Modifier.height(24.dp))
        TextAndBox()

        Spacer(Modifier.height(24.dp))
        Title()
        LongList()

        Spacer(Modifier.height(24.dp))
        Title()
        ListShort()
    }
}

// Article 3
@Composable
fun LoadingStateArticle2() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only this layout opens with a spacer, so its first block starts 32 dp down: 8 dp padding
        // plus 24 dp.
        Spacer(Modifier.height(24.dp))
        ListShort()

        Spacer(Modifier.height(24.dp))
        ImageLarge()

        Spacer(Modifier.height(24.dp))
        LongList()

        Spacer(Modifier.height(24.dp))
        TextAndBox()
    }
}

@Composable
fun ListShort() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 0..4 is inclusive, giving five bars. Padding comes before background, so each 42 dp slot
        // paints a 26 dp bar with 8 dp gaps above and below.
        for (i in 0..4) {
            Box(
                modifier = Modifier
                    .width(300.dp)
                    .height(42.dp)
                    .padding(vertical = 8.dp)
                    .background(Color.Gray, roundedShape)
            )
        }
    }
}

@Composable
fun LongList() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each 31 dp slot paints a 23 dp full-width bar after 4 dp padding on top and bottom, five
        // times.
        for (i in 0..4) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(31.dp)
                    .padding(vertical = 4.dp)
                    .background(Color.Gray, roundedShape)
            )
        }
    }
}

@Composable
fun TextAndBox() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The lines take half the row; the Box after them fills the rest of the row's width.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            for (i in 0..4) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(31.dp)
                        .padding(vertical = 4.dp)
                        .background(Color.Gray, roundedShape)
                )
            }
        }
        // The start padding is applied before the background, leaving an 8 dp gap between the
        // lines and the painted box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .padding(start = 8.dp)
                .background(Color.Gray, roundedShape)
        )

    }
}

@Composable
fun Title() {
    // The 8 dp vertical padding leaves a 26 dp painted bar, the same height as the ListShort rows.
    Box(
        modifier = Modifier
            .width(150.dp)
            .height(42.dp)
            .padding(vertical = 8.dp)
            .background(Color.Gray, roundedShape)
    )
}

@Composable
fun ImageLarge() {
    // With no padding, all 190 dp are painted, so it touches its neighbours unless a Spacer
    // separates them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(190.dp)
            .background(Color.Gray, roundedShape)
    )
}
