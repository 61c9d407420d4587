/*
 * Fills the popularity screen from three variables: a PopularityViewModel, a UserLoginViewModel
 * and a PopularityFragment.ClickProxy. Each setter stores its variable, sets that variable's dirty
 * bit and requests a rebind. The two LiveData objects that executeBindings registers set bits 0x1
 * and 0x2 through onFieldChange. executeBindings copies and clears the flags under the lock, reads
 * the king and user values, builds the gap and rank-hint strings, and writes only the views whose
 * input bits are set. Three views share click listeners built from ViewClickRelay with source ids
 * 1 to 3, and onItemClick sends each click to the ClickProxy current at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.ImageBindingAdapters;
import app.chat.model.UserLoginViewModel;
import app.main.listener.ViewClickRelay;

import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.model.vo.PopularityKingVO;
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO;
import com.dorladex.redenvelope.ui.fragment.PopularityFragment;
import com.dorladex.redenvelope.ui.vm.PopularityViewModel;

public class PopularityFragmentBindingImpl extends FragmentPopularityBinding implements ViewClickRelay.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only slots 9 to 14; mapBindings fills slots 1 to 8 without this table, and slot 0
     * holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView30, 9);
        sViewsWithIds.put(R.id.textView22, 10);
        sViewsWithIds.put(R.id.textView25, 11);
        sViewsWithIds.put(R.id.textView26, 12);
        sViewsWithIds.put(R.id.imageView34, 13);
        sViewsWithIds.put(R.id.textView68, 14);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Slot 6; receives the rank hint string built in executeBindings.
     */
    @NonNull
    private final TextView hintText;
    /**
     * Slot 8; its clicks go to the share listener.
     */
    @NonNull
    private final TextView actionText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener ruleClickListener;
    /**
     * Relay source 3, which onItemClick sends to shareWeiXinClick.
     */
    @Nullable
    private final android.view.View.OnClickListener shareClickListener;
    /**
     * Relay source 1, which onItemClick sends to goBack.
     */
    @Nullable
    private final android.view.View.OnClickListener confirmClickListener;

    /* dirty flags:
        0x1L: user info LiveData
        0x2L: popularity king LiveData
        0x4L: viewModel
        0x8L: shareViewModel
        0x10L: click
        0x20L: invalidate all
        0x40L / 0x80L: popularity king index is not / is -1
    */
    private long dirtyFlags = -1L;

    public PopularityFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root in slot 0 plus slots 1 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PopularityFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: local id 0 is the user-info LiveData and local id 1 is the king
        // LiveData, matching the updateLiveDataRegistration calls and the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (ImageView) bindings[9]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[7]
        );
        // Tags are cleared only on views that mapBindings found without an id entry; the views
        // listed in sViewsWithIds keep theirs.
        this.imageHead.setTag(null);
        this.imageBadge.setTag(null);
        this.imageCrown.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText = (TextView) bindings[6];
        this.hintText.setTag(null);
        this.actionText = (TextView) bindings[8];
        this.actionText.setTag(null);
        this.textRank.setTag(null);
        this.textScore.setTag(null);
        this.textTotal.setTag(null);
        setRootTag(root);
        // The ids given here must match the cases in onItemClick: 2 calls refresh, 3 calls
        // shareWeiXinClick and 1 calls goBack.
        this.ruleClickListener = new ViewClickRelay(this, 2);
        this.shareClickListener = new ViewClickRelay(this, 3);
        this.confirmClickListener = new ViewClickRelay(this, 1);
        // Sets 0x20, so the first executeBindings both installs the click listeners and fills
        // every text and image view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings (0x2f, 0x29 and 0x26), and it
            // alone triggers setting the listeners, so a full invalidation refreshes everything.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids 13, 11 and 6 are the same ids each setter passes to notifyPropertyChanged; any
        // other id returns false so the caller can tell the variable was not taken.
        if (13 == variableId) {
            setViewModel((PopularityViewModel) variable);
        } else if (11 == variableId) {
            setShareViewModel((UserLoginViewModel) variable);
        } else if (6 == variableId) {
            setClick((PopularityFragment.ClickProxy) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the local field ids used in updateLiveDataRegistration; any other
        // id reports no change.
        switch (localFieldId) {
            case 0:
                return onUserInfoChanged((MutableLiveData<UserLoginInfoVO>) object, fieldId);
            case 1:
                return onPopularityChanged((MutableLiveData<PopularityKingVO>) object, fieldId);
        }
        return false;
    }

    private boolean onUserInfoChanged(MutableLiveData<UserLoginInfoVO> ShareViewModelUserLoginInfo, int fieldId) {
        // fieldId 0 marks a change to the whole LiveData value; any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onPopularityChanged(MutableLiveData<PopularityKingVO> ViewModelPopularityKingData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable PopularityFragment.ClickProxy Click) {
        // Bit 0x10 is in none of the masks that executeBindings tests, so a new click proxy
        // rewrites no view; onItemClick reads this.click when a click happens, so the new proxy
        // still takes effect at once.
        this.click = Click;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setShareViewModel(@Nullable UserLoginViewModel ShareViewModel) {
        // Bit 0x8 is inside masks 0x2f and 0x29, so a new share view model refreshes the avatar,
        // nickname, score and gap text, but not the rank hint.
        this.shareViewModel = ShareViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PopularityViewModel ViewModel) {
        // Bit 0x4 is inside masks 0x2f and 0x26, so a new view model refreshes the rank hint and
        // the gap text and moves the king-data observer to the new LiveData.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // This local copy hides the field. Copying and resetting under the lock means that a
        // change arriving during this pass sets fresh bits for the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PopularityViewModel viewModel = this.viewModel;
        String popularityGapText = null;
        UserLoginViewModel shareViewModel = this.shareViewModel;
        boolean viewModelPopularityKingDataIndexIsMinusOne = false;
        String shareViewModelUserLoginInfoHead = null;
        String rankHintText = null;
        java.lang.Integer shareViewModelUserLoginInfoPopularValue = null;
        String shareViewModelUserLoginInfoPopularValueString = null;
        UserLoginInfoVO shareViewModelUserLoginInfoValue = null;
        LiveData<PopularityKingVO> viewModelPopularityKingData = null;
        java.lang.Integer viewModelPopularityKingDataPopularValue = null;
        String shareViewModelUserLoginInfoNickname = null;
        LiveData<UserLoginInfoVO> shareViewModelUserLoginInfo = null;
        PopularityKingVO viewModelPopularityKingDataValue = null;

        // 0x2f is 0x1 | 0x2 | 0x4 | 0x8 | 0x20, that is, any data change. Both LiveData values are
        // read again even when only one changed, because the gap text needs both.
        if ((dirtyFlags & 0x2fL) != 0) {
            if (viewModel != null) {
                // read viewModel.popularityKingData
                viewModelPopularityKingData = viewModel.getPopularityKingData();
            }
            // Runs on every pass so the observer follows the current LiveData; when viewModel is
            // null, the value passed is null and no king value is read.
            updateLiveDataRegistration(1, viewModelPopularityKingData);

            if (viewModelPopularityKingData != null) {
                // read viewModel.popularityKingData.value
                viewModelPopularityKingDataValue = viewModelPopularityKingData.getValue();
            }

            if (shareViewModel != null) {
                // read shareViewModel.userLoginInfo
                shareViewModelUserLoginInfo = shareViewModel.getUserLoginInfo();
            }
            // Same as for slot 1, for the user-info LiveData in slot 0.
            updateLiveDataRegistration(0, shareViewModelUserLoginInfo);

            if (shareViewModelUserLoginInfo != null) {
                // read shareViewModel.userLoginInfo.value
                shareViewModelUserLoginInfoValue = shareViewModelUserLoginInfo.getValue();
            }

            // Gap example: king popular value 120 and user value 80 give 120 − 80 = 40, so the
            // text ends in 40. A missing value unboxes to 0, so with no user data the gap equals
            // the king's full value.
            if (viewModelPopularityKingDataValue != null) {
                // read viewModel.popularityKingData.value.popularValue
                viewModelPopularityKingDataPopularValue = viewModelPopularityKingDataValue.getPopularValue();
            }
            if (shareViewModelUserLoginInfoValue != null) {
                // read shareViewModel.userLoginInfo.value.popularValue
                shareViewModelUserLoginInfoPopularValue = shareViewModelUserLoginInfoValue.getPopularValue();
            }

            // gap between the king's popular value and the user's
            popularityGapText = "比好运王低" + (ViewDataBinding.safeUnbox(viewModelPopularityKingDataPopularValue) - ViewDataBinding.safeUnbox(shareViewModelUserLoginInfoPopularValue));
            // 0x29 covers user info, shareViewModel or invalidate-all. The score string stays null
            // when the user has no popular value, which clears the text.
            if ((dirtyFlags & 0x29L) != 0 && shareViewModelUserLoginInfoPopularValue != null) {
                shareViewModelUserLoginInfoPopularValueString = shareViewModelUserLoginInfoPopularValue.toString();
            }

            // 0x26 is viewModel, king data or invalidate-all; the user-side bits do not reach the
            // rank hint.
            if ((dirtyFlags & 0x26L) != 0) {
                // read viewModel.popularityKingData.value.index == -1
                viewModelPopularityKingDataIndexIsMinusOne = ViewDataBinding.safeUnbox(viewModelPopularityKingDataValue != null ? viewModelPopularityKingDataValue.getIndex() : null) == -1;
                if ((dirtyFlags & 0x26L) != 0) {
                    if (viewModelPopularityKingDataIndexIsMinusOne) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // Traced: an index of -1 picks "99%", and any other index picks "1%". When the
                // king value is null, getIndex is skipped, safeUnbox(null) gives 0, and the result
                // is "1%".
                rankHintText = "你的好运值低于" + (viewModelPopularityKingDataIndexIsMinusOne ? "99%" : "1%") + "的用户";
            }

            // Nickname and head stay null unless a 0x29 bit is set, but the views that use them
            // are written only under the same mask, so those nulls never reach a view. When the
            // user value is null under that mask, the avatar and nickname are cleared.
            if ((dirtyFlags & 0x29L) != 0 && shareViewModelUserLoginInfoValue != null) {
                // read shareViewModel.userLoginInfo.value.nickname
                shareViewModelUserLoginInfoNickname = shareViewModelUserLoginInfoValue.getNickname();
                // read shareViewModel.userLoginInfo.value.head
                shareViewModelUserLoginInfoHead = shareViewModelUserLoginInfoValue.getHead();
            }
        }
        // Listeners are installed only on a full invalidation, because the listener objects are
        // final and never change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.imageHead.setOnClickListener(this.confirmClickListener);
            this.imageBadge.setOnClickListener(this.ruleClickListener);
            this.actionText.setOnClickListener(this.shareClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The user's head goes to imageCrown through ImageBindingAdapters, and the nickname
            // goes to textRank.
            ImageBindingAdapters.setImageSrc(this.imageCrown, shareViewModelUserLoginInfoHead);
            TextViewBindingAdapter.setText(this.textRank, shareViewModelUserLoginInfoNickname);
            TextViewBindingAdapter.setText(this.textScore, shareViewModelUserLoginInfoPopularValueString);
        }
        // Uses the same mask under which rankHintText was computed, so a stale null is never
        // written.
        if ((dirtyFlags & 0x26L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, rankHintText);
        }
        // textTotal is rewritten on any data change, because the gap depends on both LiveData
        // values.
        if ((dirtyFlags & 0x2fL) != 0) {
            TextViewBindingAdapter.setText(this.textTotal, popularityGapText);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // Reading the field at click time means the most recently set proxy handles the click.
        PopularityFragment.ClickProxy click = this.click;

        clickJavaLangObjectNull = (click) != (null);
        // With no proxy set, every click is ignored.
        if (clickJavaLangObjectNull) {
            // sourceId comes from the ViewClickRelay that fired: 1 is imageHead, 2 is imageBadge
            // and 3 is actionText. Any other id does nothing.
            switch (sourceId) {
                case 2: {
                    click.refresh();
                    break;
                }
                case 3: {
                    click.shareWeiXinClick();
                    break;
                }
                case 1: {
                    click.goBack();
                    break;
                }
            }
        }
    }
}
