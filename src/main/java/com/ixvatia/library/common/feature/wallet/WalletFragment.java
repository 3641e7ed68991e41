/*
 * Shows a wallet header, with withdrawable, total and today's gold plus a withdraw button, above a
 * paged list of gold income records. The header is inflated in onCreateView before the base list
 * setup and attached to the adapter in setAdapter. onViewCreated looks up the header's views, then
 * starts WalletFragmentPresenter. The presenter calls back through WalletView to update today's
 * total, the withdrawable amount and the footer.
 */
package com.ixvatia.library.common.feature.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.view.BaseListContract;
import com.ixvatia.library.common.base.view.BaseListFragment;
import com.ixvatia.library.common.feature.earn.AccountWalletEvent;
import com.ixvatia.library.common.feature.wallet.withdraw.WithdrawActivity;
import com.ixvatia.library.common.utils.StringUtil;

 public class WalletFragment extends BaseListFragment<BaseListContract.Presenter> implements WalletView {
     TextView tvWithdrawGoldcoin;
     TextView tvTotalGoldcoin;
     TextView tvTodaygoldcoin;
     TextView tvWithdraw;
     String withdrawGoldCoin;
     String totalGoldCoin;
     BaseQuickAdapter adapter;
     /**
      * The two amounts travel as strings under the same keys that onCreate reads.
      */
     public static WalletFragment newInstance(String withdrawGoldCoin, String totalGoldCoin) {
         WalletFragment fragment = new WalletFragment();
         Bundle args = new Bundle();
         args.putString("withdrawGoldCoin",withdrawGoldCoin);
         args.putString("totalGoldCoin",totalGoldCoin);
         fragment.setArguments(args);
         return fragment;
     }

     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         if (getArguments() != null) {
             // Bundle returns the default when the key is missing or mapped to null, so a null
             // amount from the intent shows as "0". With no arguments at all, both fields stay
             // null.
             withdrawGoldCoin=getArguments().getString("withdrawGoldCoin","0");
             totalGoldCoin=getArguments().getString("totalGoldCoin","0");
         }
     }

     @Override
    public BaseListContract.Presenter createPresenter() {
        // The presenter does the loading and paging; this fragment only renders what it is given.
        return new WalletFragmentPresenter(1);
    }
     @Override
     public void setAdapter(BaseQuickAdapter mAdapter) {
         super.setAdapter(mAdapter);
         adapter=mAdapter;
         // Relies on onCreateView having already inflated the header into headerView.
         mAdapter.addHeaderView(headerView);
     }

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          // The header is inflated without a parent and enters the list only when setAdapter adds
          // it to the adapter.
          headerView=    inflater.inflate(R.layout.layout_wallet_content,null);
         return super.onCreateView(inflater, container, savedInstanceState);
     }
     View headerView;

     @Override
     public void setTodayGoldCoin(int value) {
        // The presenter calls this from getLists, which runs inside an RxJava map upstream of
        // observeOn and so on an io thread. The TextView can only be touched after posting back to
        // the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTodaygoldcoin.setText(String.valueOf(value));
            }
        });
     }

     @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views belong to the header layout, so they are looked up in headerView, not the
        // root parameter.
        tvWithdrawGoldcoin=headerView.findViewById(R.id.tv_withdrawGoldcoin);
        tvTotalGoldcoin =headerView.findViewById(R.id.tv_totalGoldcoin);
        tvTodaygoldcoin =headerView.findViewById(R.id.tv_todaygoldcoin);
        tvWithdraw=headerView.findViewById(R.id.tv_withdraw);
        // Started only after the header views are found, because presenter callbacks such as
        // setTodayGoldCoin and upDateAccountGoldValue write to them.
        getPresenter().start();
        tvWithdraw.setOnClickListener(view1 -> {
            // Passes the amount currently on screen, so a value already updated by
            // upDateAccountGoldValue is what the withdraw screen receives.
            startActivity(WithdrawActivity.newIntent(getActivity(),tvWithdrawGoldcoin.getText().toString()));
        });
         // These argument values are set after start(), and a later wallet event overwrites the
         // withdrawable amount.
         tvWithdrawGoldcoin.setText(withdrawGoldCoin);
         tvTotalGoldcoin.setText(totalGoldCoin);

    }
     @Override
     public void setRecyclerView(RecyclerView recyclerView) {
         super.setRecyclerView(recyclerView);
         // Adds a left-margin item decoration of 19 through the shared helper.
         StringUtil.addItemDecorationMarginL(getActivity(),recyclerView,19);
     }

     @Override
     public void removeFoot() {
        // adapter is assigned only in setAdapter, so before that call nothing is removed.
        if(adapter!=null)  adapter.removeAllFooterView();
     }

     @Override
     public void showTheEnd() {
         super.showTheEnd();
         // Replaces the base end-of-list footer text with a note that only the last 7 days of
         // income are shown.
         setFootViewText("只显示最近7天的收入明细");
     }

     @Override
     public void upDateAccountGoldValue(AccountWalletEvent event) {
        if (event!=null){
          // Only the withdrawable amount follows getAllGoldCoin from each event; the total and
          // today's values are left unchanged.
          tvWithdrawGoldcoin.setText(String.valueOf(event.getAllGoldCoin()));
        }
     }
 }
