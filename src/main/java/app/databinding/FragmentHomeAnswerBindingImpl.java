/*
 * Keeps the home answer screen's views in step with an answer view model and a login view model,
 * and sends five image clicks to a click proxy. Setters and LiveData change handlers only OR bits
 * into dirtyFlags and ask for a rebind. executeBindings later takes a snapshot of the bits, clears
 * them, and recomputes only the views whose masks overlap that snapshot. LiveData observers are
 * registered afresh inside executeBindings in slots 0 to 3, and onFieldChange maps those slots
 * back to bits. The relays are built before invalidateAll, so they already exist when the first
 * pass attaches them.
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

import app.binding.ImageBindingAdapters;
import app.chat.model.UserLoginViewModel;
import app.main.listener.ViewClickRelay;
import app.util.ViewUtils;

import com.dorladex.redenvelope.model.entity.AnswerEntity;
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO;
import com.dorladex.redenvelope.ui.fragment.HomeAnswerFragment;
import com.dorladex.redenvelope.ui.vm.AnswerViewModel;

/**
 * Binds the home answer screen to an AnswerViewModel, a UserLoginViewModel and a click proxy. The
 * dirty bits are: 0x1 login info, 0x2 answer entity, 0x4 king countdown, 0x8 power countdown, 0x10
 * answer view model, 0x20 share view model, 0x40 click proxy and 0x80 full rebind.
 */
public class FragmentHomeAnswerBindingImpl extends FragmentHomeAnswerBinding implements ViewClickRelay.ClickCallback {

    /**
     * Passed to mapBindings as null, so every slot is filled from this layout's own views and none
     * comes from an included binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps views without a binding expression to slots 12 to 29 of the mapped array. Slots 0 to 11
     * hold the root and the bound views.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x80 before
     * the first bind.
     */
    private long dirtyFlags = -1L;
    /**
     * Filled from array[0], which is not among the superclass constructor arguments, so the root
     * is held in this class.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Slot 2. Its text follows the power countdown LiveData under mask 0x98, and its visibility
     * follows whether power differs from 20 under mask 0x92.
     */
    @NonNull
    private final TextView textPowerCountDown;
    /**
     * Slot 3. It is written only from the king countdown LiveData, under mask 0x94.
     */
    @NonNull
    private final TextView textKingCountDown;
    /**
     * Attached to imageView18. A click relays id 5, which calls openAnswerPrepareFragment on the
     * proxy.
     */
    @Nullable
    private final View.OnClickListener clickListener5;
    /**
     * Attached to imageView13. A click relays id 1, which calls showAnswerTip.
     */
    @Nullable
    private final View.OnClickListener clickListener1;
    /**
     * Attached to imageView15. A click relays id 2, which calls the proxy's share click method.
     */
    @Nullable
    private final View.OnClickListener clickListener2;
    /**
     * Attached to imageView16. A click relays id 3, which calls showReward.
     */
    @Nullable
    private final View.OnClickListener clickListener3;
    /**
     * Attached to imageView17. A click relays id 4, which calls showLastWinning.
     */
    @Nullable
    private final View.OnClickListener clickListener4;

