package com.ixvatia.health.feature.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixvatia.health.R;
import com.ixvatia.library.common.base.view.BaseFragment;
import com.ixvatia.library.common.base.view.IPresenter;
import com.ixvatia.library.common.utils.DateUtils;

/**
 * Guide page for the get-up and sleep times. Every picker change is pushed straight to
 * GuideActivity.
 */
public class WorkRestFragment extends BaseFragment {
    @BindView(R.id.timepicker_getupTime)
    TimePicker timepickerGetupTime;
    @BindView(R.id.timepicker_sleepTime)
    TimePicker timepickerSleepTime;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    GuideActivity activity;

    public WorkRestFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WorkRestFragment.
     */
    public static WorkRestFragment newInstance(String param1, String param2) {
        WorkRestFragment fragment = new WorkRestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_work_rest, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timepickerGetupTime.setIs24HourView(true);
        // Start values match GuideActivity's defaults (7:00 and 23:00). They are set before the
        // listeners are attached, so they cause no write-back.
        timepickerGetupTime.setHour(7);
        timepickerGetupTime.setMinute(0);
        timepickerSleepTime.setIs24HourView(true);
        timepickerSleepTime.setHour(23);
        timepickerSleepTime.setMinute(0);
        timepickerGetupTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                activity.setGetupTime(DateUtils.getTimeByHourMin(hour, minute));
            }
        });
        timepickerSleepTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                activity.setSleepTime(DateUtils.getTimeByHourMin(hour, minute));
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
