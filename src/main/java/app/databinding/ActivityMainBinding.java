/*
 * Typed handle over the inflated main-activity layout. It keeps final references to five views and
 * two bindable variables, a click proxy and a view model, and leaves their setters abstract for
 * the generated subclass, which rebinds on change. Every static factory funnels into one of two
 * deprecated overloads that hand the layout id to ViewDataBinding, either inflating it or binding
 * an existing view. The default binding component is used when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.ui.activity.MainActivity;
import com.dorladex.redenvelope.ui.vm.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintBannerAd;

  @NonNull
  public final ConstraintLayout constraintPigBank;

  @NonNull
  public final FragmentContainerView hostFragment;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Last click proxy passed to setClickProxy; getClickProxy reads it back, and it may be null.
   */
  @Bindable
  public MainActivity.ClickProxy mClickProxy;

  /**
   * View model supplied through setViewModel; null until one is set.
   */
  @Bindable
  public MainViewModel mViewModel;

  /**
   * Stores the views the subclass located; _localFieldCount tells the base class how many
   * observable slots to reserve.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintBannerAd, ConstraintLayout constraintPigBank,
      FragmentContainerView hostFragment, ImageView imageLogo,
      LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintBannerAd = constraintBannerAd;
    this.constraintPigBank = constraintPigBank;
    this.hostFragment = hostFragment;
    this.imageLogo = imageLogo;
    this.animationView = animationView;
  }

  public abstract void setClickProxy(@Nullable MainActivity.ClickProxy clickProxy);

  @Nullable
  public MainActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component; root supplies layout parameters and attachToRoot decides
   * whether the new view is added to it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root view is not attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater,R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater,R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_main; the result is cast to this type, so the view
   * must come from that layout.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)ViewDataBinding.bind(component, view, R.layout.activity_main);
  }
}
