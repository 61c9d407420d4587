/*
 * Drives the login screen's bindings: it maps the views, wires four click relays and keeps the
 * image on imageRight in step with the view model's agree value. Setters and LiveData changes set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and
 * does only the work they select. onItemClick switches on the id each relay was built with and
 * forwards the click to whatever handler is stored at that moment.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.ui.fragment.LoginFragment;
import com.dorladex.redenvelope.ui.vm.LoginViewModel;

public class LoginFragmentBindingImpl extends LoginFragmentBinding implements app.main.listener.ViewClickRelay.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two views without expressions are found by id. Slots 1 to 4 come from binding
        // tags. textView66 becomes textTitle and textView89 becomes textLogin.
        sViewsWithIds.put(R.id.textView66, 5);
        sViewsWithIds.put(R.id.textView89, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public LoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves observable slot 0, which executeBindings registers for
        // viewModel.agree.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags mapBindings used to find these views. textTitle and textLogin
        // were found by id, so they are left alone.
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textSubtitle.setTag(null);
        this.textRegister.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.main.listener.ViewClickRelay(this, 3);
        mCallback4 = new app.main.listener.ViewClickRelay(this, 4);
        mCallback1 = new app.main.listener.ViewClickRelay(this, 1);
        mCallback2 = new app.main.listener.ViewClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both the listener mask and the 0xd drawable mask, so one
                // invalidateAll reattaches every listener and recomputes the image. Assigning
                // instead of ORing only drops a pending 0x2, which drives no view.
                mDirtyFlags = 0x8L;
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

    // variable ids: 6 = click, 12 = viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setClick((LoginFragment.ClickHandler) variable);
        }
        else if (12 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            // Unknown ids leave both fields untouched and return false, telling the caller this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable LoginFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x2 is outside both masks in executeBindings, so a new handler updates no view.
            // onItemClick reads this.mClick at the moment of each click instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in the 0xd mask, so a new model makes the next pass re-read agree, move the
            // LiveData observation to it and redraw imageRight.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Returning true from its handler tells the base class
        // a rebind is needed, while any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAgreeData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAgreeData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AgreeData, int fieldId) {
        // Only fieldId 0 sets the agree bit 0x1. Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // views are being updated sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelAgreeZero = null;
        LoginViewModel viewModel = this.mViewModel;
        boolean viewModelAgreeSafeUnbox = false;
        LiveData<java.lang.Boolean> viewModelAgree = null;
        Drawable viewModelAgreeImageRightDrawable = null;

        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.agree
                    viewModelAgree = viewModel.getAgree();
                }
                // Called even when viewModelAgree is null, so replacing or clearing the model also
                // drops the observer on the old LiveData. Changes reach onFieldChange only while
                // the binding has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelAgree);


                if (viewModelAgree != null) {
                    // read viewModel.agree.getValue()
                    viewModelAgreeZero = viewModelAgree.getValue();
                }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgree.getValue())
            viewModelAgreeSafeUnbox = ViewDataBinding.safeUnbox(viewModelAgreeZero);

            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelAgreeSafeUnbox) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // true picks cmgame_con_ok161 and false picks cmgame_con_ok16, both resolved through
            // imageRight's own context.
            if((dirtyFlags & 0xdL) != 0) {

                    // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgree.getValue())) ? cmgame_con_ok161 : cmgame_con_ok16
                    viewModelAgreeImageRightDrawable = viewModelAgreeSafeUnbox ? AppCompatResources.getDrawable(imageRight.getContext(), R.drawable.cmgame_con_ok161) : AppCompatResources.getDrawable(imageRight.getContext(), R.drawable.cmgame_con_ok16);
            }
        }
        // Listeners are set only on passes that include 0x8, which invalidateAll sets, so they are
        // not reattached when a setter or agree change triggers the rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageLeft.setOnClickListener(mCallback1);
            this.imageRight.setOnClickListener(mCallback4);
            this.textSubtitle.setOnClickListener(mCallback2);
            this.textRegister.setOnClickListener(mCallback3);
        }
        // Uses the same 0xd condition as the lookup above, so the drawable applied here is always
        // the one computed in this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageRight, viewModelAgreeImageRightDrawable);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // Each case reads mClick when the click happens, so a handler stored after binding takes
        // effect on the next click without a rebind. A null handler or an unknown id makes the
        // click do nothing.
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                LoginFragment.ClickHandler click = this.mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from imageLeft through relay 1.
                    click.loginWithWeChat();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                LoginFragment.ClickHandler click = this.mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from textSubtitle through relay 2.
                    click.openUserAgreement();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                LoginFragment.ClickHandler click = this.mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from textRegister through relay 3, which routes to
                    // openPrivacyPolicy.
                    click.openPrivacyPolicy();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                LoginFragment.ClickHandler click = this.mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from imageRight through relay 4. The image on imageRight changes
                    // only when agree's LiveData reports a new value, not from this call itself.
                    click.toggleAgreement();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.agree
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(viewModel.agree.getValue()) is false
        flag 5 (0x20L): safeUnbox(viewModel.agree.getValue()) is true
    flag mapping end*/
}
