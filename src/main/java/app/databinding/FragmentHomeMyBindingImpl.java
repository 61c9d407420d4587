/*
 * Keeps the profile screen's views in step with a shared login view model and forwards row clicks
 * to a handler. Setting shareViewModel, or a change in its userLoginInfo LiveData, sets dirty bits
 * and requests a rebind. executeBindings then snapshots and clears those bits, re-registers the
 * LiveData observer and rewrites the avatar and texts; the version text and the five click relays
 * are written only on a full rebind. Each relay carries a callback id that onItemClick turns into
 * one handler method, reading the current handler at click time, and every dirty-bit access is
 * made under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.ImageBindingAdapters;
import app.chat.model.UserLoginViewModel;
import app.config.BuildConfig;
import app.main.listener.ViewClickRelay;
import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO;
import com.dorladex.redenvelope.ui.fragment.HomeMyFragment;

/**
 * Binds fragment_home_my: the user's head, nickname, balance and popularity from
 * shareViewModel.userLoginInfo, the app's version, and the five rows' clicks to fragmentData
 * through callback ids 1 to 5.
 */
public class FragmentHomeMyBindingImpl extends FragmentHomeMyBinding implements ViewClickRelay.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; every other view is found by its id.
        sViewsWithIds = new SparseIntArray();
        // The id at index i lands in slot i + 1, so constraintLayout5 is slot 1 and view6 is slot
        // 25; the constructor casts bindings[1] to bindings[25] in this same order, so an id moved
        // here must have its cast moved too.
        int[] ids = {R.id.constraintLayout5, R.id.constraintLayout6, R.id.constraintLayout7, R.id.constraintLayout8,
                R.id.constraintLayout9, R.id.imageView19, R.id.imageView20, R.id.imageView21, R.id.imageView22,
                R.id.imageView23, R.id.imageView24, R.id.imageView25, R.id.imageView26, R.id.imageView27,
                R.id.imageView28, R.id.imageView29, R.id.switcher, R.id.textView20, R.id.textView21, R.id.textView27,
                R.id.textView28, R.id.view3, R.id.view4, R.id.view5, R.id.view6};
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }
    // listeners, one per row
    private final View.OnClickListener[] mCallbacks = new View.OnClickListener[5];

    public FragmentHomeMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count: the root plus the 25 ids above, so it has to grow with the ids
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private FragmentHomeMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: shareViewModel.userLoginInfo, observed as local field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12], (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.bitvale.switcher.SwitcherX) bindings[17]
            , (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[21]
            , (View) bindings[22], (View) bindings[23], (View) bindings[24], (View) bindings[25]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The relay at index i carries callback id i + 1, so mCallbacks[0] reports id 1, which
        // onItemClick routes to openWithdrawal, and mCallbacks[4] reports id 5, routed to
        // checkUpdate.
        for (int i = 0; i < mCallbacks.length; i++) {
            mCallbacks[i] = new ViewClickRelay(this, i + 1);
        }
        // Marks everything dirty so the first executeBindings writes every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the all-ones initial value; 0x8 passes both the
            // 0xb and 0x8 tests in executeBindings, so every branch runs.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    // variable ids: 6 = fragmentData, 11 = shareViewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false so the caller knows this layout has no such variable.
        if (6 == variableId) {
            setFragmentData((HomeMyFragment.ClickHandler) variable);
        } else if (11 == variableId) {
            setShareViewModel((UserLoginViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragmentData(@Nullable HomeMyFragment.ClickHandler FragmentData) {
        // onItemClick reads mFragmentData at click time, so a new handler needs no rebind.
        this.mFragmentData = FragmentData;
        // Only observers are told; no dirty bit is set and no rebind is requested.
        notifyPropertyChanged(6);
    }

    @Override
    public void setShareViewModel(@Nullable UserLoginViewModel ShareViewModel) {
        this.mShareViewModel = ShareViewModel;
        synchronized(this) {
            // 0x2 passes the 0xb test, so the next pass drops the old LiveData registration and
            // reads the new model's userLoginInfo; a null model clears the avatar and the three
            // texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means the LiveData value changed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are read and cleared under the lock, so a change that lands while views are being
        // written sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserLoginViewModel shareViewModel = this.mShareViewModel;
        // 0xb is 0x8 | 0x2 | 0x1: a LiveData update alone (0x1) refreshes the avatar and texts but
        // skips the listener block.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<UserLoginInfoVO> userLoginInfoData = shareViewModel != null ? shareViewModel.getUserLoginInfo() : null;
            // Slot 0 follows whatever LiveData the current model returns; with null it stops
            // observing, and later values arrive through onFieldChange.
            updateLiveDataRegistration(0, userLoginInfoData);
            UserLoginInfoVO user = userLoginInfoData != null ? userLoginInfoData.getValue() : null;
            ImageBindingAdapters.setImageSrc(this.imageAvatar, user != null ? user.getHead() : null);
            TextViewBindingAdapter.setText(this.textNickname, user != null ? user.getNickname() : null);
            TextViewBindingAdapter.setText(this.textBalance, user != null ? "余额：" + user.getMoneyVO() + "元" : null);
            TextViewBindingAdapter.setText(this.textPopularity, user != null ? "好运值：" + user.getPopularValue() : null);
        }
        // The version and listeners never change with the data, so only a full rebind writes them.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setText(this.textVersion, "v" + BuildConfig.VERSION_NAME);
            this.layoutWallet.setOnClickListener(mCallbacks[0]);
            this.layoutPopularity.setOnClickListener(mCallbacks[1]);
            this.layoutPrivacyPolicy.setOnClickListener(mCallbacks[2]);
            this.layoutUserAgreement.setOnClickListener(mCallbacks[3]);
            this.layoutCheckUpdate.setOnClickListener(mCallbacks[4]);
        }
    }

    // callback impls: 1 wallet, 2 popularity, 3 privacy policy, 4 user agreement, 5 check update
    @Override
    public final void onItemClick(int callbackId, View callbackArg_0) {
        // Read once so the null check and the call use the same handler; with none set the click
        // is dropped.
        HomeMyFragment.ClickHandler fragmentData = this.mFragmentData;
        if (fragmentData == null) {
            return;
        }
        switch (callbackId) {
            case 1: fragmentData.openWithdrawal(); break;
            case 2: fragmentData.openPopularity(); break;
            case 3: fragmentData.openPrivacyPolicy(); break;
            case 4: fragmentData.openUserAgreement(); break;
            case 5: fragmentData.checkUpdate(); break;
        }
    }

    // dirty flags: 0x1 userLoginInfo value, 0x2 shareViewModel, 0x8 everything
    private long mDirtyFlags = 0xffffffffffffffffL;
}
