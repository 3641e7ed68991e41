/*
 * Fourth page of the guide: two 24-hour time pickers for the start and end of the noon rest,
 * opening at 12:00 and 13:30. Each change is converted with DateUtils.getTimeByHourMin and written
 * straight into the hosting GuideActivity through its setters, so the fragment keeps no chosen
 * time of its own.
 */
package com.ixvatia.health.feature.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixvatia.health.R;
import com.ixvatia.library.common.base.view.BaseFragment;
import com.ixvatia.library.common.base.view.IPresenter;
import com.ixvatia.library.common.utils.DateUtils;

public class NoonRestFragment extends BaseFragment {
    @BindView(R.id.timepicker_noonrestTime)
    TimePicker timepickerNoonrestTime;
    @BindView(R.id.timepicker_noonworkTime)
    TimePicker timepickerNoonworkTime;
    @BindView(R.id.layout_timepicker_noon)
    LinearLayout layoutTimepickerNoon;
    @BindView(R.id.layout_tips_noon)
    LinearLayout layoutTipsNoon;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * The host, captured in onAttach; every picker change writes through it.
     */
    GuideActivity activity;

    public NoonRestFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NoonRestFragment.
     */
    public static NoonRestFragment newInstance(String param1, String param2) {
        // Both arguments are only stored in mParam1 and mParam2; the guide passes empty strings.
        NoonRestFragment fragment = new NoonRestFragment();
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
        return inflater.inflate(R.layout.fragment_noon_rest, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getResources().getStringArray(R.array.hour);
        getResources().getStringArray(R.array.minute);
        timepickerNoonrestTime.setIs24HourView(true);
        // These defaults are set before the listeners are attached, so they do not call the
        // activity, which holds its own matching defaults of 12:00 and 13:30.
        timepickerNoonrestTime.setHour(12);
        timepickerNoonrestTime.setMinute(0);
        timepickerNoonworkTime.setIs24HourView(true);
        timepickerNoonworkTime.setHour(13);
        timepickerNoonworkTime.setMinute(30);
        // The listener fires only when the picker changes. hour is 0 to 23 and minute is 0 to 59.
        timepickerNoonrestTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                // For example, choosing 12:45 stores DateUtils.getTimeByHourMin(12, 45) as the
                // start of the noon rest.
                activity.setNoonrestTime(DateUtils.getTimeByHourMin(hour, minute));
            }
        });
        timepickerNoonworkTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                // Stores the end of the noon rest the same way.
                activity.setNoonworkTime(DateUtils.getTimeByHourMin(hour, minute));
            }
        });
    }

    @Override
    public IPresenter createPresenter() {
        // This page uses no presenter.
        return null;
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be GuideActivity; any other host throws
        // ClassCastException. onAttach runs before onViewCreated, so activity is set before any
        // listener can fire.
        activity = (GuideActivity) getActivity();
    }
}
