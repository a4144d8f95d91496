package com.belmedor.base.util;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Steps through the image list on each click, consuming entries. Once only one entry remains, the
 * next click removes the image and stores false under prefKey.
 */
public class ViewUtil$1 implements View.OnClickListener {
    public List imageResIds;
    public ImageView imageView;
    public FrameLayout container;
    public SharedPreferences.Editor editor;
    public String prefKey;

    @Override
    public void onClick(View view) {
        if (this.imageResIds.size() > 1) {
            this.imageResIds.remove(0);
            // Elements must be Integer resource IDs, or the cast throws.
            this.imageView.setImageResource(((Integer) this.imageResIds.get(0)).intValue());
            return;
        }
        this.container.removeView(this.imageView);
        this.editor.putBoolean(this.prefKey, false);
        // commit writes synchronously, so the flag is saved before onClick returns.
        this.editor.commit();
    }
}
