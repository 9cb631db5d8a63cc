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
