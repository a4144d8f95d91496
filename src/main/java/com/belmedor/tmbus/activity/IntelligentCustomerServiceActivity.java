/*
 * Runs a chat-style help screen. On open it fetches a question list from the server and, only if
 * that succeeds, a phone list, posting each as one message row. Typed text is sent as a key to an
 * answer lookup, and the reply, a no-match notice or a network-failure notice is posted as a row.
 * Every row goes through addMessage, which hands the adapter one entity at a time and scrolls to
 * the bottom. Tapping a question posts its title and content, and tapping a phone offers to open
 * the dialer.
 */
package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.adapter.ChatMsgViewAdapter;
import com.belmedor.tmbus.model.ChatMsgEntity;
import com.belmedor.tmbus.model.PhoneModel;
import com.belmedor.tmbus.model.QuestionModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class IntelligentCustomerServiceActivity extends BaseActivity implements ChatMsgViewAdapter.ItemClick {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.et_sendmessage)
    public EditText etSendmessage;


    @BindView(R.id.listview)
    public ListView listview;

    public ChatMsgViewAdapter chatAdapter;

    /**
     * Reused as a one-element carrier: addMessage clears it and puts in only the newest entity
     * before handing it to the adapter, so it never holds the history itself.
     */
    public List<ChatMsgEntity> chatMessages = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_customer_service);
        ButterKnife.bind(this);

        mImmersionBar.keyboardEnable(true).init();


        titleView.setText("智能客服");

        chatAdapter = new ChatMsgViewAdapter(this);
        // Row taps on questions and phones come back to onQuestionClick and onPhoneClick through
        // this registration.
        chatAdapter.setItemClick(this);
        listview.setAdapter(chatAdapter);


        // The bar opened here is closed in this request's onFinished, and loadPhones closes it
        // again when its own request ends.
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.questionListUrl), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                List<QuestionModel> models = gson.fromJson(result, new TypeToken<ArrayList<QuestionModel>>() {
                }.getType());

                // Type 0 carries the question list in the question slot and no phones; models is
                // passed as parsed, so it may be null for an empty body.
                ChatMsgEntity chatMsgEntity = new ChatMsgEntity(0, models, null, true);

                addMessage(chatMsgEntity);

                // The phone list is requested only after the question list succeeds, so when the
                // first request fails no phone row appears, and the phone row always follows the
                // question row.
                loadPhones();
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                // Server-reported errors show a toast only when they carry a message; transport
                // errors and cancels show nothing here beyond the bar closing.
                if (!TextUtils.isEmpty(model.getMessage())) {
                    TextHelper.showErrorToast(model, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean requestUser) {

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });

    }

    /**
     * The edit text is bound too, but its click falls to the default branch and does nothing; only
     * the send button posts.
     */
    @OnClick({R.id.btn_send, R.id.et_sendmessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send: {
                // Blank input stops here with a toast, and no request is sent.
                if (TextHelper.isTextEmpty(etSendmessage)) {
                    ToastUtils.showCSToast("请输入内容");
                    return;
                }

                // Read before the field is cleared below, so the key sent is the typed text.
                String value = etSendmessage.getText().toString();
                showLoadingProgressBar("加载中...");
                RequestParams params = new BaseRequestParams(HttpUrl.answerListUrl);
                params.addBodyParameter("key", value);
                HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        List<QuestionModel> models = gson.fromJson(result, new TypeToken<ArrayList<QuestionModel>>() {
                        }.getType());

                        // Type 3 reuses the question-list slot for answers; a null or empty list
                        // (for example "[]" parsing to size 0) posts a type 2 text row instead.
                        if (models != null && models.size() > 0) {
                            ChatMsgEntity chatMsgEntity = new ChatMsgEntity(3, models, null, true);

                            addMessage(chatMsgEntity);
                        } else {
                            ChatMsgEntity chatMsgEntity = new ChatMsgEntity(2, "未匹配到答案", true);
                            addMessage(chatMsgEntity);
                        }
                    }

                    @Override
                    public void onCommonError(ErrorResultModel model) {
                        if (!TextUtils.isEmpty(model.getMessage())) {
                            TextHelper.showErrorToast(model, TextHelper.newStringBuilder(""));
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onError(Throwable ex, boolean requestUser) {
                        // Unlike the question and phone loads, a transport failure here is shown
                        // to the user as a text row in the chat.
                        ChatMsgEntity chatMsgEntity = new ChatMsgEntity(2, "网络请求失败，请稍后重试", true);
                        addMessage(chatMsgEntity);
                    }

                    @Override
                    public void onFinished() {
                        closeLoadingProgressBar();
                    }
                });


                // The user's own line (flag false) is posted and the field cleared once the
                // request has been handed to HttpUtils, not inside any callback.
                addTextMessage(etSendmessage.getText().toString(), false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Fetches the phone list and posts it as one type 1 row with an empty question slot; its
     * onFinished also closes the bar opened in onCreate.
     */
    public final void loadPhones() {
        HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.phoneListUrl), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                List<PhoneModel> models = gson.fromJson(result, new TypeToken<ArrayList<PhoneModel>>() {
                }.getType());

                ChatMsgEntity chatMsgEntity = new ChatMsgEntity(1, null, models, true);

                addMessage(chatMsgEntity);
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                if (!TextUtils.isEmpty(model.getMessage())) {
                    TextHelper.showErrorToast(model, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean requestUser) {

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * Posts a type 2 text row; left is the same flag that server rows pass as true and the user's
     * lines pass as false. Every call also clears the input field, including the calls from
     * onQuestionClick.
     */
    public final void addTextMessage(String value, boolean left) {
        ChatMsgEntity chatMsgEntity = new ChatMsgEntity(2, value, left);

        addMessage(chatMsgEntity);

        etSendmessage.setText("");
    }


    /**
     * Only the single new entity reaches the adapter on each call, and the adapter's addList is
     * what keeps the earlier rows. Selecting getCount() - 1 scrolls to the last row: with 5 rows
     * it selects index 4.
     */
    public final void addMessage(ChatMsgEntity chatMsgEntity) {
        chatMessages.clear();
        chatMessages.add(chatMsgEntity);

        chatAdapter.addList(chatMessages);
        listview.setSelection(listview.getCount() - 1);
    }

    @Override
    public void onQuestionClick(QuestionModel model) {
        // Posts the question title as the user's line and then its content as the reply, in that
        // order so the answer sits below the question.
        addTextMessage(model.getTitle(), false);

        addTextMessage(model.getContent(), true);
    }

    @Override
    public void onPhoneClick(PhoneModel model) {
        // Declared final so the positive button's anonymous listener can capture it.
        final String phone = model.getPhone();

        new AlertDialog(IntelligentCustomerServiceActivity.this).build()
                .setMessage(phone)
                .setPositiveButton("拨打", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialPhone(phone);
                    }
                })
                .setNegativeButton("取消", getResources().getColor(R.color.color_333333), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; a call is placed only if the user
     * confirms it there.
     */
    public void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }
}
