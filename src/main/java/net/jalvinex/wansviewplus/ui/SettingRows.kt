package net.jalvinex.wansviewplus.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.universal.R

/** The title bar of a Compose settings page: back arrow and title. */
@Composable
fun TitleBar(title: String, onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(R.mipmap.ic_back), null, Modifier.clickable(onClick = onBack))
        Text(title, Modifier.weight(1f).padding(start = 12.dp), color = colorResource(R.color.text_main), fontSize = 18.sp)
    }
}

/** A settings row with a title and a switch; showDivider draws a line under it. */
@Composable
fun SwitchItem(title: String, checked: Boolean, showDivider: Boolean = false, onCheckedChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().height(56.dp).background(colorResource(R.color.k0)).padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, Modifier.weight(1f).padding(end = 10.dp), color = colorResource(R.color.N), fontSize = 14.sp)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
    if (showDivider) {
        HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.S))
    }
}

/** An e-mail input with a hint, a supporting line, and the error text in place of it when set. */
@Composable
fun EmailTextField(email: String, hint: String, supportingText: String, errorMessage: String, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = email,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(hint) },
        singleLine = true,
        isError = errorMessage.isNotEmpty(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        supportingText = { Text(errorMessage.ifEmpty { supportingText }) }
    )
}

/** A clickable settings row: icon, title and a value at the end. */
@Composable
fun SettingItem(title: String, iconRes: Int, value: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().height(56.dp).background(colorResource(R.color.k0)).clickable(onClick = onClick).padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(iconRes), null, Modifier.padding(end = 10.dp))
        Text(title, Modifier.weight(1f).padding(end = 10.dp), color = colorResource(R.color.N), fontSize = 14.sp)
        Text(value, color = colorResource(R.color.W), fontSize = 12.sp)
    }
}

/** A camera's push switch; it is drawn dimmed while the camera's motion detection is off. */
@Composable
fun PushSwitch(checked: Boolean, motionDetectionOn: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = Modifier.alpha(if (motionDetectionOn) 1f else 0.5f))
}

/** Draws a one-pixel line along the bottom edge when show is true. */
fun Modifier.drawBottomLine(show: Boolean, color: Color): Modifier =
    if (!show) this else drawBehind {
        drawLine(color, Offset(0f, size.height), Offset(size.width, size.height), strokeWidth = 1f)
    }
