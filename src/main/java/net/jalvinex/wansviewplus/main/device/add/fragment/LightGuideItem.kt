package net.jalvinex.wansviewplus.main.device.add.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.main.device.add.config.DeviceLightConfig

/** One light state of the light guide: its picture, its name and what it means. */
@Composable
fun LightGuideItem(item: DeviceLightConfig.ConfigItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (item.imageRes != 0) {
            Image(
                painter = painterResource(id = item.imageRes),
                contentDescription = item.title,
                modifier = Modifier.size(48.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        Column {
            Text(text = item.title, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            if (item.description.isNotEmpty()) {
                Text(text = item.description, fontSize = 13.sp)
            }
        }
    }
}
