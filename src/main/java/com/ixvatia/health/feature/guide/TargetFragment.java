package com.ixvatia.health.feature.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;

import com.ixvatia.health.R;
import com.ixvatia.library.common.base.view.BaseFragment;
import com.ixvatia.library.common.base.view.IPresenter;

/**
 * Guide page for the daily target in ml. The seekbar counts steps of seekBarStep, and every
 * change is pushed straight to GuideActivity.
 */
public class TargetFragment extends BaseFragment {
    @BindView(R.id.seekbar_target)
    AppCompatSeekBar seekbarTarget;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    private static final String ARG_TARGET_VOLUME = "targetVolume";
    private static final String ARG_SEEK_BAR_STEP = "seekBarStep";

    private int targetVolume;
    private int seekBarStep;
    GuideActivity activity;

    public TargetFragment() {
        // Required empty public constructor
    }

    /**
     * @param targetVolume start target in ml.
     * @param seekBarStep  ml per seekbar step.
     * @return A new instance of fragment TargetFragment.
     */
    public static TargetFragment newInstance(int targetVolume, int seekBarStep) {
        TargetFragment fragment = new TargetFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TARGET_VOLUME, targetVolume);
        args.putInt(ARG_SEEK_BAR_STEP, seekBarStep);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            targetVolume = getArguments().getInt(ARG_TARGET_VOLUME);
            seekBarStep = getArguments().getInt(ARG_SEEK_BAR_STEP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_target, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The start value is GuideActivity's default and is set before the listener, so it causes
        // no write-back.
        tvTarget.setText(String.valueOf(targetVolume));
        seekbarTarget.setProgress(targetVolume / seekBarStep);
        seekbarTarget.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                targetVolume = progress * seekBarStep;
                tvTarget.setText(String.valueOf(targetVolume));
                activity.setTargetVolume(targetVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (GuideActivity) getActivity();
    }
}
