/*
 * Drives the answer screen from five LiveData of AnswerViewModel: countingDown, currentQuestion,
 * integral, loading and currentIndex. A LiveData change or a setter sets one dirty bit and
 * requests a rebind; executeBindings snapshots and clears the bits, then recomputes only the
 * groups whose masks match: option text and visibility, the integral text, enablement, progress,
 * and the eight answer marks. The marks take two stages: the loading block adds bits that choose
 * which answer checks run, then a later block compares the question's answer with each option.
 * Clicks go through five ViewClickRelay objects back into onItemClick, which forwards to the
 * current ClickProxy.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.ViewUtils;
import app.main.listener.ViewClickRelay;
import com.dorladex.redenvelope.R;
import com.dorladex.redenvelope.model.vo.QuestionBankVO;
import com.dorladex.redenvelope.ui.fragment.AnswerFragment;
import com.dorladex.redenvelope.ui.vm.AnswerViewModel;

import java.util.List;

/**
 * mDirtyFlags bits: 0x1 countingDown, 0x2 currentQuestion, 0x4 integral, 0x8 loading, 0x10
 * currentIndex, 0x20 viewModel, 0x40 clickProxy, 0x80 full rebind. Bits 0x100 to 0x800000
 * are set only on the local copy inside executeBindings.
 */
