/*
 * Declares the typed binding for the dialog_answer_tip layout, exposing its root ConstraintLayout,
 * an OK text and one other text as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind. Any entry point called without a component argument uses DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorladex.redenvelope.R;

public abstract class DialogAnswerTipBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final TextView textView29;

  /**
   * Called by a concrete subclass with views already resolved from the inflated tree; the local
   * field count is passed to the base class unchanged.
   */
  public DialogAnswerTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout10, TextView textOk, TextView textView29) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout10 = constraintLayout10;
    this.textOk = textOk;
    this.textView29 = textView29;
  }

  @NonNull
  public static DialogAnswerTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, this delegates to the two-argument form, which passes null
    // and false to inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAnswerTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the root get layout params from it; attachToRoot decides whether it is
    // also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAnswerTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so the returned binding is typed by this method's return type;
    // the layout id must belong to this binding class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_answer_tip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAnswerTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_answer_tip, null, false, component);
  }

  public static DialogAnswerTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnswerTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view tree under the dialog_answer_tip layout id; the cast
    // assumes that layout's binding class extends this one.
    return (DialogAnswerTipBinding)ViewDataBinding.bind(component, view, R.layout.dialog_answer_tip);
  }
}
