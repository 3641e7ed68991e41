package com.ixvatia.library.common.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.OnLoadMoreScrollListener;

/**
 * A fragment holding one paged list. Scrolling to the last row asks the presenter for the next
 * page; the presenter hands over the adapter through setAdapter and calls showTheEnd when the
 * data runs out. Subclasses start the presenter themselves after onViewCreated.
 */
public abstract class BaseListFragment<P extends BaseListContract.Presenter> extends BaseFragment<P> implements BaseListContract.View {

    protected RecyclerView recyclerView;
    protected BaseQuickAdapter listAdapter;
    private TextView footView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addOnScrollListener(new OnLoadMoreScrollListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                getPresenter().loadMore();
            }
        });
        setRecyclerView(list);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        listAdapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Adds the end footer once; removeAllFooterView on the adapter takes it away again.
     */
    @Override
    public void showTheEnd() {
        if (footView == null) {
            footView = (TextView) getLayoutInflater().inflate(R.layout.layout_list_foot, recyclerView, false);
        }
        if (footView.getParent() == null && listAdapter != null) {
            listAdapter.addFooterView(footView);
        }
    }

    public void setFootViewText(String text) {
        if (footView != null) {
            footView.setText(text);
        }
    }
}
