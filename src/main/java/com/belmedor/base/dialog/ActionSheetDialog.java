/*
 * Builds a sheet of tappable text rows anchored to the bottom of the screen inside an Android
 * Dialog. The caller runs build to inflate the layout and create the dialog, queues rows with
 * addItem, then calls show. show turns each queued row into a TextView and displays the dialog. A
 * row click passes the row's 1-based position to its listener and then dismisses; the cancel text
 * only dismisses.
 */
package com.belmedor.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belmedor.base.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    public Context context;
    public Dialog dialog;
    public LinearLayout contentLayout;
    public ScrollView scrollView;

    public List<SheetItem> sheetItems;
    /**
     * Read once in the constructor, and used for the sheet's minimum width and to cap the scroll
     * area's height.
     */
    public final Display display;
    /**
     * Only chooses row backgrounds in show; the cancel text view is wired to dismiss either way.
     */
    public boolean hasCancel = false; //是否有取消按钮

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before show, because show uses dialog, scrollView and contentLayout, which stay
     * null until this runs.
     */
    public ActionSheetDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        view.setMinimumWidth(display.getWidth());
        scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with the zero offsets below pins the sheet to the bottom edge across
        // the full display width.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //设置菜单位置
        lp.x = 0; //菜单的位置x坐标
        lp.y = 0; //菜单的位置y坐标
        dialogWindow.setAttributes(lp);
        return this;
    }


    /**
     * 显示dialog
     **/
    public void show() {
        // With no items queued, the dialog still opens with only its cancel text.
        if (sheetItems != null && sheetItems.size() > 0) {
            int sheetItemSize = sheetItems.size();
            // Seven or more rows cap the scroll area at half the display height, e.g. 960 px on a
            // 1920 px tall display, and the rest scroll. Fewer rows keep the layout's own height.
            if (sheetItemSize >= 7) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                params.height = display.getHeight() / 2;
                scrollView.setLayoutParams(params);
            }

            // Clearing first lets show run again without duplicating rows.
            contentLayout.removeAllViews();
            // i is 1-based, so it can be passed straight to the listener as the row position.
            for (int i = 1; i <= sheetItemSize; i++) {
                SheetItem sheetItem = sheetItems.get(i - 1);
                String strItem = sheetItem.text;
                int color = sheetItem.textColor;
                final OnSheetItemClickListener listener = sheetItem.listener;
                TextView textView = new TextView(context);
                textView.setText(strItem);
                textView.setTextSize(18);
                textView.setGravity(Gravity.CENTER);
                //背景图片
                if (sheetItemSize == 1) {
                    if (hasCancel) {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
                    }
                } else {
                    if (hasCancel) { //有取消按钮
                        if (i >= 1 && i < sheetItemSize) {
                            textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                        } else {
                            textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                        }
                    } else {
                        if (i == 1) {
                            textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                        } else if (i < sheetItemSize) {
                            textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                        } else {
                            textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                        }
                    }
                }
                //字体颜色
                if (color == 0) {
                    textView.setTextColor(context.getResources().getColor(R.color.title_bar_color));
                } else {
                    textView.setTextColor(color);
                }
                //高度
                float scale = context.getResources().getDisplayMetrics().density;
                // Converts 45 dp to pixels with rounding, e.g. density 2.0 gives 45 * 2 + 0.5 =
                // 90.5, which truncates to 90 px.
                int height = (int) (45 * scale + 0.5f);

                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                //点击事件
                final int position = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener runs before the dialog is dismissed.
                        listener.onItemClick(position);
                        dialog.dismiss();
                    }
                });
                contentLayout.addView(textView);
            }
        }

        // 显示
        dialog.show();
    }

    /**
     * Rows are laid out in the order they are added, and the list is created on first use. Rows
     * added after show appear only on the next show.
     */
    public ActionSheetDialog addItem(String text, int color, OnSheetItemClickListener listener) {
        if (sheetItems == null) {
            sheetItems = new ArrayList<>();
        }
        sheetItems.add(new SheetItem(text, color, listener));
        return this;
    }

    public interface OnSheetItemClickListener {
        void onItemClick(int which);
    }

    /**
     * Holds one row's label, color and listener; a textColor of 0 selects the default color.
     */
    public class SheetItem {
        public String text;
        public int textColor;
        public OnSheetItemClickListener listener;

        public SheetItem(String text, int textColor, OnSheetItemClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.listener = listener;
        }
    }
}
