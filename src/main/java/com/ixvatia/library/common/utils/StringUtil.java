/*
 * Static helpers for formatting strings and money, pretty-printing JSON, limiting number input in
 * an EditText and adding RecyclerView dividers. Objects such as settings, user parameters, account
 * details and common data are saved as Gson JSON in SharedPreferences under fixed keys. Each
 * getter reads the key its setter writes and falls back to a new default object when parsing
 * yields null. Ad channel getters read their stored value only while AdvConfig.isOpenAdv is true.
 */
package com.ixvatia.library.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.CommonConfig;
import com.ixvatia.library.common.feature.adv.AdvConfig;
import com.ixvatia.library.common.feature.mine.MineParamBean;
import com.ixvatia.library.common.feature.setting.SetParamInfo;
import com.ixvatia.library.common.login.UserParamBean;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.model.CommonDataBean;
import com.ixvatia.library.common.ui.RecyclerDivider;
import com.ixvatia.library.common.ui.RecyclerViewItemDecoration;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {
    /**
     * Concatenates the arguments in order and skips null and empty ones, so joinString("a", null,
     * "b") gives "ab".
     */
    public static String joinString(String... strings) {
        StringBuffer sb = new StringBuffer();
        for (String string : strings) {
            if (!TextUtils.isEmpty(string)) sb.append(string);
        }
        return sb.toString();
    }

    /**
     * Pretty-prints the content with four-space indentation when its first non-blank character is
     * { or [. Other text returns a fixed message, with the raw text appended in the non-JSON case.
     * Content that starts like JSON but does not parse throws JSONException to the caller.
     */
    public static String jsonToMessage(String content) throws JSONException {
        //仿照系统输出的json格式层次
        String message = "";
        if (TextUtils.isEmpty(content)) {
            message = "Empty/Null json content";
        } else if (startsWith(content, '{')) {
            JSONObject jsonObject = new JSONObject(content);
            message = jsonObject.toString(4);// 返回格式化的json字符串，其中的数字4是缩进字符数
        } else if (startsWith(content, '[')) {
            JSONArray jsonArray = new JSONArray(content);
            message = jsonArray.toString(4);
        } else {
            message = "Content is not a json \n" + content;
        }
        return message;
    }

    // 跳过开头的空白字符后判断首字符是否为 token
    private static boolean startsWith(String json, char token) {
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == token) {
                return true;
            } else if (c > ' ') {
                return false;
            }
        }
        // Blank-only input reaches here and yields false, so jsonToMessage reports it as "not a
        // json".
        return false;
    }

    /**
     * Masks the middle four characters of an 11-character number, so "12345678901" becomes
     * "123****8901". Other lengths are returned unchanged, and null or empty input gives "".
     */
    public static String formatPhone(String mobile) {
        String resMobile = "";
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() == 11) {
                resMobile = joinString(mobile.substring(0, 3), "****", mobile.substring(mobile.length() - 4, mobile.length()));
            } else {
                resMobile = mobile;
            }
        }
        return resMobile;
    }

    /**
     * 格式化数字称为金额
     */
    public static String formatMoney(double money) {
        // "###.00" has no grouping and drops the leading zero, so 0.5 formats as ".50" and -0.5 as
        // "-.50". The branches below restore it to "0.50" and "-0.50". Rounding is DecimalFormat's
        // default half-even, so 0.996 is already "1.00" and is returned as it is.
        DecimalFormat df = new DecimalFormat("###.00");
        String result = df.format(money);
        if (!result.startsWith(".") && !result.startsWith("-.")) {
            return result;
        } else {
            // 小于0.x的小数
            if (money == 0) {
                // 如果是0.00的金额，则特殊处理
                return "0.00";
            } else if (money < 0) {
                // 负数还需要补0
                return joinString("-0", result.substring(result.indexOf("."), result.length()));
            } else if (money > 0) {
                // 正数还需要补0
                return joinString("0", result);
            }
        }
        return result;
    }

    /**
     * Converts a whole number of hundredths into a two-decimal string. A magnitude below 1 formats
     * without its leading zero: 50 gives ".50", which becomes "0.50", and -50 gives "-.50", which
     * is cut at the dot and becomes "-0.50".
     */
    public static String formatMoneyByFen(int fen) {
        double money = (double) fen / 100;
        DecimalFormat df = new DecimalFormat("###.00");
        String result = df.format(money);
        if (money >= 1 || money <= -1) {
            return result;
        } else {
            // 小于0.x的小数
            if (money == 0) {
                // 如果是0.00的金额，则特殊处理
                return "0.00";
            } else if (money < 0) {
                // 负数还需要补0
                return joinString("-0", result.substring(result.indexOf("."), result.length()));
            } else if (money > 0) {
                // 正数还需要补0
                return joinString("0", result);
            }
        }
        return result;
    }

    /**
     * 格式化数字称为金额
     */
    public static String formatMoneyUnit(double value) {
        // Divides by 100 first and puts ￥ in front on every path, so 1234 gives "￥12.34", and 5
        // formats as ".05" and becomes "￥0.05".
        value = value / 100;
        DecimalFormat df = new DecimalFormat("###.00");
        String result = df.format(value);
        if (!result.startsWith(".") && !result.startsWith("-.")) {
            // 格式化后已有整数位(如1.00)时直接返回,否则单独处理
            return "￥" + result;
        } else {
            // 小于0.x的小数
            if (value == 0) {
                // 如果是0.00的金额，则特殊处理
                return "￥0.00";
            } else if (value < 0) {
                // 负数还需要补0
                return joinString("￥-0", result.substring(result.indexOf("."), result.length()));
            } else if (value > 0) {
                // 正数还需要补0
                return joinString("￥0", result);
            }
        }
        return "￥" + result;
    }


    /**
     * The margin is in dp and is converted with ScreenUtil.dip2px. It insets only the start of
     * each divider, and the first line is hidden.
     */
    public static void addItemDecorationMarginL(Context context, RecyclerView recyclerView, int margin) {
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, R.color.divider_line))
                .paddingStart(ScreenUtil.dip2px(context, margin)).thickness(1).firstLineVisible(false).create());
    }


    /**
     * Uses a fixed 14 dp inset on both sides. firstLineVisible is left at the builder's default.
     */
    public static void addItemDecorationMargin(Context context, RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, R.color.divider_line))
                .paddingStart(ScreenUtil.dip2px(context, 14)).paddingEnd(ScreenUtil.dip2px(context, 14)).thickness(1).create());
    }


    /**
     * list转string，自定义分隔符
     */
    public static String listToString(List list, String separator) {
        // The early return is needed because the trim below would compute a negative end index on
        // an empty builder.
        if (list == null || list.size() == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // Each element is appended through its string form, so a null element appears as
            // "null".
            sb.append(list.get(i)).append(separator);
        }
        // The trailing separator is trimmed after the last element, so [a, b] with ", " gives
        // "a, b".
        return sb.toString().substring(0, sb.toString().length() - separator.length());
    }

    /**
     * Compresses the bitmap to PNG in memory and returns the bytes. Recycling has to wait until
     * compress has finished, because a recycled bitmap can no longer be drawn from. A failure to
     * close the stream is only printed.
     */
    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @description 方法描述：字符串不为空
     * @param: [value]参数描述：值
     * @return:boolean返回值：
     */
    public static boolean isNoEmpty(String value) {
        // Returns false for null, "" and the literal text "null", because it negates isEmpty.
        return !isEmpty(value);
    }

    /**
     * @description 方法描述：字符串为空
     * @param: [value]参数描述：
     * @return:boolean返回值：
     */
    public static boolean isEmpty(String value) {
        boolean result = false;
        // The literal string "null" counts as empty, as well as null and "".
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            result = true;
        }
        return result;
    }

    /**
     * Returns the last four characters only when the text has at least 11, so "12345678901" gives
     * "8901". Shorter or empty input gives "".
     */
    public static String getMobileLast(String mobile) {
        String lastMobile = "";
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() >= 11) {
                lastMobile =mobile.substring(mobile.length() - 4);
            }
        }
        return lastMobile;
    }

    /**
     * 限制输入框的最大值与小数位数
     */
    public static void textWatcher(final EditText editText, final int maxValue, final int dotSize) {
        // All checks run in onTextChanged. Each setText inside it runs the watcher again, so
        // over-long input is cut one character per pass until a pass makes no change.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editStr = s.toString();
                if (!TextUtils.isEmpty(editStr)) {
                    // posDot holds the text length, not the position of the dot.
                    int posDot = editStr.length();
                    if (editStr.contains(".")) {
                        // dotSize 0 means no decimal part is allowed, so the last character is
                        // dropped; the cut runs this watcher again, so a pasted "1.5" ends as "1".
                        if (dotSize == 0) {
                            //代表不需要小数点
                            editText.setText(s.toString().substring(0, posDot - 1));
                            editText.setSelection(editText.length());
                        } else {
                            // A leading dot is replaced by "0." with the cursor after it, and
                            // anything typed after the dot is dropped.
                            if (editStr.startsWith(".")) {
                                editText.setText("0.");
                                editText.setSelection(2);
                            } else {
                                if (!editStr.endsWith(".")) {
                                    // Fires when there is one digit more than dotSize after the
                                    // dot. With dotSize 2, "1.234" has length 5 minus dot index 1,
                                    // which is 4 and equals 2+2, so it becomes "1.23".
                                    if (posDot - editStr.lastIndexOf(".") == dotSize + 2) {
                                        editText.setText(s.toString().substring(0, posDot - 1));
                                        editText.setSelection(posDot - 1);
                                    }
                                }
                            }
                        }
                    } else {
                        // A two-character value that starts with 0, such as "05", loses the zero
                        // and becomes "5".
                        if (editStr.startsWith("0") && posDot == 2) {
                            editText.setText(s.toString().substring(1, posDot));
                            editText.setSelection(posDot - 1);
                        } else if (!editStr.matches("-?\\d{1,18}") || Long.parseLong(editStr)>maxValue){
                            // Text that is no whole number, or too long for a long, is cut like a
                            // value over the maximum; each cut runs this watcher again.
                            editText.setText(s.toString().substring(0, posDot - 1));
                            editText.setSelection(editText.length());
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Parses a JSON array into a MineParamBean list with Gson. Null or empty input returns null,
     * not an empty list.
     */
    public static List<MineParamBean> parseData(String jsonStr) {
        List<MineParamBean> mineList = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            mineList = gson.fromJson(jsonStr, new TypeToken<List<MineParamBean>>() {
            }.getType());
        }
        return mineList;
    }

    /**
     * Adds a RecyclerDivider of height 1 in the divider_line colour, with no insets set here.
     */
    public static void addItemDecoration(Context context, RecyclerView recyclerView) {
        recyclerView.addItemDecoration(RecyclerDivider.builder().color(context.getResources().getColor(R.color.divider_line)).height(1).build());
    }

    public static String getWeChatAppid(Context context) {
        return context.getResources().getString(R.string.weixin_appid);
    }

    /**
     * While AdvConfig.isOpenAdv is false, "tx" is returned whatever is stored. Otherwise the value
     * under "adv_image" is read, with "tx" as the default. The banner, video and splash getters
     * follow the same pattern with their own keys.
     */
    public static String getAdvImageChannel(Context context) {
        return AdvConfig.isOpenAdv ? SharedPreferencesUtils.getString(context, "adv_image", "tx") : "tx";
    }

    public static String getAdvBannerChannel(Context context) {
        return AdvConfig.isOpenAdv ? SharedPreferencesUtils.getString(context, "adv_banner", "tx") : "tx";
    }

    public static String getAdvVideoChannel(Context context) {
        return AdvConfig.isOpenAdv ? SharedPreferencesUtils.getString(context, "adv_video", "tx") : "tx";
    }

    public static String getAdvSplashChannel(Context context) {
        return AdvConfig.isOpenAdv ? SharedPreferencesUtils.getString(context, "adv_splash", "tx") : "tx";
    }

    /**
     * The setters write the keys the getters read, even while ads are off, so a stored channel
     * takes effect once isOpenAdv is true.
     */
    public static void setAdvImageChannel(Context context, String name) {
        SharedPreferencesUtils.putString(context, "adv_image", name);
    }

    public static void setAdvSplashChannel(Context context, String s) {
        SharedPreferencesUtils.putString(context, "adv_splash", s);
    }

    public static void setAdvVideoChannel(Context context, String s) {
        SharedPreferencesUtils.putString(context, "adv_video", s);
    }

    public static void setAdvBannerChannel(Context context, String s) {
        SharedPreferencesUtils.putString(context, "adv_banner", s);
    }

    public static String getWeChatAppsecret(Context context) {
        return context.getResources().getString(R.string.weixin_appsecret);
    }

    public static void setParamInfo(Context context, SetParamInfo setParamInfo) {
        SharedPreferencesUtils.putString(context, "setparam", new Gson().toJson(setParamInfo));
    }

    /**
     * Reads the JSON that setParamInfo stored under "setparam". A new SetParamInfo is returned
     * when parsing yields null.
     */
    public static SetParamInfo getSetParamInfo(Context context) {
        String json = SharedPreferencesUtils.getString(context, "setparam");
        SetParamInfo setParamInfo = new Gson().fromJson(json, SetParamInfo.class);
        if (setParamInfo == null) {
            setParamInfo = new SetParamInfo();
        }
        return setParamInfo;
    }

    /**
     * Replaces the whole "userinfo" entry with the serialized bean.
     */
    public static void initUserParams(Context context, UserParamBean userParamBean) {
        SharedPreferencesUtils.putString(context, "userinfo", new Gson().toJson(userParamBean));
    }

    /**
     * Loads the stored parameters, or a TYPE_INIT default, and overwrites sex, weight, the four
     * daily times and the target volume with fixed values. It then saves the result under
     * "userinfo" before returning, so calling it resets the stored values rather than only reading
     * them.
     */
    public static UserParamBean getInitUserParams(Context context) {
        UserParamBean userParamBean = getUserParams(context);
        userParamBean.setSex(0);
        userParamBean.setWeight(50);
        userParamBean.setGetupTime(DateUtils.getTimeByHourMin(7, 0));
        userParamBean.setSleepTime(DateUtils.getTimeByHourMin(23, 0));
        userParamBean.setNoonrestTime(DateUtils.getTimeByHourMin(12, 0));
        userParamBean.setNoonworkTime(DateUtils.getTimeByHourMin(13, 30));
        userParamBean.setTargetVolume(1800);
        StringUtil.initUserParams(context, userParamBean);
        return userParamBean;
    }

    /**
     * Reads "userinfo" and falls back to a new UserParamBean(TYPE_INIT) when parsing yields null.
     */
    public static UserParamBean getUserParams(Context context) {
        String json = SharedPreferencesUtils.getString(context, "userinfo");
        UserParamBean userParamBean = new Gson().fromJson(json, UserParamBean.class);
        if (userParamBean == null) {
            userParamBean = new UserParamBean(UserParamBean.TYPE_INIT);
        }
        return userParamBean;
    }

    public static void saveUserDetailInfo(Context context, YSAccountInfo accountInfo) {
        SharedPreferencesUtils.putString(context, "userDetail", new Gson().toJson(accountInfo));
    }

    /**
     * Reads what saveUserDetailInfo wrote under "userDetail" and falls back to
     * YSAccountInfo(DETAIL).
     */
    public static YSAccountInfo getUserDetailInfo(Context context) {
        String json = SharedPreferencesUtils.getString(context, "userDetail");
        YSAccountInfo ysAccountInfo = new Gson().fromJson(json, YSAccountInfo.class);
        if (ysAccountInfo == null) {
            ysAccountInfo = new YSAccountInfo(YSAccountInfo.DETAIL);
        }
        return ysAccountInfo;
    }

    /**
     * Only reads the entry under CommonConfig.COMMONDATA. A new CommonDataBean stands in when
     * parsing yields null.
     */
    public static CommonDataBean getCommonData(Context context) {
        String res = SharedPreferencesUtils.getString(context, CommonConfig.COMMONDATA);
        CommonDataBean commonDataBean = new Gson().fromJson(res, CommonDataBean.class);
        if (commonDataBean == null) {
            commonDataBean = new CommonDataBean();
        }
        return commonDataBean;
    }

    /**
     * Pulses the view between full size and 110% around its centre. The animation starts on the
     * view at once and is the returned object, which a caller can cancel.
     */
    public static ScaleAnimation setAnimation(TextView textView) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//设置放大缩小组件
        scaleAnimation.setDuration(500);//放大缩小时间设置 0.5s
        scaleAnimation.setFillAfter(true);//设置保持变化后的状态
        scaleAnimation.setRepeatMode(Animation.REVERSE);//设置重复效果与setRepeatCount()搭配使用，不然无效
        scaleAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数 Animation.INFINITE 重复执行
        textView.startAnimation(scaleAnimation);
        return scaleAnimation;
    }


}
