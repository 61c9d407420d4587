/*
 * Concrete main-activity binding that keeps a bit set of pending work and applies it to the views
 * on each executeBindings pass. Setters and LiveData change callbacks only set bits and request a
 * rebind. executeBindings then reads the view model's button text and countdown flag, registers
 * observers on both LiveData objects, and updates the text view's text and background. A click on
 * the animation view goes through a relay into onItemClick, which forwards it to whatever click
 * proxy is current at that moment.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.main.listener.ViewClickRelay;
import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.ui.vm.MainViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding implements ViewClickRelay.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id rather than by tag, each paired with its index in the bindings
        // array; indices 0 to 2 belong to the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.host_fragment, 3);
        sViewsWithIds.put(R.id.constraintBannerAd, 4);
        sViewsWithIds.put(R.id.constraintPigBank, 5);
        sViewsWithIds.put(R.id.imageView71, 6);
    }
    // bit flags marking which bindings need to be re-executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * The 7 passed to mapBindings is the size of the bindings array: three tagged views plus the
     * four id-mapped ones.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields. Slot 0 observes buttonText and slot 1 observes
        // countDownFinished, matching updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            );
        // Tagged views have their binding tags cleared once they are captured.
        this.animationView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The relay calls back into onItemClick with source id 1; this is the only callback, so
        // the id is not checked there.
        this.mCallback1 = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 forces a full pass, because every mask in executeBindings includes it, so
            // text, background and click listener are all applied; the initial -1 is overwritten
            // here.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those sent by notifyPropertyChanged in the two setters; any other id
        // returns false so the caller knows it was not handled.
        if (13 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else if (6 == variableId) {
            setClickProxy((com.dorladex.redenvelope.ui.activity.MainActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable com.dorladex.redenvelope.ui.activity.MainActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x8 is set, but no mask in executeBindings tests it, since the proxy is read
            // only when a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 belongs to both the text mask 0x15 and the background mask 0x16, so a new
            // view model refreshes both and re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that lands during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelCountDownFinishedValue = null;
        LiveData<java.lang.Boolean> viewModelCountDownFinished = null;
        LiveData<java.lang.String> viewModelButtonText = null;
        Drawable pigBankBackground = null;
        java.lang.String viewModelButtonTextValue = null;
        boolean countDownFinished = false;

        if ((dirtyFlags & 0x17L) != 0) {


            // 0x15 covers three cases: buttonText changed, view model replaced, or a full pass.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                    }
                    // Registering a null LiveData, as happens with no view model, drops any
                    // observer held in slot 0.
                    updateLiveDataRegistration(0, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read viewModel.buttonText.getValue()
                        viewModelButtonTextValue = viewModelButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.countDownFinished
                        viewModelCountDownFinished = viewModel.getCountDownFinished();
                    }
                    updateLiveDataRegistration(1, viewModelCountDownFinished);


                    if (viewModelCountDownFinished != null) {
                        // read viewModel.countDownFinished.getValue()
                        viewModelCountDownFinishedValue = viewModelCountDownFinished.getValue();
                    }
                    // safeUnbox turns a missing value into false. Example: countDownFinished posts
                    // true and onChangeVmCountDownFinished sets 0x2. Then 0x2 & 0x15 is 0, so the
                    // text is left alone, while 0x2 & 0x16 is nonzero, so the type2 background is
                    // applied.
                    countDownFinished = ViewDataBinding.safeUnbox(viewModelCountDownFinishedValue);
                if((dirtyFlags & 0x16L) != 0) {
                    if(countDownFinished) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // a received piggy bank shows the second background
                    pigBankBackground = countDownFinished ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.bg_piggy_bank_type2) : AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.bg_piggy_bank_type1);
            }
        }
        // The listener depends on no variable, so it is attached only on a full pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.animationView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView2, pigBankBackground);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelButtonTextValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // clickProxy
        com.dorladex.redenvelope.ui.activity.MainActivity.ClickProxy clickProxy = mClickProxy;



        // A click arriving before setClickProxy, or after the proxy is set to null, is dropped.
        boolean clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {



            clickProxy.showPigBankDialog();
        }
    }
    // dirty count listeners
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are those used with updateLiveDataRegistration; an unknown slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCountDownFinished((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> VmButtonText, int fieldId) {
        // LiveData observers report fieldId 0; returning true tells the base class a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCountDownFinished(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCountDownFinished, int fieldId) {
        // Marks bit 0x2, which only the background mask 0x16 and the outer 0x17 test.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
