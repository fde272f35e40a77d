/*
 * Abstract binding for the checkable_terms layout. It holds the layout's four views and four
 * nullable bindable values, and leaves the setters to CheckableTermsBindingImpl. Each static
 * factory ends in ViewDataBinding.bind or inflateInternal with R.layout.checkable_terms. The
 * overloads that take no component fill in DataBindingUtil.getDefaultComponent(). The result is
 * cast to this type, which relies on DataBinderMapperImpl returning a CheckableTermsBindingImpl
 * for that layout.
 */
package com.norrimex.trustedform.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrimex.trustedform.sdk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckableTermsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton buttonNorriMexTrustedFormSubmit;
    @NonNull
    public final ConstraintLayout cardNorriMexTrustedFormConsent;
    @NonNull
    public final MaterialCheckBox checkboxNorriMexTrustedFormConsent;
    /**
     * The bindable values are written only by the subclass setters; each getter returns the last
     * value set, or null before any set.
     */
    @Bindable
    protected Boolean mCheckboxIsOn;
    @Bindable
    protected Boolean mCheckboxRequired;
    @Bindable
    protected String mConsentText;
    @Bindable
    protected Boolean mSubmitEnabled;
    @NonNull
    public final TextView textNorriMexTrustedFormConsentText;

    @Nullable
    public Boolean getCheckboxIsOn() {
        return this.mCheckboxIsOn;
    }

    @Nullable
    public Boolean getCheckboxRequired() {
        return this.mCheckboxRequired;
    }

    @Nullable
    public String getConsentText() {
        return this.mConsentText;
    }

    @Nullable
    public Boolean getSubmitEnabled() {
        return this.mSubmitEnabled;
    }

    public abstract void setCheckboxIsOn(@Nullable Boolean checkboxIsOn);

    public abstract void setCheckboxRequired(@Nullable Boolean checkboxRequired);

    public abstract void setConsentText(@Nullable String consentText);

    public abstract void setSubmitEnabled(@Nullable Boolean submitEnabled);

    /**
     * The view must be the root of an inflated checkable_terms, since DataBinderMapperImpl rejects
     * a root whose tag is not "layout/checkable_terms_0".
     */
    public static CheckableTermsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CheckableTermsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The int is the observable local field count passed to ViewDataBinding; the subclass passes
     * 0.
     */
    public CheckableTermsBinding(Object component, View view, int i, MaterialButton materialButton, ConstraintLayout constraintLayout, MaterialCheckBox materialCheckBox, TextView textView) {
        super(component, view, i);
        this.buttonNorriMexTrustedFormSubmit = materialButton;
        this.cardNorriMexTrustedFormConsent = constraintLayout;
        this.checkboxNorriMexTrustedFormConsent = materialCheckBox;
        this.textNorriMexTrustedFormConsentText = textView;
    }

    @Deprecated
    public static CheckableTermsBinding bind(@NonNull View view, @Nullable Object component) {
        // The component may be null, and the result is cast from whatever binding the mapper
        // returns for this layout.
        return (CheckableTermsBinding) ViewDataBinding.bind(component, view, R.layout.checkable_terms);
    }

    @Deprecated
    @NonNull
    public static CheckableTermsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (CheckableTermsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.checkable_terms, viewGroup, attachToParent, component);
    }

    /**
     * When attachToParent is true, the root is added to viewGroup; when it is false, viewGroup
     * only supplies the layout params.
     */
    @NonNull
    public static CheckableTermsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CheckableTermsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Equivalent to inflating with no parent and no attachment.
        return (CheckableTermsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.checkable_terms, null, false, component);
    }
}
