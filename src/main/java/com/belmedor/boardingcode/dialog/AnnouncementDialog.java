/*
 * Shows a centered announcement window with a title, body text and a close icon. The caller fills
 * the public title and content fields, and onCreate copies them into the views when the dialog is
 * first created, so they must be set before the dialog is shown.
 */
package com.belmedor.boardingcode.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmedor.boardingcode.R;
import com.belmedor.library.util.utils.ScreenUtils;

public class AnnouncementDialog extends Dialog implements View.OnClickListener {
    public Context context;

    public TextView titleView;
    public TextView contentView;
    public ImageView cancelView;

    public String title;
    public String content;

    protected AnnouncementDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_announcement);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window width is 85% of the screen width, so a 1080 px screen gives 918 px, while the
        // height follows the content.
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.85);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);

        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        cancelView = (ImageView) findViewById(R.id.iv_cancel);
        cancelView.setOnClickListener(this);

        titleView.setText(title);
        contentView.setText(content);

        // Only the close icon dismisses the window by click; taps outside it are ignored.
        setCanceledOnTouchOutside(false);
    }
}
