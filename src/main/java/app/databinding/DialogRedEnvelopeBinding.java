/*
 * Holds the six views of the dialog_red_envelope layout and offers static factories that either
 * inflate that layout or wrap an already inflated view, each returning this abstract type. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. Those give R.layout.dialog_red_envelope to ViewDataBinding, which picks the
 * concrete class. No bindable variables are declared, so callers only use the view fields.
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

public abstract class DialogRedEnvelopeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageOpen;

  @NonNull
  public final ImageView imageUserHead;

  @NonNull
  public final ImageView imageDecor;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textAmount;

  public DialogRedEnvelopeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageClose, ImageView imageOpen, ImageView imageUserHead, ImageView imageDecor,
      TextView textContent, TextView textAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClose = imageClose;
    this.imageOpen = imageOpen;
    this.imageUserHead = imageUserHead;
    this.imageDecor = imageDecor;
    this.textContent = textContent;
    this.textAmount = textAmount;
  }

  @NonNull
  public static DialogRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the layout's root view take its layout params from it even when
    // attachToRoot is false.
    return ViewDataBinding.<DialogRedEnvelopeBinding>inflateInternal(inflater, R.layout.dialog_red_envelope, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<DialogRedEnvelopeBinding>inflateInternal(inflater, R.layout.dialog_red_envelope, null, false, component);
  }

  public static DialogRedEnvelopeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedEnvelopeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of a dialog_red_envelope layout.
    return (DialogRedEnvelopeBinding) bind(component, view, R.layout.dialog_red_envelope);
  }
}
