/*
 * Gives typed access to the three views of the dialog_notes_cash_withdrawal layout through a
 * ViewDataBinding subtype that is built only by its static factories. Overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads pass this layout's id to ViewDataBinding, which inflates or binds the views.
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

public abstract class DialogNotesCashWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final TextView textView29;

  /**
   * Stores the views exactly as passed, so a subclass must hand them over in parameter order; the
   * first three arguments go unchanged to ViewDataBinding.
   */
  public DialogNotesCashWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout10, TextView textOk, TextView textView29) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout10 = constraintLayout10;
    this.textOk = textOk;
    this.textView29 = textView29;
  }

  @NonNull
  public static DialogNotesCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNotesCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNotesCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_notes_cash_withdrawal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogNotesCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new view unattached, so the caller must add
    // it to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_notes_cash_withdrawal, null, false, component);
  }

  public static DialogNotesCashWithdrawalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNotesCashWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the base class returns for this layout id to this
    // type.
    return (DialogNotesCashWithdrawalBinding)bind(component, view, R.layout.dialog_notes_cash_withdrawal);
  }
}
