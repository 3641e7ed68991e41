/*
 * Shows the withdrawals in a list set up by BaseListFragment, with WithdrawFragmentPresenter as
 * its presenter. Once the view exists, the presenter's start is called. The list gets a margin
 * decoration of 15 through StringUtil. newInstance stores two strings in the arguments, and
 * onCreate reads them back into mParam1 and mParam2.
 */
package com.ixvatia.library.common.feature.wallet.withdraw;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.library.common.base.view.BaseListContract;
import com.ixvatia.library.common.base.view.BaseListFragment;
import com.ixvatia.library.common.utils.StringUtil;

/**
 * Paged list of the user's withdrawals.
 */
public class WithdrawFragment extends BaseListFragment<BaseListContract.Presenter> implements BaseListContract.View {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public static WithdrawFragment newInstance(String param1, String param2) {
        WithdrawFragment fragment = new WithdrawFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was made without newInstance; both params then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public BaseListContract.Presenter createPresenter() {
        return new WithdrawFragmentPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super, so the list views that BaseListFragment sets up exist before the
        // presenter starts.
        getPresenter().start();
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        super.setRecyclerView(recyclerView);
        // Runs after super has taken the recycler view, adding the margin decoration on top of the
        // base setup.
        StringUtil.addItemDecorationMarginL(getActivity(), recyclerView, 15);
    }
}
