/*
 * Connects the fragment_withdrawal layout to its views and to two bindable variables: a click
 * handler and a login view model. The static inflate and bind factories pass inflation, or an
 * existing view, to ViewDataBinding, which returns the generated concrete subclass. That subclass
 * fills the final view fields through this constructor and implements the two abstract setters.
 * Callers get an instance from a factory and then set the handler and view model.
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
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.UserLoginViewModel;
import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.ui.fragment.WithdrawalFragment.ClickHandler;

public abstract class FragmentWithdrawalBinding extends ViewDataBinding {
  @Bindable
  public ClickHandler mClickProxy;

  @Bindable
  public UserLoginViewModel mViewModel;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTips;

  public FragmentWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivCoin, ImageView ivArrow, RecyclerView rvRecords,
      TextView tvBalance, TextView tvAmount, TextView tvSubmit, TextView tvTips, View divider) {
    // The local field count tells the data binding base class how many observable variables it
    // should track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivCoin = ivCoin;
    this.ivArrow = ivArrow;
    this.rvRecords = rvRecords;
    this.tvBalance = tvBalance;
    this.tvAmount = tvAmount;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
    this.divider = divider;
  }

  public abstract void setClickProxy(@Nullable ClickHandler clickProxy);

  public abstract void setViewModel(@Nullable UserLoginViewModel viewModel);

  @Nullable
  public ClickHandler getClickProxy() {
    // The getters return the stored fields as they are, which can be null because both setters
    // accept null.
    return mClickProxy;
  }

  @Nullable
  public UserLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component registered on DataBindingUtil, which can be null if none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning the binding generated for
    // R.layout.fragment_withdrawal.
    return (FragmentWithdrawalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_withdrawal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false inflate the view detached, so the caller must attach getRoot() to a
    // parent.
    return (FragmentWithdrawalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_withdrawal, null, false, component);
  }

  public static FragmentWithdrawalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_withdrawal rather than inflating a new one.
    return (FragmentWithdrawalBinding)ViewDataBinding.bind(component, view, R.layout.fragment_withdrawal);
  }
}
