// Stand-in for Baidu face liveness SDK (com.baidu.idl.face.platform, FaceSDK aar from Baidu AI, not served here): the screen shown after a face was
// captured: a message and a button that calls onReturnHome.
package com.baidu.idl.face.platform.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CollectionSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText("采集成功");
        root.addView(message);
        Button home = new Button(this);
        home.setText("回到首页");
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReturnHome(v);
            }
        });
        root.addView(home);
        setContentView(root);
    }

    /** The return button; subclasses decide what it does. */
    public void onReturnHome(View view) {
    }
}
