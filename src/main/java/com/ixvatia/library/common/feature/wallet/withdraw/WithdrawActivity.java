/*
 * Screen where a user picks a withdrawal tier from a grid and applies to convert gold coins into
 * money. The coin balance arrives as a string extra, and the tiers arrive from the presenter
 * through setWithdrawLimit; a tier value v costs v * 100 coins. Tapping a tier updates the
 * selected money and its cost. The withdraw button checks the balance, then opens
 * WithDrawFragmentDialog, whose confirmed account and name go to the presenter.
 * withdrawApplyResult then marks the user as no longer new, lowers the shown balance, posts an
 * AccountWalletEvent on RxBus and opens the reward result screen.
 */
package com.ixvatia.library.common.feature.wallet.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.R2;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.ToolbarHelper;
import com.ixvatia.library.common.base.view.BaseActivity;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.feature.earn.AccountWalletEvent;
import com.ixvatia.library.common.feature.earn.EarnGoldCoinBean;
import com.ixvatia.library.common.helper.CommonRouter;
import com.ixvatia.library.common.utils.ToastUtil;
import com.ixvatia.library.common.utils.YSLogUtil;

import java.util.List;

public class WithdrawActivity extends BaseActivity<WithdrawContract.Presenter> implements WithdrawContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R2.id.tv_withdrawGoldcoin)
    TextView tvWithdrawGoldcoin;
    @BindView(R2.id.tv_goldcoin)
    TextView tvGoldcoin;
    @BindView(R2.id.tv_hint)
    TextView tvHint;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Raw balance from the intent extra. goldCoinValue holds its parsed value and is the one kept
     * current after a withdrawal.
     */
    String goldCoin;
    int goldCoinValue;
    WithdrawLimitAdapter adapter;
    WithdrawLimitBean limitBean;

    /**
     * applyValue is the coin cost of the selected tier and is always set as money * 100. Both
     * applyValue and money stay 0 until the tiers load.
     */
    int applyValue = 0;
    int money = 0;

    int isNew = 1;//0是第一次提现，1不是第一次提现

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        goldCoin = getIntent().getStringExtra("goldCoin");
        // A missing or non-numeric extra makes parseInt throw, so this screen should be started
        // through newIntent with a numeric string.
        goldCoinValue = Integer.parseInt(goldCoin);

        new ToolbarHelper(this)
                .title("提现")
                .canBack(true)
                .build();

        tvWithdrawGoldcoin.setText(goldCoin);

        recyclerView.setLayoutManager(new GridLayoutManager(provideContext(), 3));
        // The adapter starts empty; the grid is filled in setWithdrawLimit.
        adapter = new WithdrawLimitAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Loads the tiers. The presenter calls back into setWithdrawLimit on the main thread.
        getPresenter().queryWithdrawLimit();
    }

    @Override
    public WithdrawContract.Presenter createPresenter() {
        return new WithdrawPresenter();
    }

    public static Intent newIntent(Context context, String goldCoin) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("goldCoin", goldCoin);
        return intent;
    }

    @Override
    public void setWithdrawLimit(WithdrawLimitBean bean) {
        if (bean != null) {
            limitBean = bean;
            isNew = bean.getIsNew();
            List<Integer> beans = bean.getSetDatas();
            // Tiers are read in list order: the first is shown as the minimum and the last as the
            // maximum.
            if (beans != null && beans.size() > 0) {
                String min = beans.get(0).toString();
                String max = beans.get(beans.size() - 1).toString();
                // A new user starts on the first tier and anyone else on the second. Example:
                // tiers [30, 100, 500] with isNew 1 give money 100 and applyValue 10000.
                if (isNew == 0) {
                    money = beans.get(0);
                } else {
                    money = beans.get(1);
                }
                applyValue = money * 100;
                tvGoldcoin.setText(String.valueOf(applyValue));
                String hint = String.format(getResources().getString(R.string.withdraw_hint),min, max);
                tvHint.setText(hint);
            }

            // setIsNew runs before setNewData, so for isNew 1 the adapter's index already points
            // at the second tier when the rows are bound.
            adapter.setIsNew(isNew);
            adapter.setNewData(bean.getSetDatas());
        }
    }

    @Override
    public void withdrawApplyResult(EarnGoldCoinBean bean) {
        // Reusing the cached limits with isNew forced to 1 moves the default selection to the
        // second tier and blocks the first.
        if (limitBean != null) {
            limitBean.setIsNew(1);
            setWithdrawLimit(limitBean);
        }
        if (bean != null) {
            if (adapter.getIndex() == 0) adapter.setIndex(1);
            // The presenter stores the spent coins as a negative gold value, so this addition
            // subtracts. Example: a balance of 5000 and a cost of 3000 give 2000.
            goldCoinValue = goldCoinValue + bean.getGoldValue();
            tvWithdrawGoldcoin.setText(String.valueOf(goldCoinValue));
            bean.setAllGoldValue(goldCoinValue);
            // Carries the new total and the signed change to other subscribers.
            AccountWalletEvent event = new AccountWalletEvent(goldCoinValue,bean.getGoldValue());
            RxBus.getInstance().post(event);
        }
        // Runs even when bean is null.
        CommonRouter.toRewardResultActivity(this, bean);
    }

    @OnClick(R2.id.tv_withdraw)
    public void onViewClicked() {
        // Compares the parsed balance with the selected tier's cost. With no tiers loaded,
        // applyValue is 0 and this check passes.
        if (goldCoinValue < applyValue) {
            ToastUtil.showToast("您金币不足，赶紧去做任务领金币去哦");
            return;
        }
        // The dialog opens only when check() returns false.
        if (!check()) {
            WithDrawFragmentDialog dialog =  WithDrawFragmentDialog.newInstance();
            dialog.setOnDialogListener(new WithDrawFragmentDialog.OnDialogListener() {

                @Override
                public void onDialogClick(Boolean type, String account, String name) {
                    if (type) {
                        // Sends the tier amount, its coin cost and the user's open id together
                        // with the dialog input. The presenter answers through
                        // withdrawApplyResult.
                        getPresenter().withdrawApply(money,applyValue, UserManager.getOpenId(), account, name);
                    }
                }
            });

            dialog.show(getSupportFragmentManager(),"");

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 is the first-time tier, and it is refused once the user has withdrawn.
        if (isNew == 1 && position == 0) {
            ToastUtil.showToast("您已经提现过，不是新人了哦，请选择其他金额进行提现");
            return;
        }

        int item = this.adapter.getItem(position);
        YSLogUtil.i("------------------------------------"+ item);
        // Only positive tier values change the selection. notifyDataSetChanged rebinds every row
        // so the selected state moves to the new row.
        if (item > 0) {
            money = item;
            this.adapter.setIndex(position);
            this.adapter.notifyDataSetChanged();
            applyValue = money * 100;
            tvGoldcoin.setText(String.valueOf(applyValue));
        }
    }
}
