// Stand-in for the weather service's widget (heweather.com.weathernetsdk.view.SynopticNetworkCustomView),
// which is not served: a plain label that takes the widget's settings and fetches nothing.
package heweather.com.weathernetsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SynopticNetworkCustomView extends TextView {

    private String viewType;
    private String viewStyle;

    public SynopticNetworkCustomView(Context context) {
        super(context);
    }

    public SynopticNetworkCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SynopticNetworkCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * "left", "right" or "center".
     */
    public void setViewGravity(String gravity) {
        int horizontal = Gravity.START;
        if ("right".equals(gravity)) {
            horizontal = Gravity.END;
        } else if ("center".equals(gravity)) {
            horizontal = Gravity.CENTER_HORIZONTAL;
        }
        setGravity(horizontal | Gravity.CENTER_VERTICAL);
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setViewTextColor(int color) {
        setTextColor(color);
    }

    public void setViewStyle(String viewStyle) {
        this.viewStyle = viewStyle;
    }

    /**
     * The weather service is not reached here: a short label stands where its widget would be.
     */
    public void show() {
        setText("天气：未接入天气服务");
    }
}
