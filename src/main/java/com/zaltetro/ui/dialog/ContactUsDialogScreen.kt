/*
 * Shows a centered, near-full-width contact dialog with a close icon, a title, a short message and
 * two buttons that pass a fixed support contact to email or phone helpers. ContactUsDialogScreen
 * owns the Dialog window and its Surface, reads the Context, and hands click lambdas to
 * ContactUsDialogContent, which only lays out the UI and calls back. The caller controls
 * visibility: a dismiss request and the close icon both call setShowDialog(false), so the caller
 * must drop the dialog from composition when it receives false. The email and call buttons leave
 * the dialog open.
 */
package com.zaltetro.ui.dialog

import android.content.Context
import android.view.Gravity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.zaltetro.R
import com.zaltetro.ui.components.ContactUsHours
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.callOrDial
import com.zaltetro.util.emailToLT
import com.zaltetro.util.fontDimensionResource

/**
 * Fixed text for the dialog; changing the wording means editing these values.
 */
private val contactUsLabel = "Contact Us"
private val contactUsDesc =
    "Contact our customer support team to verify your information."
private val emailUsButtonLabel = "Email Us"
private val callUsButtonLabel = "Call Us"

@Composable
fun ContactUsDialogScreen(
    setShowDialog: (Boolean) -> Unit,
) {
    // Turning off usePlatformDefaultWidth lets the Surface's fillMaxWidth span the screen width
    // minus its 10dp padding on each side, instead of the narrower platform default dialog width.
    Dialog(
        onDismissRequest = { setShowDialog(false) },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        // Center the dialog window on screen
        (LocalView.current.parent as DialogWindowProvider).window.setGravity(Gravity.CENTER)

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            shape = RoundedCornerShape(size = 16.dp),
            color = Color.White,
        ) {
            // LocalContext can only be read during composition, so it is read here and captured by
            // the click lambdas that run later.
            val context = LocalContext.current

            ContactUsDialogContent(
                setShowDialog = setShowDialog,
                emailUsClicked = {
                    emailSupport(context)
                },
                callUsClicked = {
                    dialSupport(context)
                }
            )
        }

    }

}

@Composable
fun ContactUsDialogContent(
    setShowDialog: (Boolean) -> Unit,
    emailUsClicked: () -> Unit,
    callUsClicked: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 20dp start and end padding insets every child, including the close row and both
        // buttons, from the Surface edges.
        Column(
            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(10.dp))

            // Arrangement.End pushes the only child, the close icon, to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The close icon goes through setDialogResult, so it hides the dialog exactly as a
                // back press or outside tap does.
                IconButton(
                    modifier = Modifier
                        .size(30.dp),
                    onClick = { setDialogResult(setShowDialog) },
                ) {
                    Icon(
                        modifier = Modifier.size(30.dp),
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = Color.Black
                    )
                }
            }

            Text(
                text = contactUsLabel,
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Left
            )

            // IntrinsicSize.Max sizes the description's height from its own measured text, so it
            // takes as many lines as it needs at full width.
            Text(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                text = contactUsDesc,
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_15),
                fontFamily = latoRegular,
                textAlign = TextAlign.Left
            )

            // The gap above each button is this spacer plus the button's top padding: 5 + 20 =
            // 25dp before Email Us.
            Spacer(modifier = Modifier.height(5.dp))

            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                buttonText = emailUsButtonLabel,
                onClick = { emailUsClicked() }
            )

            // The same sum gives 5 + 15 = 20dp before Call Us.
            Spacer(modifier = Modifier.height(5.dp))

            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                buttonText = callUsButtonLabel,
                onClick = { callUsClicked() }
            )

            // ContactUsHours is placed last, below both buttons, and gets no modifier from here.
            ContactUsHours()
        }
    }
}

/**
 * The fixed address is passed through unchanged; any launching or failure handling is up to
 * emailToLT.
 */
private fun emailSupport(context: Context) {
    emailToLT(context, "support@helpdesk.example")
}

/**
 * The number is passed as a digits-only string; whether it dials or calls is decided inside
 * callOrDial.
 */
private fun dialSupport(context: Context) {
    callOrDial(context, "8005550199")
}

/**
 * This always passes false, because the dialog never needs to show itself again from inside.
 */
private fun setDialogResult(setShowDialog: (Boolean) -> Unit) {
    setShowDialog(false)
}

/**
 * The preview passes a no-op setter, so tapping close there does not hide the dialog.
 */
@Composable
@Preview
fun ContactUsDialogScreenPreview() { ContactUsDialogScreen(setShowDialog = {}) }
