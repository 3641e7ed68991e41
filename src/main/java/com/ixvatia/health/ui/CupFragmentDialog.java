/*
 * newInstance packs the title, a copy of the cup list and the current cup into the fragment
 * arguments. onCreateView reads them back to fill the title, the current-cup line and a
 * three-column grid. Tapping a cell posts that cup on RxBus and then dismisses the dialog. The
 * cancel label only dismisses. onStart pins the window to the bottom edge at full width.
 */
package com.ixvatia.health.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.health.R;
import com.ixvatia.health.feature.cup.CupAdapter;
import com.ixvatia.health.feature.home.CupInfoBean;
import com.ixvatia.library.common.base.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换水杯: the cups in a grid, the current one named above it. The tapped cup is posted on RxBus
 * (HomeFragmentPresenter hands it to the home page), then the dialog closes.
 */
public class CupFragmentDialog extends DialogFragment {

    /**
     * newInstance writes these keys and onCreateView reads them, so a key must be changed in both
     * places together.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_CUPS = "cups";
    private static final String ARG_CURRENT = "current";

    /**
     * cups may be null while the list has not been loaded yet.
     */
    public static CupFragmentDialog newInstance(String title, List<CupInfoBean> cups, CupInfoBean current) {
        CupFragmentDialog dialog = new CupFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        // putParcelableArrayList needs an ArrayList, so the list is copied into one. A null list
        // becomes an empty one, and the grid then simply shows no cells.
        args.putParcelableArrayList(ARG_CUPS, cups == null ? new ArrayList<>() : new ArrayList<>(cups));
        // current may be null. In that case onCreateView hides the current-cup line.
        args.putParcelable(ARG_CURRENT, current);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's own title bar, so the layout's tv_title is the only
        // title shown.
        setStyle(STYLE_NO_TITLE, R.style.widgets_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cup, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCurrent = view.findViewById(R.id.tv_content);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        // The arguments are expected to come from newInstance; if the dialog was created without
        // them, args is null here.
        Bundle args = getArguments();
        List<CupInfoBean> cups = args.getParcelableArrayList(ARG_CUPS);
        CupInfoBean current = args.getParcelable(ARG_CURRENT);
        tvTitle.setText(args.getString(ARG_TITLE));
        // The line appears only for a cup with a non-empty name. For example, a cup named X with
        // volume 300 shows the prefix followed by "X 300ml".
        if (current != null && !TextUtils.isEmpty(current.getName())) {
            tvCurrent.setText("当前：" + current.getName() + " " + current.getVolume() + "ml");
        } else {
            tvCurrent.setVisibility(View.GONE);
        }

        CupAdapter adapter = new CupAdapter(cups);
        // The cup is looked up by the tapped position. A null item is not posted, but the dialog
        // still closes.
        adapter.setOnItemClickListener((baseAdapter, itemView, position) -> {
            CupInfoBean cup = adapter.getItem(position);
            if (cup != null) {
                RxBus.getInstance().post(cup);
            }
            dismiss();
        });
        // Three cups per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null for a DialogFragment that shows no dialog. The window is set up
        // after super.onStart(), by which point the dialog's window exists.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            // Bottom gravity with full width and wrapped height makes the dialog a strip along the
            // bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
