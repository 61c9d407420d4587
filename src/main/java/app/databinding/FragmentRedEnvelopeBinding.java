/*
 * Exposes the fragment_red_envelope layout's image view and root ConstraintLayout through one
 * binding object whose inflate and bind overloads delegate to ViewDataBinding with
 * R.layout.fragment_red_envelope. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorladex.redenvelope.R;

public abstract class FragmentRedEnvelopeBinding extends ViewDataBinding {

  /**
   * Set from the constructor parameter imageView75, which FragmentRedEnvelopeBindingImpl fills
   * from the view with id R.id.imageView75.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The image view comes first and the root second; FragmentRedEnvelopeBindingImpl passes slot 1
   * and then slot 0 in that order.
   */
  public FragmentRedEnvelopeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView75, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView75;
    this.rootLayout = root;
  }

  @NonNull
  public static FragmentRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_red_envelope and adds it to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_red_envelope, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and returns the tree detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_red_envelope, null, false, component);
  }

  public static FragmentRedEnvelopeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedEnvelopeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from fragment_red_envelope.
    return (FragmentRedEnvelopeBinding)ViewDataBinding.bind(component, view, R.layout.fragment_red_envelope);
  }
}
