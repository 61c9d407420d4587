/*
 * Pushes values from two view models into the pig bank dialog's views, and rebuilds only what a
 * bitmask of dirty flags marks as changed. Three events each set a bit in mDirtyFlags under a lock
 * and request a rebind: setting a view model, a change in one of the three observed LiveData
 * fields, or invalidateAll. executeBindings later takes and clears the mask, re-registers the
 * LiveData it reads, and updates only the views whose inputs are marked. mainViewModel supplies
 * the countdown text and the finished flag that switches between the receive label and the three
 * countdown views; shareViewModel supplies the saving pot amount.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorladex.redenvelope.R;
import app.util.ViewUtils;

public class DialogPigBankBindingImpl extends DialogPigBankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no bound expression to binding slots 6 to 12. Slots 0 to
        // 5 hold the root and the five views that executeBindings writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView73, 6);
        sViewsWithIds.put(R.id.lottieAnimationView2, 7);
        sViewsWithIds.put(R.id.lottieAnimationView, 8);
        sViewsWithIds.put(R.id.imageView74, 9);
        sViewsWithIds.put(R.id.textView58, 10);
        sViewsWithIds.put(R.id.viewReceive, 11);
        sViewsWithIds.put(R.id.imageClose, 12);
    }
    /**
     * Receives the saving pot amount as text.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public DialogPigBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Thirteen is the slot count: six bound slots plus the seven id-only views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogPigBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the number of LiveData fields observed, matching local field ids 0 to 2 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[11]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the layout tag that mapBindings used to locate this view.
        this.mboundView1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.textStatusLeft.setTag(null);
        this.textStatusRight.setTag(null);
        this.textCountdown.setTag(null);
        setRootTag(root);
        // 0x20 is part of every mask in executeBindings, so the first pass reads both view models
        // and all three LiveData fields.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already satisfies every mask in
                // executeBindings.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 8: mainViewModel, 11: shareViewModel
        if (8 == variableId) {
            setMainViewModel((com.dorladex.redenvelope.ui.vm.MainViewModel) variable);
        }
        else if (11 == variableId) {
            setShareViewModel((app.chat.model.UserLoginViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable is not part of this
            // layout. A known id with a value of the wrong type throws ClassCastException at the
            // cast.
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserLoginInfo((androidx.lifecycle.MutableLiveData<com.dorladex.redenvelope.model.vo.UserLoginInfoVO>) object, fieldId);
            case 1 :
                return onChangeButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCountDownFinished((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserLoginInfo(androidx.lifecycle.MutableLiveData<com.dorladex.redenvelope.model.vo.UserLoginInfoVO> ShareViewModelUserLoginInfo, int fieldId) {
        // A fieldId of 0 means the LiveData value itself changed. Only then is the bit set and
        // true returned; any other id leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> MainViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountDownFinished(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelCountDownFinished, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public void setMainViewModel(@Nullable com.dorladex.redenvelope.ui.vm.MainViewModel MainViewModel) {
        // The field is written before the flag is set, and executeBindings copies mMainViewModel
        // only after taking the flags, so that pass sees the new object. The new value is not
        // compared with the old one, so setting the same model again still re-reads both
        // main-view-model paths.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setShareViewModel(@Nullable app.chat.model.UserLoginViewModel ShareViewModel) {
        this.mShareViewModel = ShareViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer shareViewModelUserLoginInfoSavingPot = null;
        java.lang.String shareViewModelUserLoginInfoSavingPotToString = null;
        java.lang.String mainViewModelButtonTextValue = null;
        java.lang.Boolean mainViewModelCountDownFinishedValue = null;
        boolean isReceiveVisible = false;
        app.chat.model.UserLoginViewModel shareViewModel = mShareViewModel;
        boolean isNotReceiveVisible = false;
        androidx.lifecycle.LiveData<com.dorladex.redenvelope.model.vo.UserLoginInfoVO> shareViewModelUserLoginInfo = null;
        java.lang.String countdownText = null;
        com.dorladex.redenvelope.ui.vm.MainViewModel mainViewModel = mMainViewModel;
        androidx.lifecycle.LiveData<java.lang.String> mainViewModelButtonText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mainViewModelCountDownFinished = null;
        com.dorladex.redenvelope.model.vo.UserLoginInfoVO shareViewModelUserLoginInfoValue = null;

        // 0x2e is 0x20|0x8|0x4|0x2: invalidateAll, mainViewModel, countDownFinished or buttonText.
        // Any of these requires reading from mainViewModel.
        if ((dirtyFlags & 0x2eL) != 0) {
            // 0x2a is 0x20|0x8|0x2. The countdown text is rebuilt on invalidateAll, on a new main
            // view model or on a buttonText change, but not when only countDownFinished changed.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (mainViewModel != null) {
                    // read MainViewModel.buttonText
                    mainViewModelButtonText = mainViewModel.getButtonText();
                }
                // Registered even when the value is null, so a replaced or cleared view model
                // stops being observed through slot 1.
                updateLiveDataRegistration(1, mainViewModelButtonText);

                if (mainViewModelButtonText != null) {
                    // read MainViewModel.buttonText.getValue()
                    mainViewModelButtonTextValue = mainViewModelButtonText.getValue();
                }

                // Appends the value to a fixed label: a value of 04:59 gives the label followed by
                // 04:59, and a missing model or an unset LiveData appends the word null.
                countdownText = "领取倒计时：" + mainViewModelButtonTextValue;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (mainViewModel != null) {
                    // read MainViewModel.countDownFinished
                    mainViewModelCountDownFinished = mainViewModel.getCountDownFinished();
                }
                updateLiveDataRegistration(2, mainViewModelCountDownFinished);

                if (mainViewModelCountDownFinished != null) {
                    // read MainViewModel.countDownFinished.getValue()
                    mainViewModelCountDownFinishedValue = mainViewModelCountDownFinished.getValue();
                }

                // safeUnbox turns a null Boolean into false. With no model or no value yet, the
                // countdown views get true and the receive label gets false; a value of true
                // reverses this.
                isReceiveVisible = ViewDataBinding.safeUnbox(mainViewModelCountDownFinishedValue);
                // read !MainViewModel.countDownFinished.getValue()
                isNotReceiveVisible = ViewDataBinding.safeUnbox(!isReceiveVisible);
            }
        }

        // 0x31 is 0x20|0x10|0x1: invalidateAll, a new share view model or a userLoginInfo change.
        if ((dirtyFlags & 0x31L) != 0) {



                if (shareViewModel != null) {
                    // read ShareViewModel.userLoginInfo
                    shareViewModelUserLoginInfo = shareViewModel.getUserLoginInfo();
                }
                updateLiveDataRegistration(0, shareViewModelUserLoginInfo);


                if (shareViewModelUserLoginInfo != null) {
                    // read ShareViewModel.userLoginInfo.getValue()
                    shareViewModelUserLoginInfoValue = shareViewModelUserLoginInfo.getValue();
                }


                // Each step stops at null, so a missing model, an unset LiveData or a null
                // savingPot leaves the text null; a savingPot of 120 gives "120".
                if (shareViewModelUserLoginInfoValue != null) {
                    // read ShareViewModel.userLoginInfo.getValue().savingPot
                    shareViewModelUserLoginInfoSavingPot = shareViewModelUserLoginInfoValue.getSavingPot();
                }


                if (shareViewModelUserLoginInfoSavingPot != null) {
                    // read ShareViewModel.userLoginInfo.getValue().savingPot.toString()
                    shareViewModelUserLoginInfoSavingPotToString = shareViewModelUserLoginInfoSavingPot.toString();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, shareViewModelUserLoginInfoSavingPotToString);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The two flags are computed as opposites in the same branch, so exactly one of the
            // two groups receives true.
            ViewUtils.setVisible(this.mboundView3, isReceiveVisible);
            ViewUtils.setVisible(this.textStatusLeft, isNotReceiveVisible);
            ViewUtils.setVisible(this.textStatusRight, isNotReceiveVisible);
            ViewUtils.setVisible(this.textCountdown, isNotReceiveVisible);
        }
        // Runs after the visibility block, so textCountdown holds the countdown text whether or not
        // the 0x2c branch shows it.
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCountdown, countdownText);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x20 before any
     * pass runs. Every later read and write happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ShareViewModel.userLoginInfo
        flag 1 (0x2L): MainViewModel.buttonText
        flag 2 (0x4L): MainViewModel.countDownFinished
        flag 3 (0x8L): mainViewModel
        flag 4 (0x10L): shareViewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
