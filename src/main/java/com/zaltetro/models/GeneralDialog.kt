/*
 * Describes one dialog to show: its texts, buttons, layout flags, and the action run when it is
 * dismissed.
 */
package com.zaltetro.models

/**
 * The defaults describe a hidden error dialog that offers a dismiss button, has empty texts and
 * does nothing on dismissal.
 */
data class GeneralDialog(var titleText: String? = "",
                    var subTitleText: String? = "",
                    var showDismissButton: Boolean = true,
                    var visible: Boolean = false,
                    var buttonText: String = "",
                    val dialogType: DialogType = DialogType.ERROR,
                    val hasCloseButton : Boolean = false,
                    var eventName: String? = "",
                     val isDialogTextCentrallyAligned: Boolean = false,
                     val isDismissButtonFullSize: Boolean = false,
                    var onDismiss:()->Unit = {})
