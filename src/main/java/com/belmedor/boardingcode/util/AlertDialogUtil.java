/*
 * Keeps at most one alert at a time in a static field: showDialog first dismisses and clears any
 * dialog still held, then builds and shows a new one with the given message.
 */
package com.belmedor.boardingcode.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.boardingcode.R;

public class AlertDialogUtil {

    public static AlertDialog dialog = null;
    /**
     * Created when the class loads, so it binds to that thread's Looper, which must exist.
     */
    public static Handler handler = new Handler();

    public static void showDialog(Context context, String msg) {
        if (dialog != null) {
            dismissRunnable.run();
        }
        dialog = new AlertDialog(context)
                .build()
                .setTitle("")
                .setMessage(msg)
                .setPositiveButton("", context.getResources()
                                .getColor(R.color.title_bar_color),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
        dialog.show();
    }

    public static Runnable dismissRunnable = new Runnable() {

        @Override
        public void run() {
            // The null check lets this run twice, or when nothing is shown, without error.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    };
}
