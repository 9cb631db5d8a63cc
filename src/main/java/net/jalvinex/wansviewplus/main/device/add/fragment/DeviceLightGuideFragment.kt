/*
 * Shows the light-state guide of the pairing flow as a Compose list hosted inside a view-binding
 * layout. onCreateView inflates the binding, and onViewCreated then sets Compose content on its
 * composeView. The content nests the app theme, a full-size surface and a LazyColumn. The column's
 * rows come from the inherited viewModel's getLightListByMode for the current context. Each row is
 * drawn by LightGuideItem, with a thin divider between rows.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.config.DeviceLightConfig
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.ui.AppTheme
import net.jalvinex.wansviewplus.databinding.FragmentDeviceLightGuideBinding

/**
 * 配网流程的灯光指导
 */
class DeviceLightGuideFragment : NavBaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDeviceLightGuideBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceLightGuideBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so binding is already set when the Compose content is attached.
        binding.composeView.setContent {
            // The fragment is passed down so the composables can reach its viewModel.
            GuideContent(this)
        }
    }

    @Composable
    private fun GuideContent(fragment: DeviceLightGuideFragment) {
        AppTheme {
            SurfaceContent(fragment)
        }
    }

    @Composable
    private fun SurfaceContent(fragment: DeviceLightGuideFragment) {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.f))
        ) {
            ListContent(fragment)
        }
    }

    @Composable
    private fun ListContent(fragment: DeviceLightGuideFragment) {
        val context = LocalContext.current
        // A null result draws nothing inside the surface, leaving only its background color.
        val itemList = fragment.viewModel.getLightListByMode(context)
        if (itemList != null) {

            // The padding sits inside the background, so the k0 color spans the full width while
            // the rows are inset by 24dp on each side.
            val modifier = Modifier
                .background(colorResource(id = R.color.k0))
                .padding(horizontal = 24.dp)

            LazyColumn(modifier) {
                buildItems(itemList, this)
            }
        }

    }

    /**
     * This is a plain function, not a composable; it only registers one lazy item per index, so a
     * list of 3 gives item indices 0, 1 and 2.
     */
    private fun buildItems(itemList: ArrayList<DeviceLightConfig.ConfigItem>, scope: LazyListScope) {

        with(scope) {
            items(itemList.size) { index ->
                buildItem(itemList, index)
            }
        }
    }

    @Composable
    private fun LazyItemScope.buildItem(
        itemList: ArrayList<DeviceLightConfig.ConfigItem>,
        index: Int
    ) {

        // The index always comes from items(itemList.size), so it stays within 0 until size.
        val item = itemList[index]
        LightGuideItem(item)

        // divider between items, none after the last one
        if (index != itemList.lastIndex) {
            // The divider is 0.5dp tall and inset a further 24dp on each side, on top of the
            // column's own 24dp padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .height(0.5.dp)
                    .background(colorResource(R.color.S))
            )

        }

    }

    /**
     * Returns false for the base-class hook; scrolling here comes from the LazyColumn.
     */
    override fun isScrollable(): Boolean = false

}
