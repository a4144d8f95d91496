/*
 * Same flow as the title-bar container, but without a title. onCreate takes the fragment class
 * name and the optional "args" bundle from the starting intent. It instantiates the fragment by
 * reflection and adds it to the container on first creation. There is no launch helper, so callers
 * must put the "className" extra themselves.
 */
package com.belmedor.tmbus.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.tmbus.R;
import com.umeng.commonsdk.statistics.common.MLog;

/**
 * desc   : 作为父容器，按类名创建fragment并放入容器内，不显示标题。
 */
public class PuppetFragmentContainerActivityNoTitle extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_no_title);
        String className = getIntent().getStringExtra("className");
        Bundle args = getIntent().getParcelableExtra("args");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        try {
            // A name that cannot be loaded or instantiated is logged and leaves an empty screen.
            BaseFragment baseFragment = (BaseFragment) Class.forName(className).newInstance();
            if(args != null) {
                baseFragment.setArguments(args);
            }else{
                baseFragment.setArguments(new Bundle());
            }
            // Skipped on recreation, because the fragment manager re-adds the saved fragment.
            if(savedInstanceState == null) {
                fragmentTransaction.add(R.id.fl_container,baseFragment);
                fragmentTransaction.commit();
            }
        } catch ( ClassNotFoundException | IllegalAccessException | InstantiationException e ) {
            MLog.e("CommonContainerActivity","PuppetFragmentContainerActivity开启Fragment类型转换异常",e);
            e.printStackTrace();
        }
    }
}
