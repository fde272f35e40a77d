/*
 * Extension helpers that describe Android views for form capture: where they sit on screen, a
 * bitmap of them, a readable name and their current value. A name comes from the view's resource
 * entry name, or else from a path built by walking the parents up to the content root, with each
 * view's child index. A process-wide map keyed by each view's hash string backs the isSensitive
 * flag. Two class lists sort widgets into input fields and buttons.
 */
package com.norrimex.trustedform.sdk.api.extensions

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CalendarView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import android.widget.TimePicker

import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SwitchCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText

import kotlin.reflect.KClass

/**
 * Goes between path segments. A view whose parent is also below the content root gets this prefix
 * in front of its segment.
 */
const val VIEW_SEPARATOR = " > "

// Sensitivity flags, keyed by the view's hash
val sensitiveViews = HashMap<String, Boolean>()

fun View.getGlobalVisibleRectAsValue(): Rect {
    val rect = Rect()
    getGlobalVisibleRect(rect)
    return rect
}

/**
 * True only when the view is shown and its global visible rect overlaps the root view's bounds.
 * Rect.intersect also trims the local rect, which is then thrown away.
 */
fun View?.isOnDisplay(): Boolean {
    this ?: return false
    if (!isShown) return false
    val rect = Rect()
    getGlobalVisibleRect(rect)
    return rect.intersect(Rect(0, 0, rootView.width, rootView.height))
}

/**
 * The bitmap is the view's current size. Bitmap.createBitmap throws when width or height is zero,
 * so this needs a laid-out view.
 */
fun View.getScreenshot(): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas()
    canvas.setBitmap(bitmap)
    draw(canvas)

    return bitmap
}

/**
 * Used as the key into sensitiveViews.
 */
val View.hash: String
    get() = hashCode().toString()

val View.relativePath: String
    get() = generateViewPathFromViewHierarchy()

fun View.getSelfIndexInParent(parent: ViewParent?): Int {
    return parent?.let {
        // A null parent, or a parent that is not a ViewGroup, gives -1.
        if (parent !is ViewGroup) return@let -1

        var index = -1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            index++
            if (child == this) {
                return index
            }
        }
        index
    } ?: -1
}

/**
 * Moves the child's global visible rect into the parent's coordinates by subtracting the parent's
 * top-left corner. For example, a child left of 150 inside a parent left of 100 becomes 50.
 */
fun View.getRelativeDrawingRect(parentView: ViewGroup): Rect {
    val childRect = getGlobalVisibleRectAsValue()
    val parentRect = parentView.getGlobalVisibleRectAsValue()

    childRect.apply {
        top -= parentRect.top
        left -= parentRect.left
        right -= parentRect.left
        bottom -= parentRect.top
    }

    return childRect
}

fun View?.getName(): String {
    this ?: return ""
    // An id of -1 (View.NO_ID) counts as no id and falls back to the hierarchy path.
    return when (val viewId = if (id != -1) id else null) {
        null -> {
            relativePath
        }
        else -> {
            // An id with no resource entry throws NotFoundException, which is caught so the path
            // is used instead.
            val resource: String? = try {
                resources.getResourceEntryName(viewId)
            } catch (e: Resources.NotFoundException) {
                null
            }
            resource?.takeIf { it.isNotBlank() } ?: relativePath
        }
    }
}

/**
 * The first matching branch wins. Slider gives a float string such as "3.0", toggles give "true"
 * or "false", and anything else, including null, gives "".
 */
fun View?.content(): String {
    return when (this) {
        is com.google.android.material.slider.Slider -> {
            value.toString()
        }
        is EditText -> {
            text.toString()
        }
        is CheckBox -> {
            isChecked.toString()
        }
        is MaterialCheckBox -> {
            isChecked.toString()
        }
        is MaterialRadioButton -> {
            isChecked.toString()
        }
        is RadioButton -> {
            isChecked.toString()
        }
        is Switch -> {
            isChecked.toString()
        }
        is SwitchCompat -> {
            isChecked.toString()
        }
        is AutoCompleteTextView -> {
            text.toString()
        }
        else -> {
            ""
        }
    }
}

/**
 * findAllowedViews matches these by exact runtime class, so subclasses not listed here are
 * skipped.
 */
val allowedViewTypes: List<KClass<*>> = listOf(
    com.google.android.material.slider.Slider::class,
    CheckBox::class,
    Switch::class,
    SwitchMaterial::class,
    RadioGroup::class,
    MaterialRadioButton::class,
    MaterialCheckBox::class,
    AppCompatEditText::class,
    com.google.android.material.textfield.TextInputEditText::class,
    AutoCompleteTextView::class,
    MaterialAutoCompleteTextView::class,
    TimePicker::class,
    CalendarView::class,
    EditText::class
)

val protectedViewTypes: List<KClass<*>> = listOf(
    Button::class,
    com.google.android.material.button.MaterialButton::class,
    AppCompatButton::class
)

fun TextView.setTextAppearanceCompat(@StyleRes resId: Int) {
    setTextAppearance(resId)
}

/**
 * A view with no stored entry reads as false.
 */
var View.isSensitive: Boolean
    get() = sensitiveViews[hash] ?: false
    set(value) {
        sensitiveViews[hash] = value
    }

// Builds a path of "[index] ClassName" segments from this view up to the content root
fun View.generateViewPathFromViewHierarchy(): String {
    // Trace: an EditText at index 2 in a LinearLayout at index 0 under content gives "[0]
    // LinearLayout  > [2] EditText ". Each segment keeps its trailing space, and the content view
    // itself is left out.
    var path = ""
    var view = this
    while (view.id != android.R.id.content) {
        val selfIndex = view.getSelfIndexInParent(view.parent)
        path = "[$selfIndex] ${view.javaClass.simpleName} $path"
        view = view.parent as View
        if (view.id != android.R.id.content) {
            path = "$VIEW_SEPARATOR$path"
        }
    }

    return path
}
