package net.jalvinex.wansviewplus.ui

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.universal.R

/**
 * A settings page in Compose: a title bar (back arrow, title, optional right text) above the
 * content, which gets the bar's padding and a modifier filling the rest of the page.
 */
@Composable
fun TitleBarScaffold(
    @StringRes textRes: Int,
    @ColorRes textColor: Int = R.color.text_main,
    @StringRes rightTextRes: Int? = null,
    onBack: () -> Unit,
    onSmallBack: () -> Unit = {},
    content: @Composable ColumnScope.(PaddingValues, Modifier) -> Unit,
) {
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.mipmap.ic_back), null, Modifier.clickable(onClick = onBack))
            Text(stringResource(textRes), Modifier.weight(1f).padding(start = 12.dp), color = colorResource(textColor), fontSize = 18.sp)
            if (rightTextRes != null) {
                Text(stringResource(rightTextRes), Modifier.clickable(onClick = onSmallBack), color = colorResource(textColor))
            }
        }
        val padding = PaddingValues(0.dp)
        content(padding, Modifier.fillMaxWidth().weight(1f).padding(padding))
    }
}

/** A progress spinner over the whole page while a request runs. */
@Composable
fun LoadingOverlay() {
    Box(Modifier.fillMaxSize().background(Color(0x33000000)), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