    static {
        // The slot numbers here must agree with the indices the private constructor casts. For
        // example, slot 21 is cast to RecyclerView there, so moving an id to another slot without
        // changing that cast throws ClassCastException when the binding is built.
        viewsWithIds.put(com.dorladex.redenvelope.R.id.constraintLayout4, 12);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.textView11, 13);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.imageView7, 14);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.imageView8, 15);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.imageView9, 16);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.view, 17);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.textView13, 18);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.textView14, 19);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.textView15, 20);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.recyclerView, 21);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.view2, 22);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.textView16, 23);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.guideline2, 24);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.guideline3, 25);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.guideline4, 26);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.imageView12, 27);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.textView19, 28);
        viewsWithIds.put(com.dorladex.redenvelope.R.id.imageView14, 29);
    }

    /**
     * Binds an already inflated view. The view must be the root of this layout so mapBindings can
     * find every id listed above and every bound view.
     */
    public FragmentHomeAnswerBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        // 30 is the slot count, one past the highest index (29) put into viewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 30, includedLayouts, viewsWithIds));
    }

    /**
     * Each cast must match the view type in the layout. Slots 0, 2 and 3 are kept in this class
     * rather than passed to the superclass.
     */
    private FragmentHomeAnswerBindingImpl(final DataBindingComponent component, final View root, Object[] array) {
        // The 4 is the number of observed local fields, ids 0 to 3, used by
        // updateLiveDataRegistration and onFieldChange. Arguments follow the superclass
        // constructor order, not slot order.
        super(component, root, 4, (ConstraintLayout) array[12], (Guideline) array[24],
                (Guideline) array[25], (Guideline) array[26], (ImageView) array[4], (ImageView) array[27],
                (ImageView) array[7], (ImageView) array[29], (ImageView) array[8], (ImageView) array[9],
                (ImageView) array[10], (ImageView) array[11], (ImageView) array[14], (ImageView) array[15],
                (ImageView) array[16], (RecyclerView) array[21], (TextView) array[13], (TextView) array[1],
                (TextView) array[18], (TextView) array[19], (TextView) array[20], (TextView) array[23],
                (TextView) array[5], (TextView) array[6], (TextView) array[28], (View) array[17],
                (View) array[22]);
        // Bound views are located by a layout tag during mapBindings. Once stored, that tag is
        // cleared, both for views held here and for those held by the superclass.
        this.imageView10.setTag(null);
        this.imageView13.setTag(null);
        this.imageView15.setTag(null);
        this.imageView16.setTag(null);
        this.imageView17.setTag(null);
        this.imageView18.setTag(null);
        this.rootLayout = (ConstraintLayout) array[0];
        this.rootLayout.setTag(null);
        this.textPowerCountDown = (TextView) array[2];
        this.textPowerCountDown.setTag(null);
        this.textKingCountDown = (TextView) array[3];
        this.textKingCountDown.setTag(null);
        this.textView12.setTag(null);
        this.textView17.setTag(null);
        this.textView18.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Each relay id selects a branch in onItemClick: 1 is the third image, 2 the fifth, 3 the
        // sixth, 4 the seventh and 5 the eighth.
        this.clickListener5 = new ViewClickRelay(this, 5);
        this.clickListener1 = new ViewClickRelay(this, 1);
        this.clickListener2 = new ViewClickRelay(this, 2);
        this.clickListener3 = new ViewClickRelay(this, 3);
        this.clickListener4 = new ViewClickRelay(this, 4);
        // Sets only bit 0x80, which every mask in executeBindings includes. The first pass
        // therefore fills every view and attaches the listeners.
        this.invalidateAll();
    }

    /**
     * Only property id 0, a change of the whole value, marks the field dirty. Any other id returns
     * false and schedules nothing. The three handlers below keep the same rule.
     */
    private boolean onChangeAnswerEntity(final MutableLiveData<AnswerEntity> mutableLiveData, final int fieldId) {
        if (fieldId == 0) {
            // Taking the same lock as executeBindings means the bit can never land between that
            // method's read and its clear, so a change is not dropped.
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2. Bit 0x4 passes the outer 0x9e test and then only the 0x94 branch, so a tick rewrites
     * textKingCountDown and nothing else.
     */
    private boolean onChangeKingCountDown(final MutableLiveData<String> mutableLiveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3. Bit 0x8 passes 0x9e and then only 0x98, so a tick leaves the power label and the
     * countdown's visibility untouched.
     */
    private boolean onChangePowerCountDown(final MutableLiveData<String> mutableLiveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0. Bit 0x1 appears only in mask 0xa1, which rewrites the avatar, nickname and integral
     * together.
     */
    private boolean onChangeUserLoginInfo(final MutableLiveData<UserLoginInfoVO> mutableLiveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reads clickProxy at click time, so a proxy set later takes effect without a rebind. With no
     * proxy, or an unknown id, the click is ignored.
     */
    @Override
    public final void onItemClick(final int sourceId, final View view) {
        switch (sourceId) {
            case 4: {
                // The field is copied to a local once, so the null check and the call always see
                // the same proxy, even if setClickProxy runs in between.
                final HomeAnswerFragment.ClickProxy clickProxy = this.mClickProxy;
                if (clickProxy != null) {
                    clickProxy.showLastWinning();
                    break;
                }
                break;
            }
            case 5: {
                final HomeAnswerFragment.ClickProxy clickProxy = this.mClickProxy;
                if (clickProxy != null) {
                    clickProxy.openAnswerPrepareFragment();
                    break;
                }
                break;
            }
            case 3: {
                final HomeAnswerFragment.ClickProxy clickProxy = this.mClickProxy;
                if (clickProxy != null) {
                    clickProxy.showReward();
                    break;
                }
                break;
            }
            case 2: {
                final HomeAnswerFragment.ClickProxy clickProxy = this.mClickProxy;
                if (clickProxy != null) {
                    clickProxy.shareWeiXinClick();
                    break;
                }
                break;
            }
            case 1: {
                final HomeAnswerFragment.ClickProxy clickProxy = this.mClickProxy;
                if (clickProxy != null) {
                    clickProxy.showAnswerTip();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers here are the ones executeBindings passes to updateLiveDataRegistration, and
        // each cast must fit the LiveData registered there. Unlisted slots return false, so
        // nothing is scheduled.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 3: {
                return this.onChangePowerCountDown((MutableLiveData<String>) object, fieldId);
            }
            case 2: {
                return this.onChangeKingCountDown((MutableLiveData<String>) object, fieldId);
            }
            case 1: {
                return this.onChangeAnswerEntity((MutableLiveData<AnswerEntity>) object, fieldId);
            }
            case 0: {
                return this.onChangeUserLoginInfo((MutableLiveData<UserLoginInfoVO>) object, fieldId);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports any pending bit, including 0x40 from setClickProxy, even though that bit changes
        // no view.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 already covers every view.
            this.dirtyFlags = 128L;
        }
        // Called after the lock is released, so the rebind request never runs while this monitor
        // is held.
        this.requestRebind();
    }

    @Override
    public void setAnswerViewModel(@Nullable final AnswerViewModel answerViewModel) {
        // The field is written before the bit is set, so a pass that sees 0x10 also reads this
        // value.
        this.mAnswerViewModel = answerViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        // Property ids 1, 6 and 11 match those accepted by setVariable.
        notifyPropertyChanged(1);
        // notifyPropertyChanged tells observers of this binding that the variable changed.
        // requestRebind schedules executeBindings to consume bit 0x10.
        super.requestRebind();
    }

    @Override
    public void setClickProxy(@Nullable final HomeAnswerFragment.ClickProxy clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized (this) {
            // Bit 0x40 is in no mask in executeBindings, since listeners read the proxy on each
            // click.
            this.dirtyFlags |= 0x40L;
        }
        // Id 6 is the same id that setVariable dispatches to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setShareViewModel(@Nullable final UserLoginViewModel shareViewModel) {
        // Bit 0x20 is only in mask 0xa1, so the next pass registers slot 0 on the new model's
        // login info and drops any observer on the old one.
        this.mShareViewModel = shareViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are read and cleared in one locked step. A change arriving during this pass
            // sets fresh bits and requests another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both view models are read once, so every branch in this pass uses the same instances.
        final AnswerViewModel answerViewModel = this.mAnswerViewModel;
        final UserLoginViewModel shareViewModel = this.mShareViewModel;
        // These defaults are written to a view only under the same mask that would have computed
        // the real value, so a skipped branch never clears a view.
        String powerText = null;
        boolean powerNotFull = false;
        String kingCountDown = null;
        String powerCountDown = null;
        // 0x10 marks the answer view model itself, the lower bits its live data
        if ((flags & 0x9eL) != 0L) {
            // 0x92 means a full rebind, a new view model or an entity change. Each one registers
            // slot 1 again and refreshes both the power label and the countdown's visibility.
            if ((flags & 0x92L) != 0L) {
                // Registration runs even with a null view model. Passing null drops the observer
                // on any earlier LiveData, so it stops triggering rebinds.
                final LiveData<AnswerEntity> answerEntityResult = answerViewModel != null ? answerViewModel.getAnswerEntity() : null;
                this.updateLiveDataRegistration(1, answerEntityResult);
                final AnswerEntity answerEntity = answerEntityResult != null ? answerEntityResult.getValue() : null;
                final Integer physicalPower = answerEntity != null ? answerEntity.getPhysicalPower() : null;
                // Concatenating a null Integer gives "null". So with no entity, or no power, the
                // label reads "null/20", and since safeUnbox then yields 0, the countdown stays
                // visible.
                powerText = physicalPower + "/20";
                // safeUnbox turns null into 0, so a missing power counts as not full. For example,
                // 15 gives "15/20" with powerNotFull true, and 20 gives "20/20" with false.
                powerNotFull = ViewDataBinding.safeUnbox(physicalPower) != 20;
            }
            // 0x94 means a full rebind, a new view model or a king countdown tick. A null view
            // model registers null and leaves kingCountDown null.
            if ((flags & 0x94L) != 0L) {
                final LiveData<String> kingCountDownContent = answerViewModel != null ? answerViewModel.getKingCountdownText() : null;
                this.updateLiveDataRegistration(2, kingCountDownContent);
                kingCountDown = kingCountDownContent != null ? kingCountDownContent.getValue() : null;
            }
            // 0x98 means a full rebind, a new view model or a power countdown tick. The text is
            // read here, but the visibility is handled only in the 0x92 branch.
            if ((flags & 0x98L) != 0L) {
                final LiveData<String> powerCountDownData = answerViewModel != null ? answerViewModel.getCountdownText() : null;
                this.updateLiveDataRegistration(3, powerCountDownData);
                powerCountDown = powerCountDownData != null ? powerCountDownData.getValue() : null;
            }
        }
        // 0xa1 covers the full rebind, the share view model and its login info. It is computed
        // once and used both to read the values and to set the views.
        final long userInfoFlags = flags & 0xa1L;
        // These stay null unless mask 0xa1 hits, and they are written only under that same mask.
        String head = null;
        String integralText = null;
        String nickname = null;
        if (userInfoFlags != 0L) {
            // A null share view model registers null in slot 0, which drops any earlier login info
            // observer.
            final LiveData<UserLoginInfoVO> userLoginInfo = shareViewModel != null ? shareViewModel.getUserLoginInfo() : null;
            this.updateLiveDataRegistration(0, userLoginInfo);
            final UserLoginInfoVO userLoginInfoVO = userLoginInfo != null ? userLoginInfo.getValue() : null;
            Integer integral = null;
            if (userLoginInfoVO != null) {
                integral = userLoginInfoVO.getIntegral();
                nickname = userLoginInfoVO.getNickname();
                head = userLoginInfoVO.getHead();
            }
            // With no login info, all three values stay null and are passed on as null.
            integralText = integral != null ? integral.toString() : null;
        }
        if (userInfoFlags != 0L) {
            // A null head is passed straight to setImageSrc. What the image shows for null depends
            // on that adapter.
            ImageBindingAdapters.setImageSrc(this.imageView10, head);
            TextViewBindingAdapter.setText(this.textView17, nickname);
            TextViewBindingAdapter.setText(this.textView18, integralText);
        }
        // click listeners are only set after invalidateAll
        if ((flags & 0x80L) != 0L) {
            // This runs only on a full rebind, because the relay fields are final and never change
            // after the constructor.
            this.imageView13.setOnClickListener(this.clickListener1);
            this.imageView15.setOnClickListener(this.clickListener2);
            this.imageView16.setOnClickListener(this.clickListener3);
            this.imageView17.setOnClickListener(this.clickListener4);
            this.imageView18.setOnClickListener(this.clickListener5);
        }
        // The power countdown's text and visibility use different masks, so a countdown tick (0x8)
        // changes only its text.
        if ((flags & 0x98L) != 0L) {
            TextViewBindingAdapter.setText(this.textPowerCountDown, powerCountDown);
        }
        if ((flags & 0x92L) != 0L) {
            // Label and visibility share mask 0x92, so both always come from the same entity value
            // read in this pass.
            ViewUtils.setVisible(this.textPowerCountDown, powerNotFull);
            TextViewBindingAdapter.setText(this.textView12, powerText);
        }
        if ((flags & 0x94L) != 0L) {
            TextViewBindingAdapter.setText(this.textKingCountDown, kingCountDown);
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // not taken.
        boolean variableSet = true;
        // Ids 1, 11 and 6 must match the ids each setter passes to notifyPropertyChanged. A
        // variable of the wrong type throws ClassCastException at the setter's cast, while null is
        // accepted for every id.
        if (1 == variableId) {
            this.setAnswerViewModel((AnswerViewModel) variable);
        } else if (11 == variableId) {
            this.setShareViewModel((UserLoginViewModel) variable);
        } else if (6 == variableId) {
            this.setClickProxy((HomeAnswerFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
