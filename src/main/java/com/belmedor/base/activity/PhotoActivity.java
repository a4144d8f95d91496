package com.belmedor.base.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.belmedor.base.R;
import com.belmedor.base.dialog.ActionSheetDialog;
import com.belmedor.base.util.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 拍照或从相册选择一张照片，结果放在 extra "path"（LocalMedia）中返回。
 * 可选 extra：dimmedlayer（圆形裁剪框）、CropEnabled（是否裁剪，默认裁剪）、
 * aspect_ratio_x / aspect_ratio_y（裁剪比例）、cropWidth / cropHeight（裁剪输出尺寸）
 */
public class PhotoActivity extends BaseActivity {

    public boolean picking = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionSheetDialog sheet = new ActionSheetDialog(this).build();
        sheet.addItem("拍照", getResources().getColor(R.color.color_333333), new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) {
                picking = true;
                openPicture(true);
            }
        }).addItem("从相册选择", getResources().getColor(R.color.color_333333), new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) {
                picking = true;
                openPicture(false);
            }
        });
        sheet.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // 取消时直接关闭
                if (!picking) {
                    finish();
                }
            }
        });
        sheet.show();
    }

    /**
     * 打开相机或相册
     */
    public void openPicture(boolean camera) {
        Intent intent = getIntent();
        PictureSelector selector = PictureSelector.create(this);
        (camera ? selector.openCamera(PictureMimeType.ofImage()) : selector.openGallery(PictureMimeType.ofImage()))
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(intent.getBooleanExtra("CropEnabled", true))
                .circleDimmedLayer(intent.getBooleanExtra("dimmedlayer", false))
                .withAspectRatio(intent.getIntExtra("aspect_ratio_x", 1), intent.getIntExtra("aspect_ratio_y", 1))
                .cropWH(intent.getIntExtra("cropWidth", 0), intent.getIntExtra("cropHeight", 0))
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (medias != null && medias.size() > 0) {
                Intent result = new Intent();
                result.putExtra("path", medias.get(0));
                setResult(Activity.RESULT_OK, result);
            }
        }
        finish();
    }
}
