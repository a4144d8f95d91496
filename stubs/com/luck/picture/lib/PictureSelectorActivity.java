// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector 2.5, not served here in a support-library build): the gallery/camera screen. The
// phone's gallery (and what its camera sees) is the picture that the setting tmbus.photo names, a file on this
// machine: the user picks it, and the screen closes at once handing it back. Without one there is no gallery or
// camera here, so it tells the user and closes with RESULT_CANCELED, which reaches the caller's onActivityResult as
// a cancelled selection. (Register it in the app's manifest.)
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String photo = System.getProperty("tmbus.photo", "");
        if (new File(photo).isFile()) {
            LocalMedia media = new LocalMedia();
            media.setPath(photo);
            media.setAndroidQToPath(photo);
            ArrayList<LocalMedia> picked = new ArrayList<>();
            picked.add(media);
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        } else {
            Toast.makeText(this, "无法拍照或选择图片", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
