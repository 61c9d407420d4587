/*
 * Holds the three views of the dialog_answer_exit layout: one image and two text views. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_answer_exit, and the result is cast to this abstract type. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent().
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
 * 答题退出
 */
public abstract class DialogAnswerExitBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView54;

    @NonNull
    public final TextView textContinue;

    @NonNull
    public final TextView textExit;

    /**
     * The views arrive in the order imageView54, textContinue, textExit, and each field is
     * assigned once, here.
     */
    public DialogAnswerExitBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView54, TextView textContinue, TextView textExit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView54 = imageView54;
        this.textContinue = textContinue;
        this.textExit = textExit;
    }

    @NonNull
    public static DialogAnswerExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAnswerExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAnswerExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The attach flag decides whether the inflated dialog hierarchy is added to root or only
        // uses its layout parameters.
        return (DialogAnswerExitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_answer_exit, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogAnswerExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates the hierarchy detached, with a null root and false.
        return (DialogAnswerExitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_answer_exit, null, false, component);
    }

    public static DialogAnswerExitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAnswerExitBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a dialog_answer_exit hierarchy that has already been inflated.
        return (DialogAnswerExitBinding)ViewDataBinding.bind(component, view, R.layout.dialog_answer_exit);
    }
}
