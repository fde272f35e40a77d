/*
 * Generated binding that pushes the four bindable values into the checkable_terms views. Each
 * setter stores its value, sets a dirty bit (1 required, 2 submitEnabled, 4 consentText, 8
 * checkboxIsOn; 16 means all), notifies observers and requests a rebind. executeBindings later
 * snapshots and clears those bits, then updates only the views whose inputs changed. The checkbox
 * is shown only when required is true, the consent text is set from consentText, and the submit
 * button is enabled only when both submitEnabled and checkboxIsOn are true.
 */
package com.norrimex.trustedform.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norrimex.trustedform.sdk.BR;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public class CheckableTermsBindingImpl extends CheckableTermsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * A bit set guarded by synchronized(this), shared between the setters and executeBindings.
     */
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is nothing to
        // react to.
        return false;
    }

    public CheckableTermsBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] views) {
        // mapBindings collects the 4 tagged views; as the casts show, index 0 is the root card, 1
        // the checkbox, 2 the text and 3 the button.
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 4, sIncludes, sViewsWithIds));
    }

    private CheckableTermsBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        super(dataBindingComponent, views[0], 0, (MaterialButton) bindings[3], (ConstraintLayout) bindings[0], (MaterialCheckBox) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        // The tags were used only to locate the views in mapBindings, so they are cleared
        // afterwards.
        this.buttonNorriMexTrustedFormSubmit.setTag(null);
        this.cardNorriMexTrustedFormConsent.setTag(null);
        this.checkboxNorriMexTrustedFormConsent.setTag(null);
        this.textNorriMexTrustedFormConsentText.setTag(null);
        setRootTag(views);
        // invalidateAll replaces the -1 with 16, so the first pass updates every view.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a setter or invalidateAll has run since the last
            // executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the bits rather than ORing them; because 16 is part of
            // every mask below, every view is refreshed.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        int checkboxVisibility;
        boolean submitEnabledValue;
        boolean buttonEnabled;
        boolean checkboxIsOnValue;
        synchronized (this) {
            // Reading and clearing in one lock means a setter that runs after this point sets a
            // fresh bit for the next pass, so its change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean checkboxRequired = this.mCheckboxRequired;
        Boolean submitEnabled = this.mSubmitEnabled;
        String consentText = this.mConsentText;
        Boolean checkboxIsOn = this.mCheckboxIsOn;
        boolean bothOn = false;
        // The mask 17 is bit 1 (required) plus 16 (all).
        long requiredFlags = dirtyFlags & 17;
        if (requiredFlags != 0) {
            boolean required = ViewDataBinding.safeUnbox(checkboxRequired);
            if (requiredFlags != 0) {
                if (required) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if (!required) {
                // A null or false required unboxes to false and gives 8 (GONE); true gives 0
                // (VISIBLE).
                checkboxVisibility = 8;
            } else {
                checkboxVisibility = 0;
            }
            submitEnabledValue = false;
        } else {
            submitEnabledValue = false;
            checkboxVisibility = 0;
        }
        // The mask 26 is 2, 8 and 16, because the button depends on both submitEnabled and
        // checkboxIsOn.
        long submitFlags = dirtyFlags & 26;
        if (submitFlags != 0) {
            submitEnabledValue = ViewDataBinding.safeUnbox(submitEnabled);
            if (submitFlags != 0) {
                if (submitEnabledValue) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        }
        // The mask 20 is bit 4 (consentText) plus 16.
        long consentTextFlags = dirtyFlags & 20;
        // checkboxIsOn is read only when this pass found submitEnabled true (bit 64). For example,
        // with submitEnabled TRUE, setting checkboxIsOn to TRUE sets flag 8, submitFlags is then
        // 8, bit 64 is set, and the button is enabled.
        if ((dirtyFlags & 64) != 0) {
            checkboxIsOnValue = ViewDataBinding.safeUnbox(checkboxIsOn);
        } else {
            checkboxIsOnValue = false;
        }
        long buttonFlags = dirtyFlags & 26;
        if (buttonFlags != 0) {
            if (submitEnabledValue && checkboxIsOnValue) {
                bothOn = true;
            }
            buttonEnabled = bothOn;
        } else {
            buttonEnabled = false;
        }
        // The button is updated only when one of its inputs changed; a null value for either input
        // disables it.
        if (buttonFlags != 0) {
            this.buttonNorriMexTrustedFormSubmit.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 17) != 0) {
            this.checkboxNorriMexTrustedFormConsent.setVisibility(checkboxVisibility);
        }
        if (consentTextFlags != 0) {
            // A null consentText goes to the adapter unchanged.
            TextViewBindingAdapter.setText(this.textNorriMexTrustedFormConsentText, consentText);
        }
    }

    @Override // com.norrimex.trustedform.sdk.databinding.CheckableTermsBinding
    public void setCheckboxRequired(@Nullable Boolean checkboxRequired) {
        this.mCheckboxRequired = checkboxRequired;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers are notified before the rebind, and the view itself updates later, in
        // executeBindings.
        notifyPropertyChanged(BR.checkboxRequired);
        super.requestRebind();
    }

    @Override // com.norrimex.trustedform.sdk.databinding.CheckableTermsBinding
    public void setSubmitEnabled(@Nullable Boolean submitEnabled) {
        this.mSubmitEnabled = submitEnabled;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.submitEnabled);
        super.requestRebind();
    }

    @Override // com.norrimex.trustedform.sdk.databinding.CheckableTermsBinding
    public void setConsentText(@Nullable String consentText) {
        this.mConsentText = consentText;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.consentText);
        super.requestRebind();
    }

    @Override // com.norrimex.trustedform.sdk.databinding.CheckableTermsBinding
    public void setCheckboxIsOn(@Nullable Boolean checkboxIsOn) {
        this.mCheckboxIsOn = checkboxIsOn;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.checkboxIsOn);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object value) {
        // A known id with a value of the wrong type throws ClassCastException.
        if (BR.checkboxRequired == i) {
            setCheckboxRequired((Boolean) value);
        } else if (BR.submitEnabled == i) {
            setSubmitEnabled((Boolean) value);
        } else if (BR.consentText == i) {
            setConsentText((String) value);
        } else if (BR.checkboxIsOn == i) {
            setCheckboxIsOn((Boolean) value);
        } else {
            // An unknown id, such as 0 (_all), is left for the caller to handle.
            return false;
        }
        return true;
    }
}
