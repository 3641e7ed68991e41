package com.ixvatia.health.feature.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixvatia.health.R;
import com.ixvatia.library.common.base.view.BaseFragment;
import com.ixvatia.library.common.base.view.IPresenter;

/**
 * Guide page for the weight in kg. Every picker change is pushed straight to GuideActivity.
 */
public class WeightFragment extends BaseFragment {
    @BindView(R.id.numberpicker_weight)
    NumberPicker numberpickerWeight;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    GuideActivity activity;
    /**
     * Matches GuideActivity's default weight of 60.
     */
    int weightValue = 60;

    public WeightFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WeightFragment.
     */
    public static WeightFragment newInstance(String param1, String param2) {
        WeightFragment fragment = new WeightFragment();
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
        return inflater.inflate(R.layout.fragment_weight, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same range as the plan page's weight picker. The start value is the activity's weight,
        // so a later view creation restores this choice; it is set before the listener, so it
        // causes no write-back.
        weightValue = activity.getWeight();
        numberpickerWeight.setMinValue(1);
        numberpickerWeight.setMaxValue(200);
        numberpickerWeight.setValue(weightValue);
        numberpickerWeight.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                weightValue = newVal;
                activity.setWeight(weightValue);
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
