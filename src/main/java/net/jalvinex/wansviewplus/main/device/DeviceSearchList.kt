package net.jalvinex.wansviewplus.main.device

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.main.device.add.config.PairConfigItem
import net.jalvinex.wansviewplus.main.device.add.config.PairConfigList

/**
 * The add types of the pairing table, one row each (icon, title, product name); a tap hands the
 * row to onAdd.
 */
@Composable
fun DeviceSearchList(onAdd: (PairConfigItem) -> Unit) {
    val items = remember { PairConfigList().items }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(items.size) { index ->
            val item = items[index]
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAdd(item) }
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(item.getIconRes()),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp)
                )
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    Text(text = stringResource(item.getTitleRes()), fontSize = 16.sp)
                    item.getProdName()?.let { Text(text = it, fontSize = 13.sp) }
                }
            }
            HorizontalDivider(modifier = Modifier.padding(horizontal = 24.dp))
        }
    }
}
