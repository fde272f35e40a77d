/*
 * Bundles up to three captured values and an integer selector into one reusable single-argument
 * function object. Each call casts those values and the argument to the types the selected handler
 * expects, forwards them, and returns that handler's result.
 */
package com.zaltetro.ui.screens.signup

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController

import com.zaltetro.viewmodels.SpringViewModel

import kotlin.jvm.internal.Ref

// Shared single-argument callback; [kind] selects which handler receives the captured values.
class DispatchingLambda(
    val first: Any?,
    val second: Any?,
    val kind: Int,
    val third: Any?
) : (Any?) -> Any? {

    /**
     * The captured values are stored in a different order from the parameter list: viewModel goes
     * into first and objectRef into second, matching what branch 4 reads.
     */
    constructor(objectRef: Ref.ObjectRef<*>, viewModel: SpringViewModel, context: Context) :
        this(viewModel, objectRef, 4, context)

    /**
     * A wrong value in any slot throws ClassCastException here, when the lambda is invoked, not
     * when it is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? =
        when (kind) {
            // second is passed before the argument, so both Strings must be in that order.
            0 -> handleForgotEmailResult(
                first as SpringViewModel,
                third as NavHostController,
                second as String,
                argument as String
            )

            1 -> invokeLoginOrBackClick(
                first as Regex,
                second as MutableState<*>,
                third as MutableState<*>,
                argument as TextFieldValue
            )

            2 -> onStreetAddressValueChanged(
                second as MutableState<*>,
                first as (TextFieldValue) -> Unit,
                third as MutableState<*>,
                argument as TextFieldValue
            )

            // The argument is a plain Boolean here, unlike the last branch, which takes a
            // FocusState.
            3 -> onStreetAddressFocusChanged(
                first as MutableState<*>,
                second as MutableState<*>,
                third as MutableState<*>,
                argument as Boolean
            )

            4 -> logEventOnChange(
                second as Ref.ObjectRef<*>,
                first as SpringViewModel,
                third as Context,
                argument as String
            )

            else -> onPasswordFocusChanged(
                first as MutableState<*>,
                second as () -> Unit,
                third as MutableState<*>,
                argument as FocusState
            )
        }
}
