/*
 * Builds the app's modal dialogs on Material 3's BasicAlertDialog and turns off the window dim, so
 * the screen behind relies on SpringViewModel's blur instead. DisplayDialog reads a GeneralDialog
 * and blurs the background while the dialog is visible. It then decides whether outside taps may
 * dismiss it and routes its dialogType to one content composable inside the shared SpringDialog
 * card. The content reports how it was closed through onDismissClick with a tag string: "" for an
 * outside tap or back press, "x" for the close icon, "got it" for tooltip buttons, and the button
 * label for error dialogs. Callers own the visibility flag, and the blur is undone only when a
 * later composition sees that flag false.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.zaltetro.R
import com.zaltetro.models.DialogType
import com.zaltetro.models.GeneralDialog
import com.zaltetro.ui.theme.dmSerif400 as DmSerif400
import com.zaltetro.ui.theme.latoBold as LatoBold
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.formatHtml
import com.zaltetro.util.openAppInPlayStore
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Shows a confirmation dialog while the caller's visible flag is true; only the message text is
 * drawn. Blurring runs during composition, so it repeats on each recomposition while the dialog is
 * shown. The back press is honoured but outside taps are ignored. Dismissing sets visible to false
 * before calling onDismiss, and the next composition takes the else branch and unblurs. A null
 * viewModel skips both blur calls. The default isActionButtonA is true on screens narrower than
 * 400dp, for example 360dp, and false at 411dp.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExitInProgress(
    viewModel: SpringViewModel? = null,
    visible: MutableState<Boolean>,
    dialogTitle: String = stringResource(R.string.phx_exit_in_progress_header),
    dialogMessage: String = stringResource(R.string.phx_exit_in_progress_sub_header),
    positiveButtonText: String = stringResource(R.string.yes_exit),
    negativeButtonText: String = stringResource(R.string.cancel),
    isActionButtonA: Boolean = LocalConfiguration.current.screenWidthDp < 400,
    hasBackPress: Boolean = false,
    disableGoBack: Boolean = false,
    removeBlurBackground: Boolean = true,
    onDismiss: () -> Unit = {},
    exitInProgressConfirmClicked: (() -> Unit),
) {
    if (visible.value) {
        if (removeBlurBackground) {
            // Skipped when removeBlurBackground is false; the window dim then stays at its
            // platform default.
            viewModel?.blurBackground()
        }
        // usePlatformDefaultWidth = false drops the platform width limit, so the card is bounded
        // only by the 20dp padding below.
        BasicAlertDialog(
            onDismissRequest = {
                visible.value = false
                onDismiss()
            },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false, usePlatformDefaultWidth = false)
        ) {
            // The cast works because this content is hosted in the dialog's own window view;
            // called outside a dialog it would throw ClassCastException.
            if (removeBlurBackground) {
                // The blurred background replaces the default window dim
                (LocalView.current.parent as DialogWindowProvider).window.setDimAmount(0F)
            }
            // Padding comes before shadow, so the 20dp gap sits outside the rounded shadow and
            // card.
            Surface(
                modifier = Modifier
                    .padding(20.dp)
                    .shadow(10.dp, shape = RoundedCornerShape(10.dp)),
                shape = RoundedCornerShape(10.dp),
                color = colorResource(R.color.white),
                tonalElevation = AlertDialogDefaults.TonalElevation,
            ) {
                Text(
                    modifier = Modifier,
                    text = dialogMessage
                )
            }
        }
    } else {
        // Runs whether or not removeBlurBackground was set, so hiding always asks a non-null
        // viewModel to unblur.
        viewModel?.unBlurBackground()
    }
}

/**
 * Shows the account deactivation content in the standard card with outside taps allowed. The same
 * onDismissClick goes to the dialog and its content, so outside taps report "" and the content's
 * own buttons report their own tags. No blur calls are made here.
 */
@Composable
fun DeactivateAccountDialog(
    onDeactivateClick: (String) -> Unit,
    onDismissClick: (String) -> Unit,
) {
    SpringDialog(isDismissOutside = true, onDismissClick = onDismissClick) {
        DeactivateAccountDialogContent(onDismissClick = onDismissClick, onDeactivateClick = onDeactivateClick)
    }
}

