/*
 * Created through one of the newInstance overloads, which put the title, times, single flag and
 * type into the arguments. onCreateView reads these back, binds the views with ButterKnife and
 * sets both pickers, hiding the end picker when single is set. onStart pins the dialog to the
 * bottom at full width. Cancel and OK both close the dialog; only OK first reads the pickers and
 * posts the result. onDestroyView releases the bindings.
 */
package com.ixvatia.library.common.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.R2;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.model.TimeWheelBean;
import com.ixvatia.library.common.utils.DateUtils;

/**
 * 时间选择框: one time, or a start and an end time (24 h). OK posts the picked times as a
 * TimeWheelBean on RxBus, as today's epoch milliseconds at the picked hour and minute (end 0 when
 * only one time is picked), then closes.
 */
public class TimePickerFragmentDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_START = "startTime";
    private static final String ARG_END = "endTime";
    private static final String ARG_SINGLE = "single";
    private static final String ARG_TYPE = "type";

    /**
     * The annotations use R2 ids because ButterKnife needs constant ids, and R ids are not
     * constant in a library module.
     */
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_ok)
    TextView tvOk;
    @BindView(R2.id.timepicker_start)
    TimePicker timepickerStart;
    @BindView(R2.id.timepicker_end)
    TimePicker timepickerEnd;
    @BindView(R2.id.layout_timepicker)
    LinearLayout layoutTimepicker;

    private Unbinder unbinder;
    private String title;
    private boolean single;
    private int type;

    /**
     * A start and an end time (types 0 and 1).
     */
    public static TimePickerFragmentDialog newInstance(String title, long startTime, long endTime, int type) {
        // single is false here, so both pickers show and OK posts both times.
        return newInstance(title, startTime, endTime, false, type);
    }

    /**
     * One time (types 2 and 3) when single is true; the second picker is hidden.
     */
    public static TimePickerFragmentDialog newInstance(String title, long time, boolean single, int type) {
        // Both pickers start at the same time. If single is false, the end picker also stays
        // visible.
        return newInstance(title, time, time, single, type);
    }

    private static TimePickerFragmentDialog newInstance(String title, long startTime, long endTime, boolean single, int type) {
        TimePickerFragmentDialog dialog = new TimePickerFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putLong(ARG_START, startTime);
        args.putLong(ARG_END, endTime);
        args.putBoolean(ARG_SINGLE, single);
        args.putInt(ARG_TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the look comes from widgets_Dialog.
        setStyle(STYLE_NO_TITLE, R.style.widgets_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time_picker, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Precondition: the dialog must come from newInstance, because the arguments are read
        // without a null check.
        Bundle args = getArguments();
        long startTime = args.getLong(ARG_START);
        long endTime = args.getLong(ARG_END);
        // title, single and type are kept in fields because onViewClicked needs them later.
        title = args.getString(ARG_TITLE);
        single = args.getBoolean(ARG_SINGLE);
        type = args.getInt(ARG_TYPE);

        tvTitle.setText(title);
        // The end picker is set even in single mode; it is hidden just after.
        setTime(timepickerStart, startTime);
        setTime(timepickerEnd, endTime);
        if (single) {
            timepickerEnd.setVisibility(View.GONE);
        }
        return view;
    }

    @SuppressWarnings("deprecation")
    private void setTime(TimePicker picker, long time) {
        // Calendar.getInstance uses the device's default time zone, so the picker shows the local
        // hour and minute. Only those two reach the picker; a value at 07:30 local shows 07:30
        // whatever its date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        picker.setIs24HourView(true);
        // These deprecated setters also work below API 23, where setHour and setMinute do not
        // exist, hence the SuppressWarnings.
        picker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    @SuppressWarnings("deprecation")
    private long getTime(TimePicker picker) {
        // Only the hour and minute leave the picker; DateUtils.getTimeByHourMin turns them into
        // the millisecond value that is posted.
        return DateUtils.getTimeByHourMin(picker.getCurrentHour(), picker.getCurrentMinute());
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null, for example when the fragment is used as an embedded view rather
        // than shown as a dialog.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            // Pins the dialog to the bottom edge at full screen width, with its height fitting the
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick({R2.id.tv_cancel, R2.id.tv_ok})
    void onViewClicked(View view) {
        // The click handler compares against R.id; R2 is needed only for the annotations.
        if (view.getId() == R.id.tv_ok) {
            long startTime = getTime(timepickerStart);
            // In single mode the end is posted as 0 instead of being read from the hidden picker.
            long endTime = single ? 0 : getTime(timepickerEnd);
            RxBus.getInstance().post(new TimeWheelBean(startTime, endTime, type, title));
        }
        // Runs for both buttons, so cancel closes the dialog without posting anything.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
