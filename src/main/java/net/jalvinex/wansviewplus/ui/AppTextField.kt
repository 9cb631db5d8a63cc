package net.jalvinex.wansviewplus.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

/**
 * A labelled one-line input that takes at most maxLength characters, tells focus changes, and
 * shows the supporting line under it, or errorText instead once the input is at its limit.
 */
@Composable
fun AppTextField(
    value: String,
    label: String,
    supportingText: String,
    maxLength: Int,
    onFocusChanged: (Boolean) -> Unit,
    errorText: String = "",
    onValueChange: (String) -> Unit,
) {
    val full = errorText.isNotEmpty() && value.length >= maxLength
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it.take(maxLength)) },
        modifier = Modifier.fillMaxWidth().onFocusChanged { onFocusChanged(it.isFocused) },
        label = { Text(label) },
        singleLine = true,
        isError = full,
        supportingText = { Text(if (full) errorText else supportingText) },
    )
}
