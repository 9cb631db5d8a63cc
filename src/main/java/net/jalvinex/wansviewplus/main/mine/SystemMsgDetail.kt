package net.jalvinex.wansviewplus.main.mine

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.bean.SystemMsgBean

/**
 * One system message in full: title, time, text, and its web links, which open in the browser as
 * they do in the message list.
 */
@Composable
fun SystemMsgDetail(bean: SystemMsgBean, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Column(modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(bean.title ?: "", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        Text(bean.cts ?: "", fontSize = 12.sp, color = colorResource(R.color.text_hint))
        Spacer(Modifier.height(12.dp))
        Text(bean.content ?: "", fontSize = 14.sp)
        bean.acts?.filter { it.tags == "web" && !it.url.isNullOrEmpty() }?.forEach { act ->
            Spacer(Modifier.height(12.dp))
            Text(
                act.url,
                Modifier.clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(act.url))) },
                color = colorResource(R.color.colorPrimary),
                fontSize = 14.sp,
            )
        }
    }
}
