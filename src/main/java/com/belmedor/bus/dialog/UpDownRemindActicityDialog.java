/*
 * Shows a full-screen alarm reminder. onCreate reads the "msg" and "title" extras, fills the
 * message text, sizes the card, vibrates and shakes an icon, posts a system notification and plays
 * a bundled sound once. When a new intent reaches the running instance, it swaps the text,
 * notifies again and replays the sound without vibrating. playAlarm and stopAlarm share the
 * mediaPlayer field: stopAlarm releases it and sets it to null, and playAlarm rebuilds it when it
 * is null. The close button finishes the activity, and onDestroy stops both vibration and sound.
 */
package com.belmedor.bus.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmedor.base.util.NotificationUtil;
import com.belmedor.bus.R;

public class UpDownRemindActicityDialog extends Activity {
    public String title, msg;
    public TextView msgText;
    public Button negButton;
    public LinearLayout bgLayout;
    public Display display;
    public ImageView alarmImage;
    public Vibrator vibrator;      //震动

    public MediaPlayer mediaPlayer;
    public Uri alarmUri;

    /**
     * Vibrates for 1000 ms and runs the shake animation on v. The vibrator field must already be
     * set, as onCreate does before its first call.
     */
    public void shake(final Context context, final View v) {
        vibrator.vibrate(1000);
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        v.startAnimation(shake);
    }

    /**
     * stop and reset run only while sound is playing, but release always runs. Nulling the field
     * lets playAlarm build a fresh player the next time it is called.
     */
    public void stopAlarm() {
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_down_remind);

        msg = getIntent().getStringExtra("msg");
        title= getIntent().getStringExtra("title");

        bgLayout = (LinearLayout)  findViewById(R.id.lLayout_bg);
        alarmImage = (ImageView) findViewById(R.id.iv_alarm);
        msgText = (TextView) findViewById(R.id.txt_msg);
        negButton = (Button) findViewById(R.id.btn_neg);
        msgText.setText(msg);

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // The card takes 85% of the screen width, e.g. 918 px on a 1080 px display, with its
        // height fitted to the content.
        bgLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (display.getWidth() * 0.85),
                LinearLayout.LayoutParams.WRAP_CONTENT));

        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        vibrator = (Vibrator) getApplication().getSystemService(
                Context.VIBRATOR_SERVICE);
        this.shake(this, alarmImage);

        NotificationUtil.sendNotification(this, title, msg); //通知

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Points at this package's raw alarm resource, so playAlarm can load it through
        // setDataSource(Context, Uri).
        String pathStr = "android.resource://" + getPackageName() + "/" + R.raw.alarm;
        alarmUri = Uri.parse(pathStr);
        playAlarm();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vibrator.cancel();
        stopAlarm();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        msg = intent.getStringExtra("msg");
        title= intent.getStringExtra("title");
        msgText.setText(msg);

        NotificationUtil.sendNotification(this, title, msg); //通知
        playAlarm();
    }

    /**
     * reset, setDataSource, prepare and start must run in this order to move the player through
     * its states. Any exception, such as a missing resource, releases the player. The completion
     * listener releases it after one play.
     */
    public void playAlarm(){
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setLooping(false);

                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, alarmUri);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                   stopAlarm();

                }
            });
        }catch (Exception e){
            stopAlarm();
        }
    }

}
