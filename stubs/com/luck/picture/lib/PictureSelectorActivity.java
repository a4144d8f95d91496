// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector 2.5, not served here in a support-library build): the gallery/camera screen. There is
// no gallery or camera here, so it tells the user and closes at once with RESULT_CANCELED, which reaches
// the caller's onActivityResult as a cancelled selection. (Register it in the app's manifest.)
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class PictureSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "无法拍照或选择图片", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
