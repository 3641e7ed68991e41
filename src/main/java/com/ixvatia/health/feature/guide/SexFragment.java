package com.ixvatia.health.feature.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvatia.health.R;
import com.ixvatia.library.common.base.view.BaseFragment;
import com.ixvatia.library.common.base.view.IPresenter;

/**
 * Guide page for choosing sex. The highlighted option and GuideActivity's sex value are kept in
 * step through setSexSelect.
 */
public class SexFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.iv_boy)
    ImageView ivBoy;
    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.iv_girl)
    ImageView ivGirl;
    @BindView(R.id.tv_girl)
    TextView tvGirl;

    GuideActivity activity;
    /**
     * Matches GuideActivity's default sex of 1.
     */
    int sexValue = 1;//默认1

    public SexFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 参数1.
     * @param param2 参数2.
     * @return A new instance of fragment SexFragment.
     */
    public static SexFragment newInstance(String param1, String param2) {
        SexFragment fragment = new SexFragment();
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs every time the view is created. It restores the highlight from the activity's sex
        // and pushes the same value back.
        sexValue = activity.getSex();
        setSexSelect(sexValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sex, container, false);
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

    public void setSexSelect(int sex) {
        // Only 1 selects the boy views. 0 and every other value select the girl views.
        if (1 == sex) {
            ivBoy.setSelected(true);
            tvBoy.setSelected(true);
            ivGirl.setSelected(false);
            tvGirl.setSelected(false);
        } else {
            ivBoy.setSelected(false);
            tvBoy.setSelected(false);
            ivGirl.setSelected(true);
            tvGirl.setSelected(true);
        }
        // activity comes from onAttach, which precedes view creation, so it is set by the time
        // this runs.
        activity.setSex(sex);
    }

    @OnClick({R.id.iv_boy, R.id.iv_girl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_boy:
                // Kept in the activity, where a later view creation reads it.
                sexValue = 1;
                setSexSelect(sexValue);
                break;
            case R.id.iv_girl:
                sexValue = 0;
                setSexSelect(sexValue);
                break;
        }
    }
}
