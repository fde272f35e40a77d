package com.zaltetro.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.util.safeBottomSpace
import com.zaltetro.viewmodels.SpringViewModel

@Composable
fun SpringBottomSheet(
    springViewModel: SpringViewModel,
    content: @Composable () -> Unit
) {
    // With the half-expanded state skipped, show() opens straight to fully expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Back is only intercepted while the sheet shows; otherwise it falls through to outer
    // handlers.
    if (modalBottomSheetState.isVisible) {
        // If we're visible we want to intercept the back button here
        BackHandler { springViewModel.dismissBottomSheet() }
    }

    // Reaching Hidden by any route (swipe, scrim tap, hide()) reports dismissal, so the view model
    // flag stays in step with the sheet. This also runs once on first composition, since the sheet
    // starts Hidden.
    LaunchedEffect(modalBottomSheetState.currentValue) {
        when (modalBottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                // Sheet is now closed
                springViewModel.dismissBottomSheet()
            }

            else -> {
                // no-op
            }
        }
    }

    if (springViewModel.modalBottomSheet.value.visible) {
        // The key is the visible flag, so show() is issued when the flag flips, not on every
        // recomposition. It runs on the composition's
        // thread: run from Dispatchers.IO, its state writes raced the main thread's, and a change
        // made there at the same time (a navigation's next screen) could be lost.
        LaunchedEffect(true) {
            modalBottomSheetState.show()
        }
    } else {
        // Keyed the same way as above, so hide() is issued once when the flag turns false.
        LaunchedEffect(false) {
            modalBottomSheetState.hide()
        }
    }

    val listState = rememberLazyListState()
    ModalBottomSheetLayout(
        sheetContent = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // A short divider serves as the drag handle: 10% of sheet width, 3dp thick,
                    // 10dp above and below.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth(0.1f)
                            .padding(vertical = 10.dp)
                            .clip(RoundedCornerShape(10.dp)),
                        color = colorResource(id = R.color.zaltetro_lt_divider_color),
                        thickness = 3.dp
                    )
                }
                LazyColumn(state = listState) {
                    item {
                        springViewModel.modalBottomSheet.value.content.invoke()
                    }

                    safeBottomSpace()
                }
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetElevation = 0.dp,
        sheetContentColor = Color.White,
        scrimColor = Color.Black.copy(alpha = 0.3f),
        content = content
    )
}
