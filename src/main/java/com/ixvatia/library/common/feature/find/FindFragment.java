/*
 * Discovery tab that shows a list of FindBean entries and opens web pages from them. onViewCreated
 * builds the list with an empty FindAdapter, then starts the presenter and asks it for the
 * entries. The presenter later calls setContent with the fetched list. Tapping an entry dispatches
 * on its cmd value, and the webview commands open a web view.
 */
package com.ixvatia.library.common.feature.find;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.R2;
import com.ixvatia.library.common.base.view.BaseFragment;
import com.ixvatia.library.common.feature.webview.WebViewBean;
import com.ixvatia.library.common.feature.webview.YSWebviewActivity;
import com.ixvatia.library.common.utils.StringUtil;

import java.util.List;

/**
 * A simple Fragment subclass.
 * Use the {@link FindFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FindFragment extends BaseFragment<FindFragmentContract.Presenter> implements FindFragmentContract.View, BaseQuickAdapter.OnItemClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    View headerView;
    FindAdapter adapter;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    private Context mContext;

    public FindFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FindFragment.
     */
    public static FindFragment newInstance(String param1, String param2) {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments go through the Bundle so onCreate can read them back, including after the
        // fragment is recreated.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the no-arg constructor instead of
        // newInstance, which leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public FindFragmentContract.Presenter createPresenter() {
        return new FindFragmentPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        headerView = inflater.inflate(R.layout.include_earn_header, null);
        // The header view is inflated without a parent and is not attached here; only
        // fragment_find becomes the fragment's root.
        return inflater.inflate(R.layout.fragment_find, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        // recyclerView is a bound field, so it must be populated before this call.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data, and rows appear only once setContent delivers a list.
        adapter = new FindAdapter(null);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        StringUtil.addItemDecorationMarginL(getActivity(), recyclerView, 10);
        getPresenter().start();
        // The fetch is issued on every view creation, so recreating this fragment's view reloads
        // the list.
        getPresenter().getDiscoveInfos();
    }

    @Override
    public void setContent(List<FindBean> list) {
        // A null list is ignored and keeps whatever rows are already shown, while a non-null list
        // replaces them entirely.
        if (list != null) {
            adapter.setNewData(list);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FindBean item = (FindBean) adapter.getItem(position);
        if (item != null) {
            // Both spellings of the web view command open the same page, built from the item's
            // description, URL and image; knowage and any other value do nothing.
            switch (item.getCmd()) {
                case "webview":
                case "webView":
                    startActivity(YSWebviewActivity.newIntent(getActivity(), new WebViewBean(item.getDescription(), item.getUrl(), item.getImg())));
                    break;
                case "knowage":
                    break;

            }
        }
    }
}
