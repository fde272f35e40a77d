/*
 * Maps layout resource ids, layout tags and BR ids for this library's one layout, checkable_terms.
 * A layout id is first turned into an internal number through INTERNAL_LAYOUT_ID_LOOKUP, and an
 * unknown id yields null. For a known id, the root view's tag must equal
 * "layout/checkable_terms_0" before a CheckableTermsBindingImpl is built. Reverse lookups use the
 * nested static tables, and collectDependencies adds the base-adapters mapper.
 */
package com.norrimex.trustedform.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrimex.trustedform.sdk.databinding.CheckableTermsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers start at 1, because the lookup uses 0 to mean "not found".
     */
    private static final int LAYOUT_CHECKABLETERMS = 1;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        // The only entry: R.layout.checkable_terms maps to internal id 1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkable_terms, 1);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // SparseIntArray.get returns 0 for a missing key, so any layout id not registered above
        // fails the > 0 test and falls through to null.
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (internalId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (internalId == 1) {
                // The tag confirms that the view came from this layout; any other tag, such as one
                // from another layout, throws IllegalArgumentException instead of building a
                // mismatched binding.
                if ("layout/checkable_terms_0".equals(tag)) {
                    return new CheckableTermsBindingImpl(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for checkable_terms is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String layoutTag) {
        // A null tag returns 0, the value this mapper uses for no layout.
        if (layoutTag == null) {
            return 0;
        }
        // An unknown tag gives a null Integer, and the null check keeps it from being unboxed.
        Integer num = (Integer) InnerLayoutIdLookup.sKeys.get(layoutTag);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int i) {
        // SparseArray.get returns null for an id outside 0 to 4, such as 5.
        return (String) InnerBrLookup.sKeys.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int i) {
        // A null or empty array returns null before views[0] is read; only the first view's tag is
        // checked.
        if (views == null || views.length == 0) {
            return null;
        }
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (internalId <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (internalId == 1) {
            if ("layout/checkable_terms_0".equals(tag)) {
                return new CheckableTermsBindingImpl(dataBindingComponent, views);
            }
            throw new IllegalArgumentException("The tag for checkable_terms is invalid. Received: " + tag);
        }
        return null;
    }

    /**
     * Reverse table for BR ids, kept in step with the constants in BR.
     */
    public static class InnerBrLookup {
        static final SparseArray<String> sKeys;

        private InnerBrLookup() {
        }

        static {
            SparseArray<String> sparseArray = new SparseArray<>(5);
            sKeys = sparseArray;
            sparseArray.put(0, "_all");
            sparseArray.put(1, "checkboxIsOn");
            sparseArray.put(2, "checkboxRequired");
            sparseArray.put(3, "consentText");
            sparseArray.put(4, "submitEnabled");
        }
    }

    /**
     * Reverse table from layout tag to layout resource id, used by getLayoutId.
     */
    public static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys;

        private InnerLayoutIdLookup() {
        }

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(1);
            sKeys = hashMap;
            hashMap.put("layout/checkable_terms_0", Integer.valueOf(R.layout.checkable_terms));
        }
    }
}
