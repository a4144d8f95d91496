/*
 * Builds the rows of an assistant-style chat from ChatMsgEntity items. Incoming messages
 * (isComMeg) use the left layout and, depending on getType, show a question grid (0), a phone list
 * (1), plain text (2) or an answer list (3). Outgoing messages use the right layout with the
 * cached user's nickname and avatar. Taps on questions, answers and phones go to the ItemClick set
 * through setItemClick. Tapping the "more" cell instead sets the adapter-wide showAllQuestions
 * flag and calls notifyDataSetChanged, which rebuilds every row with full question lists.
 */
package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.widget.CircularImage;
import com.belmedor.library.util.widget.MyGridView;
import com.belmedor.library.util.widget.MyListView;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.ChatMsgEntity;
import com.belmedor.tmbus.model.PhoneModel;
import com.belmedor.tmbus.model.QuestionModel;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgViewAdapter extends AdapterBase<ChatMsgEntity> {

    /**
     * Must be set before any question, answer or phone entry is tapped, because the item listeners
     * call it without a null check.
     */
    public ItemClick itemClick;
    /**
     * A single flag for the whole adapter, not one per message. Once set, every type-0 row with
     * nine or more questions shows its full list, and nothing in this class sets it back to false.
     */
    public boolean showAllQuestions = false;


    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public Context context;

    public ChatMsgViewAdapter(Context context) {
        super(context);
        CacheUtils.get(getContext());
        // The user is cached once at construction, as in ChatMsgAdapter. The right-side rows
        // choose between the profile and the guest fallback depending on whether this is null.
        user = AppCacheUtil.getCachedUser();
        this.context = context;
    }

    public UserModel user;

    /**
     * The callback that receives taps from the nested lists. Type 0 and type 3 rows both report
     * through onQuestionClick.
     */
    public interface ItemClick {
        void onQuestionClick(QuestionModel questionModel);

        void onPhoneClick(PhoneModel phoneModel);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderLeft holderLeft = null;
        ViewHolderRight holderRight = null;
        View mView = null;
        ChatMsgEntity item = getItem(position);
        if (item != null) {
            if (item.isComMeg()) {//如果是对方发送来的消息
                // A fresh view is inflated on every call and convertView is never reused, so each
                // row starts from the layout's default visibilities whichever holder type it
                // needs. Passing parent with attachToRoot false keeps the root's layout params
                // without adding the view.
                mView = getLayoutInflater().inflate(R.layout.chatting_item_msg_text_left, parent, false);
                holderLeft = new ViewHolderLeft(mView);
                mView.setTag(holderLeft);

                // Types outside 0 to 3 match no case and leave the three sections as the inflated
                // layout sets them.
                switch (item.getType()) {//根据内容类型显示
                    case 0:
                        ChatMsgQuestionListAdapter qadapter = new ChatMsgQuestionListAdapter(getContext());
                        holderLeft.questionGridview.setAdapter(qadapter);

                        // Lists of up to eight questions are shown whole. For larger lists, unless
                        // showAllQuestions is set, only the first seven are kept and a "more" cell
                        // is added. For example, 12 questions give 7 real cells plus the "更多问题>"
                        // cell at position 7, for 8 cells in all.
                        if (item.getQuestionList().size() < 9) {
                            qadapter.setList(item.getQuestionList());
                        } else {
                            if(showAllQuestions){
                                qadapter.setList(item.getQuestionList());
                            }else {
                                List<QuestionModel> qList = new ArrayList<QuestionModel>();
                                qList.clear();
                                // Only indices 0 to 6 are copied. The loop still walks the whole
                                // list but adds nothing past index 6.
                                for(int i=0; i<item.getQuestionList().size(); i++){
                                    if(i < 7){
                                        qList.add(item.getQuestionList().get(i));
                                    }
                                }

                                // This placeholder entry gets only a title. Its id is never set,
                                // which is what the position-7 check in the click listener uses to
                                // tell it apart from a real question.
                                QuestionModel qModel = new QuestionModel();
                                qModel.setTitle("更多问题>");
                                qList.add(qModel);

                                qadapter.setList(qList);
                            }

                        }

                        holderLeft.questionLayout.setVisibility(View.VISIBLE);
                        holderLeft.phoneLayout.setVisibility(View.GONE);
                        holderLeft.tvChatcontent.setVisibility(View.GONE);

                        holderLeft.questionGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                QuestionModel item = qadapter.getItem(position);
                                // Position 7 is where the "more" cell sits in a trimmed list. A
                                // real question at index 7, found in lists of exactly eight or in
                                // an expanded list, has a title and an id, so it still goes to
                                // onQuestionClick.
                                if(position == 7){
                                    if (StringUtils.isEmpty(item.getTitle()) || StringUtils.isEmpty(item.getId()))//更多问题
                                    {
                                        showAllQuestions = true;
                                        // notifyDataSetChanged makes the list call getView again
                                        // for visible rows. Because every call builds a new
                                        // adapter, the grid is refilled with the full list now
                                        // that the flag is set.
                                        notifyDataSetChanged();
                                    } else {
                                        itemClick.onQuestionClick(item);
                                    }
                                }else {
                                    itemClick.onQuestionClick(item);
                                }

                            }
                        });
                        break;
                    case 1:
                        // When the phone list is null or empty, all three sections are hidden and
                        // the incoming row shows none of its content areas.
                        if (item.getPhoneList() != null && item.getPhoneList().size() != 0) {
                            ChatMsgPhoneListAdapter phoneAdapter = new ChatMsgPhoneListAdapter(getContext());
                            holderLeft.phoneListview.setAdapter(phoneAdapter);
                            phoneAdapter.setList(item.getPhoneList());
                            holderLeft.questionLayout.setVisibility(View.GONE);
                            holderLeft.phoneLayout.setVisibility(View.VISIBLE);
                            holderLeft.tvChatcontent.setVisibility(View.GONE);
                            holderLeft.phoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    PhoneModel phoneModel = phoneAdapter.getItem(position);
                                    itemClick.onPhoneClick(phoneModel);
                                }
                            });
                        } else {
                            holderLeft.questionLayout.setVisibility(View.GONE);
                            holderLeft.phoneLayout.setVisibility(View.GONE);
                            holderLeft.tvChatcontent.setVisibility(View.GONE);
                        }

                        break;
                    case 2:
                        holderLeft.tvChatcontent.setText(item.getContent());
                        holderLeft.questionLayout.setVisibility(View.GONE);
                        holderLeft.phoneLayout.setVisibility(View.GONE);
                        holderLeft.tvChatcontent.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ChatMsgAnswerListAdapter answerAdapter = new ChatMsgAnswerListAdapter(getContext());
                        // Type 3 reuses phoneListview and phoneLayout, but fills them with the
                        // item's question list through ChatMsgAnswerListAdapter. Its taps are
                        // reported as question clicks, not phone clicks.
                        holderLeft.phoneListview.setAdapter(answerAdapter);
                        answerAdapter.setList(item.getQuestionList());
                        holderLeft.questionLayout.setVisibility(View.GONE);
                        holderLeft.phoneLayout.setVisibility(View.VISIBLE);
                        holderLeft.tvChatcontent.setVisibility(View.GONE);
                        holderLeft.phoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                QuestionModel questionModel = answerAdapter.getItem(position);
                                itemClick.onQuestionClick(questionModel);
                            }
                        });
                        break;

                }
            } else {//如果是自己发送的消息
                mView = getLayoutInflater().inflate(R.layout.chatting_item_msg_text_right, parent, false);
                holderRight = new ViewHolderRight(mView);
                mView.setTag(holderRight);
                // Outgoing rows always show the item's own content, while the name and avatar come
                // from the adapter's cached user.
                holderRight.tvChatcontent.setText(item.getContent());

                if (user != null) {
                    holderRight.tvUserNickName.setText(user.getNickname());
                    // The avatar URL is UrlApi.serviceUrlE followed by the image path, loaded into
                    // ivUserhead with its own placeholder.
                    Glide.with(getContext()).load(UrlApi.serviceUrlE+user.getImgUrl()).apply(new RequestOptions().dontAnimate()
                            .placeholder(R.mipmap.person_center_touxiang_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(holderRight.ivUserhead);
                }else {
                    // Without a cached user, a fixed guest label is shown.
                    holderRight.tvUserNickName.setText("临时用户");
                    // The logo is applied as the view's background, not as its image content.
                    holderRight.ivUserhead.setBackground(context.getResources().getDrawable(R.mipmap.share_gjx_logo_big));
                }
            }

            return mView;
        } else {
            return null;
        }
    }

    /**
     * Filled by ChatMsgViewAdapter$ViewHolderRight_ViewBinding, and used only for the right-side
     * layout.
     */
    public static class ViewHolderRight {
        @BindView(R.id.tv_user_nick_name)
        public TextView tvUserNickName;
        @BindView(R.id.tv_chatcontent)
        public TextView tvChatcontent;
        @BindView(R.id.iv_userhead)
        public CircularImage ivUserhead;

        public ViewHolderRight(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Filled by ChatMsgViewAdapter$ViewHolderLeft_ViewBinding. Not every type makes all five
     * fields visible: getView picks which one shows for each message type.
     */
    public class ViewHolderLeft {
        @BindView(R.id.question_gridview)
        public MyGridView questionGridview;
        @BindView(R.id.question_layout)
        public LinearLayout questionLayout;
        @BindView(R.id.phone_listview)
        public MyListView phoneListview;
        @BindView(R.id.phone_layout)
        public LinearLayout phoneLayout;
        @BindView(R.id.tv_chatcontent)
        public TextView tvChatcontent;

        public ViewHolderLeft(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
