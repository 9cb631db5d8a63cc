package net.jalvinex.wansviewplus.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import net.jalvinex.universal.R

/** The app's Compose theme: Material 3 with the app's main colour. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = colorResource(R.color.color_accent)),
        content = content,
    )
}
