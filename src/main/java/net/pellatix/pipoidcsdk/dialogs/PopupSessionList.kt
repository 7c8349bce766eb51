/*
 * Renders the stored sessions as a column of tappable rows, and a tap hands that row's session to
 * the dialog view model's setSelectedSession. PopupSessions walks the list in order and builds one
 * Session row per entry. It passes the entry's position so each row gets its own test tag. Each
 * row draws its top and bottom divider lines in the divider color taken from PopupTheme. Outside a
 * PopupTheme that color falls back to the dark default from LocalExtendedColors.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.PipSession

/**
 * Builds only the rows and keeps no selection state of its own; the selected session lives in the
 * view model.
 */
@Composable
internal fun PopupSessions(viewModel: SsoMultipleSessionDialogViewModel, pipSessions: List<PipSession>) {
    Column() {
        // Tags follow list order, so the first entry is pipSession0, the next pipSession1, and so
        // on; an empty list leaves the Column empty.
        pipSessions.forEachIndexed { index, pipSession ->
            Session(index, pipSession) { session -> viewModel.setSelectedSession(session) }
        }
    }
}

/**
 * One 65dp row showing the session email between an account icon and an arrow; the click callback
 * receives the same session object passed in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
@Suppress("LongMethod")
internal fun Session(index: Int, session: PipSession, onSessionClicked: (PipSession) -> Unit) {

    // Read here because the getter is composable and cannot be called inside drawBehind, which
    // runs during drawing.
    val dividerColor = PopupTheme.colors.divider
    val accountIcon = painterResource(R.drawable.ic_baseline_person_outline_24)
    val arrow = painterResource(R.drawable.button_next_light)
    // The two drawBehind blocks stroke 1dp lines at the bottom and top edges, inset 15dp from each
    // side. On a 360dp wide row each line runs from 15dp to 345dp.
    ListItem(
        modifier = Modifier
            .clickable(onClick = {
                onSessionClicked.invoke(session)
            })
            .height(65.dp)
            .semantics { testTag = "pipSession$index" }
            .drawBehind {
                // Instead of border
                drawLine(
                    start = Offset(x = 15.dp.toPx(), y = size.height),
                    end = Offset(x = size.width - 15.dp.toPx(), y = size.height),
                    color = dividerColor,
                    strokeWidth = 1.dp.toPx()
                )
            }
            .drawBehind {
                // Top edge line; in a stacked list it falls on the previous row's bottom line.
                drawLine(
                    start = Offset(x = 15.dp.toPx(), y = 0f),
                    end = Offset(x = size.width - 15.dp.toPx(), y = 0f),
                    color = dividerColor,
                    strokeWidth = 1.dp.toPx()
                )
            },
        icon = {
            Icon(
                painter = accountIcon,
                contentDescription = "select email ${session.email}",
                modifier = Modifier
                    .background(color = MaterialTheme.colors.primary, shape = CircleShape)
                    .padding(10.dp),
                tint = MaterialTheme.colors.onPrimary
            )
        },
        trailing = {
            Icon(
                arrow,
                contentDescription = "select email ${session.email}",
                modifier = Modifier.padding(end=10.dp),
                tint = MaterialTheme.colors.onBackground
            )
        },
        text = { Text(text = session.email,
            style=TextStyle(
                fontSize = 16.sp,
                fontWeight= FontWeight(600),
                lineHeight = 21.sp
            )
        ) },
    )
}
