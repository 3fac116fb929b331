/*
 * Renders a page that lists the conditions for an application, with a button at the bottom that
 * calls the view model and then opens a bottom sheet holding a fixed message and an exit button.
 * One sheet state and one coroutine scope are remembered for the whole page and shared by the back
 * handler, the apply button and the exit button. While the sheet is open, the system back key
 * closes the sheet, and the exit button both closes it and leaves the page through onBackClicked.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.viewmodel.CreatorCenterViewModel

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CreatorCenterPage(
    model: CreatorCenterViewModel = viewModel(),
    onBackClicked: () -> Unit
) {
    // Starts Hidden, so the page first shows only the conditions list. This same state object sets
    // the back handler's enabled flag and is passed to both showSheet and hideSheet.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // hide() is a suspend call, so it needs a coroutine. This scope belongs to this composition,
    // so any launched work is cancelled when the page leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Active only while the sheet is visible, and then back only hides the sheet without calling
    // onBackClicked. Sheet gestures are turned off, so this handler and the exit button are the
    // only ways to close the sheet. When the sheet is hidden, the handler is off and back goes to
    // an outer handler.
    BackHandler(sheetState.isVisible) {
        coroutineScope.launch { sheetState.hide() }
    }

    // Certification result bottom sheet
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MingTheme.colors.backgroundLight)
                    .padding(horizontal = 12.dp)
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 24 dp top spacer, the 8 dp spacer and the 24 dp spacer set the gaps above
                // the title, between the two texts and above the button.
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = "\u8ba4\u8bc1\u5224\u65ad",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = MingTheme.colors.textPrimary
                )

                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "\u60a8\u7684\u7c89\u4e1d\u6570\u91cf\u76ee\u524d\u8fd8\u672a\u8fbe\u52301000",
                    fontSize = 14.sp,
                    color = MingTheme.colors.textPrimary
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The sheet is handed to hideSheet together with the scope rather than awaited
                // here, so onBackClicked is called as soon as hideSheet returns.
                MingButton(
                    text = "\u9000\u51fa",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        hideSheet(coroutineScope, sheetState)
                        onBackClicked()
                    }
                )
                // Bottom gap below the button, added before the navigation bar inset.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    ) {
        // The main content fills the screen behind the sheet. navigationBarsPadding keeps the
        // bottom button clear of the system bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MingTheme.colors.background)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top
        ) {
            // The top bar's back action calls onBackClicked directly and does not touch the sheet.
            SimpleBackTopBar(title = "\u521b\u4f5c\u8005\u8ba4\u8bc1",
                onBackClicked = { onBackClicked() }
            )
            Text(text = "\u8ba4\u8bc1\u6761\u4ef6",
                fontSize = 14.sp,
                color = MingTheme.colors.textTertiary,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(top = 12.dp, bottom = 8.dp)
            )
            // The order matters here. The first padding makes an outer margin, the background
            // paints a rounded card inside it, and the last padding insets the rows from the
            // card's edge. Swapping these would change which area gets painted.
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .background(MingTheme.colors.backgroundLight, MaterialTheme.shapes.large)
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
            ) {
                Text(text = "\u6709\u62a4\u773c\u7c7b\u7684\u77e5\u8bc6\u50a8\u5907",
                    fontSize = 16.sp,
                    color = MingTheme.colors.textPrimary,
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                )

                // One-pixel-high dividers separate the three condition rows. They come only
                // between rows, so there are two.
                Divider(color = MingTheme.colors.divider, thickness = 1.dp)

                Text(text = "\u7c89\u4e1d\u91cf\u8fbe\u52301000+",
                    fontSize = 16.sp,
                    color = MingTheme.colors.textPrimary,
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                )

                Divider(color = MingTheme.colors.divider, thickness = 1.dp)

                Text(text = "\u62a4\u773c\u793e\u533a\u53d1\u5e03\u4f18\u8d28\u6587\u7ae0\u91cf\u8fbe\u523050\u7bc7\u4ee5\u4e0a",
                    fontSize = 16.sp,
                    color = MingTheme.colors.textPrimary,
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                )
            }
            // weight(1f) takes all the height left in the full-size Column, which pushes the apply
            // button to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            // beACreator is called first, and then the sheet is shown every time. The sheet's text
            // is fixed, so it does not depend on anything the call returns or changes.
            MingButton(
                text = "\u7533\u8bf7\u8ba4\u8bc1",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                textColor = MingTheme.colors.textSecondary,
                borderColor = MingTheme.colors.dividerDark,
                onClick = {
                    model.beACreator()
                    showSheet(coroutineScope, sheetState)
                }
            )
        }
    }
}
