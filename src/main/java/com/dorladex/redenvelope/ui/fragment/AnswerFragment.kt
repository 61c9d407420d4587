/*
 * Runs a five-question timed quiz round on top of shared view models and steps through it with two
 * Lottie animations. When the view model delivers a composition, lottieCorrect plays it, and when
 * it ends it sets countingDown to true, which starts lottieWrong. lottieWrong acts as the
 * per-question timer: if it finishes before a tap, the right option is shown and the next question
 * follows after three seconds. A tap instead grades the choice and advances after two seconds.
 * After the last question, normal mode requests a score and family mode goes straight to the end
 * dialog. The end dialog either starts a new round, which may cost stamina or a reward ad, or
 * leaves the screen.
 */
package com.dorladex.redenvelope.ui.fragment

import android.animation.Animator
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentAnswerBinding
import app.navigation.chat.AnswerFragmentArgs
import app.chat.model.UserLoginViewModel
import com.pelvonia.ad.video.VideoManager
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseDbFragment
import com.dorladex.redenvelope.ui.dialog.AnswerEndDialog
import com.dorladex.redenvelope.ui.dialog.AnswerExitDialog
import com.dorladex.redenvelope.ui.vm.AnswerViewModel
import com.dorladex.redenvelope.ui.vm.RedEnvelopeViewModel
import com.dorladex.redenvelope.ui.vm.SoundViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class AnswerFragment : BaseDbFragment<AnswerViewModel, FragmentAnswerBinding>() {

    /**
     * The shared view models are looked up lazily without locking, since they are only read from
     * fragment callbacks and click handlers on the main thread.
     */
    private val redEnvelopeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<RedEnvelopeViewModel>()
    }

    private val userViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<UserLoginViewModel>()
    }

    private val soundViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SoundViewModel>()
    }

    private val navArgs: AnswerFragmentArgs by navArgs()

    /**
     * Stays null until loadData runs; after that it is true only for AnswerEnum.FAMILY. Checks use
     * != true, so a null value takes the normal-mode path.
     */
    private var familyModeFlag: Boolean? = null
    /**
     * Only ever set to true, in normal mode when stamina drops below 5; nothing in this class sets
     * it back to false, and showEndDialog reads null as false.
     */
    private var lowPowerFlag: Boolean? = null
    /**
     * Guards playRewardAd so that only one ad load runs at a time; it is cleared before loading
     * and restored on close or error.
     */
    private var adAvailable = true

    var isAdAvailable: Boolean
        get() = adAvailable
        set(value) {
            adAvailable = value
        }

    override fun initVM(): AnswerViewModel {
        return getSharedViewModel<AnswerViewModel>()
    }

    override fun getLayoutId(): Int = R.layout.fragment_answer

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.viewModel = viewModel
        mDataBinding.clickProxy = ClickProxy()

        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentNavigationBar()
            .init()
    }

    override fun loadData() {
        // Reads the navigation argument once, before observers use the mode flag to choose the
        // round-end behaviour.
        familyModeFlag = navArgs.answerEnum == AnswerEnum.FAMILY
        viewModel.initAnswerData(redEnvelopeViewModel.questionBanks)
    }

    override fun observeData() {
        viewModel.errorMessage.observe(this) {
            showErrorMessage(it)
        }
        // A Result holds either a value or an exception, so exactly one branch runs. On failure
        // the bundled countdown asset is played instead, so the round still starts.
        viewModel.compositionResult.observe(this) { result ->
            if (result.isSuccess) {
                val composition = result.getOrThrow()
                mDataBinding.lottieCorrect.setComposition(composition)
                mDataBinding.lottieCorrect.playAnimation()
            }
            if (result.exceptionOrNull() != null) {
                mDataBinding.lottieCorrect.setAnimation("16388-countdown.json")
                mDataBinding.lottieCorrect.playAnimation()
            }
        }
        // Only true starts the timer animation. The correct-animation listener writes false on
        // start, which this observer ignores.
        viewModel.countingDown.observe(this) { showDialog ->
            if (showDialog) {
                mDataBinding.lottieWrong.playAnimation()
            }
        }
        viewModel.answerEntity.observe(this) { answerEntity ->
            if (navArgs.answerEnum == AnswerEnum.ANSWER) {
                // A missing physicalPower counts as 0, so it also sets the low-power flag.
                if ((answerEntity.physicalPower ?: 0) < 5) {
                    lowPowerFlag = true
                }
            }
        }
    }

    override fun initListener() {
        mDataBinding.lottieCorrect.addAnimatorListener(object : Animator.AnimatorListener {
            // Resetting to false on start means the later write of true in onAnimationEnd is a
            // real change that restarts the timer.
            override fun onAnimationStart(animation: Animator) {
                viewModel.countingDown.value = false
                soundViewModel.playSound(5)
            }

            override fun onAnimationEnd(animation: Animator) {
                viewModel.countingDown.value = true
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        mDataBinding.lottieWrong.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                soundViewModel.playSound(2)
            }

            // The question timed out with no tap, so the correct option is highlighted and there
            // is no chosen option to mark as wrong.
            override fun onAnimationEnd(animation: Animator) {
                viewModel.loading.value = true
                updateOptionColors(viewModel.currentQuestion.value?.answer)
                // lifecycleScope cancels this delay if the fragment is destroyed, so the step to
                // the next question is skipped rather than run against a dead view.
                lifecycleScope.launch(viewModel.coroutineExceptionHandler(true)) {
                    delay(3000L)
                    viewModel.loading.value = false
                    // Index 4 is the last question of a round
                    if (viewModel.currentIndex.value != 4) {
                        resetOptionBackgrounds()
                        // With index 2, this moves to index 3 and loads questionList[3]; the timer
                        // restarts for that question.
                        viewModel.currentIndex.value = viewModel.currentIndex.value?.plus(1)
                        viewModel.currentQuestion.value =
                            viewModel.currentIndex.value?.let { viewModel.questionList.value?.get(it) }
                        mDataBinding.lottieWrong.playAnimation()
                    } else {
                        // As after a tap, family mode opens the end dialog without a score request.
                        if (familyModeFlag != true) {
                            viewModel.answerIntegral()
                        } else {
                            showEndDialog()
                        }
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // A null emission is ignored. A positive value replaces the user's integral, and zero or a
        // negative value leaves it unchanged.
        viewModel.addPowerEvent.observe(this, Observer<Int?> { integral ->
            if (integral == null) {
                return@Observer
            }
            if (integral > 0) userViewModel.userLoginInfo.value?.integral = integral
            // Reassigning the same object makes the LiveData notify observers even though only a
            // field inside it changed.
            userViewModel.userLoginInfo.value = userViewModel.userLoginInfo.value
            showEndDialog()
        })
    }

    inner class ClickProxy {

        /**
         * type is the option number 1 to 4, matching the question's answer field and the option
         * views one to four.
         */
        fun selectOption(type: Int) {
            viewModel.loading.value = true
            // Stops the question timer so that the timeout path does not run on top of this tap.
            mDataBinding.lottieWrong.cancelAnimation()
            val question = viewModel.currentQuestion.value
            if (question?.answer == type) {
                // Only a correct tap adds one point; if integral is null it stays null.
                viewModel.integral.value = viewModel.integral.value?.plus(1)
                updateOptionColors(type)
            } else {
                // A wrong tap highlights the correct option with the first background and the
                // tapped option with the second background.
                updateOptionColors(viewModel.currentQuestion.value?.answer, type)
            }
            lifecycleScope.launch(viewModel.coroutineExceptionHandler(true)) {
                // Waits two seconds, one less than the timeout path, before moving on; the
                // end-of-round logic matches the timeout listener.
                delay(2000L)
                viewModel.loading.value = false
                if (viewModel.currentIndex.value != 4) {
                    resetOptionBackgrounds()
                    viewModel.currentIndex.value = viewModel.currentIndex.value?.plus(1)
                    viewModel.currentQuestion.value =
                        viewModel.currentIndex.value?.let { viewModel.questionList.value?.get(it) }
                    mDataBinding.lottieWrong.playAnimation()
                } else {
                    if (familyModeFlag != true) {
                        viewModel.answerIntegral()
                    } else {
                        showEndDialog()
                    }
                }

            }
        }

        fun showExitDialog() {
            context?.let {
                XPopup.Builder(it)
                    .offsetY(-ImmersionBar.getNavigationBarHeight(this@AnswerFragment))
                    .asCustom(AnswerExitDialog(requireContext()).apply {
                        setExitListener {
                            findNavController().popBackStack()
                        }
                    })
                    .show()
            }
        }
    }

    /**
     * Restores the neutral background on all four options after the colours from
     * updateOptionColors.
     */
    private fun resetOptionBackgrounds() {
        mDataBinding.optionOne.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_answer_title)
        mDataBinding.optionTwo.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_answer_title)
        mDataBinding.optionThree.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_answer_title)
        mDataBinding.optionFour.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_answer_title)
    }

    private fun playRewardAd(action: () -> Unit) {
        // Returns without running action if a load is already in progress, so action only runs
        // once the ad is closed.
        if (!isAdAvailable) return
        isAdAvailable = false
        showLoading("广告加载中")
        VideoManager.loadAd(activity, "shipin-lingqutili", object : VideoManager.VideoListener {

            override fun onAdShow() {
                dismissLoading()
            }

            override fun onAdClicked() {}
            // The loading indicator is dismissed only in onAdShow or onError, and action runs only
            // after the viewer closes the ad.
            override fun onClose() {
                isAdAvailable = true
                action.invoke()
            }

            override fun adInfo(info1: String?, info2: String?) {}
            override fun onError() {
                dismissLoading()
                isAdAvailable = true
                showErrorMessage("广告加载失败")
            }
        })
    }

    /**
     * answer gets the first highlight and selected the second. Values other than 1 to 4, including
     * null, leave the backgrounds unchanged. selected is applied second, so it would win if both
     * named the same option.
     */
    private fun updateOptionColors(answer: Int?, selected: Int? = null) {
        when (answer) {
            1 -> {
                mDataBinding.optionOne.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_answer_type1)
            }

            2 -> {
                mDataBinding.optionTwo.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_answer_type1)
            }

            3 -> {
                mDataBinding.optionThree.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_answer_type1)
            }

            4 -> {
                mDataBinding.optionFour.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_answer_type1)
            }
        }

        when (selected) {
            1 -> {
                mDataBinding.optionOne.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_answer_type2)
            }

            2 -> {
                mDataBinding.optionTwo.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_answer_type2)
            }

            3 -> {
                mDataBinding.optionThree.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_answer_type2)
            }

            4 -> {
                mDataBinding.optionFour.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_answer_type2)
            }
        }
    }

    private fun showEndDialog() {
        // context can be null if the fragment was detached during the delay before this call; in
        // that case no dialog is shown.
        context?.let {
            XPopup.Builder(it)
                .offsetY(-ImmersionBar.getNavigationBarHeight(this@AnswerFragment))
                .dismissOnTouchOutside(false)
                .asCustom(
                    AnswerEndDialog(requireContext())
                        .apply {
                            setAnswerInfo(
                                viewModel.integral.value ?: 0,
                                familyModeFlag ?: true,
                                lowPowerFlag ?: false
                            )
                            setOnClickListener {
                                onStartClicked()
                            }
                            setOnExitClickListener {
                                findNavController().popBackStack()
                            }
                        }
                ).show()
        }
    }

    /**
     * In normal mode a new round costs 5 stamina, or a reward ad when fewer than 5 remain. Nothing
     * happens if answerEntity or its physicalPower is null. In family mode the button just leaves
     * the screen.
     */
    private fun onStartClicked() {
        if (familyModeFlag != true) {
            viewModel.answerEntity.value?.let {
                val power = it.physicalPower
                if (power != null) {
                    // Not enough stamina: a reward ad has to be watched first
                    if (power < 5) {
                        // The ad path reloads questions and restarts the timer without deducting
                        // stamina or calling initAnswer.
                        playRewardAd {
                            resetOptionBackgrounds()
                            viewModel.initAnswerData(redEnvelopeViewModel.questionBanks)
                            mDataBinding.lottieWrong.playAnimation()
                        }
                    } else {
                        // Deducts 5 from the stamina and passes the updated entity to
                        // updateAnswer, for example 12 becomes 7. The earlier null check on power
                        // makes the !! hold here.
                        viewModel.updateAnswer(viewModel.answerEntity.value?.apply {
                            physicalPower = physicalPower!!.minus(5)
                        }
                            ?: throw RuntimeException("at HomeAnswerFragment.openAnswerPrepareFragment：answerViewModel.answerEntityResult is null"))
                        resetOptionBackgrounds()
                        // initAnswer runs before the questions are reloaded, and lottieWrong is
                        // then started directly, without waiting for a new composition.
                        viewModel.initAnswer()
                        viewModel.initAnswerData(redEnvelopeViewModel.questionBanks)
                        mDataBinding.lottieWrong.playAnimation()
                    }
                }
            }

        } else {
            findNavController().popBackStack()
        }
    }

    enum class AnswerEnum {
        ANSWER,//正常答题
        FAMILY//家长模式
    }
}
