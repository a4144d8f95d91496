/*
 * Wraps an Android Dialog as a prompt with an optional title, message and up to two buttons. build
 * inflates the layout and hides every part. The setters then fill in text and raise the has-flags.
 * show makes visible only the flagged parts and picks button backgrounds from which buttons were
 * set. build must run before any setter, because the setters write into the views and the dialog
 * it creates.
 */
package com.belmedor.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmedor.base.R;
import com.belmedor.library.util.utils.ScreenUtils;

/**
 * 通用型AlertDialog
 */
public class AlertDialog {

    public Context context;
    public Dialog dialog;

    public TextView messageView;
    public TextView titleView;
    public Button positiveButton;
    public Button negativeButton;
    public LinearLayout layoutBg;
    public ImageView lineView;
    public ImageView iconView;

    /**
     * Flags read by show to decide which parts become visible.
     */
    public boolean hasIcon = false;
    public boolean hasTitle = false;
    public boolean hasMessage = false;
    public boolean hasPositive = false;
    public boolean hasNegative = false;

    /**
     * Only stores the context; nothing is inflated until build.
     */
    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Every part starts hidden, so show alone decides what appears.
     */
    public AlertDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);

        layoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        lineView = (ImageView) view.findViewById(R.id.img_line);
        lineView.setVisibility(View.GONE);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        iconView.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.alertDialogStyle);
        dialog.setContentView(view);
        // The dialog is 85 percent of the screen width, e.g. 918 px on a 1080 px wide screen,
        // truncated by the int cast. Its height wraps the content.
        layoutBg.setLayoutParams(new LinearLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 对话框title
     */
    public AlertDialog setTitle(String title) {
        hasTitle = true;
        // An empty title falls back to a default placeholder; any other value is shown as given.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * content gravity
     *
     * @param gravity 居中:Gravity.CENTER 靠左：Gravity.LEFT 靠右：Gravity.RIGHT
     */
    public AlertDialog setMessageGravity(int gravity) {
        // Setting gravity also marks the message as present, so the message area shows even if
        // setMessage is never called. A gravity of -1 selects centered text.
        hasMessage = true;
        if (gravity == -1) {
            messageView.setGravity(Gravity.CENTER);
        } else {
            messageView.setGravity(gravity);
        }
        return this;
    }

    /**
     * 对话框content
     */
    public AlertDialog setMessage(String message) {
        // An empty message falls back to a default placeholder. Alignment is set separately
        // through setMessageGravity.
        hasMessage = true;
        if ("".equals(message)) {
            messageView.setText("内容");
        } else {
            messageView.setText(message);
        }
        return this;
    }

    /**
     * 对话框是否可以点击外部消失
     */
    public AlertDialog setCanceledOnTouchOutside(boolean isOutside) {
        dialog.setCanceledOnTouchOutside(isOutside);
        return this;
    }

    /**
     * 对话框键盘是否可以点击回退消失
     */
    public AlertDialog setCancelable(boolean b) {
        dialog.setCancelable(b);
        return this;
    }

    /**
     * The given listener runs first and the dialog is dismissed after it returns. The button keeps
     * the layout's default text color.
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * @param textColor 颜色值
     */
    public AlertDialog setPositiveButton(String text, int textColor, final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        // Unlike the two-argument overload, this one also applies the given color as an ARGB int.
        positiveButton.setTextColor(textColor);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Works like setPositiveButton: empty text gets a default label, and a click runs the listener
     * before dismissing.
     */
    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * @param textColor 颜色值
     */
    public AlertDialog setNegativeButton(String text, int textColor, final View.OnClickListener listener) {
        // The color is applied before the click wiring. A repeated call replaces the earlier label
        // and listener.
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setTextColor(textColor);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }


    public void show() {
        // With neither a title nor a message set, a default title text is shown so the dialog is
        // not blank.
        if (!hasTitle && !hasMessage) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasIcon) {
            iconView.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        // The four button cases are exclusive. With none set, a single default positive button
        // appears that only dismisses. With both set, negative sits on the left and positive on
        // the right, with the divider line between. With one set, just that button shows with the
        // single-width background.
        if (!hasPositive && !hasNegative) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
            lineView.setVisibility(View.VISIBLE);
        }

        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        dialog.show();
    }
    /**
     * Does nothing if build has not run or the dialog is not showing.
     */
    public void dismiss() {
        if (dialog!=null&&dialog.isShowing())
        dialog.dismiss();
    }
}
