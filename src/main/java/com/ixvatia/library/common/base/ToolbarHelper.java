/*
 * Fluent setup for an activity's Toolbar: the setters record the toolbar, title view, title, back
 * switch and navigation icon. build() then applies them, installs the toolbar as the support
 * action bar and returns the views in a ToolbarHolder. Lookups by id and title(int) resolve when
 * called, so the activity's content view must already be set. build() must run after those
 * setters.
 */
package com.ixvatia.library.common.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.utils.SoftInputUtil;

/**
 * 基础版工具栏
 */
public class ToolbarHelper {

    private AppCompatActivity activity;
    private TextView titleView;
    private Toolbar toolbar;
    private CharSequence title;
    /**
     * Back navigation stays on unless canBack(false) is called.
     */
    private boolean canBack = true;
    private boolean canCancel = false;
    private Drawable navigationIcon;
    ImageView cancel ;

    public ToolbarHelper(AppCompatActivity activity) {
        if (activity == null) {
            throw new IllegalStateException("Activity can not be null.");
        }
        this.activity = activity;
    }

    public ToolbarHelper toolbar(@IdRes int id) {
        this.toolbar = activity.findViewById(id);
        return this;
    }

    public ToolbarHelper toolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public ToolbarHelper titleView(@IdRes int id) {
        this.titleView = activity.findViewById(id);
        return this;
    }

    public ToolbarHelper titleView(TextView titleView) {
        this.titleView = titleView;
        return this;
    }

    public ToolbarHelper title(@StringRes int res) {
        this.title = activity.getResources().getText(res);
        return this;
    }

    public ToolbarHelper title(CharSequence title) {
        this.title = title;
        return this;
    }

    public ToolbarHelper canBack(boolean can) {
        this.canBack = can;
        return this;
    }

    public ToolbarHelper canCancel(boolean can) {
        this.canCancel = can;
        return this;
    }

    public ToolbarHelper navigationIcon(@DrawableRes int res) {
        navigationIcon = AppCompatResources.getDrawable(activity, res);
        return this;
    }

    public ToolbarHelper navigationIcon(Drawable drawable) {
        navigationIcon = drawable;
        return this;
    }

    /**
     * The views that build() resolved, for callers that change them later. titleView and cancel
     * are null when the layout has no such view.
     */
    public static final class ToolbarHolder {
        public Toolbar  toolbar;
        public TextView titleView;
        public ImageView cancel;
    }


    public boolean isMore() {
        return false;
    }

    public ToolbarHolder build() {
        // With no toolbar given, the layout must contain R.id.toolbar, or build() throws.
        if (this.toolbar == null) {
            this.toolbar = activity.findViewById(R.id.toolbar);
            if (this.toolbar == null) {
                throw new IllegalStateException("Activity must contain a toolbar.");
            }
        }

        if (this.titleView == null) {
            this.titleView = activity.findViewById(R.id.toolbar_title);
        }

        // Looked up on every build() call, replacing any earlier value. A tv_cancel view, when
        // present, goes back on click without hiding the keyboard.
        this.cancel = activity.findViewById(R.id.tv_cancel);

        if(this.cancel!=null){
            this.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.onBackPressed();
                }
            });
        }


        ToolbarHolder holder = new ToolbarHolder();
        holder.toolbar = this.toolbar;
        holder.titleView = this.titleView;
        holder.cancel = this.cancel;
        // This must come before getSupportActionBar, which returns the bar built from this
        // toolbar.
        activity.setSupportActionBar(this.toolbar);
        ActionBar ab = activity.getSupportActionBar();
        // With a custom title view, the bar's own title is hidden so the text does not appear
        // twice; otherwise the toolbar itself shows the title.
        if (this.titleView != null) {
            this.titleView.setText(title);
            if (ab != null) {
                ab.setDisplayShowTitleEnabled(false);
            }
        } else {
            this.toolbar.setTitle(title);
        }

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(canBack);
        }

        // With canBack false, no icon or click listener is set, so any icon from the layout stays.
        // When it is true and no icon was given, vector_back_arrow is used, and a tap hides the
        // keyboard before going back.
        if (canBack) {
            if (navigationIcon != null) {
                this.toolbar.setNavigationIcon(navigationIcon);
            } else {
                this.toolbar.setNavigationIcon(AppCompatResources.getDrawable(activity, R.drawable.vector_back_arrow));
            }
            this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftInputUtil.hideSoftInput(activity);
                    activity.onBackPressed();
                }
            });
        }
        return holder;
    }
}
