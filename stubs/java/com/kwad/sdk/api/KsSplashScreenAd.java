/*
 * Plain stand-in for the Kuaishou ad SDK's KsSplashScreenAd. Its fragment shows a plain
 * placeholder View and, once started, runs onAdShowStart then onAdShowEnd on the main thread.
 */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class KsSplashScreenAd {

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    public static class SplashFragment extends Fragment {
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }

        @Override
        public void onStart() {
            super.onStart();
            // Start ends the ad at once, unlike Kuaishou, whose splash calls onAdShowEnd only
            // after it has played.
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onAdShowStart();
                listener.onAdShowEnd();
            });
        }
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }
}
