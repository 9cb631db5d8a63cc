package net.jalvinex.wansviewplus.main.mine.bird

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.network2.model.bean.BirdCategory
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.bean.BirdSummary
import net.jalvinex.wansviewplus.ui.LoadingOverlay
import java.util.Locale

/**
 * The species correction page: the chosen species, the user's own species to pick from, a row
 * opening the list of every species, and the confirm button. With the list open, a search field
 * filters it.
 */
@Composable
fun BirdChangeScreen(
    uiState: BirdChangeUiState,
    onSelectAlbum: (BirdSummary) -> Unit,
    onOpenCategoryPanel: () -> Unit,
    onSelectCategory: (BirdCategory) -> Unit,
    onSearch: (String) -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier.fillMaxSize()) {
        if (uiState.categoryPanelOpen) {
            val lang = Locale.getDefault().toString()
            Column(Modifier.fillMaxSize().padding(horizontal = 24.dp)) {
                OutlinedTextField(
                    value = uiState.query,
                    onValueChange = onSearch,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    label = { Text(stringResource(R.string.bird_change_search)) },
                    singleLine = true,
                )
                LazyColumn(Modifier.fillMaxSize()) {
                    items(uiState.categories, key = { it.scientificName }) { category ->
                        SpeciesRow(category.getCommonName(lang), category.scientificName) { onSelectCategory(category) }
                    }
                }
            }
        } else {
            Column(Modifier.fillMaxSize().padding(horizontal = 24.dp)) {
                Text(
                    text = uiState.commonName?.takeIf { it.isNotEmpty() } ?: uiState.scientificName.orEmpty(),
                    modifier = Modifier.padding(vertical = 16.dp),
                    color = colorResource(R.color.default_text_color_black),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                LazyColumn(Modifier.weight(1f)) {
                    items(uiState.albums, key = { it._id }) { summary ->
                        SpeciesRow(summary.commonName.orEmpty(), summary.scientificName) { onSelectAlbum(summary) }
                    }
                    item {
                        Text(
                            text = stringResource(R.string.bird_change_all_species),
                            modifier = Modifier.fillMaxWidth().clickable { onOpenCategoryPanel() }.padding(vertical = 16.dp),
                            color = colorResource(R.color.default_text_color_blue),
                            fontSize = 16.sp,
                        )
                    }
                }
                Button(
                    onClick = onConfirm,
                    enabled = uiState.scientificName != null && !uiState.loading,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                ) {
                    Text(stringResource(R.string.common_confirm))
                }
            }
        }
        if (uiState.loading) {
            LoadingOverlay()
        }
    }
}

@Composable
private fun SpeciesRow(name: String, scientificName: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 12.dp)) {
        Text(name, color = colorResource(R.color.default_text_color_black), fontSize = 16.sp)
        Text(scientificName, color = colorResource(R.color.birds_detector_routine_text_color), fontSize = 12.sp)
    }
    HorizontalDivider()
}
