/*
 * Exposes the views of the dialog_reward_set layout as public final fields, so callers reach them
 * directly through one binding object. Each field is set once, by the constructor, from the views
 * that DialogRewardSetBindingImpl resolves. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.dialog_reward_set, and the bind overloads end in
 * ViewDataBinding.bind with the same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorladex.redenvelope.R;

/**
 * Abstract, so instances come only from a subclass that supplies every view to the constructor; no
 * field changes after construction.
 */
public abstract class DialogRewardSetBinding extends ViewDataBinding {

  /**
   * Filled from slot 1 of the mapped views in DialogRewardSetBindingImpl; the other fields
   * likewise come from the slots listed in that class's id table.
   */
  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageView36;

  @NonNull
  public final ImageView imageView37;

  @NonNull
  public final ImageView imageView38;

  @NonNull
  public final ImageView imageView39;

  @NonNull
  public final ImageView imageView40;

  @NonNull
  public final ImageView imageView41;

  @NonNull
  public final ImageView imageView42;

  @NonNull
  public final ImageView imageView43;

  @NonNull
  public final ImageView imageView44;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view13;

  @NonNull
  public final View view14;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * Stores each view exactly as passed and hands _localFieldCount to ViewDataBinding as the number
   * of observed fields, which the Impl gives as 0. The parameters are matched by position, so a
   * caller that swaps two arguments of the same type still compiles but puts the wrong view in a
   * field.
   */
  public DialogRewardSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout10, Guideline guideline8, ImageView imageClose,
      ImageView imageView36, ImageView imageView37, ImageView imageView38, ImageView imageView39,
      ImageView imageView40, ImageView imageView41, ImageView imageView42, ImageView imageView43,
      ImageView imageView44, TextView textView29, TextView textView30, TextView textView31,
      TextView textView32, TextView textView33, TextView textView34, TextView textView35,
      TextView textView36, TextView textView37, TextView textView38, TextView textView39,
      TextView textView40, TextView textView41, TextView textView42, TextView textView43,
      TextView textView44, TextView textView45, TextView textView46, TextView textView47,
      TextView textView48, View view10, View view11, View view12, View view13, View view14,
      View view7, View view8, View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout10 = constraintLayout10;
    this.guideline8 = guideline8;
    this.imageClose = imageClose;
    this.imageView36 = imageView36;
    this.imageView37 = imageView37;
    this.imageView38 = imageView38;
    this.imageView39 = imageView39;
    this.imageView40 = imageView40;
    this.imageView41 = imageView41;
    this.imageView42 = imageView42;
    this.imageView43 = imageView43;
    this.imageView44 = imageView44;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view13 = view13;
    this.view14 = view14;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  @NonNull
  public static DialogRewardSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; it fills in the default component and uses the
    // two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRewardSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_reward_set, adds the result to root only when
    // attachToRoot is true, and returns the binding for it; the return type is inferred from this
    // method's declared type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward_set, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogRewardSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is returned detached and no parent is
    // used to build its layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward_set, null, false, component);
  }

  public static DialogRewardSetBinding bind(@NonNull View view) {
    // For a view tree that is already inflated; uses the default component and the two-argument
    // bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRewardSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_reward_set, since that layout id is what bind
    // is given.
    return (DialogRewardSetBinding)ViewDataBinding.bind(component, view, R.layout.dialog_reward_set);
  }
}
