// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.NumberPicker), which is not served: a
// working pick dialog over a range of whole numbers.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;

/**
 * A SinglePicker over the numbers of a range; submit reports the picked number.
 */
public class NumberPicker extends SinglePicker<Number> {

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }

    private OnNumberPickListener onNumberPickListener;

    public NumberPicker(Activity activity) {
        super(activity, new ArrayList<Number>());
    }

    /**
     * Every whole number from start to end, both included.
     */
    public void setRange(int start, int end) {
        items.clear();
        for (int i = start; i <= end; i++) {
            items.add(i);
        }
    }

    /**
     * Selects the given number; a number outside the range leaves the first one selected.
     */
    public void setSelectedItem(int item) {
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).intValue() == item) {
                index = i;
                break;
            }
        }
        selectedIndex = index;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.onNumberPickListener = listener;
    }

    @Override
    protected void onSubmit(int index) {
        if (onNumberPickListener != null) {
            onNumberPickListener.onNumberPicked(index, items.get(index));
        }
    }
}
