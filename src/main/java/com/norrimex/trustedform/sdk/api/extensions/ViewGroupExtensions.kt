/*
 * Depth-first recursive walks over a view group's descendants in child order. Nested groups are
 * always descended into but are never matched themselves; only leaf views are collected. One walk
 * gathers leaves flagged sensitive, another maps the names of leaves whose exact class is in a
 * given list to their content, and a third finds the leaf under a screen point.
 */
package com.norrimex.trustedform.sdk.api.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import kotlin.reflect.KClass

fun ViewGroup.getSensitiveFields() : List<View> {
    val list = mutableListOf<View>()
    for (i in 0 until childCount) {
        val childView = getChildAt(i)
        if (childView is ViewGroup) {
            list.addAll(childView.getSensitiveFields())
        } else if (childView.isSensitive) {
            list.add(childView)
        }
    }

    return list
}

fun ViewGroup.findAllowedViews(list: List<KClass<*>>): Map<String, String> {
    val map = HashMap<String, String>()
    for (i in 0 until childCount) {
        val childView = getChildAt(i)
        if (childView is ViewGroup) {
            map.putAll(childView.findAllowedViews(list))
        } else if (list.contains(childView::class)) {
            // Names that repeat overwrite earlier entries, so the view met later in the walk wins.
            map[childView.getName()] = childView.content()
        }
    }

    return map
}

fun ViewGroup.findViewAt(x: Int, y: Int) : View? {
    for (i in 0 until childCount) {
        val childView = getChildAt(i)
        if (childView is ViewGroup) {
            // A hit inside a nested group is returned only if it is shown; otherwise the search
            // moves on to later siblings.
            childView.findViewAt(x, y)?.let {
                if (it.isShown) {
                    return it
                }
            }
        } else {
            val rect = Rect()
            childView.getGlobalVisibleRect(rect)
            // x and y are screen coordinates, the same space that getGlobalVisibleRect uses.
            if (rect.contains(x, y)) {
                return childView
            }
        }
    }

    return null
}
