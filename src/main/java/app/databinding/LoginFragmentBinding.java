/*
 * Declares the abstract binding for the fragment_login layout, holding six views and two bindable
 * fields: a LoginFragment.ClickHandler and a LoginViewModel. The class name differs from the
 * layout name, so every inflate and bind path passes R.layout.fragment_login to ViewDataBinding to
 * pick the concrete class. mClick and mViewModel are filled through the abstract setters and read
 * back unchanged by the getters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.ui.fragment.LoginFragment;
import com.dorladex.redenvelope.ui.vm.LoginViewModel;

public abstract class LoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final TextView textRegister;

  /**
   * Null until setClick runs or the field is written, and getClick returns it as is.
   */
  @Bindable
  public LoginFragment.ClickHandler mClick;

  @Bindable
  public LoginViewModel mViewModel;

  /**
   * The subclass decides which looked-up view fills each argument. _localFieldCount sets how many
   * observable slots ViewDataBinding tracks for this binding.
   */
  public LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageRight, TextView textTitle, TextView textSubtitle,
      TextView textLogin, TextView textRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textLogin = textLogin;
    this.textRegister = textRegister;
  }

  /**
   * Abstract so the subclass can set its dirty flag and notify observers when it stores the field.
   * Assigning mClick directly skips both.
   */
  public abstract void setClick(@Nullable LoginFragment.ClickHandler click);

  @Nullable
  public LoginFragment.ClickHandler getClick() {
    return mClick;
  }

  /**
   * Abstract like setClick, so getViewModel returns null until a concrete setter or a direct write
   * stores a model.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Giving root lets the layout's root view take layout params from it even when attachToRoot is
    // false.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static LoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when view is the root of a fragment_login layout.
    return (LoginFragmentBinding) bind(component, view, R.layout.fragment_login);
  }
}
