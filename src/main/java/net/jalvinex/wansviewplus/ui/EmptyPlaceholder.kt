package net.jalvinex.wansviewplus.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.universal.R

/** A picture above a line of text, centred, for a page with nothing to list. */
@Composable
fun EmptyPlaceholder(modifier: Modifier, @DrawableRes imageRes: Int, @StringRes textRes: Int) {
    Column(modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(imageRes), null)
        Text(stringResource(textRes), Modifier.padding(top = 12.dp), color = colorResource(R.color.text_main), fontSize = 14.sp)
    }
}
