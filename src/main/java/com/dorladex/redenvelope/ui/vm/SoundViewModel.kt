/*
 * Plays short sound effects through one SoundPool that is created on the first playSound call and
 * freed when the ViewModel is cleared. Before each play it reads the app entity from the
 * repository and stays silent only when soundStatus is explicitly false.
 */
package com.dorladex.redenvelope.ui.vm

import android.app.Application
import android.media.AudioAttributes
import android.media.SoundPool
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.repository.RedEnvelopeRepository

class SoundViewModel(
    application: Application,
    private val redEnvelopeRepository: RedEnvelopeRepository
) : BaseViewModel(application) {

    private var soundPool: SoundPool? = null

    /**
     * soundType is used directly as a SoundPool sound ID, so it must match an ID returned by one
     * of the load calls below.
     */
    fun playSound(soundType: Int) = launch {
        if (null == soundPool) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            soundPool = SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(5)
                .build()
            soundPool?.load(appContext, R.raw.anniuyin, 1)
            soundPool?.load(appContext, R.raw.count_down, 1)
            soundPool?.load(appContext, R.raw.red_envelope, 1)
            soundPool?.load(appContext, R.raw.money, 1)
            soundPool?.load(appContext, R.raw.answer_count_down, 1)
        }
        redEnvelopeRepository.queryAppEntity {
            // A null entity or a null soundStatus still plays the sound; only false mutes it.
            if (it?.soundStatus != false) {
                soundPool?.play(soundType, 1f, 1f, 0, 0, 1f)
            }
        }
    }

    /**
     * Release the pool before the base cleanup so its native audio resources do not outlive the
     * ViewModel.
     */
    override fun onCleared() {
        soundPool?.release()
        super.onCleared()
    }
}
