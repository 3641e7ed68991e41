/*
 * Runs a five-page setup wizard whose pages are fragments in a ViewPager2 with swiping turned off,
 * so only the back and next buttons move between them, tracked by itemPosition. The page fragments
 * push the user's choices into this activity through its setters. The activity keeps them in
 * fields that onSaveInstanceState and onCreate carry across recreation. Moving past the last page,
 * or tapping the skip menu item, calls toMain, which copies the fields into a UserParamBean,
 * stores them, marks first use and opens the main screen.
 */
package com.ixvatia.health.feature.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixvatia.health.R;
import com.ixvatia.health.common.AppRouter;
import com.ixvatia.library.common.base.ToolbarHelper;
import com.ixvatia.library.common.base.view.BaseActivity;
import com.ixvatia.library.common.base.view.IPresenter;
import com.ixvatia.library.common.login.UserParamBean;
import com.ixvatia.library.common.utils.DateUtils;
import com.ixvatia.library.common.utils.SharedPreferencesUtils;
import com.ixvatia.library.common.utils.StringUtil;
import com.ixvatia.library.common.utils.YSLogUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Set from the isFirst intent extra; the toolbar shows the skip item only when this is true.
     */
    boolean isFirst;
    /**
     * Index of the page shown, from 0 to title.size() - 1. It reaches title.size() only in the
     * click that ends the guide.
     */
    int itemPosition = 0 ;
    /**
     * Defaults used when a page never reports a change: sex 1 and weight 60 here, with
     * targetVolume and seekBarStep read from integer resources in onCreate.
     */
    private int targetVolume,seekBarStep,sex = 1,weight = 60;
    private long getupTime,sleepTime,noonrestTime,noonworkTime;
    UserParamBean userParamBean;
    List<String> title;
    ToolbarHelper.ToolbarHolder toolbarHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        toolbarHolder = new ToolbarHelper(this).title("性别选择").canBack(false).build();
        // seekBarStep is only handed to TargetFragment. targetVolume is the default goal and is
        // overwritten by setTargetVolume or by the saved state.
        targetVolume = getResources().getInteger(R.integer.targetvolume);
        seekBarStep = getResources().getInteger(R.integer.seekbar_step);
        sex = 1;
        weight = 60;
        // Default times are whatever DateUtils.getTimeByHourMin gives for 07:00, 23:00, 12:00 and
        // 13:30; NoonRestFragment's pickers open at the same 12:00 and 13:30.
        getupTime = DateUtils.getTimeByHourMin(7,00);
        sleepTime = DateUtils.getTimeByHourMin(23,00);
        noonrestTime = DateUtils.getTimeByHourMin(12,00);
        noonworkTime = DateUtils.getTimeByHourMin(13,30);
        // Recreated (e.g. rotated): the page and choices held before, which the pages read back.
        if (savedInstanceState != null) {
            itemPosition = savedInstanceState.getInt("itemPosition");
            sex = savedInstanceState.getInt("sex");
            weight = savedInstanceState.getInt("weight");
            targetVolume = savedInstanceState.getInt("targetVolume");
            getupTime = savedInstanceState.getLong("getupTime");
            sleepTime = savedInstanceState.getLong("sleepTime");
            noonrestTime = savedInstanceState.getLong("noonrestTime");
            noonworkTime = savedInstanceState.getLong("noonworkTime");
        }
        // A fresh bean on each creation, filled and stored only in toMain.
        userParamBean = new UserParamBean(0);
        isFirst = getIntent().getBooleanExtra("isFirst",false);
        toolbarHolder.toolbar.setOnMenuItemClickListener(onMenuItemClick);
        // The fragment list and the title list are matched by index, so page n shows title n.
        // Reordering one without the other puts the wrong toolbar title on a page.
        List<Fragment> fragmentList = new ArrayList<>();
        title = new ArrayList<>();
        title.add("性别选择");
        title.add("作息时间选择");
        title.add("体重选择");
        title.add("午休时间选择");
        title.add("每天完成目标选择");
        fragmentList.add(SexFragment.newInstance("",""));
        fragmentList.add(WorkRestFragment.newInstance("",""));
        fragmentList.add(WeightFragment.newInstance("",""));
        fragmentList.add(NoonRestFragment.newInstance("",""));
        fragmentList.add(TargetFragment.newInstance(targetVolume,seekBarStep));
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // With swiping off, itemPosition alone moves the pager. A swipe would change the page
        // without updating itemPosition, the title or the buttons.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the instances built above rather than creating new ones.
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        });
        // The guide opens on page 0, which has no previous page; recreated, on the page it held.
        tvBack.setVisibility(itemPosition == 0 ? View.GONE : View.VISIBLE);
        tvNext.setText(itemPosition == title.size()-1 ? "完成" : "下一步");
        toolbarHolder.titleView.setText(title.get(itemPosition));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each key written here is read back under the same name in onCreate.
        outState.putInt("itemPosition", itemPosition);
        outState.putInt("sex", sex);
        outState.putInt("weight", weight);
        outState.putInt("targetVolume", targetVolume);
        outState.putLong("getupTime", getupTime);
        outState.putLong("sleepTime", sleepTime);
        outState.putLong("noonrestTime", noonrestTime);
        outState.putLong("noonworkTime", noonworkTime);
    }

    public static Intent newIntent(Context context,boolean isFirst){
        Intent intent = new Intent(context,GuideActivity.class);
        // onCreate reads this flag back to decide whether the skip item is offered.
        intent.putExtra("isFirst",isFirst);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The skip item is added only when the guide was opened with isFirst true; otherwise the
        // menu is empty.
        if (isFirst){
            menu.add(1, 1, 1, "跳过");
            menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Every menu item skips the remaining pages, saving whatever the fields hold at this
            // moment, defaults included.
            toMain();
            return true;
        }
    };

    public void toMain(){
        // Each field is taken as last set by a page or by the defaults in onCreate.
        userParamBean.setSex(sex);
        userParamBean.setWeight(weight);
        userParamBean.setGetupTime(getupTime);
        userParamBean.setNoonrestTime(noonrestTime);
        userParamBean.setNoonworkTime(noonworkTime);
        userParamBean.setSleepTime(sleepTime);
        userParamBean.setTargetVolume(targetVolume);
        JPushInterface.getRegistrationID(provideContext());
        YSLogUtil.i("初始化信息--------"+ userParamBean.toString());
        // Stores the parameters, then sets isFirstUse to true before routing to the main activity
        // with the tag guide and finishing this one.
        StringUtil.initUserParams(provideContext(),userParamBean);
        SharedPreferencesUtils.putBoolean(provideContext(), "isFirstUse", true);
        AppRouter.toMainActivity(provideContext(),"guide");
        finish();
    }

    public void setGetupTime(long getupTime) {
        this.getupTime = getupTime;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setNoonrestTime(long noonrestTime) {
        this.noonrestTime = noonrestTime;
    }

    public void setNoonworkTime(long noonworkTime) {
        this.noonworkTime = noonworkTime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setTargetVolume(int targetVolume) {
        this.targetVolume = targetVolume;
    }

    @Override
    public IPresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }


    @OnClick({R.id.tv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Back is hidden on page 0, so the button never takes this below 0.
                itemPosition -= 1;
                break;
            case R.id.tv_next:
                itemPosition += 1;
                break;
        }
        if (itemPosition == 0 ){
            tvBack.setVisibility(View.GONE);
        }else{
            tvBack.setVisibility(View.VISIBLE);
        }
        // On the last page, index 4 of 5, next reads 完成. For example, next from page 3 gives 4 and
        // the label changes to 完成; pressing it again makes itemPosition 5, which the check below
        // turns into toMain.
        if (itemPosition == title.size()-1){
            tvNext.setText("完成");
        }else {
            tvNext.setText("下一步");
        }
        viewPager.setCurrentItem(itemPosition);
        // title.get is reached only for an index inside the list; at title.size() the guide ends
        // instead, since that index has no title.
        if (itemPosition >= title.size()){
            toMain();
        }else {
            toolbarHolder.titleView.setText(title.get(itemPosition));
        }
    }
}
