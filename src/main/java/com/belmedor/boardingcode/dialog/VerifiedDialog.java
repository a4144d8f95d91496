/*
 * Builds a plain Dialog around an inflated result layout through a chained builder. build() must
 * run first because it creates the views and the Dialog that setSureListener and show use. The
 * setters only store values. show copies each value into its view only when it is set, so anything
 * left empty keeps the layout's own text or image.
 */
package com.belmedor.boardingcode.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmedor.boardingcode.R;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;

public class VerifiedDialog {
    public Context context;
    public Dialog dialog;
    public TextView titleView;
    public ImageView typeView;
    public TextView infoView;
    public TextView sureButton;
    public String title;
    public String info;
    public String sureText;
    public int imageResId = 0;

    public VerifiedDialog(Context context) {
        this.context = context;
    }

    public VerifiedDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_verified, null);
        // Setting the full screen width as the minimum keeps the content from shrinking to the
        // size of its text.
        view.setMinimumWidth(ScreenUtils.getScreenWidth(context));

        titleView = (TextView) view.findViewById(R.id.tv_title);
        typeView = (ImageView) view.findViewById(R.id.iv_type);
        sureButton = (TextView) view.findViewById(R.id.btn_sure);
        infoView = (TextView) view.findViewById(R.id.tv_info);

        dialog = new Dialog(context, R.style.alertDialogStyle);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(view);
        return this;
    }

    public VerifiedDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public VerifiedDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public VerifiedDialog setInfo(String info) {
        this.info = info;
        return this;
    }

    public VerifiedDialog setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    /**
     * The given listener runs first and then the dialog closes, so callers need not dismiss it
     * themselves; this must be called after build(), because sureButton is null until then.
     */
    public VerifiedDialog setSureListener(final View.OnClickListener listener) {
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Zero means no image was chosen, since valid resource ids are nonzero, so the layout's
        // default icon stays.
        if (imageResId != 0) {
            typeView.setImageResource(imageResId);
        }
        if (!StringUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }
        if (!StringUtils.isEmpty(info)) {
            infoView.setText(info);
        }
        dialog.show();
    }
}
