// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1, not served here): what the time
// and options pickers share: the content container (a title bar or a custom layout, then the wheels),
// shown in a Dialog or as an overlay at the bottom of the activity.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    protected final Context context;
    protected final PickerOptions options;
    protected View clickView;
    private LinearLayout contentContainer;
    private View contentView;
    private FrameLayout overlay;
    private Dialog dialog;
    private TextView titleView;
    private boolean showing;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
    }

    /** Builds the container and its content (custom layout or default title bar). */
    protected void initViews() {
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        FrameLayout.LayoutParams bottom = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if (options.isDialog) {
            FrameLayout dialogView = new FrameLayout(context);
            dialogView.addView(contentContainer, bottom);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            dialog.setCancelable(options.cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    showing = false;
                }
            });
        } else {
            overlay = new FrameLayout(context);
            overlay.setBackgroundColor(Color.parseColor("#60000000"));
            overlay.addView(contentContainer, bottom);
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (options.cancelable) {
                        dismiss();
                    }
                }
            });
        }
        if (options.layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(contentView);
            if (options.customListener != null) {
                options.customListener.customLayout(contentView);
            }
        } else {
            contentView = contentContainer;
            contentContainer.addView(createTitleBar());
        }
    }

    private View createTitleBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
        int padding = dp2px(12);
        TextView cancel = createBarText(options.textContentCancel, options.textColorCancel, padding);
        cancel.setId(com.bigkoo.pickerview.R.id.btnCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView = createBarText(options.textContentTitle, options.textColorTitle, padding);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = createBarText(options.textContentConfirm, options.textColorConfirm, padding);
        submit.setId(com.bigkoo.pickerview.R.id.btnSubmit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        return bar;
    }

    private TextView createBarText(String text, int color, int padding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * The wheels named idNames (view ids of the custom layout, e.g. "year"), or new wheels in a row
     * below the content for those the layout does not have.
     */
    protected WheelView[] findOrCreateWheels(String... idNames) {
        WheelView[] wheels = new WheelView[idNames.length];
        LinearLayout row = null;
        for (int i = 0; i < idNames.length; i++) {
            if (contentView != contentContainer) {
                int id = context.getResources().getIdentifier(idNames[i], "id", context.getPackageName());
                View found = id != 0 ? contentView.findViewById(id) : null;
                if (found instanceof WheelView) {
                    wheels[i] = (WheelView) found;
                    continue;
                }
            }
            if (row == null) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                contentContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            wheels[i] = new WheelView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        for (WheelView wheel : wheels) {
            wheel.setTextSize(options.textSizeContent);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setCyclic(options.cyclic);
            wheel.isCenterLabel(options.isCenterLabel);
            wheel.setAlphaGradient(options.isAlphaGradient);
        }
        return wheels;
    }

    /** Reports the current selection to the select listener. */
    public abstract void returnData();

    /** The default title bar's title, or the custom layout's TextView with id "tvTitle" if it has one. */
    public void setTitleText(String text) {
        TextView title = titleView;
        if (title == null && contentView != null) {
            int id = context.getResources().getIdentifier("tvTitle", "id", context.getPackageName());
            View found = id != 0 ? contentView.findViewById(id) : null;
            title = found instanceof TextView ? (TextView) found : null;
        }
        if (title != null) {
            title.setText(text);
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (overlay.getParent() == null && context instanceof Activity) {
            ViewGroup content = (ViewGroup) ((Activity) context).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showing = true;
    }

    /** Shows the picker; v is handed back to the select listener. */
    public void show(View v) {
        this.clickView = v;
        show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    /** The Dialog the picker shows in, or null when it is not a dialog picker. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The container of the picker's content (a child of a FrameLayout). */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    private int dp2px(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