/**
 * Preview only: renders the deactivation dialog over a white full-screen box with no-op callbacks.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun DialogPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        DeactivateAccountDialog(
            onDeactivateClick = {},
            onDismissClick = {}
        )
    }
}

/**
 * Central entry for GeneralDialog-driven dialogs. Visibility comes from dialog.visible rather than
 * local state, so callers hide it by passing a new GeneralDialog. The default GeneralDialog()
 * decides whether anything shows when no dialog is given. content is drawn only for
 * APP_UPDATE_REQUIRED.
 */
@Composable
fun DisplayDialog(
    springViewModel: SpringViewModel,
    onDismissClick: (String) -> Unit,
    dialog: GeneralDialog = GeneralDialog(),
    content: @Composable () -> Unit = {}
) {
    if (dialog.visible) {
        // Called on every composition while visible; the matching unblur happens only when this
        // composable is recomposed with visible false.
        springViewModel.blurBackground()
        // APP_UPDATE_REQUIRED cannot be closed by tapping outside. The back press still reaches
        // onDismissRequest, because SpringDialog leaves dismissOnBackPress at its default of true.
        val isDismissOutside = when (dialog.dialogType) {
            DialogType.APP_UPDATE_REQUIRED -> false
            else -> true
        }

        SpringDialog(isDismissOutside = isDismissOutside, onDismissClick = onDismissClick) {
            // Used as a statement, so any dialogType not listed here renders an empty card.
            when (dialog.dialogType) {
                DialogType.ERROR -> {
                    // The error layout uses Lato fonts and an outlined button, unlike the tooltip
                    // variants.
                    ErrorDialog(dialog, onDismissClick)
                }

                // Information and credit-factor tooltips share one layout; only the GeneralDialog
                // fields change what appears.
                DialogType.INFORMATION, DialogType.CREDIT_FACTOR_TOOLTIP -> {
                    TooltipInformationDialog(dialog, onDismissClick)
                }

                DialogType.APP_UPDATE_REQUIRED -> {
                    // The caller supplies the whole body for this type; no GeneralDialog fields
                    // are read here.
                    content()
                }

                DialogType.HTML_TEXT -> {
                    // Same layout as the plain tooltip, but the subtitle is rendered as formatted
                    // HTML and both texts can be centred.
                    TooltipInformationWithHtmlTextDialog(dialog, onDismissClick)
                }
            }
        }
    } else {
        springViewModel.unBlurBackground()
    }
}

/**
 * Title, subtitle and button each appear only when their field is set. A null or blank text hides
 * that row, and the subtitle keeps its 10dp top gap even without a title.
 */
@Composable
fun ErrorDialog(dialog: GeneralDialog, onDismissClick: (String) -> Unit) {
    Column(modifier = Modifier.padding(16.dp)) {
        if (!dialog.titleText.isNullOrBlank()) {
            Text(
                text = dialog.titleText.toString(),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_18),
                fontFamily = LatoBold,
                textAlign = TextAlign.Start
            )
        }
        if (!dialog.subTitleText.isNullOrBlank()) {
            Text(
                text = dialog.subTitleText.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                color = colorResource(id = R.color.zaltetro_lt_common_gray),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = LatoRegular,
                textAlign = TextAlign.Start
            )
        }
        // The button sits at the end edge because the Box fills the width and aligns its child
        // CenterEnd.
        if (dialog.showDismissButton) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) {
                SecondaryButton(
                    modifier = Modifier.padding(top = 10.dp),
                    buttonText = dialog.buttonText.ifBlank { "Ok" },
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                    textColor = R.color.zaltetro_lt_deep_blue,
                    border = BorderStroke(1.dp, colorResource(id = R.color.zaltetro_lt_deep_blue))
                ) {
                    // The value reported to the caller is the shown label. A blank buttonText such
                    // as "  " shows "Ok" and reports "Ok".
                    onDismissClick(dialog.buttonText.ifBlank { "Ok" })
                }
            }
        }
    }
}

