/*
 * Shows the share receivers held by the activity-scoped ShareModel as a Compose list in which
 * tapping a row toggles that receiver's selection. A bottom bar can select or clear every row, and
 * it can delete the selected receivers through the network repository. The view binding is created
 * in onCreateView, used in onViewCreated to host the Compose content, and cleared in
 * onDestroyView. After a successful delete, deleteReceivers trims the shared view model list, and
 * its callback then removes the same rows from the screen's own list.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.device.ReceiverBean
import net.jalvinex.network2.repository.NetworkRepositories
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentShareReceiversEditBinding
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.ui.TitleBarScaffold

/**
 * 编辑分享收件人页面（Compose 版），点击收件人项多选，下方可"全选"/"确认"删除选中项。
 */
class ShareReceiversEditFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so the !! uses are valid only inside
     * that window.
     */
    private var binding: FragmentShareReceiversEditBinding? = null
    /**
     * Scoped to the activity, so this list is shared with other fragments of the same activity; it
     * seeds the screen and is trimmed after deletes.
     */
    private val viewModel: ShareModel by activityViewModels()

    /**
     * Each row holds its own selection flag as snapshot state, so composables that read it
     * recompose whenever it is toggled.
     */
    private data class SelectableReceiver(
        val bean: ReceiverBean,
        val selected: MutableState<Boolean> = mutableStateOf(false)
    )

    /**
     * Returns without calling onResult when names is empty or the fragment is detached. The
     * request runs in lifecycleScope, so it is cancelled when the fragment is destroyed, and the
     * loading dialog shown under the key "LOADING" is dismissed with that same key in both result
     * branches.
     */
    fun deleteReceivers(names: List<String>, onResult: (Boolean) -> Unit) {
        if (names.isEmpty() || !isAdded) return
        lifecycleScope.launch {
            val loading = DialogManager.getInstance()
            loading.show("LOADING", requireContext())
            when (val result = NetworkRepositories.user.deleteShareReceivers(names).execute()) {
                is NetworkResult.Success -> {
                    loading.dismiss("LOADING", 0)
                    // Drops every entry whose receiverName is in names, including duplicates; for
                    // example, names ["a"] turns [a, b, a] into [b]. If receivers is null, this
                    // step is skipped.
                    viewModel.receivers?.removeAll { names.contains(it.receiverName) }
                    onResult(true)
                }
                is NetworkResult.Error -> {
                    // On failure, neither the shared list nor the screen list changes, so the
                    // selections stay as they were.
                    loading.dismiss("LOADING", 0); onResult(false)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to the container here; the fragment attaches the returned root
        // itself.
        binding = FragmentShareReceiversEditBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.composeView.setContent { ShareReceiversEditScreen() }
    }

    @Composable
    fun ShareReceiversEditScreen() {
        // The copy is taken from viewModel.receivers only on first composition, so later changes
        // to that list are not shown here.
        val receivers = remember {
            mutableStateListOf<SelectableReceiver>().apply {
                viewModel.receivers?.forEach { add(SelectableReceiver(it)) }
            }
        }
        val booleanState = remember { mutableStateOf(false) }
        // Recomputed on each recomposition because it reads every selection flag; for example, 2
        // of 3 rows selected gives 2, which enables the delete button and gives it its active
        // colour.
        val selectedCount = receivers.count { it.selected.value }
        // 由"全选"按钮直接修改，决定按钮文字
        var allChecked = receivers.isNotEmpty() && receivers.all { it.selected.value }

        // Both back callbacks pop this destination off the navigation stack.
        TitleBarScaffold(
            textRes = R.string.ca,
            textColor = R.color.f,
            rightTextRes = R.string.z6,
            onBack = { findNavController().navigateUp() },
            onSmallBack = { findNavController().navigateUp() }
        ) { _, _ ->
            Text(
                text = stringResource(R.string.cj),
                color = colorResource(R.color.W),
                fontSize = 12.sp,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp)
            )
            // With no receivers, a placeholder image fills the remaining height, but the bottom
            // bar still shows; selectedCount is 0 there, so delete stays disabled.
            if (receivers.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .background(colorResource(R.color.k0)),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.x),
                        contentDescription = null,
                        modifier = Modifier.size(80.dp)
                    )
                }
            } else {
                LazyColumn(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(colorResource(R.color.k0))
                    .padding(horizontal = 24.dp)
                ) {
                    // Rows are keyed by position, and a divider follows every row except the last;
                    // with 3 rows, lastIndex is 2, so dividers come after rows 0 and 1.
                    itemsIndexed(receivers) { index, item ->
                        ShareReceiverItem(receiver = item, onClick = { item.selected.value = !item.selected.value })
                        if (index < receivers.lastIndex) {
                            HorizontalDivider(color = colorResource(R.color.S), thickness = 1.dp)
                        }
                    }
                }
            }
            // 底部操作栏
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .background(colorResource(R.color.k0))
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label depends on allChecked, which is true only when the list is non-empty
                // and every row is selected.
                Text(
                    text = stringResource(if (allChecked) R.string.cc else R.string.Ob),
                    color = colorResource(R.color.N),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.clickable {
                        // When every row is selected, a tap clears all rows; otherwise it selects
                        // all rows. For example, 2 of 3 selected becomes 3 of 3. Changing the
                        // flags triggers a recomposition that recomputes allChecked from the list.
                        if (allChecked) {
                            receivers.forEach { it.selected.value = false }
                            allChecked = false
                        } else {
                            receivers.forEach { it.selected.value = true }
                            allChecked = true
                        }
                    }
                )
                // Disabled and greyed out while no row is selected, so deleteReceivers is reached
                // only with a non-empty selection.
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .background(
                            color = if (selectedCount > 0) colorResource(R.color.K) else colorResource(R.color.S),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .clickable(enabled = selectedCount > 0) {
                            // The names are taken from the selection at the moment of the tap and
                            // sent in one request.
                            val selected = receivers.filter { it.selected.value }
                            val names = selected.map { it.bean.receiverName }
                            // On success, the rows whose flag is still set when the result arrives
                            // are removed from the screen's list.
                            deleteReceivers(names) { success ->
                                if (success) { receivers.removeAll { it.selected.value } }
                            }
                        }
                        .padding(horizontal = 32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.C6),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = if (selectedCount > 0) colorResource(R.color.E) else colorResource(R.color.W)
                    )
                }
            }
        }
    }

    /**
     * Builds a row's label by choosing a prefix from receiverType. For "ally", the prefix depends
     * on the first letter of the name. A type outside the listed cases yields the bare name, and a
     * null name becomes an empty string.
     */
    @Composable
    private fun ShareReceiverItem(receiver: SelectableReceiver, onClick: () -> Unit) {
        val type = receiver.bean.receiverType
        val name = receiver.bean.receiverName ?: ""
        val prefix = when (type) {
            "phone" -> stringResource(R.string.Z8)
            "email" -> stringResource(R.string.K8)
            "ally" -> when {
                name.startsWith("A") -> stringResource(R.string.Ti)
                name.startsWith("L") -> stringResource(R.string.Yi)
                name.startsWith("W") -> stringResource(R.string.gj)
                else -> stringResource(R.string.Xi)
            }
            else -> ""
        }
        // For example, type "email" with name "x" gives the K8 string followed by ": x".
        val text = if (prefix.isEmpty()) name else "$prefix: $name"
        val checked = receiver.selected.value
        // Tapping anywhere on the row and tapping the icon button both call the same onClick, so
        // either one toggles the selection once.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clickable { onClick() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = text, color = colorResource(R.color.N), fontSize = 14.sp, modifier = Modifier.weight(1f))
            IconButton(
                onClick = { onClick() },
                modifier = Modifier.size(24.dp)
            ) {
                // The icon and its tint both follow the same selection flag, so they always switch
                // together.
                Icon(
                    painter = painterResource(if (receiver.selected.value) R.drawable.l6 else R.drawable.y7),
                    contentDescription = "checkbox",
                    tint = colorResource(if (checked) R.color.m else R.color.T)
                )
            }
        }
    }

    /**
     * Clears the binding because the fragment can outlive its view, and holding the binding would
     * keep the destroyed view hierarchy in memory.
     */
    override fun onDestroyView() { super.onDestroyView(); binding = null }
}
