/*
 * Fills the ranking dialog from two variables. Each setter and each change of the observed
 * login-info LiveData sets its own dirty bit and requests a rebind; executeBindings takes and
 * clears the bits under the lock, recomputes only the text groups whose masks match, and writes
 * only those TextViews. The king group depends on bits 0x2 and 0x8, the user group on 0x1, 0x4 and
 * 0x8. Slot 0 is registered inside executeBindings, so login-info changes are heard only after a
 * pass that ran with the view model set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.UserLoginViewModel;

import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.model.vo.PopularityKingVO;
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO;

/**
 * Binds dialog_popularity_ranking: the king's value in the subtitle, and the user's own row (rank
 * from the king's index, nickname and popular value from the shared login view model, observed in
 * slot 0).
 */
public class DialogPopularityRankingBindingImpl extends DialogPopularityRankingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are the views tagged binding_1 to binding_4; the views found by id follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline11, 5);
        sViewsWithIds.put(R.id.guideline9, 6);
        sViewsWithIds.put(R.id.imageClose, 7);
        sViewsWithIds.put(R.id.constraintLayout10, 8);
        sViewsWithIds.put(R.id.imageView10, 9);
        sViewsWithIds.put(R.id.textView51, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogPopularityRankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot used, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogPopularityRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, matching the single LiveData slot 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[8]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (View) bindings[11]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the four TextViews that take text have their tags cleared; the other
        // views keep theirs.
        this.textRank.setTag(null);
        this.textName.setTag(null);
        this.textValue.setTag(null);
        this.textSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 login info value, 0x2 popularity king, 0x4 share view model, 0x8 full
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 is enough, because 0x8 lies in both masks 0xa and 0xd, so the next
                // pass recomputes every group.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 and 11 match the ids each setter passes to notifyPropertyChanged; any other id is
        // rejected and nothing is stored. A value of the wrong type throws ClassCastException.
        if (9 == variableId) {
            setPopularityKing((PopularityKingVO) variable);
        }
        else if (11 == variableId) {
            setShareViewModel((UserLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopularityKing(@Nullable PopularityKingVO PopularityKing) {
        // The field is written before the bit is set, so the pass requested below reads the new
        // value.
        this.mPopularityKing = PopularityKing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setShareViewModel(@Nullable UserLoginViewModel ShareViewModel) {
        this.mShareViewModel = ShareViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShareViewModelUserLoginInfo((MutableLiveData<UserLoginInfoVO>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareViewModelUserLoginInfo(MutableLiveData<UserLoginInfoVO> ShareViewModelUserLoginInfo, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass uses one pair even if a
        // setter runs meanwhile.
        PopularityKingVO popularityKing = mPopularityKing;
        UserLoginViewModel shareViewModel = mShareViewModel;
        String textKing = null;
        String textRankValue = null;
        String userNickname = null;
        String userPopularValue = null;

        // 0xa means popularity king or full rebind. The index counts from 0, and -1 means the
        // user is not in the ranking.
        if ((dirtyFlags & 0xaL) != 0) {
                // A null king leaves value and index null: the subtitle then shows the prefix
                // followed by 0, and the rank the same text as index -1. Example: value 120 and
                // index 4 give the prefix followed by 120 and a rank of "5".
                Integer kingValue = popularityKing != null ? popularityKing.getPopularValue() : null;
                Integer kingIndex = popularityKing != null ? popularityKing.getIndex() : null;
                // read ("好运王 ") + (popularityKing.popularValue)
                textKing = ("\u597d\u8fd0\u738b ") + ViewDataBinding.safeUnbox(kingValue);
                // read popularityKing.index == -1 ? "未上榜" : popularityKing.index + 1
                textRankValue = (kingIndex == null || kingIndex == -1) ? "\u672a\u4e0a\u699c" : String.valueOf(kingIndex + 1);
        }
        // 0xd means login info value, share view model or full rebind.
        if ((dirtyFlags & 0xdL) != 0) {
                // read shareViewModel.userLoginInfo
                LiveData<UserLoginInfoVO> shareViewModelUserLoginInfo = shareViewModel != null ? shareViewModel.getUserLoginInfo() : null;
                // Re-registers slot 0 to the LiveData of the current view model, so replacing the
                // view model moves observation with it.
                updateLiveDataRegistration(0, shareViewModelUserLoginInfo);
                UserLoginInfoVO userLoginInfo = shareViewModelUserLoginInfo != null ? shareViewModelUserLoginInfo.getValue() : null;
                // With no login info, name and value are written as null.
                if (userLoginInfo != null) {
                    userNickname = userLoginInfo.getNickname();
                    // A null popular value unboxes to 0 and shows as "0".
                    userPopularValue = String.valueOf(ViewDataBinding.safeUnbox(userLoginInfo.getPopularValue()));
                }
        }
        // Each write uses the mask of the block that computed its text, so a view changes only
        // when its inputs were marked dirty.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.textSubtitle, textKing);
            TextViewBindingAdapter.setText(this.textRank, textRankValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.textName, userNickname);
            TextViewBindingAdapter.setText(this.textValue, userPopularValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
