package com.ixvatia.library.common.base.view;

import androidx.fragment.app.Fragment;

/**
 * Root of the app's fragments. Tabs are shown and hidden rather than replaced, so the fragment
 * itself reports when it is seen: onShow(true) once it first resumes visible, then
 * onShow(!hidden) on every show or hide.
 */
public class BaseSuperFragment extends Fragment {

    private boolean firstShown;

    @Override
    public void onResume() {
        super.onResume();
        if (!firstShown && !isHidden()) {
            firstShown = true;
            onShow(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        firstShown = true;
        onShow(!hidden);
    }

    /**
     * 重新加载数据
     */
    public void reLoadData() {
    }

    /**
     * Called with true when the fragment becomes visible, false when it is hidden.
     */
    public void onShow(boolean show) {
    }
}
