/*
 * Hosts one fragment, chosen at run time by class name, under a title bar whose text the caller
 * supplies. launch packs the class name and title into the intent. onCreate reads them and builds
 * the fragment by reflection. It gives the fragment the optional "args" bundle, or an empty one,
 * and adds it to the container on first creation only.
 */
package com.belmedor.tmbus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.tmbus.R;
import com.umeng.commonsdk.statistics.common.MLog;

/**
 * desc   : 作为父容器，按类名创建fragment并放入容器内，标题由调用方传入。
 */
public class PuppetFragmentContainerActivityByToolBar extends BaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context, such as an application context, start
     * this screen. No "args" extra is added here, so fragments started this way receive an empty
     * Bundle.
     */
    public static void launch(Context context, String className, String titleName) {

        Intent intent = new Intent(context, PuppetFragmentContainerActivityByToolBar.class);
        intent.putExtra("className", className);
        intent.putExtra("titleName", titleName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_by_toolbar);
        String className = getIntent().getStringExtra("className");
        String titleName = getIntent().getStringExtra("titleName");
        ((TextView)findViewById(R.id.title_view)).setText(titleName);
        // Bundle is Parcelable, so a caller that put a Bundle under "args" gets it back here. If
        // the extra is absent, this yields null.
        Bundle args = getIntent().getParcelableExtra("args");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        try {
            // className must name a BaseFragment subclass with an accessible no-argument
            // constructor. Otherwise one of the caught exceptions is logged and the container
            // stays empty.
            BaseFragment baseFragment = (BaseFragment) Class.forName(className).newInstance();
            if(args != null) {
                baseFragment.setArguments(args);
            }else{
                baseFragment.setArguments(new Bundle());
            }
            // After recreation the fragment manager restores the earlier fragment itself, so
            // adding the new instance would stack a duplicate. The fresh instance is then
            // discarded.
            if (savedInstanceState == null) {
                fragmentTransaction.add(R.id.fl_container,baseFragment);
                fragmentTransaction.commit();
            }
        } catch ( ClassNotFoundException | IllegalAccessException | InstantiationException e ) {
            MLog.e("CommonContainerActivity","PuppetFragmentContainerActivity开启Fragment类型转换异常",e);
            e.printStackTrace();
        }
    }
}
