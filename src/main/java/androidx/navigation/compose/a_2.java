/*
 * Forwards every lifecycle event to DialogHostKt$PopulateVisibleList$1$1$1.a, along with the flag,
 * list and back-stack entry captured at construction.
 */
package androidx.navigation.compose;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

import java.util.List;

public final class a_2 implements LifecycleEventObserver {
    public final boolean k0;
    public final List l0;
    public final NavBackStackEntry m0;

    public a_2(NavBackStackEntry entry, List entries, boolean value) {
        this.k0 = value;
        this.l0 = entries;
        this.m0 = entry;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        List list = this.l0;
        NavBackStackEntry navBackStackEntry = this.m0;
        DialogHostKt$PopulateVisibleList$1$1$1.a(this.k0, list, navBackStackEntry, lifecycleOwner, event);
    }
}