/**
 * The card shared by all GeneralDialog types and the deactivation dialog. Any dismiss request from
 * outside the content, such as an outside tap when allowed or a back press, reports the empty
 * string.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpringDialog(
    isDismissOutside: Boolean,
    onDismissClick: (String) -> Unit,
    content: @Composable () -> Unit = {}
) {
    BasicAlertDialog(
        onDismissRequest = { onDismissClick("") },
        properties = DialogProperties(dismissOnClickOutside = isDismissOutside, usePlatformDefaultWidth = false)
    ) {
        // The app blurs its own background, so the window dim is turned off
        (LocalView.current.parent as DialogWindowProvider).window.setDimAmount(0F)
        // widthIn comes before padding, so the 400dp cap includes the 16dp margins and the visible
        // card is at most 368dp wide. verticalScroll comes last, so content taller than the window
        // scrolls inside the rounded card.
        Surface(
            modifier = Modifier
                .widthIn(max = 400.dp)
                .padding(16.dp)
                .shadow(10.dp, shape = RoundedCornerShape(10.dp))
                .verticalScroll(rememberScrollState()),
            shape = RoundedCornerShape(10.dp),
            color = Color.White,
        ) {
            content()
        }
    }
}

@Composable
fun TooltipInformationDialog(dialog: GeneralDialog, onDismissClick: (String) -> Unit) {
    // Captured during composition, because the click lambda below cannot read composition locals.
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The close icon reports "x", so callers can tell it apart from the button's "got it" and
        // the outside or back dismissal "".
        if (dialog.hasCloseButton) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The 5dp offset pushes the icon into the column's 16dp padding so it sits nearer
                // the card's corner.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "",
                    modifier = Modifier
                        .offset(x = 5.dp)
                        .clickable { onDismissClick("x") },
                    tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
                )
            }
        }
        // The title uses the 24-size serif font with line height at 1.2 times the font size.
        if (!dialog.titleText.isNullOrBlank()) {
            Text(
                text = dialog.titleText.toString(),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = DmSerif400,
                textAlign = TextAlign.Start,
                lineHeight = 1.2.em,
            )
        }
        if (!dialog.subTitleText.isNullOrBlank()) {
            Text(
                text = dialog.subTitleText.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = LatoRegular,
                textAlign = TextAlign.Start
            )
        }
        // A blank buttonText shows "Got it", but the reported tag is always "got it" whatever the
        // label.
        if (dialog.showDismissButton) {
            PrimaryButton(
                buttonText = dialog.buttonText.ifBlank { "Got it" },
                modifier = Modifier
                    .padding(top = 20.dp)
                    .then(if (dialog.isDismissButtonFullSize) Modifier.fillMaxWidth() else Modifier),
                onClick = {
                    when (dialog.dialogType) {
                        // For this type the button calls openAppInPlayStore with the context and
                        // does not call onDismissClick, so the dialog stays up.
                        DialogType.APP_UPDATE_REQUIRED -> {
                            openAppInPlayStore(context)
                        }

                        else -> onDismissClick("got it")
                    }
                }
            )
        }
    }
}

/**
 * Mirrors TooltipInformationDialog, with two differences: isDialogTextCentrallyAligned controls
 * alignment of both texts, and the button always reports "got it" with no special case for app
 * updates.
 */
@Composable
fun TooltipInformationWithHtmlTextDialog(dialog: GeneralDialog, onDismissClick: (String) -> Unit) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (dialog.hasCloseButton) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.CenterEnd
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "",
                    modifier = Modifier
                        .offset(x = 5.dp)
                        .clickable { onDismissClick("x") },
                    tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
                )
            }
        }
        if (!dialog.titleText.isNullOrBlank()) {
            Text(
                text = dialog.titleText.toString(),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = DmSerif400,
                textAlign = if (dialog.isDialogTextCentrallyAligned) TextAlign.Center else TextAlign.Start,
                lineHeight = 1.2.em,
            )
        }
        if (!dialog.subTitleText.isNullOrBlank()) {
            // The subtitle is passed through formatHtml before reaching HtmlText, which takes a
            // float line height and an integer alignment instead of Compose TextAlign.
            HtmlText(
                modifier = Modifier.padding(top = 10.dp),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                text = dialog.subTitleText?.formatHtml() ?: "",
                lineHeight = 1.2F,
                // View text alignment values: 4 is center, 2 is text start
                textAlignment = if (dialog.isDialogTextCentrallyAligned) 4 else 2
            )
        }
        // The button rules match the plain tooltip: a blank label shows "Got it" and a full-size
        // flag stretches it to the column width.
        if (dialog.showDismissButton) {
            PrimaryButton(
                buttonText = dialog.buttonText.ifBlank { "Got it" },
                modifier = Modifier
                    .padding(top = 20.dp)
                    .then(if (dialog.isDismissButtonFullSize) Modifier.fillMaxWidth() else Modifier),
                onClick = {
                    onDismissClick("got it")
                }
            )
        }
    }
}
