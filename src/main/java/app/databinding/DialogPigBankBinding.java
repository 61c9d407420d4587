/*
 * Holds typed references to the views of the dialog_pig_bank layout and two bindable view-model
 * variables, and offers static factories that inflate or bind that layout. The constructor
 * receives the inflated views by position and stores them in final fields.
 * DialogPigBankBindingImpl implements the abstract setters for mainViewModel and shareViewModel;
 * those setters write the m-prefixed fields that the getters read back. Every inflate and bind
 * overload ends in a ViewDataBinding helper with R.layout.dialog_pig_bank, using the default
 * binding component unless one is passed.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.ui.vm.MainViewModel;
import app.chat.model.UserLoginViewModel;

public abstract class DialogPigBankBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageView73;

  @NonNull
  public final ImageView imageView74;

  @NonNull
  public final LottieAnimationView lottieCoin;

  @NonNull
  public final LottieAnimationView lottieReward;

  @NonNull
  public final TextView textRewardTimer;

  @NonNull
  public final TextView textStatusLeft;

  @NonNull
  public final TextView textStatusRight;

  @NonNull
  public final TextView textCountdown;

  @NonNull
  public final View viewReceive;

  /**
   * DialogPigBankBindingImpl's setter writes this field before marking it dirty, so
   * getMainViewModel returns the last value set, including null.
   */
  @Bindable
  public MainViewModel mMainViewModel;

  @Bindable
  public UserLoginViewModel mShareViewModel;

  /**
   * Parameter names differ from field names: lottieAnimationView becomes lottieCoin,
   * lottieAnimationView2 becomes lottieReward, and textView58, 59, 60 and 94 become
   * textRewardTimer, textStatusLeft, textStatusRight and textCountdown. Arguments are matched by
   * position, so swapping two of the same type still compiles but wires the wrong views.
   */
  public DialogPigBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageClose, ImageView imageView73, ImageView imageView74,
      LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, TextView textView58,
      TextView textView59, TextView textView60, TextView textView94, View viewReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClose = imageClose;
    this.imageView73 = imageView73;
    this.imageView74 = imageView74;
    this.lottieCoin = lottieAnimationView;
    this.lottieReward = lottieAnimationView2;
    this.textRewardTimer = textView58;
    this.textStatusLeft = textView59;
    this.textStatusRight = textView60;
    this.textCountdown = textView94;
    this.viewReceive = viewReceive;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setShareViewModel(@Nullable UserLoginViewModel shareViewModel);

  @Nullable
  public UserLoginViewModel getShareViewModel() {
    return mShareViewModel;
  }

  /**
   * Attaches to root only when attachToRoot is true; a root passed with false still supplies
   * layout parameters to the inflated view.
   */
  @NonNull
  public static DialogPigBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPigBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPigBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPigBankBinding>inflateInternal(inflater, R.layout.dialog_pig_bank, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPigBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPigBankBinding>inflateInternal(inflater, R.layout.dialog_pig_bank, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the cast expects that
   * view to come from dialog_pig_bank.
   */
  public static DialogPigBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPigBankBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPigBankBinding)bind(component, view, R.layout.dialog_pig_bank);
  }
}
