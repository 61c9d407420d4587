/*
 * Holds typed references to the twenty-five views of the fragment_home_my layout: five
 * ConstraintLayout rows, eleven images, a sound switch, four text views and four dividers. It also
 * carries two bindable variables, a HomeMyFragment.ClickHandler and a UserLoginViewModel. Views
 * arrive by position through the constructor and are stored in final fields. The setters are
 * abstract, and the getters return the m-prefixed fields. Static inflate and bind overloads
 * resolve to ViewDataBinding helpers with R.layout.fragment_home_my, using the default binding
 * component unless one is passed.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bitvale.switcher.SwitcherX;
import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.ui.fragment.HomeMyFragment;
import app.chat.model.UserLoginViewModel;

public abstract class FragmentHomeMyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutWallet;

  @NonNull
  public final ConstraintLayout layoutPopularity;

  @NonNull
  public final ConstraintLayout layoutPrivacyPolicy;

  @NonNull
  public final ConstraintLayout layoutUserAgreement;

  @NonNull
  public final ConstraintLayout layoutCheckUpdate;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView imageArrowOne;

  @NonNull
  public final ImageView imageArrowTwo;

  @NonNull
  public final ImageView imageArrowThree;

  @NonNull
  public final ImageView imageArrowFour;

  @NonNull
  public final ImageView imageArrowFive;

  @NonNull
  public final ImageView imageIconOne;

  @NonNull
  public final ImageView imageIconTwo;

  @NonNull
  public final ImageView imageIconThree;

  @NonNull
  public final ImageView imageIconFour;

  /**
   * A SwitcherX view rather than a platform switch, so its state and listener methods come from
   * that library.
   */
  @NonNull
  public final SwitcherX switchSound;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final TextView textPopularity;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final View viewDividerOne;

  @NonNull
  public final View viewDividerTwo;

  @NonNull
  public final View viewDividerThree;

  @NonNull
  public final View viewDividerFour;

  /**
   * Bindable HomeMyFragment.ClickHandler instance; null until a setter stores one.
   */
  @Bindable
  public HomeMyFragment.ClickHandler mFragmentData;

  @Bindable
  public UserLoginViewModel mShareViewModel;

  /**
   * The twenty-five views must come in fixed order, with numbered parameters mapped in sequence.
   * constraintLayout5 to 9 become layoutWallet, layoutPopularity, layoutPrivacyPolicy,
   * layoutUserAgreement and layoutCheckUpdate. imageView19 to 29 become the avatar, the badge,
   * five arrows and four icons. textView20, 21, 27 and 28 become nickname, balance, popularity and
   * version, and view3 to view6 become the four dividers. Reordering same-typed arguments compiles
   * but wires the wrong view.
   */
  public FragmentHomeMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6,
      ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8,
      ConstraintLayout constraintLayout9, ImageView imageView19, ImageView imageView20,
      ImageView imageView21, ImageView imageView22, ImageView imageView23,
      ImageView imageView24, ImageView imageView25, ImageView imageView26,
      ImageView imageView27, ImageView imageView28, ImageView imageView29,
      SwitcherX switcher, TextView textView20, TextView textView21, TextView textView27,
      TextView textView28, View view3, View view4, View view5,
      View view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutWallet = constraintLayout5;
    this.layoutPopularity = constraintLayout6;
    this.layoutPrivacyPolicy = constraintLayout7;
    this.layoutUserAgreement = constraintLayout8;
    this.layoutCheckUpdate = constraintLayout9;
    this.imageAvatar = imageView19;
    this.imageBadge = imageView20;
    this.imageArrowOne = imageView21;
    this.imageArrowTwo = imageView22;
    this.imageArrowThree = imageView23;
    this.imageArrowFour = imageView24;
    this.imageArrowFive = imageView25;
    this.imageIconOne = imageView26;
    this.imageIconTwo = imageView27;
    this.imageIconThree = imageView28;
    this.imageIconFour = imageView29;
    this.switchSound = switcher;
    this.textNickname = textView20;
    this.textBalance = textView21;
    this.textPopularity = textView27;
    this.textVersion = textView28;
    this.viewDividerOne = view3;
    this.viewDividerTwo = view4;
    this.viewDividerThree = view5;
    this.viewDividerFour = view6;
  }

  /**
   * Abstract; the base class keeps only the field that getFragmentData reads.
   */
  public abstract void setFragmentData(@Nullable HomeMyFragment.ClickHandler fragmentData);

  @Nullable
  public HomeMyFragment.ClickHandler getFragmentData() {
    return mFragmentData;
  }

  /**
   * Abstract like setFragmentData; getShareViewModel returns whatever value was last stored in
   * mShareViewModel.
   */
  public abstract void setShareViewModel(@Nullable UserLoginViewModel shareViewModel);

  @Nullable
  public UserLoginViewModel getShareViewModel() {
    return mShareViewModel;
  }

  /**
   * Attaches to root only when attachToRoot is true; a root passed with false still supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, leaving the returned root unattached.
   */
  @NonNull
  public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the overloads without one pass
   * DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeMyBinding>inflateInternal(inflater, R.layout.fragment_home_my, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeMyBinding>inflateInternal(inflater, R.layout.fragment_home_my, null, false, component);
  }

  public static FragmentHomeMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects a view inflated from fragment_home_my.
   */
  @Deprecated
  public static FragmentHomeMyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeMyBinding)bind(component, view, R.layout.fragment_home_my);
  }
}
