// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1, not served here): the settings
// a TimePickerBuilder or OptionsPickerBuilder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    /** A layout to use instead of the default title bar; 0 for the default. */
    public int layoutRes;
    public CustomListener customListener;

    /** Which of year, month, day, hour, minute, second wheels show. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};
    public int[] xOffsets = new int[6];

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = Color.parseColor("#FF057DFF");
    public int textColorCancel = Color.parseColor("#FF057DFF");

    /** Wheel text size in sp. */
    public int textSizeContent = 18;
    public int textColorCenter = Color.parseColor("#FF2A2A2A");
    public int textColorOut = Color.parseColor("#FFA8A8A8");
    public int dividerColor = Color.parseColor("#FFD5D5D5");
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 9;
    public boolean cyclic;
    public boolean isCenterLabel = true;
    public boolean isAlphaGradient;

    /** Show in a Dialog (true) or as an overlay over the activity's content (false). */
    public boolean isDialog;
    /** A tap outside the picker closes it. */
    public boolean cancelable = true;
}
