package com.belmedor.netcar.activity.ExpressBus;

import com.belmedor.base.widget.KCalendar;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.TMLogUtil;

public class RefundActivity$1 implements KCalendar.OnCalendarDateChangedListener
{
    public final RefundActivity activity;

    public RefundActivity$1(final RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(final int cy, final int cm) {
        TMLogUtil.i("MSG", "选择的日期是" + cy + "-" + cm);
        this.activity.dateInfo.setText(DateTimeUitl.addZero(cy, 4) + "年" + DateTimeUitl.addZero(cm, 2) + "月");
    }
}
