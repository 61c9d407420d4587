/*
 * Gives typed access to the views of fragment_answer and holds two bindable variables, an
 * AnswerViewModel and an AnswerFragment.ClickProxy. Static inflate and bind overloads resolve to
 * R.layout.fragment_answer and use DataBindingUtil's default component when none is passed.
 * Setting a variable goes through the abstract setters, which subclasses implement. The getters
 * only read the stored fields.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dorladex.redenvelope.ui.fragment.AnswerFragment;
import com.dorladex.redenvelope.ui.vm.AnswerViewModel;

/**
 * Abstract; the layout's concrete binding fills the view fields and implements both setters.
 */
public abstract class FragmentAnswerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageOption1;

  @NonNull
  public final ImageView imageOption2;

  @NonNull
  public final ImageView imageOption3;

  @NonNull
  public final ImageView imageOption4;

  @NonNull
  public final ImageView imageOption5;

  @NonNull
  public final ImageView imageOption6;

  @NonNull
  public final ImageView imageOption7;

  @NonNull
  public final ImageView imageOption8;

  @NonNull
  public final LottieAnimationView lottieCorrect;

  @NonNull
  public final LottieAnimationView lottieWrong;

  @NonNull
  public final TextView optionOne;

  @NonNull
  public final TextView optionTwo;

  @NonNull
  public final TextView optionThree;

  @NonNull
  public final TextView optionFour;

  @NonNull
  public final TextView textQuestionNumber;

  @NonNull
  public final TextView textScore;

  @NonNull
  public final TextView textCorrectCount;

  @NonNull
  public final TextView textWrongCount;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final View viewOverlay;

  /**
   * The constructor leaves this null; getViewModel returns whatever is stored here.
   */
  @Bindable
  public AnswerViewModel mViewModel;

  /**
   * Like mViewModel, left null by the constructor and returned as is by getClickProxy.
   */
  @Bindable
  public AnswerFragment.ClickProxy mClickProxy;

  /**
   * Twenty-three views are stored in a fixed order. Many share the type ImageView or TextView, so
   * a caller that swaps two of them would pass type checking and silently fill the wrong fields.
   */
  public FragmentAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageBack, ImageView imageOption1,
      ImageView imageOption2, ImageView imageOption3, ImageView imageOption4,
      ImageView imageOption5, ImageView imageOption6, ImageView imageOption7,
      ImageView imageOption8, LottieAnimationView lottieCorrect, LottieAnimationView lottieWrong,
      TextView optionOne, TextView optionTwo, TextView optionThree, TextView optionFour,
      TextView textQuestionNumber, TextView textScore, TextView textCorrectCount,
      TextView textWrongCount, TextView textProgress, TextView textHint, View viewOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageBack = imageBack;
    this.imageOption1 = imageOption1;
    this.imageOption2 = imageOption2;
    this.imageOption3 = imageOption3;
    this.imageOption4 = imageOption4;
    this.imageOption5 = imageOption5;
    this.imageOption6 = imageOption6;
    this.imageOption7 = imageOption7;
    this.imageOption8 = imageOption8;
    this.lottieCorrect = lottieCorrect;
    this.lottieWrong = lottieWrong;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.textQuestionNumber = textQuestionNumber;
    this.textScore = textScore;
    this.textCorrectCount = textCorrectCount;
    this.textWrongCount = textWrongCount;
    this.textProgress = textProgress;
    this.textHint = textHint;
    this.viewOverlay = viewOverlay;
  }

  /**
   * Abstract, so the subclass decides how the model is stored and whether a rebind follows; null
   * is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable AnswerViewModel viewModel);

  @Nullable
  public AnswerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel, for the click handler object.
   */
  public abstract void setClickProxy(@Nullable AnswerFragment.ClickProxy clickProxy);

  @Nullable
  public AnswerFragment.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when present it gives layout params and, with attachToRoot true, becomes
    // the view's parent.
    return ViewDataBinding.inflateInternal(inflater, com.dorladex.redenvelope.R.layout.fragment_answer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.dorladex.redenvelope.R.layout.fragment_answer, null, false, component);
  }

  public static FragmentAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnswerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_answer.
    return (FragmentAnswerBinding)bind(component, view, com.dorladex.redenvelope.R.layout.fragment_answer);
  }
}
