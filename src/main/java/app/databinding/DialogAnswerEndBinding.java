/*
 * Holds the seven views of the dialog_answer_end layout as final fields, set once in the
 * constructor for a single inflated hierarchy. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_answer_end, and the
 * result is cast to this abstract type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so they behave like the deprecated ones given the default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorladex.redenvelope.R;

/**
 * 答题结束
 */
public abstract class DialogAnswerEndBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageAd;

    @NonNull
    public final ImageView imageView59;

    @NonNull
    public final TextView textBack;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final TextView textExit;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final View view;

    /**
     * The concrete subclass supplies every view from its mapped bindings array and passes 0 as
     * _localFieldCount, because this layout observes no fields.
     */
    public DialogAnswerEndBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageAd, ImageView imageView59, TextView textBack, TextView textContent, TextView textExit, TextView textTitle, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAd = imageAd;
        this.imageView59 = imageView59;
        this.textBack = textBack;
        this.textContent = textContent;
        this.textExit = textExit;
        this.textTitle = textTitle;
        this.view = view;
    }

    @NonNull
    public static DialogAnswerEndBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the component overload below, which inflates with a null root and no
        // attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAnswerEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attach flag and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAnswerEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated hierarchy is added to root; otherwise root only
        // supplies layout parameters.
        return (DialogAnswerEndBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_answer_end, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogAnswerEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false leaves the view detached and without parent layout parameters
        // until the caller adds it somewhere.
        return (DialogAnswerEndBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_answer_end, null, false, component);
    }

    public static DialogAnswerEndBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAnswerEndBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of an already inflated dialog_answer_end hierarchy rather
        // than a child view inside it.
        return (DialogAnswerEndBinding)ViewDataBinding.bind(component, view, R.layout.dialog_answer_end);
    }
}
