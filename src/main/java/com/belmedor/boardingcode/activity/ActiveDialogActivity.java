/*
 * Presents a centered popup window that shows an image from the intent's imageUrl extra and the
 * content extra as text. Tapping the image or the close icon finishes the activity. onDestroy then
 * stops ShowDialogService, so closing the popup also ends that service.
 */
package com.belmedor.boardingcode.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.service.ShowDialogService;
import com.yalantis.ucrop.util.ScreenUtils;

public class ActiveDialogActivity extends Activity implements View.OnClickListener {

    public String imageUrl;
    public ImageView imageView,cancelView;
    public TextView numView;
    public String content;

    @Override
    public void onClick(View v) {
        // Both clickable views simply close the popup; no other ids are registered with this
        // listener.
        switch (v.getId()) {
            case R.id.active_image:
                this.finish();
                break;
            case R.id.active_cancel:
                this.finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_dialog);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.CENTER);
        // Full width with wrap-content height lets the sized image set the popup's height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // A missing content extra yields null, which leaves numView showing no text.
        imageUrl = getIntent().getStringExtra("imageUrl");
        content = getIntent().getStringExtra("content");

        imageView = (ImageView) this.findViewById(R.id.active_image);
        cancelView = (ImageView) this.findViewById(R.id.active_cancel);
        numView = (TextView) this.findViewById(R.id.tv_num);
        imageView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Image width is the screen width less 60 dp on each side, and the height is 1.5 times
        // that width. For example, a 1080 px screen at 3x density loses 360 px, giving 720 by
        // 1080.
        layoutParams.width = screenWidth - ScreenUtils.dip2px(this, 60) * 2;
        layoutParams.height = (int) (layoutParams.width * 1.5);
        imageView.setLayoutParams(layoutParams);
        imageView.setMaxWidth(layoutParams.width);
        imageView.setMaxHeight(layoutParams.height);
        // The placeholder shows until the download finishes. DiskCacheStrategy.ALL keeps both the
        // source and the resized images on disk for later popups.
        Glide.with(this)
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.coupon_dialog_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);

        numView.setText(content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopService(new Intent(this, ShowDialogService.class));
    }


}
