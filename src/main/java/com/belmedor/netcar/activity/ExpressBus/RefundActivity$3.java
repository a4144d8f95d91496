package com.belmedor.netcar.activity.ExpressBus;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class RefundActivity$3 implements Comparator<String>
{
    public RefundActivity$3(final RefundActivity activity) {
    }

    /**
     * Orders "yyyy-MM-dd" strings oldest first. A string that fails to parse compares equal to
     * everything, so sorting does not throw on it.
     */
    @Override
    public int compare(final String o1, final String o2) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            final Date c1 = sdf.parse(o1);
            final Date c2 = sdf.parse(o2);
            if (c1.getTime() > c2.getTime()) {
                return 1;
            }
            if (c1.getTime() < c2.getTime()) {
                return -1;
            }
            return 0;
        }
        catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
