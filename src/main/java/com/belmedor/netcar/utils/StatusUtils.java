/*
 * Maps a line's server status, its passenger count and two timestamps to a display status code
 * from 0 to 6.
 */
package com.belmedor.netcar.utils;

import com.belmedor.base.util.Contects;
import com.belmedor.netcar.model.ResponseLineDetailsModel;

public class StatusUtils {

    public static int getLineStatus(ResponseLineDetailsModel resLine, long cycleEndTime, long driverUpdatetime) {
        // 根据时间、线路状态和人数得出显示状态
        int targetStatus = 0;
        // The time check comes first: with driverUpdatetime 1000 and cycleEndTime 100000, 1000 +
        // 180000 >= 100000, so 0 is returned whatever the line status.
        if (driverUpdatetime + 180000L >= cycleEndTime) {
            targetStatus = 0;
        } else {
            if (resLine.getStatus() == 1 || resLine.getStatus() == 10) {
                // For example, pageSizeLimit 10 and 4 people give 10 - 4 > 0, so the result is 2.
                if (Contects.pageSizeLimit - resLine.getPeople() > 0) {
                    targetStatus = 2;
                } else {
                    targetStatus = 1;
                }
            } else if (resLine.getStatus() == 20 || resLine.getStatus() == 30 || resLine.getStatus() == 40) {
                // A null bus gives 4, never 3.
                if (resLine.getBus() != null && (resLine.getBus().getTotalCount() - resLine.getPeople()) <= 0) {
                    targetStatus = 3;//满员
                } else {
                    targetStatus = 4;
                }
            } else if (resLine.getStatus() == 94) {
                targetStatus = 5;
            } else {
                targetStatus = 6;
            }
        }
        return targetStatus;
    }

}
