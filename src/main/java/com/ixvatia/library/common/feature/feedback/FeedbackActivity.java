/*
 * Feedback screen where the user types feedback text and an optional contact, then taps the
 * toolbar send item. The click listener rejects empty feedback, logs an analytics event carrying
 * the user id captured in onCreate, and asks the presenter to submit. When the presenter reports
 * success through feedbackOk, the screen toasts any message and closes.
 */
package com.ixvatia.library.common.feature.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.R2;
import com.ixvatia.library.common.base.ToolbarHelper;
import com.ixvatia.library.common.base.view.BaseActivity;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.ui.EdittextRight;
import com.ixvatia.library.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity<FeedBackContract.Presenter> implements FeedBackContract.View {


    ToolbarHelper.ToolbarHolder toolbarHolder;
    @BindView(R2.id.tv_content)
    EdittextRight tvContent;
    @BindView(R2.id.tv_contactway)
    EditText tvContactway;
    Map<String, Object> statisticsParam = new HashMap<String, Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Views must be bound right after the layout is set, because the lines below already use
        // tvContent.
        ButterKnife.bind(this);

        toolbarHolder = new ToolbarHelper(this)
                .title("问题/意见反馈")
                .canBack(true)
                .build();

        // The user id is read once here, so every send event from this screen reports the id that
        // was current at creation.
        statisticsParam.put("userId", UserManager.getInstance().getUserId());

        // Clicks on the send item added in onCreateOptionsMenu reach the presenter through this
        // toolbar listener.
        toolbarHolder.toolbar.setOnMenuItemClickListener(onMenuItemClick);
        tvContent.setHint("请向我们提出您宝贵的意见，我们会对虚心采纳，并进行改进。");
        tvContent.setNumLength(0, 500);
    }


    @Override
    public FeedBackContract.Presenter createPresenter() {
        return new FeedBackPresenter();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, FeedbackActivity.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(1, Menu.FIRST, Menu.FIRST, "发送");
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Returning false for empty content leaves the presenter untouched, while the contact
            // field may be empty and is only trimmed.
            if (TextUtils.isEmpty(tvContent.getEdittextStr())) {
                ToastUtil.showToast("反馈内容不能为空");
                return false;
            }
            MobclickAgent.onEventObject(provideContext(), "water_feedback_send", statisticsParam);
            getPresenter().submitFeedback(tvContent.getEdittextStr(), tvContactway.getText().toString().trim());
            return true;
        }
    };

    @Override
    public void feedbackOk(String msg) {
        // An empty or null message skips the toast, but the screen finishes either way.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
        finish();
    }
}
