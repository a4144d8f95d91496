/*
 * Lazily created singleton that receives JPush tag, tag-check, mobile-number and alias operation
 * results and logs each outcome according to its error code. Only the alias callback changes app
 * state. Success sets Contects.pushResumed, and failure schedules a call to
 * AppCacheUtil.uploadPushToken on the context's main looper after 11 seconds.
 */
package com.belmedor.tmbus.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;

public class TagAliasOperatorHelper {
    public static TagAliasOperatorHelper instance;


    /**
     * Double-checked locking. The outer null test avoids taking the class lock once instance
     * exists. The inner test stops two threads that both saw null from each creating an instance.
     */
    public static TagAliasOperatorHelper getInstance() {
        if (instance == null){
            synchronized (TagAliasOperatorHelper.class){
                if (instance == null){
                    instance = new TagAliasOperatorHelper();
                }
            }
        }
        return instance;
    }



    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i("JIGUANG-TagAliasHelper", "action - onCheckTagOperatorResult, sequence:" + jPushMessage.getSequence() + ",checktag:" + jPushMessage.getCheckTag());
        checkContext(context);


        // Error code 0 means success; any other value is logged as a failure together with the
        // code.
        if (jPushMessage.getErrorCode() == 0) {
            Log.i("JIGUANG-TagAliasHelper", "modify tag " + jPushMessage.getCheckTag() + " bind state success,state:" + jPushMessage.getTagCheckStateResult());
        } else {
            Log.e("JIGUANG-TagAliasHelper", "Failed to modify tags, errorCode:" + jPushMessage.getErrorCode());
        }
    }


    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        Log.i("JIGUANG-TagAliasHelper", "action - onMobileNumberOperatorResult, sequence:" + sequence + ",mobileNumber:" + jPushMessage.getMobileNumber());

        checkContext(context);

        if (jPushMessage.getErrorCode() == 0) {
            Log.i("JIGUANG-TagAliasHelper", "action - set mobile number Success,sequence:" + sequence);

        } else {
            Log.e("JIGUANG-TagAliasHelper", "Failed to set mobile number, errorCode:" + jPushMessage.getErrorCode());
        }
    }


    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        Log.i("JIGUANG-TagAliasHelper", "action - onTagOperatorResult, sequence:" + sequence + ",tags:" + jPushMessage.getTags());
        // getTags() must be non-null here, because size() is called on it directly.
        Log.i("JIGUANG-TagAliasHelper", "tags size:" + jPushMessage.getTags().size());

        checkContext(context);

        String logs = "";
        if (jPushMessage.getErrorCode() == 0) {
            logs = "action - modify tag Success,sequence:" + sequence;
            Log.i("JIGUANG-TagAliasHelper", logs);
        } else {
            logs = "Failed to modify tags";
            if (jPushMessage.getErrorCode() == 6018) {
                //tag数量超过限制,需要先清除一部分再add
                logs += ", tags is exceed limit need to clean";
            }
            logs += ", errorCode:" + jPushMessage.getErrorCode();
            Log.e("JIGUANG-TagAliasHelper", logs);
        }
    }


    /**
     * 获取应用上下文（结果未使用）
     */
    public void checkContext(Context context) {
        if (context != null) {
            context.getApplicationContext();
        }
    }



    public void onAliasOperatorResult(final Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        Log.i("JIGUANG-TagAliasHelper", "action - onAliasOperatorResult, sequence:" + sequence + ",alias:" + jPushMessage.getAlias());
        checkContext(context);

        if (jPushMessage.getErrorCode() == 0) {
            Log.i("JIGUANG-TagAliasHelper", "action - modify alias Success,sequence:" + sequence);
            Contects.pushResumed = true;
        } else {
            Log.e("JIGUANG-TagAliasHelper", "Failed to modify alias, errorCode:" + jPushMessage.getErrorCode());

            // Unlike checkContext, this branch needs a non-null context to reach its main looper.
            // The upload runs 11000 ms later on the main thread. Each failed alias result
            // schedules its own upload, so repeated failures queue repeated uploads.
            new Handler(context.getMainLooper())
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppCacheUtil.uploadPushToken(context);
                        }
                    }, 11000);

        }
    }

}