public class FragmentAnswerBindingImpl extends FragmentAnswerBinding implements ViewClickRelay.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These views have ids but no binding expressions. The values are their slots in the
        // bindings array, 20 to 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView61, 20);
        sViewsWithIds.put(R.id.lottieAnimationView, 21);
        sViewsWithIds.put(R.id.textView62, 22);
        sViewsWithIds.put(R.id.textView65, 23);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The five relays are built once in the constructor and never replaced; their numbers, 1 to 5,
     * are the source ids onItemClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until the first
     * pass; read and written under the lock on this.
     */
    private long mDirtyFlags = -1L;

    public FragmentAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the number of slots, 0 to 23, so every index used below must stay under it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24,
                sIncludes, sViewsWithIds));
    }

    private FragmentAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots, matching cases 0 to 4 in onFieldChange. Slot 0 holds
        // the root ConstraintLayout, which is kept in mboundView0 and not passed up.
        super(bindingComponent, root, 5
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[17]
                , (com.airbnb.lottie.LottieAnimationView) bindings[21]
                , (com.airbnb.lottie.LottieAnimationView) bindings[19]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[18]
        );
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.imageBack.setTag(null);
        this.imageOption1.setTag(null);
        this.imageOption2.setTag(null);
        this.imageOption3.setTag(null);
        this.imageOption4.setTag(null);
        this.imageOption5.setTag(null);
        this.imageOption6.setTag(null);
        this.imageOption7.setTag(null);
        this.imageOption8.setTag(null);
        this.lottieWrong.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionOne.setTag(null);
        this.optionTwo.setTag(null);
        this.optionThree.setTag(null);
        this.optionFour.setTag(null);
        this.textCorrectCount.setTag(null);
        this.textWrongCount.setTag(null);
        this.textHint.setTag(null);
        this.viewOverlay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ViewClickRelay(this, 3);
        mCallback4 = new ViewClickRelay(this, 4);
        mCallback5 = new ViewClickRelay(this, 5);
        mCallback1 = new ViewClickRelay(this, 1);
        mCallback2 = new ViewClickRelay(this, 2);
        // Runs after the relays exist, because the first pass attaches them under bit 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. 0x80 reaches every block, either directly or through the
            // bits the loading block adds, so the older pending bits are not needed.
            mDirtyFlags = 0x80L;
        }
        // requestRebind runs outside the lock, after the flags are set, so the requested pass sees
        // 0x80.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included layouts, so only this binding's own flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 13 and 6 must match those passed to notifyPropertyChanged. Any other id returns
        // false and changes nothing. A value of the wrong type throws ClassCastException.
        if (13 == variableId) {
            setViewModel((AnswerViewModel) variable);
        }
        else if (6 == variableId) {
            setClickProxy((AnswerFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable AnswerFragment.ClickProxy ClickProxy) {
        // Bit 0x40 is in none of the masks executeBindings tests. The relays read clickProxy at
        // click time, so a new proxy takes effect without a redraw.
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AnswerViewModel ViewModel) {
        // Bit 0x20 is in every view model mask, so a new view model re-reads and re-registers all
        // five LiveData. With a null view model countingDown reads false, which hides rootLayout,
        // lottieWrong and viewOverlay.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 countingDown, 1
        // currentQuestion, 2 integral, 3 loading, 4 currentIndex.
        switch (localFieldId) {
            case 0 :
                // Each cast matches the LiveData type registered for that slot in executeBindings;
                // an unknown slot returns false.
                return onChangeVmCountingDown((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCurrentQuestion((MutableLiveData<QuestionBankVO>) object, fieldId);
            case 2 :
                return onChangeVmIntegral((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeVmLoading((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeVmCurrentIndex((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCountingDown(MutableLiveData<Boolean> VmCountingDown, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The other handlers follow the same rule, each setting its own bit: 0x2 currentQuestion, 0x4
     * integral, 0x8 loading, 0x10 currentIndex.
     */
    private boolean onChangeVmCurrentQuestion(MutableLiveData<QuestionBankVO> VmCurrentQuestion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIntegral(MutableLiveData<Integer> VmIntegral, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoading(MutableLiveData<Boolean> VmLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentIndex(MutableLiveData<Integer> VmCurrentIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. A change that arrives during the pass then
        // sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass uses one instance even if
        // setViewModel runs meanwhile.
        AnswerViewModel vm = mViewModel;
        // Declared outside the blocks because both the option block and the answer-check block use
        // the question.
        LiveData<QuestionBankVO> vmCurrentQuestion = null;
        QuestionBankVO vmCurrentQuestionValue = null;
        // Locals start at false or null. When a block is skipped its locals keep these defaults,
        // but the writes that use them are skipped under the same mask, so those views are left
        // unchanged.
        boolean vmCountingDownValue = false;
        boolean vmLoadingValue = false;
        boolean optionsEnabled = false;
        String vmCurrentQuestionTopic = null;
        String optionOneText = null;
        String optionTwoText = null;
        String optionThreeText = null;
        String optionFourText = null;
        boolean optionOneVisible = false;
        boolean optionTwoVisible = false;
        boolean optionThreeVisible = false;
        boolean optionFourVisible = false;
        String vmIntegralText = null;
        String progressText = null;
        // Each option has a pair of checks, one for the answer being that option and one for it
        // not being; all start false and stay false unless the 0xaaaa00 block sets them.
        boolean answerIsOption1 = false;
        boolean answerIsNotOption1 = false;
        boolean answerIsOption2 = false;
        boolean answerIsNotOption2 = false;
        boolean answerIsOption3 = false;
        boolean answerIsNotOption3 = false;
        boolean answerIsOption4 = false;
        boolean answerIsNotOption4 = false;
        // The eight mark flags start hidden and can become true only when loading is true.
        boolean imageOption1Visible = false;
        boolean imageOption2Visible = false;
        boolean imageOption3Visible = false;
        boolean imageOption4Visible = false;
        boolean imageOption5Visible = false;
        boolean imageOption6Visible = false;
        boolean imageOption7Visible = false;
        boolean imageOption8Visible = false;

        // 0xbf covers every bit but 0x40. Each block below runs when its own LiveData bit, 0x20 or
        // 0x80 is set; for example, 0xa1 is 0x80 | 0x20 | 0x1.
        if ((dirtyFlags & 0xbfL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                LiveData<Boolean> vmCountingDown = null;
                // Every read goes through vm, so with a null view model each slot is registered
                // with null and each value keeps its default.
                if (vm != null) {
                    // read vm.countingDown
                    vmCountingDown = vm.getCountingDown();
                }
                updateLiveDataRegistration(0, vmCountingDown);
                // read vm.countingDown.getValue()
                vmCountingDownValue = safeUnbox(vmCountingDown != null ? vmCountingDown.getValue() : null);
            }
            // Example: a pass caused only by integral (0x4) skips this block, so option texts and
            // visibility are left as they are.
            if ((dirtyFlags & 0xa2L) != 0) {
                if (vm != null) {
                    // read vm.currentQuestion
                    vmCurrentQuestion = vm.getCurrentQuestion();
                }
                updateLiveDataRegistration(1, vmCurrentQuestion);
                if (vmCurrentQuestion != null) {
                    // read vm.currentQuestion.getValue()
                    vmCurrentQuestionValue = vmCurrentQuestion.getValue();
                }
                // Options and topic both come from the same question value; a null value leaves
                // both null, which clears every option text and textHint.
                List<String> vmCurrentQuestionOption = null;
                if (vmCurrentQuestionValue != null) {
                    // read vm.currentQuestion.getValue().getOption()
                    vmCurrentQuestionOption = vmCurrentQuestionValue.getOption();
                    // read vm.currentQuestion.getValue().getTopic()
                    vmCurrentQuestionTopic = vmCurrentQuestionValue.getTopic();
                }
                // A null option list counts as size 0, which hides all four option views.
                int vmCurrentQuestionOptionSize = 0;
                if (vmCurrentQuestionOption != null) {
                    // Only the first four entries are ever read, so a fifth option is never shown.
                    vmCurrentQuestionOptionSize = vmCurrentQuestionOption.size();
                    // a question may carry fewer than four options
                    optionOneText = vmCurrentQuestionOptionSize > 0 ? vmCurrentQuestionOption.get(0) : null;
                    optionTwoText = vmCurrentQuestionOptionSize > 1 ? vmCurrentQuestionOption.get(1) : null;
                    optionThreeText = vmCurrentQuestionOptionSize > 2 ? vmCurrentQuestionOption.get(2) : null;
                    optionFourText = vmCurrentQuestionOptionSize > 3 ? vmCurrentQuestionOption.get(3) : null;
                }
                // Visibility follows list length. With two options, views one and two show, and
                // three and four are hidden with null text.
                optionTwoVisible = vmCurrentQuestionOptionSize > 1;
                optionOneVisible = vmCurrentQuestionOptionSize > 0;
                optionFourVisible = vmCurrentQuestionOptionSize > 3;
                optionThreeVisible = vmCurrentQuestionOptionSize > 2;
            }
            // Runs for integral (0x4), the view model or a full rebind.
            if ((dirtyFlags & 0xa4L) != 0) {
                LiveData<Integer> vmIntegral = null;
                if (vm != null) {
                    // read vm.integral
                    vmIntegral = vm.getIntegral();
                }
                updateLiveDataRegistration(2, vmIntegral);
                Integer vmIntegralValue = null;
                if (vmIntegral != null) {
                    // read vm.integral.getValue()
                    vmIntegralValue = vmIntegral.getValue();
                }
                // A null integral leaves textWrongCount with null text.
                if (vmIntegralValue != null) {
                    // For example an integral of 35 is shown as "35".
                    vmIntegralText = vmIntegralValue.toString();
                }
            }
            // 0xaa adds the currentQuestion bit 0x2 to the loading bit, so a new question also
            // recomputes the answer marks.
            if ((dirtyFlags & 0xaaL) != 0) {
                LiveData<Boolean> vmLoading = null;
                if (vm != null) {
                    // read vm.loading
                    vmLoading = vm.getLoading();
                }
                // Slot 3 is re-registered whenever loading, currentQuestion, the view model or a
                // full rebind is marked.
                updateLiveDataRegistration(3, vmLoading);
                // read vm.loading.getValue()
                vmLoadingValue = safeUnbox(vmLoading != null ? vmLoading.getValue() : null);
                if ((dirtyFlags & 0xaaL) != 0) {
                    // mark the answer checks that belong to the current loading state
                    if (vmLoadingValue) {
                        // True selects the eight checks in the 0xaaaa00 block. False sets bits
                        // that block ignores, so no check runs and every mark stays hidden.
                        dirtyFlags |= 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L;
                    } else {
                        dirtyFlags |= 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L;
                    }
                }
                // 0xa8 leaves out the currentQuestion bit, so a new question alone does not change
                // enablement.
                if ((dirtyFlags & 0xa8L) != 0) {
                    // The options are clickable only while the result is not shown.
                    optionsEnabled = safeUnbox(!vmLoadingValue);
                }
            }
            // Runs for currentIndex (0x10), the view model or a full rebind.
            if ((dirtyFlags & 0xb0L) != 0) {
                LiveData<Integer> vmCurrentIndex = null;
                if (vm != null) {
                    // read vm.currentIndex
                    vmCurrentIndex = vm.getCurrentIndex();
                }
                // A null index counts as 0, so the text reads "1/5"; index 2 gives "3/5". The text
                // goes into textCorrectCount.
                updateLiveDataRegistration(4, vmCurrentIndex);
                // read vm.currentIndex.getValue() + 1
                progressText = safeUnbox(vmCurrentIndex != null ? vmCurrentIndex.getValue() : null) + 1 + "/5";
            }
        }
        // Reads currentQuestion again because the 0xa2 block does not run when only loading
        // changed.
        if ((dirtyFlags & 0xaaaa00L) != 0) {
            // Runs when the loading block found loading true, since that branch is what sets bits
            // inside 0xaaaa00.
            if (vm != null) {
                // read vm.currentQuestion
                vmCurrentQuestion = vm.getCurrentQuestion();
            }
            // Registers slot 1 again to the question LiveData that the option block also uses,
            // keeping the observation in place when this block runs alone.
            updateLiveDataRegistration(1, vmCurrentQuestion);
            if (vmCurrentQuestion != null) {
                vmCurrentQuestionValue = vmCurrentQuestion.getValue();
            }
            // A null question counts as answer 0, which matches no option. With loading true, all
            // four "not" checks are then true.
            int vmCurrentQuestionAnswer = 0;
            if (vmCurrentQuestionValue != null) {
                // read vm.currentQuestion.getValue().getAnswer()
                vmCurrentQuestionAnswer = vmCurrentQuestionValue.getAnswer();
            }
            // Each check needs its bit from the loading block as well as the comparison. Example
            // with loading true and answer 2: answerIsOption2 and the not-checks for options 1, 3
            // and 4 are true, all others false.
            answerIsNotOption1 = (dirtyFlags & 0x800L) != 0 && vmCurrentQuestionAnswer != 1;
            answerIsOption1 = (dirtyFlags & 0x800000L) != 0 && vmCurrentQuestionAnswer == 1;
            answerIsOption4 = (dirtyFlags & 0x20000L) != 0 && vmCurrentQuestionAnswer == 4;
            answerIsNotOption3 = (dirtyFlags & 0x80000L) != 0 && vmCurrentQuestionAnswer != 3;
            answerIsNotOption2 = (dirtyFlags & 0x8000L) != 0 && vmCurrentQuestionAnswer != 2;
            answerIsOption2 = (dirtyFlags & 0x200L) != 0 && vmCurrentQuestionAnswer == 2;
            answerIsNotOption4 = (dirtyFlags & 0x200000L) != 0 && vmCurrentQuestionAnswer != 4;
            answerIsOption3 = (dirtyFlags & 0x2000L) != 0 && vmCurrentQuestionAnswer == 3;
        }
        if ((dirtyFlags & 0xaaL) != 0) {
            // Each option has two marks. Images 1, 3, 5 and 7 show when options 1 to 4 are the
            // answer; images 2, 4, 6 and 8 show when they are not. With answer 3 and loading true,
            // images 2, 4, 5 and 8 show.
            imageOption3Visible = vmLoadingValue ? answerIsOption2 : false;
            imageOption1Visible = vmLoadingValue ? answerIsOption1 : false;
            imageOption6Visible = vmLoadingValue ? answerIsNotOption3 : false;
            imageOption2Visible = vmLoadingValue ? answerIsNotOption1 : false;
            imageOption7Visible = vmLoadingValue ? answerIsOption4 : false;
            imageOption4Visible = vmLoadingValue ? answerIsNotOption2 : false;
            imageOption5Visible = vmLoadingValue ? answerIsOption3 : false;
            imageOption8Visible = vmLoadingValue ? answerIsNotOption4 : false;
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // countingDown shows or hides rootLayout, lottieWrong and viewOverlay together.
            ViewUtils.setVisible(this.rootLayout, vmCountingDownValue);
            ViewUtils.setVisible(this.lottieWrong, vmCountingDownValue);
            ViewUtils.setVisible(this.viewOverlay, vmCountingDownValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners are attached only on a full rebind. The relays stay fixed while clickProxy
            // may change.
            this.imageBack.setOnClickListener(mCallback1);
            this.optionOne.setOnClickListener(mCallback2);
            this.optionTwo.setOnClickListener(mCallback3);
            this.optionThree.setOnClickListener(mCallback4);
            this.optionFour.setOnClickListener(mCallback5);
        }
        // Marks are written under the same 0xaa mask that computed them, so a pass caused only by
        // integral, currentIndex or countingDown leaves them as they were.
        if ((dirtyFlags & 0xaaL) != 0) {
            ViewUtils.setVisible(this.imageOption1, imageOption1Visible);
            ViewUtils.setVisible(this.imageOption2, imageOption2Visible);
            ViewUtils.setVisible(this.imageOption3, imageOption3Visible);
            ViewUtils.setVisible(this.imageOption4, imageOption4Visible);
            ViewUtils.setVisible(this.imageOption5, imageOption5Visible);
            ViewUtils.setVisible(this.imageOption6, imageOption6Visible);
            ViewUtils.setVisible(this.imageOption7, imageOption7Visible);
            ViewUtils.setVisible(this.imageOption8, imageOption8Visible);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // All four options share one state: enabled while loading is false or unset, disabled
            // while it is true.
            this.optionOne.setEnabled(optionsEnabled);
            this.optionTwo.setEnabled(optionsEnabled);
            this.optionThree.setEnabled(optionsEnabled);
            this.optionFour.setEnabled(optionsEnabled);
        }
        // Runs for currentQuestion (0x2), the view model or a full rebind; a change of loading
        // alone does not rewrite the texts.
        if ((dirtyFlags & 0xa2L) != 0) {
            // Text and visibility are written together, so a hidden option also has null text.
            TextViewBindingAdapter.setText(this.optionOne, optionOneText);
            ViewUtils.setVisible(this.optionOne, optionOneVisible);
            TextViewBindingAdapter.setText(this.optionTwo, optionTwoText);
            ViewUtils.setVisible(this.optionTwo, optionTwoVisible);
            TextViewBindingAdapter.setText(this.optionThree, optionThreeText);
            ViewUtils.setVisible(this.optionThree, optionThreeVisible);
            TextViewBindingAdapter.setText(this.optionFour, optionFourText);
            ViewUtils.setVisible(this.optionFour, optionFourVisible);
            TextViewBindingAdapter.setText(this.textHint, vmCurrentQuestionTopic);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // Written only under 0xb0, so a new question does not touch progress; only
            // currentIndex decides it.
            TextViewBindingAdapter.setText(this.textCorrectCount, progressText);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // A null integral writes null, clearing the previous number.
            TextViewBindingAdapter.setText(this.textWrongCount, vmIntegralText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        AnswerFragment.ClickProxy clickProxy = this.mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;

        // Source ids match the relays: 1 is imageBack, and 2 to 5 are options one to four, passed
        // to selectOption as 1 to 4. With no clickProxy set, the click does nothing.
        switch(sourceId) {
            case 3: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    // Example: a tap on optionTwo comes through relay 3 and is passed on as
                    // selectOption(2).
                    clickProxy.selectOption( 2);
                }
                break;
            }
            case 4: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.selectOption( 3);
                }
                break;
            }
            case 5: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.selectOption( 4);
                }
                break;
            }
            case 1: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    // The back image opens the exit dialog instead of choosing an option.
                    clickProxy.showExitDialog();
                }
                break;
            }
            case 2: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    // Option one arrives as source id 2, one above its option number, as for the
                    // other options.
                    clickProxy.selectOption( 1);
                }
                break;
            }
        }
    }
}
