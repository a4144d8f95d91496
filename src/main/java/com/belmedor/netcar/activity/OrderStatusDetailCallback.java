/*
 * Turns the JSON body of an order-detail response into a MyOrderModel, stores it on the
 * OrderStatusActivity, and redraws the order screen to match that order. onSuccess first picks a
 * path from the line type: type 1 gets a status code from getCarpoolStatus (0–8) and type 2 from
 * getCustomStatus (1–4). Each branch sets the status text, tips, countdown, the pending or bus
 * layout, prices, stations, ticket and notice text, the two buttons, and the activity's active
 * flag. Every read and write goes through static accessors on the activity, so the stored order
 * and the view references are shared state with it. After any branch, the first and last stations
 * become the map's end points and the map is refreshed; onFinished hides the loading indicator.
 */
package com.belmedor.netcar.activity;

import android.text.Html;
import android.widget.TextView;

import app.util.TextHelper;

import com.amap.api.services.core.LatLonPoint;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.MyOrderModel;

import org.xutils.common.Callback;

/**
 * Callback for the order-detail request. It keeps no state of its own beyond the activity it
 * redraws, so one instance can serve repeated refreshes of the same screen.
 */
public class OrderStatusDetailCallback implements HttpUtils.HttpCallback {

    /**
     * Binds the callback to the screen it will update. All work in onSuccess and onFinished runs
     * against this instance, so it must be the live activity that owns the views being fetched
     * through the static accessors.
     */
    public OrderStatusDetailCallback(OrderStatusActivity activity) {
        this.activity = activity;
    }

    /**
     * Parses the response, then fills the screen in one pass. Each status branch writes most of
     * the shared views itself rather than relying on defaults, because the same activity can
     * receive several responses in a row and a view left untouched keeps whatever an earlier
     * response put there.
     */
    @Override
    public void onSuccess(String paramAnonymousString) {
        // The parsed model is stored on the activity before anything else because every later line
        // reads the order back through getOrder, including the TextHelper calls that take only the
        // activity as an argument.
        OrderStatusActivity.setOrder(this.activity, TextHelper.fromJsonString(paramAnonymousString, MyOrderModel.class));
        // 0 is View.VISIBLE. These four views are shown for every line type and status. The
        // branches below only hide the tips text or swap its content; they never hide the order
        // and status layouts again.
        OrderStatusActivity.getOrderLayout(this.activity).setVisibility(0);
        OrderStatusActivity.getStatusLayout(this.activity).setVisibility(0);
        OrderStatusActivity.getTipsText(this.activity).setVisibility(0);
        OrderStatusActivity.getTipsTitleText(this.activity).setVisibility(0);
        // Shared locals for all branches. str3, str2 and str1 hold the day strings for today,
        // tomorrow and the day after. str7 holds composed display text and, in status 2, briefly a
        // day string too. Each branch assigns them before use, so no value carries over between
        // branches.
        int i2;
        String str1;
        String str2;
        String str3;
        String str4;
        String str7;
        // Type 1 lines take the long status chain below. Any type other than 1 or 2 skips both
        // chains and only gets the visibility changes above and the map update at the end.
        if (OrderStatusActivity.getOrder(this.activity).getLine().getType() == 1) {
            // The returned code picks exactly one branch. Codes 0–3 mark the order active, 4–8
            // mark it inactive. A code outside 0–8 matches no branch, and the status-dependent
            // views keep their previous content.
            i2 = OrderStatusActivity.getCarpoolStatus(this.activity, OrderStatusActivity.getOrder(this.activity));
            // Status 0: the group is still being formed. This is the only branch that can open or
            // close the invite dialog, and its countdown subtracts both lead times.
            if (i2 == 0) {
                // When no user is cached, the null check makes the user count as a non-creator, so
                // the "已加入" (joined) wording is used instead of the "已发起" (started) wording.
                UserModel localUserModel = AppCacheUtil.getCachedUser();
                // Creator test: the cached user's id is compared with the line's creator via
                // equals. Matching ids pick the "已发起" text, and every other case falls to the
                // joined text in the else branch.
                if ((localUserModel != null) && (localUserModel.getId().equals(OrderStatusActivity.getOrder(this.activity).getLine().getCreator()))) {
                    // i5 is the number of people still missing: Contects.requestTimeoutSeconds,
                    // used here as the group target, minus the line's valid people. For example,
                    // with a target of 5 and 3 valid people, i5 = 2 and the text becomes
                    // "已发起,差2人成团".
                    int i5 = Contects.requestTimeoutSeconds - OrderStatusActivity.getOrder(this.activity).getLine().getValidPeople();
                    // The <= 0 test also covers more valid people than the target. A target of 5
                    // with 6 valid people gives i5 = -1, which still shows the "已成团" (group
                    // complete) text, not a negative count.
                    if (i5 <= 0) {
                        str4 = "已发起,已成团";
                    } else {
                        // concatWithInt joins the prefix, the count and the suffix. With i5 = 2 it
                        // gives "已发起,差2人成团".
                        str4 = TextHelper.concatWithInt("已发起,差", i5, "人成团");
                    }
                    // One setText for both creator outcomes, so the status text is always replaced
                    // in this branch, whichever of the two strings was chosen.
                    OrderStatusActivity.getStatusText(this.activity).setText(str4);
                } else {
                    // This branch builds the text from the same groupPeople minus validPeople
                    // difference, with the same zero-or-below check used for the creator.
                    int i5 = Contects.requestTimeoutSeconds - OrderStatusActivity.getOrder(this.activity).getLine().getValidPeople();
                    // For example, a target of 4 with 1 valid person gives i5 = 3 and "已加入,差3人成团".
                    // A target of 4 with 4 valid people gives i5 = 0 and "已加入,已成团".
                    OrderStatusActivity.getStatusText(this.activity).setText(i5 <= 0 ? "已加入,已成团" : TextHelper.newStringBuilder("已加入,差").append(i5).append("人成团").toString());
                }
                // Status 0 and 1 both use the "拼车攻略" tips title. Statuses 2, 3 and 5 switch it to
                // "找车提示", so every branch sets the title explicitly.
                OrderStatusActivity.getTipsTitleText(this.activity).setText("拼车攻略");
                // time left until the start time, minus both configured lead times
                long l3 = DateTimeUitl.getTime(OrderStatusActivity.getOrder(this.activity).getLine().getStartTime(), "yyyy-MM-dd HH:mm:ss") - DateTimeUitl.getTime(DateTimeUitl.getCurrentDate("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss") - Contects.refreshIntervalSeconds * 60 * 1000L - Contects.locationIntervalSeconds * 60 * 1000L;
                // Worked case: the line starts at 10:00, now is 08:00, so the raw gap is 7,200,000
                // ms. If the two Contects values were 30 and 20, the subtractions remove 1,800,000
                // and 1,200,000 ms, leaving l3 = 4,200,000 ms (70 minutes). Each product is int*60
                // first and only then multiplied by 1000L, so it is a long from that step on.
                if (l3 <= 0L) {
                    // 8 is View.GONE. Once the window has passed (l3 <= 0), the countdown is
                    // removed from layout and the tips text is shown but emptied, so no stale hint
                    // from an earlier response stays on screen.
                    OrderStatusActivity.getCountdownView(this.activity).setVisibility(8);
                    OrderStatusActivity.getTipsText(this.activity).setVisibility(0);
                    OrderStatusActivity.getTipsText(this.activity).setText("");
                } else {
                    // While time remains, the countdown replaces the tips text. The tips view goes
                    // GONE here rather than being emptied, so the two views never show at the same
                    // time.
                    OrderStatusActivity.getCountdownView(this.activity).setVisibility(0);
                    OrderStatusActivity.getTipsText(this.activity).setVisibility(8);
                    // The countdown is reset first and then given l3. Because l3 is a difference
                    // of two timestamps, setStopTime receives a remaining duration in
                    // milliseconds, not a clock time. The same l3 is passed to showInvite further
                    // down.
                    OrderStatusActivity.getCountdownView(this.activity).reset();
                    OrderStatusActivity.getCountdownView(this.activity).setStopTime(l3);
                    OrderStatusActivity.getCountdownView(this.activity).setTipsInfo("剩余拼车时间:");
                }
                // Statuses 0 and 1 and the failed or ended states use the pending layout. The bus
                // layout (plate, driver, bus time) is hidden because status 0 has no bus assigned
                // yet.
                OrderStatusActivity.getPendingLayout(this.activity).setVisibility(0);
                OrderStatusActivity.getBusLayout(this.activity).setVisibility(8);
                // Day-label cascade. Each check passes the full timestamp pattern, the day-only
                // pattern and a day string built with that same day pattern, so the line start is
                // compared at day granularity against today, then tomorrow, then the day after.
                str3 = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
                // A match on today picks the "(今天)" display pattern. The first match wins, so the
                // checks must stay in the order today, tomorrow, day after.
                if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str3)) {
                    TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                } else {
                    // The tomorrow string is computed only after the today check fails, so
                    // formatDateAfterDays runs at most twice per refresh.
                    str2 = TextHelper.formatDateAfterDays(1, "yyyy-MM-dd");
                    if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str2)) {
                        TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                    } else {
                        // The day-after string is the last named day. A start three or more days
                        // away, or one already in the past, falls to the plain pattern below.
                        str1 = TextHelper.formatDateAfterDays(2, "yyyy-MM-dd");
                        if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str1)) {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                        } else {
                            // Fallback pattern with month and day only. It is used both for dates
                            // beyond the day after tomorrow and for dates earlier than today,
                            // since no check separates the two.
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                        }
                    }
                }

                // Line length is divided by 1000.0 and shown with pattern "0.0" in this branch,
                // for example 12345 becomes 12.345 before formatting to one decimal. Every other
                // branch formats the same value with "0.00".
                StringBuilder distance = TextHelper.newStringBuilder("全程").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getLine().getLength() / 1000.0, "0.0")).append("km 约");
                double time = OrderStatusActivity.getOrder(this.activity).getLine().getTime();
                // The line time goes through the same helper used for money, here with divisor
                // 60.0, pattern "#" and the "分钟" suffix, and is appended after the distance
                // builder. The result goes into the pending-layout distance view.
                TextHelper.showFormattedNumberWithSuffix(time, time, 60.0, "#", distance, "分钟", OrderStatusActivity.getPendingDistanceText(this.activity));
                // Divisor 100.0 with pattern "0.00" matches the scaling the ticket text applies
                // inline to payAmount. There, a payAmount of 2550 is shown as 25.50.
                double price = TextHelper.getLineRealPrice(this.activity);
                TextHelper.showFormattedNumber(price, price, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getPriceText(this.activity));
                // The original price is always formatted, even when it will be hidden a few lines
                // later, so the view's text never lags behind the current order.
                double originalPrice = TextHelper.getLinePrice(this.activity);
                TextHelper.showFormattedNumber(originalPrice, originalPrice, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getOriginalPriceText(this.activity));
                // 17 is Paint.ANTI_ALIAS_FLAG (1) plus Paint.STRIKE_THRU_TEXT_FLAG (16). setFlags
                // replaces all paint flags, so anti-aliasing is set again together with the
                // strike-through.
                OrderStatusActivity.getOriginalPriceText(this.activity).getPaint().setFlags(17);
                // Exact double equality decides whether the struck-through original price appears.
                // The two getters are called again here instead of reusing the locals above, which
                // holds the same values only as long as the getters return the same result on each
                // call.
                if (TextHelper.getLineRealPrice(this.activity) == TextHelper.getLinePrice(this.activity)) {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(8);
                } else {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(0);
                }
                // The bus detail view is only shown once a bus or line is being displayed (status
                // 2, 3, 5 and all type-2 statuses).
                OrderStatusActivity.getBusDetailView(this.activity).setVisibility(8);
                // Index 0 is the first station. This line, the next one and the map code at the
                // end all require a non-empty station list, since get(0) and get(size - 1) throw
                // on an empty list. With a single station, start and end show the same name.
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0), OrderStatusActivity.getStartStationText(this.activity));
                // size - 1 picks the last station. For a three-station line this is get(2).
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()), OrderStatusActivity.getEndStationText(this.activity));
                // payAmount is read once and passed twice, mirroring the price calls. The helper
                // then builds "已预订N人车票,预付X元" from the order's count and the scaled amount, for
                // example count 2 and payAmount 3000 give 30.00.
                double payAmount = OrderStatusActivity.getOrder(this.activity).getPayAmount();
                TextHelper.showFormattedNumberWithSuffix(payAmount, payAmount, 100.0, "0.00", TextHelper.newStringBuilder("已预订").append(OrderStatusActivity.getOrder(this.activity).getCount()).append("人车票,预付"), "元", OrderStatusActivity.getTicketText(this.activity));
                OrderStatusActivity.getNoticeText(this.activity).setText("拼团成功,退票时可能会收取部分手续费,若拼团失败,订单自动退款");
                // 4 is View.INVISIBLE. The left button keeps its space in the layout, so the right
                // button does not shift, but it cannot be seen or tapped in status 0.
                OrderStatusActivity.getLeftButton(this.activity).setVisibility(4);
                OrderStatusActivity.getBoardingView(this.activity).setVisibility(8);
                // The invite view is shown only in statuses 0 and 1. Every other branch sets it to
                // GONE.
                OrderStatusActivity.getInviteView(this.activity).setVisibility(0);
                OrderStatusActivity.getRightButton(this.activity).setText("邀请好友拼车");
                // Statuses 0–3 set the activity's active flag to true. Statuses 4–8 and the
                // finished type-2 states set it to false.
                OrderStatusActivity.setOrderActive(this.activity, true);
                // The pending-invite flag is checked only here, in status 0. If a response arrives
                // in any other status, the flag stays set until a later status-0 response consumes
                // it.
                if (OrderStatusActivity.isInvitePending(this.activity)) {
                    // showInvite gets the target minus getPeople(), while the status text above
                    // subtracts getValidPeople(). It also gets l3, which may be zero or negative
                    // when the window has closed.
                    this.activity.showInvite(Contects.requestTimeoutSeconds - OrderStatusActivity.getOrder(this.activity).getLine().getPeople(), l3);
                    // The flag is cleared right after showing, so the next refresh of the same
                    // screen does not open the dialog again.
                    OrderStatusActivity.setInvitePending(this.activity, false);
                } else if ((OrderStatusActivity.getInviteDialog(this.activity) != null)) {
                    OrderStatusActivity.getInviteDialog(this.activity).dismiss();
                }
            } else if (i2 == 1) {
                // A fixed status string replaces the missing-people count, since nobody is missing
                // once this status is reached.
                OrderStatusActivity.getStatusText(this.activity).setText("已成团,待派车");
                OrderStatusActivity.getTipsTitleText(this.activity).setText("拼车攻略");
                long l2 = DateTimeUitl.getTime(OrderStatusActivity.getOrder(this.activity).getLine().getStartTime(), "yyyy-MM-dd HH:mm:ss") - DateTimeUitl.getTime(DateTimeUitl.getCurrentDate("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss") - Contects.refreshIntervalSeconds * 60 * 1000L;
                // l2 subtracts only Contects.refreshIntervalSeconds. With the same 10:00 start,
                // 08:00 now and a value of 30, l2 = 7,200,000 - 1,800,000 = 5,400,000 ms (90
                // minutes), longer than the status-0 window because the location lead time is not
                // removed.
                if (l2 <= 0L) {
                    OrderStatusActivity.getCountdownView(this.activity).setVisibility(8);
                    OrderStatusActivity.getTipsText(this.activity).setVisibility(0);
                    OrderStatusActivity.getTipsText(this.activity).setText("");
                } else {
                    OrderStatusActivity.getCountdownView(this.activity).setVisibility(0);
                    OrderStatusActivity.getTipsText(this.activity).setVisibility(8);
                    // The same reset-then-set order as status 0, but with the "剩余派车时间:" label so
                    // the countdown reads as time left for vehicle dispatch.
                    OrderStatusActivity.getCountdownView(this.activity).reset();
                    OrderStatusActivity.getCountdownView(this.activity).setStopTime(l2);
                    OrderStatusActivity.getCountdownView(this.activity).setTipsInfo("剩余派车时间:");
                }
                // The pending layout is used again because no bus details are expected yet. The
                // bus layout is set to GONE, not INVISIBLE, so it takes no space.
                OrderStatusActivity.getPendingLayout(this.activity).setVisibility(0);
                OrderStatusActivity.getBusLayout(this.activity).setVisibility(8);
                // The same four-way day cascade as status 0, with the same pending time view as
                // its target.
                str3 = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
                if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str3)) {
                    TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                } else {
                    str2 = TextHelper.formatDateAfterDays(1, "yyyy-MM-dd");
                    if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str2)) {
                        TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                    } else {
                        str1 = TextHelper.formatDateAfterDays(2, "yyyy-MM-dd");
                        if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str1)) {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                        } else {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                        }
                    }
                }

                // From this branch on, the distance uses the two-decimal pattern "0.00", so 12345
                // m is shown as 12.35 or 12.34 depending on the rounding inside getFomartNumber.
                StringBuilder distance = TextHelper.newStringBuilder("全程").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getLine().getLength() / 1000.0, "0.00")).append("km 约");
                double time = OrderStatusActivity.getOrder(this.activity).getLine().getTime();
                TextHelper.showFormattedNumberWithSuffix(time, time, 60.0, "#", distance, "分钟", OrderStatusActivity.getPendingDistanceText(this.activity));
                double price = TextHelper.getLineRealPrice(this.activity);
                TextHelper.showFormattedNumber(price, price, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getPriceText(this.activity));
                double originalPrice = TextHelper.getLinePrice(this.activity);
                TextHelper.showFormattedNumber(originalPrice, originalPrice, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getOriginalPriceText(this.activity));
                OrderStatusActivity.getOriginalPriceText(this.activity).getPaint().setFlags(17);
                if (TextHelper.getLineRealPrice(this.activity) == TextHelper.getLinePrice(this.activity)) {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(8);
                } else {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(0);
                }
                // The bus detail view stays hidden because statuses 0 and 1 show only the pending
                // layout.
                OrderStatusActivity.getBusDetailView(this.activity).setVisibility(8);
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0), OrderStatusActivity.getStartStationText(this.activity));
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()), OrderStatusActivity.getEndStationText(this.activity));
                // Same prepaid ticket text as status 0. The refund count is not shown until a bus
                // has been assigned in status 2.
                double payAmount = OrderStatusActivity.getOrder(this.activity).getPayAmount();
                TextHelper.showFormattedNumberWithSuffix(payAmount, payAmount, 100.0, "0.00", TextHelper.newStringBuilder("已预订").append(OrderStatusActivity.getOrder(this.activity).getCount()).append("人车票,预付"), "元", OrderStatusActivity.getTicketText(this.activity));
                OrderStatusActivity.getNoticeText(this.activity).setText("拼团成功,退票时可能会收取部分手续费,若拼团失败,订单自动退款");
                // The left button stays INVISIBLE here too, so only the invite action on the right
                // is available before a vehicle is assigned.
                OrderStatusActivity.getLeftButton(this.activity).setVisibility(4);
                OrderStatusActivity.getBoardingView(this.activity).setVisibility(8);
                OrderStatusActivity.getInviteView(this.activity).setVisibility(0);
                OrderStatusActivity.getRightButton(this.activity).setText("邀请好友拼车");
                // Unlike status 0, no dialog handling happens here. An invite dialog opened
                // earlier stays as it is, and the pending flag stays untouched.
                OrderStatusActivity.setOrderActive(this.activity, true);
            } else if (i2 == 2) {
                // str7 serves two roles in this branch: first it holds day strings for the
                // comparisons, then it is overwritten with the departure label. The final
                // assignment must stay last before the setText.
                str3 = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
                if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str3)) {
                    // A same-day start gives "今天" + HH:mm + "发车". For example, 2024-style start
                    // "…-05 07:30:00" on the same day gives "今天07:30发车".
                    str7 = TextHelper.newStringBuilder("今天").append(DateTimeUitl.stringToStringFomart(OrderStatusActivity.getOrder(this.activity).getLine().getStartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm")).append("发车").toString();
                } else {
                    // Here the tomorrow string goes into str7 instead of str2. It is used only for
                    // the following check and then replaced by the label text.
                    str7 = TextHelper.formatDateAfterDays(1, "yyyy-MM-dd");
                    if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str7)) {
                        str7 = TextHelper.newStringBuilder("明天").append(DateTimeUitl.stringToStringFomart(OrderStatusActivity.getOrder(this.activity).getLine().getStartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm")).append("发车").toString();
                    } else {
                        str7 = TextHelper.formatDateAfterDays(2, "yyyy-MM-dd");
                        if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str7)) {
                            str7 = TextHelper.newStringBuilder("后天").append(DateTimeUitl.stringToStringFomart(OrderStatusActivity.getOrder(this.activity).getLine().getStartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm")).append("发车").toString();
                        } else {
                            // Fallback with an empty prefix and the "MM-dd HH:mm" pattern, so a
                            // start further away, or already past, shows as for example "06-12
                            // 07:30发车".
                            str7 = TextHelper.newStringBuilder("").append(DateTimeUitl.stringToStringFomart(OrderStatusActivity.getOrder(this.activity).getLine().getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")).append("发车").toString();
                        }
                    }
                }

                // The label built above becomes the status text. In this branch, str7 is
                // reassigned later for the ticket text only after this setText.
                OrderStatusActivity.getStatusText(this.activity).setText(str7);
                OrderStatusActivity.getTipsTitleText(this.activity).setText("找车提示");
                OrderStatusActivity.getTipsText(this.activity).setVisibility(0);
                OrderStatusActivity.getCountdownView(this.activity).setVisibility(8);
                // A fixed reminder replaces the countdown. The countdown view goes GONE in the
                // line above, so only the tips text is visible.
                OrderStatusActivity.getTipsText(this.activity).setText("请提前10分钟到达上车站点");
                // INVISIBLE keeps the pending layout's space while the bus layout is shown. This
                // pairs with setting the bus layout to VISIBLE on the next line.
                OrderStatusActivity.getPendingLayout(this.activity).setVisibility(4);
                OrderStatusActivity.getBusLayout(this.activity).setVisibility(0);
                // Plate and driver come from getBus(). From status 2 on, a type-1 order is
                // expected to carry a bus, and a missing bus object would stop onSuccess at this
                // line.
                OrderStatusActivity.getPlateText(this.activity).setText(OrderStatusActivity.getOrder(this.activity).getLine().getBus().getPalteNo());
                OrderStatusActivity.getDriverText(this.activity).setText(OrderStatusActivity.getOrder(this.activity).getLine().getBus().getDriverName());
                double price = TextHelper.getLineRealPrice(this.activity);
                TextHelper.showFormattedNumber(price, price, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getPriceText(this.activity));
                double originalPrice = TextHelper.getLinePrice(this.activity);
                TextHelper.showFormattedNumber(originalPrice, originalPrice, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getOriginalPriceText(this.activity));
                OrderStatusActivity.getOriginalPriceText(this.activity).getPaint().setFlags(17);
                if (TextHelper.getLineRealPrice(this.activity) == TextHelper.getLinePrice(this.activity)) {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(8);
                } else {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(0);
                }
                // The bus detail view is visible from status 2 on, and the day-labelled start time
                // goes into the bus time view instead of the pending one.
                OrderStatusActivity.getBusDetailView(this.activity).setVisibility(0);
                // The same day cascade, now targeting getBusTimeText, so the pending time view
                // keeps whatever it showed before.
                str3 = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
                if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str3)) {
                    TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                } else {
                    str2 = TextHelper.formatDateAfterDays(1, "yyyy-MM-dd");
                    if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str2)) {
                        TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                    } else {
                        str1 = TextHelper.formatDateAfterDays(2, "yyyy-MM-dd");
                        if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str1)) {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                        } else {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                        }
                    }
                }

                StringBuilder distance = TextHelper.newStringBuilder("全程").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getLine().getLength() / 1000.0, "0.00")).append("km 约");
                double time = OrderStatusActivity.getOrder(this.activity).getLine().getTime();
                // Distance and minutes go into the bus distance view, paired with the bus layout
                // made visible above.
                TextHelper.showFormattedNumberWithSuffix(time, time, 60.0, "#", distance, "分钟", OrderStatusActivity.getBusDistanceText(this.activity));
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0), OrderStatusActivity.getStartStationText(this.activity));
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()), OrderStatusActivity.getEndStationText(this.activity));
                // Refund wording depends only on getRefoundCount. Zero gives the plain paid text
                // with an empty red font tag.
                if (OrderStatusActivity.getOrder(this.activity).getRefoundCount() == 0) {
                    // The amount is divided inline by 100.0 and formatted "0.00", for example
                    // count 2 and payAmount 3000 give "已购买2人车票,付款30.00元".
                    str7 = TextHelper.newStringBuilder("已购买").append(OrderStatusActivity.getOrder(this.activity).getCount()).append("人车票,付款").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getPayAmount() / 100.0, "0.00")).append("元<font color='#ff0000'></font>").toString();
                } else {
                    // With refunds, a red fragment is appended. For example, count 3, payAmount
                    // 4500 and refund count 1 give "已购买3人车票,付款45.00元,已退1人" with the last part in
                    // red.
                    str7 = TextHelper.newStringBuilder("已购买").append(OrderStatusActivity.getOrder(this.activity).getCount()).append("人车票,付款").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getPayAmount() / 100.0, "0.00")).append("元,<font color='#ff0000'>已退").append(OrderStatusActivity.getOrder(this.activity).getRefoundCount()).append("人</font>").toString();
                }

                // Html.fromHtml turns the font tags into spans, so the red color is applied rather
                // than shown as literal markup.
                OrderStatusActivity.getTicketText(this.activity).setText(Html.fromHtml(str7));
                OrderStatusActivity.getNoticeText(this.activity).setText("拼团成功,退票时可能会收取部分手续费,若拼团失败,订单自动退款");
                // The left button is made visible, but this branch does not set its label. It
                // shows whatever text the button already holds, from the layout or from an earlier
                // response.
                OrderStatusActivity.getLeftButton(this.activity).setVisibility(0);
                // The boarding view is shown only here and in type-2 status 2, where the vehicle
                // is assigned but not yet running.
                OrderStatusActivity.getBoardingView(this.activity).setVisibility(0);
                OrderStatusActivity.getInviteView(this.activity).setVisibility(8);
                // The right button becomes "乘车凭证" from this status on, replacing the invite label
                // used in statuses 0 and 1.
                OrderStatusActivity.getRightButton(this.activity).setText("乘车凭证");
                OrderStatusActivity.setOrderActive(this.activity, true);
            } else if (i2 == 3) {
                // A fixed "行程中" label replaces the computed departure time shown in status 2.
                OrderStatusActivity.getStatusText(this.activity).setText("行程中");
                OrderStatusActivity.getTipsTitleText(this.activity).setText("找车提示");
                OrderStatusActivity.getTipsText(this.activity).setVisibility(0);
                OrderStatusActivity.getCountdownView(this.activity).setVisibility(8);
                OrderStatusActivity.getTipsText(this.activity).setText("当前车辆正在行驶中,请注意到站提醒");
                OrderStatusActivity.getPendingLayout(this.activity).setVisibility(4);
                OrderStatusActivity.getBusLayout(this.activity).setVisibility(0);
                // As in status 2, plate and driver come from the order's bus object.
                OrderStatusActivity.getPlateText(this.activity).setText(OrderStatusActivity.getOrder(this.activity).getLine().getBus().getPalteNo());
                OrderStatusActivity.getDriverText(this.activity).setText(OrderStatusActivity.getOrder(this.activity).getLine().getBus().getDriverName());
                double price = TextHelper.getLineRealPrice(this.activity);
                TextHelper.showFormattedNumber(price, price, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getPriceText(this.activity));
                double originalPrice = TextHelper.getLinePrice(this.activity);
                TextHelper.showFormattedNumber(originalPrice, originalPrice, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getOriginalPriceText(this.activity));
                OrderStatusActivity.getOriginalPriceText(this.activity).getPaint().setFlags(17);
                if (TextHelper.getLineRealPrice(this.activity) == TextHelper.getLinePrice(this.activity)) {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(8);
                } else {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(0);
                }
                OrderStatusActivity.getBusDetailView(this.activity).setVisibility(0);
                str3 = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
                if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str3)) {
                    TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                } else {
                    str2 = TextHelper.formatDateAfterDays(1, "yyyy-MM-dd");
                    if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str2)) {
                        TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                    } else {
                        str1 = TextHelper.formatDateAfterDays(2, "yyyy-MM-dd");
                        if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str1)) {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                        } else {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                        }
                    }
                }

                StringBuilder distance = TextHelper.newStringBuilder("全程").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getLine().getLength() / 1000.0, "0.00")).append("km 约");
                double time = OrderStatusActivity.getOrder(this.activity).getLine().getTime();
                TextHelper.showFormattedNumberWithSuffix(time, time, 60.0, "#", distance, "分钟", OrderStatusActivity.getBusDistanceText(this.activity));
                // Start and end station names go to the same views in every branch, so the station
                // text always reflects the current order.
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0), OrderStatusActivity.getStartStationText(this.activity));
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()), OrderStatusActivity.getEndStationText(this.activity));
                // The same refund-dependent ticket text as status 2, with the amount scaled inline
                // by 100.0.
                if (OrderStatusActivity.getOrder(this.activity).getRefoundCount() == 0) {
                    str7 = TextHelper.newStringBuilder("已购买").append(OrderStatusActivity.getOrder(this.activity).getCount()).append("人车票,付款").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getPayAmount() / 100.0, "0.00")).append("元<font color='#ff0000'></font>").toString();
                } else {
                    str7 = TextHelper.newStringBuilder("已购买").append(OrderStatusActivity.getOrder(this.activity).getCount()).append("人车票,付款").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getPayAmount() / 100.0, "0.00")).append("元,<font color='#ff0000'>已退").append(OrderStatusActivity.getOrder(this.activity).getRefoundCount()).append("人</font>").toString();
                }

                OrderStatusActivity.getTicketText(this.activity).setText(Html.fromHtml(str7));
                OrderStatusActivity.getNoticeText(this.activity).setText("拼团成功,退票时可能会收取部分手续费,若拼团失败,订单自动退款");
                OrderStatusActivity.getLeftButton(this.activity).setVisibility(0);
                // Unlike status 2, the left button label is set explicitly to "退票" here.
                OrderStatusActivity.getLeftButton(this.activity).setText("退票");
                // The boarding view is hidden once the trip is running. It is only visible in
                // status 2.
                OrderStatusActivity.getBoardingView(this.activity).setVisibility(8);
                OrderStatusActivity.getInviteView(this.activity).setVisibility(8);
                OrderStatusActivity.getRightButton(this.activity).setText("乘车凭证");
                OrderStatusActivity.setOrderActive(this.activity, true);
            } else {
                // Status 4: the group was not filled in time. This is the first of the inactive
                // states, and it returns to the pending layout because no bus was assigned.
                if (i2 == 4) {
                    OrderStatusActivity.getStatusText(this.activity).setText("未拼成");
                    OrderStatusActivity.getTipsTitleText(this.activity).setText("拼车攻略");
                    OrderStatusActivity.getTipsText(this.activity).setVisibility(0);
                    OrderStatusActivity.getCountdownView(this.activity).setVisibility(8);
                    // l1 is an absolute timestamp, the start time minus both lead times, unlike
                    // l3, which also subtracts the current time. Worked case: a 10:00 start with
                    // values 30 and 20 gives l1 at 09:10 on the start day.
                    long l1 = DateTimeUitl.getTime(OrderStatusActivity.getOrder(this.activity).getLine().getStartTime(), "yyyy-MM-dd HH:mm:ss") - Contects.refreshIntervalSeconds * 60 * 1000L - Contects.locationIntervalSeconds * 60 * 1000L;
                    // The tips text combines that deadline and the target count in teal font tags.
                    // With l1 at 09:10 and a target of 5, it reads "未在<deadline>前拼够5人" once
                    // parsed, with the deadline and the 5 colored.
                    str7 = TextHelper.appendIntString(TextHelper.newStringBuilder("未在<font color='#02B8A6'>").append(DateTimeUitl.long2String(l1, "yyyy-MM-dd HH:mm")).append("</font>前拼够<font color='#02B8A6'>"), Contects.requestTimeoutSeconds, "</font>人");
                    // Html.fromHtml is needed because the string carries font tags. Passed as
                    // plain text, the tags would appear literally.
                    OrderStatusActivity.getTipsText(this.activity).setText(Html.fromHtml(str7));
                    // Back to the pending layout with the bus layout GONE, the same arrangement as
                    // statuses 0 and 1.
                    OrderStatusActivity.getPendingLayout(this.activity).setVisibility(0);
                    OrderStatusActivity.getBusLayout(this.activity).setVisibility(8);
                    str3 = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
                    if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str3)) {
                        TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                    } else {
                        str2 = TextHelper.formatDateAfterDays(1, "yyyy-MM-dd");
                        if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str2)) {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                        } else {
                            str1 = TextHelper.formatDateAfterDays(2, "yyyy-MM-dd");
                            if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str1)) {
                                TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                            } else {
                                TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                            }
                        }
                    }
                    // Distance and time again fill the pending-layout views, matching the layout
                    // made visible above.
                    StringBuilder distance = TextHelper.newStringBuilder("全程").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getLine().getLength() / 1000.0, "0.00")).append("km 约");
                    double time = OrderStatusActivity.getOrder(this.activity).getLine().getTime();
                    TextHelper.showFormattedNumberWithSuffix(time, time, 60.0, "#", distance, "分钟", OrderStatusActivity.getPendingDistanceText(this.activity));
                    double price = TextHelper.getLineRealPrice(this.activity);
                    TextHelper.showFormattedNumber(price, price, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getPriceText(this.activity));
                    double originalPrice = TextHelper.getLinePrice(this.activity);
                    TextHelper.showFormattedNumber(originalPrice, originalPrice, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getOriginalPriceText(this.activity));
                    OrderStatusActivity.getOriginalPriceText(this.activity).getPaint().setFlags(17);
                    if (TextHelper.getLineRealPrice(this.activity) == TextHelper.getLinePrice(this.activity)) {
                        OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(8);
                    } else {
                        OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(0);
                    }
                    // The bus detail view is hidden because no bus was assigned in this state.
                    OrderStatusActivity.getBusDetailView(this.activity).setVisibility(8);
                    TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0), OrderStatusActivity.getStartStationText(this.activity));
                    TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()), OrderStatusActivity.getEndStationText(this.activity));
                    // The whole ticket text is red and states that the refund followed the failed
                    // group, using only the order's count, for example "已预订2人车票,拼团失败已退款".
                    OrderStatusActivity.getTicketText(this.activity).setText(Html.fromHtml(TextHelper.newStringBuilder("<font color='#FF0000'>已预订").append(OrderStatusActivity.getOrder(this.activity).getCount()).append("人车票,拼团失败已退款</font>").toString()));
                    OrderStatusActivity.getNoticeText(this.activity).setText("拼团成功,退票时可能会收取部分手续费,若拼团失败,订单自动退款");
                    // From here on, the inactive type-1 states show a visible "交易详情" left button
                    // and offer "再次发起拼车" on the right.
                    OrderStatusActivity.getLeftButton(this.activity).setVisibility(0);
                    OrderStatusActivity.getLeftButton(this.activity).setText("交易详情");
                    OrderStatusActivity.getBoardingView(this.activity).setVisibility(8);
                    OrderStatusActivity.getInviteView(this.activity).setVisibility(8);
                    OrderStatusActivity.getRightButton(this.activity).setText("再次发起拼车");
                    // Inactive: the flag goes false for statuses 4 to 8.
                    OrderStatusActivity.setOrderActive(this.activity, false);
                } else if (i2 == 5) {
                    OrderStatusActivity.getStatusText(this.activity).setText("行程已结束");
                    OrderStatusActivity.getTipsTitleText(this.activity).setText("找车提示");
                    OrderStatusActivity.getTipsText(this.activity).setVisibility(0);
                    OrderStatusActivity.getCountdownView(this.activity).setVisibility(8);
                    // Fixed closing reminder in the tips text. The countdown stays GONE, as in
                    // every status after 1.
                    OrderStatusActivity.getTipsText(this.activity).setText("请携带好个人随身物品,注意下车安全");
                    OrderStatusActivity.getPendingLayout(this.activity).setVisibility(4);
                    OrderStatusActivity.getBusLayout(this.activity).setVisibility(0);
                    // Plate and driver are read from getBus() here too, so an ended order still
                    // needs its bus object.
                    OrderStatusActivity.getPlateText(this.activity).setText(OrderStatusActivity.getOrder(this.activity).getLine().getBus().getPalteNo());
                    OrderStatusActivity.getDriverText(this.activity).setText(OrderStatusActivity.getOrder(this.activity).getLine().getBus().getDriverName());
                    double price = TextHelper.getLineRealPrice(this.activity);
                    TextHelper.showFormattedNumber(price, price, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getPriceText(this.activity));
                    double originalPrice = TextHelper.getLinePrice(this.activity);
                    TextHelper.showFormattedNumber(originalPrice, originalPrice, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getOriginalPriceText(this.activity));
                    OrderStatusActivity.getOriginalPriceText(this.activity).getPaint().setFlags(17);
                    if (TextHelper.getLineRealPrice(this.activity) == TextHelper.getLinePrice(this.activity)) {
                        OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(8);
                    } else {
                        OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(0);
                    }
                    // Bus detail visible, with the day-labelled start time going into the bus time
                    // view below.
                    OrderStatusActivity.getBusDetailView(this.activity).setVisibility(0);
                    str3 = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
                    if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str3)) {
                        TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                    } else {
                        str2 = TextHelper.formatDateAfterDays(1, "yyyy-MM-dd");
                        if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str2)) {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                        } else {
                            str1 = TextHelper.formatDateAfterDays(2, "yyyy-MM-dd");
                            if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str1)) {
                                TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                            } else {
                                TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                            }
                        }
                    }
                    StringBuilder distance = TextHelper.newStringBuilder("全程").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getLine().getLength() / 1000.0, "0.00")).append("km 约");
                    double time = OrderStatusActivity.getOrder(this.activity).getLine().getTime();
                    TextHelper.showFormattedNumberWithSuffix(time, time, 60.0, "#", distance, "分钟", OrderStatusActivity.getBusDistanceText(this.activity));
                    TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0), OrderStatusActivity.getStartStationText(this.activity));
                    TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()), OrderStatusActivity.getEndStationText(this.activity));
                    // The refund-aware ticket text is rebuilt the same way as in statuses 2 and 3,
                    // so refunds made during the trip still show after it ends.
                    if (OrderStatusActivity.getOrder(this.activity).getRefoundCount() == 0) {
                        str7 = TextHelper.newStringBuilder("已购买").append(OrderStatusActivity.getOrder(this.activity).getCount()).append("人车票,付款").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getPayAmount() / 100.0, "0.00")).append("元<font color='#ff0000'></font>").toString();
                    } else {
                        str7 = TextHelper.newStringBuilder("已购买").append(OrderStatusActivity.getOrder(this.activity).getCount()).append("人车票,付款").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getPayAmount() / 100.0, "0.00")).append("元,<font color='#ff0000'>已退").append(OrderStatusActivity.getOrder(this.activity).getRefoundCount()).append("人</font>").toString();
                    }

                    OrderStatusActivity.getTicketText(this.activity).setText(Html.fromHtml(str7));
                    OrderStatusActivity.getNoticeText(this.activity).setText("拼团成功,退票时可能会收取部分手续费,若拼团失败,订单自动退款");
                    // The left button is set to "交易详情", while the right button offers starting a
                    // new group.
                    OrderStatusActivity.getLeftButton(this.activity).setVisibility(0);
                    OrderStatusActivity.getLeftButton(this.activity).setText("交易详情");
                    OrderStatusActivity.getBoardingView(this.activity).setVisibility(8);
                    OrderStatusActivity.getInviteView(this.activity).setVisibility(8);
                    OrderStatusActivity.getRightButton(this.activity).setText("再次发起拼车");
                    OrderStatusActivity.setOrderActive(this.activity, false);
                } else if (i2 == 6) {
                    OrderStatusActivity.getStatusText(this.activity).setText("已取消");
                    OrderStatusActivity.getTipsTitleText(this.activity).setText("拼车攻略");
                    OrderStatusActivity.getTipsText(this.activity).setVisibility(0);
                    OrderStatusActivity.getCountdownView(this.activity).setVisibility(8);
                    // A fixed message replaces the countdown. The pending layout is shown because
                    // no vehicle data is displayed in this state.
                    OrderStatusActivity.getTipsText(this.activity).setText("附近暂无可用车辆");
                    OrderStatusActivity.getPendingLayout(this.activity).setVisibility(0);
                    OrderStatusActivity.getBusLayout(this.activity).setVisibility(8);
                    str3 = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
                    if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str3)) {
                        TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                    } else {
                        str2 = TextHelper.formatDateAfterDays(1, "yyyy-MM-dd");
                        if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str2)) {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                        } else {
                            str1 = TextHelper.formatDateAfterDays(2, "yyyy-MM-dd");
                            if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str1)) {
                                TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                            } else {
                                TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                            }
                        }
                    }
                    StringBuilder distance = TextHelper.newStringBuilder("全程").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getLine().getLength() / 1000.0, "0.00")).append("km 约");
                    double time = OrderStatusActivity.getOrder(this.activity).getLine().getTime();
                    TextHelper.showFormattedNumberWithSuffix(time, time, 60.0, "#", distance, "分钟", OrderStatusActivity.getPendingDistanceText(this.activity));
                    double price = TextHelper.getLineRealPrice(this.activity);
                    TextHelper.showFormattedNumber(price, price, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getPriceText(this.activity));
                    double originalPrice = TextHelper.getLinePrice(this.activity);
                    TextHelper.showFormattedNumber(originalPrice, originalPrice, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getOriginalPriceText(this.activity));
                    OrderStatusActivity.getOriginalPriceText(this.activity).getPaint().setFlags(17);
                    if (TextHelper.getLineRealPrice(this.activity) == TextHelper.getLinePrice(this.activity)) {
                        OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(8);
                    } else {
                        OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(0);
                    }
                    OrderStatusActivity.getBusDetailView(this.activity).setVisibility(8);
                    TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0), OrderStatusActivity.getStartStationText(this.activity));
                    TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()), OrderStatusActivity.getEndStationText(this.activity));
                    // Refunded tickets are computed as count minus currentCount. For example,
                    // count 3 and currentCount 1 show "已退2人车票" in red. Zero passes the check and
                    // shows "已退0人车票".
                    if (OrderStatusActivity.getOrder(this.activity).getCount() - OrderStatusActivity.getOrder(this.activity).getCurrentCount() >= 0) {
                        str7 = TextHelper.newStringBuilder("<font color='#ff0000'>已退").append(OrderStatusActivity.getOrder(this.activity).getCount() - OrderStatusActivity.getOrder(this.activity).getCurrentCount()).append("人车票</font>").toString();
                        // Only when the difference is not negative is the ticket text replaced.
                        // Otherwise the view keeps its earlier text, since a TextView holds its
                        // content until set again.
                        OrderStatusActivity.getTicketText(this.activity).setText(Html.fromHtml(str7));
                    }
                    // The notice string is the same one used in every type-1 branch. Only the
                    // type-2 branches use a different notice.
                    OrderStatusActivity.getNoticeText(this.activity).setText("拼团成功,退票时可能会收取部分手续费,若拼团失败,订单自动退款");
                    OrderStatusActivity.getLeftButton(this.activity).setVisibility(0);
                    OrderStatusActivity.getLeftButton(this.activity).setText("交易详情");
                    OrderStatusActivity.getBoardingView(this.activity).setVisibility(8);
                    OrderStatusActivity.getInviteView(this.activity).setVisibility(8);
                    OrderStatusActivity.getRightButton(this.activity).setText("再次发起拼车");
                    OrderStatusActivity.setOrderActive(this.activity, false);
                } else if (i2 == 7) {
                    OrderStatusActivity.getStatusText(this.activity).setText("已退出拼车");
                    OrderStatusActivity.getTipsTitleText(this.activity).setText("拼车攻略");
                    OrderStatusActivity.getTipsText(this.activity).setVisibility(0);
                    OrderStatusActivity.getCountdownView(this.activity).setVisibility(8);
                    // The tips message says the user has left the trip. Status 8 reuses the same
                    // message with a different status string.
                    OrderStatusActivity.getTipsText(this.activity).setText("您已退出当前行程");
                    OrderStatusActivity.getPendingLayout(this.activity).setVisibility(0);
                    OrderStatusActivity.getBusLayout(this.activity).setVisibility(8);
                    str3 = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
                    if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str3)) {
                        TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                    } else {
                        str2 = TextHelper.formatDateAfterDays(1, "yyyy-MM-dd");
                        if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str2)) {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                        } else {
                            str1 = TextHelper.formatDateAfterDays(2, "yyyy-MM-dd");
                            if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str1)) {
                                TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                            } else {
                                TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                            }
                        }
                    }
                    StringBuilder distance = TextHelper.newStringBuilder("全程").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getLine().getLength() / 1000.0, "0.00")).append("km 约");
                    double time = OrderStatusActivity.getOrder(this.activity).getLine().getTime();
                    TextHelper.showFormattedNumberWithSuffix(time, time, 60.0, "#", distance, "分钟", OrderStatusActivity.getPendingDistanceText(this.activity));
                    double price = TextHelper.getLineRealPrice(this.activity);
                    TextHelper.showFormattedNumber(price, price, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getPriceText(this.activity));
                    double originalPrice = TextHelper.getLinePrice(this.activity);
                    TextHelper.showFormattedNumber(originalPrice, originalPrice, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getOriginalPriceText(this.activity));
                    OrderStatusActivity.getOriginalPriceText(this.activity).getPaint().setFlags(17);
                    if (TextHelper.getLineRealPrice(this.activity) == TextHelper.getLinePrice(this.activity)) {
                        OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(8);
                    } else {
                        OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(0);
                    }
                    OrderStatusActivity.getBusDetailView(this.activity).setVisibility(8);
                    TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0), OrderStatusActivity.getStartStationText(this.activity));
                    TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()), OrderStatusActivity.getEndStationText(this.activity));
                    // Same count minus currentCount rule as status 6. For example, count 2 and
                    // currentCount 0 give "已退2人车票".
                    if (OrderStatusActivity.getOrder(this.activity).getCount() - OrderStatusActivity.getOrder(this.activity).getCurrentCount() >= 0) {
                        str7 = TextHelper.newStringBuilder("<font color='#ff0000'>已退").append(OrderStatusActivity.getOrder(this.activity).getCount() - OrderStatusActivity.getOrder(this.activity).getCurrentCount()).append("人车票</font>").toString();
                        OrderStatusActivity.getTicketText(this.activity).setText(Html.fromHtml(str7));
                    }
                    OrderStatusActivity.getNoticeText(this.activity).setText("拼团成功,退票时可能会收取部分手续费,若拼团失败,订单自动退款");
                    OrderStatusActivity.getLeftButton(this.activity).setVisibility(0);
                    OrderStatusActivity.getLeftButton(this.activity).setText("交易详情");
                    OrderStatusActivity.getBoardingView(this.activity).setVisibility(8);
                    OrderStatusActivity.getInviteView(this.activity).setVisibility(8);
                    OrderStatusActivity.getRightButton(this.activity).setText("再次发起拼车");
                    OrderStatusActivity.setOrderActive(this.activity, false);
                } else if (i2 == 8) {
                    OrderStatusActivity.getStatusText(this.activity).setText("行程已退款");
                    OrderStatusActivity.getTipsTitleText(this.activity).setText("拼车攻略");
                    OrderStatusActivity.getTipsText(this.activity).setVisibility(0);
                    OrderStatusActivity.getCountdownView(this.activity).setVisibility(8);
                    OrderStatusActivity.getTipsText(this.activity).setText("您已退出当前行程");
                    OrderStatusActivity.getPendingLayout(this.activity).setVisibility(0);
                    OrderStatusActivity.getBusLayout(this.activity).setVisibility(8);
                    str3 = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
                    if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str3)) {
                        TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                    } else {
                        str2 = TextHelper.formatDateAfterDays(1, "yyyy-MM-dd");
                        if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str2)) {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                        } else {
                            str1 = TextHelper.formatDateAfterDays(2, "yyyy-MM-dd");
                            if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str1)) {
                                TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                            } else {
                                TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm", OrderStatusActivity.getPendingTimeText(this.activity));
                            }
                        }
                    }
                    StringBuilder distance = TextHelper.newStringBuilder("全程").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getLine().getLength() / 1000.0, "0.00")).append("km 约");
                    double time = OrderStatusActivity.getOrder(this.activity).getLine().getTime();
                    TextHelper.showFormattedNumberWithSuffix(time, time, 60.0, "#", distance, "分钟", OrderStatusActivity.getPendingDistanceText(this.activity));
                    double price = TextHelper.getLineRealPrice(this.activity);
                    TextHelper.showFormattedNumber(price, price, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getPriceText(this.activity));
                    double originalPrice = TextHelper.getLinePrice(this.activity);
                    TextHelper.showFormattedNumber(originalPrice, originalPrice, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getOriginalPriceText(this.activity));
                    OrderStatusActivity.getOriginalPriceText(this.activity).getPaint().setFlags(17);
                    if (TextHelper.getLineRealPrice(this.activity) == TextHelper.getLinePrice(this.activity)) {
                        OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(8);
                    } else {
                        OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(0);
                    }
                    OrderStatusActivity.getBusDetailView(this.activity).setVisibility(8);
                    TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0), OrderStatusActivity.getStartStationText(this.activity));
                    TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()), OrderStatusActivity.getEndStationText(this.activity));
                    // The refunded count follows the same non-negative check, so a negative
                    // difference leaves the ticket text unchanged.
                    if (OrderStatusActivity.getOrder(this.activity).getCount() - OrderStatusActivity.getOrder(this.activity).getCurrentCount() >= 0) {
                        str7 = TextHelper.newStringBuilder("<font color='#ff0000'>已退").append(OrderStatusActivity.getOrder(this.activity).getCount() - OrderStatusActivity.getOrder(this.activity).getCurrentCount()).append("人车票</font>").toString();
                        OrderStatusActivity.getTicketText(this.activity).setText(Html.fromHtml(str7));
                    }
                    OrderStatusActivity.getNoticeText(this.activity).setText("拼团成功,退票时可能会收取部分手续费,若拼团失败,订单自动退款");
                    OrderStatusActivity.getLeftButton(this.activity).setVisibility(0);
                    OrderStatusActivity.getLeftButton(this.activity).setText("交易详情");
                    OrderStatusActivity.getBoardingView(this.activity).setVisibility(8);
                    OrderStatusActivity.getInviteView(this.activity).setVisibility(8);
                    OrderStatusActivity.getRightButton(this.activity).setText("再次发起拼车");
                    // Last inactive type-1 state. After this chain, control goes straight to the
                    // map update at the end of onSuccess.
                    OrderStatusActivity.setOrderActive(this.activity, false);
                }
            }
        } else if (OrderStatusActivity.getOrder(this.activity).getLine().getType() == 2) {
            // Handled codes are 1–4. Any other value matches no branch, and only the common map
            // update runs after it.
            i2 = OrderStatusActivity.getCustomStatus(this.activity, OrderStatusActivity.getOrder(this.activity));
            // Custom status 1: refunded. It is the only type-2 branch that shows the
            // refunded-ticket count instead of the paid amount.
            if (i2 == 1) {
                OrderStatusActivity.getStatusText(this.activity).setText("行程已退款");
                // All type-2 branches use "订购返程" as the tips title, unlike the type-1 titles.
                OrderStatusActivity.getTipsTitleText(this.activity).setText("订购返程");
                OrderStatusActivity.getTipsText(this.activity).setVisibility(0);
                OrderStatusActivity.getCountdownView(this.activity).setVisibility(8);
                OrderStatusActivity.getTipsText(this.activity).setText("您已退出当前行程");
                OrderStatusActivity.getPendingLayout(this.activity).setVisibility(4);
                OrderStatusActivity.getBusLayout(this.activity).setVisibility(0);
                // For type 2, the plate view shows the line name and the driver view is set to
                // GONE, because no bus object is read in this chain.
                OrderStatusActivity.getPlateText(this.activity).setText(OrderStatusActivity.getOrder(this.activity).getLine().getName());
                OrderStatusActivity.getDriverText(this.activity).setVisibility(8);
                double price = TextHelper.getLineRealPrice(this.activity);
                TextHelper.showFormattedNumber(price, price, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getPriceText(this.activity));
                double originalPrice = TextHelper.getLinePrice(this.activity);
                TextHelper.showFormattedNumber(originalPrice, originalPrice, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getOriginalPriceText(this.activity));
                OrderStatusActivity.getOriginalPriceText(this.activity).getPaint().setFlags(17);
                if (TextHelper.getLineRealPrice(this.activity) == TextHelper.getLinePrice(this.activity)) {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(8);
                } else {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(0);
                }
                OrderStatusActivity.getBusDetailView(this.activity).setVisibility(0);
                str3 = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
                if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str3)) {
                    TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                } else {
                    str2 = TextHelper.formatDateAfterDays(1, "yyyy-MM-dd");
                    if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str2)) {
                        TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                    } else {
                        str1 = TextHelper.formatDateAfterDays(2, "yyyy-MM-dd");
                        if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str1)) {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                        } else {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                        }
                    }
                }

                StringBuilder distance = TextHelper.newStringBuilder("全程").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getLine().getLength() / 1000.0, "0.00")).append("km 约");
                double time = OrderStatusActivity.getOrder(this.activity).getLine().getTime();
                TextHelper.showFormattedNumberWithSuffix(time, time, 60.0, "#", distance, "分钟", OrderStatusActivity.getBusDistanceText(this.activity));
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0), OrderStatusActivity.getStartStationText(this.activity));
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()), OrderStatusActivity.getEndStationText(this.activity));
                // The same count minus currentCount rule as type-1 statuses 6–8. For example,
                // count 4 and currentCount 2 show "已退2人车票" in red.
                if (OrderStatusActivity.getOrder(this.activity).getCount() - OrderStatusActivity.getOrder(this.activity).getCurrentCount() >= 0) {
                    str7 = TextHelper.newStringBuilder("<font color='#ff0000'>已退").append(OrderStatusActivity.getOrder(this.activity).getCount() - OrderStatusActivity.getOrder(this.activity).getCurrentCount()).append("人车票</font>").toString();
                    OrderStatusActivity.getTicketText(this.activity).setText(Html.fromHtml(str7));
                }
                // The type-2 notice points to the "交易详情" button for refunds and replaces the
                // group-failure wording used for type 1.
                OrderStatusActivity.getNoticeText(this.activity).setText("可点击“交易详情”完成退票操作,退票可能收取部分手续费");
                OrderStatusActivity.getLeftButton(this.activity).setVisibility(0);
                OrderStatusActivity.getLeftButton(this.activity).setText("交易详情");
                OrderStatusActivity.getBoardingView(this.activity).setVisibility(8);
                OrderStatusActivity.getInviteView(this.activity).setVisibility(8);
                // Finished type-2 orders offer "再次购买" on the right instead of starting a new
                // group.
                OrderStatusActivity.getRightButton(this.activity).setText("再次购买");
                OrderStatusActivity.setOrderActive(this.activity, false);
            } else if (i2 == 2) {
                OrderStatusActivity.getStatusText(this.activity).setText(TextHelper.newStringBuilder("预计").append(DateTimeUitl.stringToStringFomart(OrderStatusActivity.getOrder(this.activity).getLine().getStartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm")).append("到站").toString());
                OrderStatusActivity.getTipsTitleText(this.activity).setText("订购返程");
                OrderStatusActivity.getTipsText(this.activity).setVisibility(0);
                OrderStatusActivity.getCountdownView(this.activity).setVisibility(8);
                // A fixed waiting hint. The countdown is hidden here as in every type-2 branch.
                OrderStatusActivity.getTipsText(this.activity).setText("请及时关注车辆实时位置,提前到达上车点候车.");
                OrderStatusActivity.getPendingLayout(this.activity).setVisibility(4);
                OrderStatusActivity.getBusLayout(this.activity).setVisibility(0);
                // Line name in the plate view, driver hidden, matching the other type-2 branches.
                OrderStatusActivity.getPlateText(this.activity).setText(OrderStatusActivity.getOrder(this.activity).getLine().getName());
                OrderStatusActivity.getDriverText(this.activity).setVisibility(8);
                double price = TextHelper.getLineRealPrice(this.activity);
                TextHelper.showFormattedNumber(price, price, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getPriceText(this.activity));
                double originalPrice = TextHelper.getLinePrice(this.activity);
                TextHelper.showFormattedNumber(originalPrice, originalPrice, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getOriginalPriceText(this.activity));
                OrderStatusActivity.getOriginalPriceText(this.activity).getPaint().setFlags(17);
                if (TextHelper.getLineRealPrice(this.activity) == TextHelper.getLinePrice(this.activity)) {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(8);
                } else {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(0);
                }
                OrderStatusActivity.getBusDetailView(this.activity).setVisibility(0);
                str3 = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
                if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str3)) {
                    TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                } else {
                    str2 = TextHelper.formatDateAfterDays(1, "yyyy-MM-dd");
                    if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str2)) {
                        TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                    } else {
                        str1 = TextHelper.formatDateAfterDays(2, "yyyy-MM-dd");
                        if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str1)) {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                        } else {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                        }
                    }
                }

                StringBuilder distance = TextHelper.newStringBuilder("全程").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getLine().getLength() / 1000.0, "0.00")).append("km 约");
                double time = OrderStatusActivity.getOrder(this.activity).getLine().getTime();
                TextHelper.showFormattedNumberWithSuffix(time, time, 60.0, "#", distance, "分钟", OrderStatusActivity.getBusDistanceText(this.activity));
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0), OrderStatusActivity.getStartStationText(this.activity));
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()), OrderStatusActivity.getEndStationText(this.activity));
                double payAmount = OrderStatusActivity.getOrder(this.activity).getPayAmount();
                // Ticket text uses "付款" (paid) wording. The helper scales payAmount by 100.0 with
                // "0.00", for example count 1 and payAmount 1200 give "已购买1人车票,付款12.00元".
                TextHelper.showFormattedNumberWithSuffix(payAmount, payAmount, 100.0, "0.00", TextHelper.newStringBuilder("已购买").append(OrderStatusActivity.getOrder(this.activity).getCount()).append("人车票,付款"), "元", OrderStatusActivity.getTicketText(this.activity));
                OrderStatusActivity.getNoticeText(this.activity).setText("可点击“交易详情”完成退票操作,退票可能收取部分手续费");
                OrderStatusActivity.getLeftButton(this.activity).setVisibility(0);
                OrderStatusActivity.getLeftButton(this.activity).setText("交易详情");
                // Boarding view shown, as in type-1 status 2, because the vehicle is expected but
                // not yet running.
                OrderStatusActivity.getBoardingView(this.activity).setVisibility(0);
                OrderStatusActivity.getInviteView(this.activity).setVisibility(8);
                OrderStatusActivity.getRightButton(this.activity).setText("乘车凭证");
                // Active only for custom statuses 2 and 3.
                OrderStatusActivity.setOrderActive(this.activity, true);
            } else if (i2 == 3) {
                OrderStatusActivity.getStatusText(this.activity).setText("行程中");
                OrderStatusActivity.getTipsTitleText(this.activity).setText("订购返程");
                OrderStatusActivity.getTipsText(this.activity).setVisibility(0);
                OrderStatusActivity.getCountdownView(this.activity).setVisibility(8);
                // The same running-trip hint as type-1 status 3.
                OrderStatusActivity.getTipsText(this.activity).setText("当前车辆正在行驶中,请注意到站提醒");
                OrderStatusActivity.getPendingLayout(this.activity).setVisibility(4);
                OrderStatusActivity.getBusLayout(this.activity).setVisibility(0);
                OrderStatusActivity.getPlateText(this.activity).setText(OrderStatusActivity.getOrder(this.activity).getLine().getName());
                OrderStatusActivity.getDriverText(this.activity).setVisibility(8);
                double price = TextHelper.getLineRealPrice(this.activity);
                TextHelper.showFormattedNumber(price, price, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getPriceText(this.activity));
                double originalPrice = TextHelper.getLinePrice(this.activity);
                TextHelper.showFormattedNumber(originalPrice, originalPrice, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getOriginalPriceText(this.activity));
                OrderStatusActivity.getOriginalPriceText(this.activity).getPaint().setFlags(17);
                if (TextHelper.getLineRealPrice(this.activity) == TextHelper.getLinePrice(this.activity)) {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(8);
                } else {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(0);
                }
                OrderStatusActivity.getBusDetailView(this.activity).setVisibility(0);
                str3 = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
                if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str3)) {
                    TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                } else {
                    str2 = TextHelper.formatDateAfterDays(1, "yyyy-MM-dd");
                    if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str2)) {
                        TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                    } else {
                        str1 = TextHelper.formatDateAfterDays(2, "yyyy-MM-dd");
                        if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str1)) {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                        } else {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                        }
                    }
                }


                StringBuilder distance = TextHelper.newStringBuilder("全程").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getLine().getLength() / 1000.0, "0.00")).append("km 约");
                double time = OrderStatusActivity.getOrder(this.activity).getLine().getTime();
                TextHelper.showFormattedNumberWithSuffix(time, time, 60.0, "#", distance, "分钟", OrderStatusActivity.getBusDistanceText(this.activity));
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0), OrderStatusActivity.getStartStationText(this.activity));
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()), OrderStatusActivity.getEndStationText(this.activity));
                double payAmount = OrderStatusActivity.getOrder(this.activity).getPayAmount();
                // Paid-ticket text again, without refund details, since refunds are only listed in
                // custom status 1.
                TextHelper.showFormattedNumberWithSuffix(payAmount, payAmount, 100.0, "0.00", TextHelper.newStringBuilder("已购买").append(OrderStatusActivity.getOrder(this.activity).getCount()).append("人车票,付款"), "元", OrderStatusActivity.getTicketText(this.activity));
                OrderStatusActivity.getNoticeText(this.activity).setText("可点击“交易详情”完成退票操作,退票可能收取部分手续费");
                OrderStatusActivity.getLeftButton(this.activity).setVisibility(0);
                OrderStatusActivity.getLeftButton(this.activity).setText("交易详情");
                // The boarding view is hidden once the trip is running.
                OrderStatusActivity.getBoardingView(this.activity).setVisibility(8);
                OrderStatusActivity.getInviteView(this.activity).setVisibility(8);
                OrderStatusActivity.getRightButton(this.activity).setText("乘车凭证");
                OrderStatusActivity.setOrderActive(this.activity, true);
            } else if (i2 == 4) {
                OrderStatusActivity.getStatusText(this.activity).setText("行程已结束");
                OrderStatusActivity.getTipsTitleText(this.activity).setText("订购返程");
                OrderStatusActivity.getTipsText(this.activity).setVisibility(0);
                OrderStatusActivity.getCountdownView(this.activity).setVisibility(8);
                // The same closing reminder as type-1 status 5.
                OrderStatusActivity.getTipsText(this.activity).setText("请携带好个人随身物品,注意下车安全");
                OrderStatusActivity.getPendingLayout(this.activity).setVisibility(4);
                OrderStatusActivity.getBusLayout(this.activity).setVisibility(0);
                OrderStatusActivity.getPlateText(this.activity).setText(OrderStatusActivity.getOrder(this.activity).getLine().getName());
                OrderStatusActivity.getDriverText(this.activity).setVisibility(8);
                double price = TextHelper.getLineRealPrice(this.activity);
                TextHelper.showFormattedNumber(price, price, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getPriceText(this.activity));
                double originalPrice = TextHelper.getLinePrice(this.activity);
                TextHelper.showFormattedNumber(originalPrice, originalPrice, 100.0, "0.00", TextHelper.newStringBuilder("¥"), OrderStatusActivity.getOriginalPriceText(this.activity));
                OrderStatusActivity.getOriginalPriceText(this.activity).getPaint().setFlags(17);
                if (TextHelper.getLineRealPrice(this.activity) == TextHelper.getLinePrice(this.activity)) {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(8);
                } else {
                    OrderStatusActivity.getOriginalPriceText(this.activity).setVisibility(0);
                }
                OrderStatusActivity.getBusDetailView(this.activity).setVisibility(0);
                str3 = DateTimeUitl.getCurrentDate("yyyy-MM-dd");
                if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str3)) {
                    TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                } else {
                    str2 = TextHelper.formatDateAfterDays(1, "yyyy-MM-dd");
                    if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str2)) {
                        TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                    } else {
                        str1 = TextHelper.formatDateAfterDays(2, "yyyy-MM-dd");
                        if (TextHelper.isLineStartTimeEqual(this.activity, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", str1)) {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                        } else {
                            TextHelper.showLineStartTime(this.activity, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm", OrderStatusActivity.getBusTimeText(this.activity));
                        }
                    }
                }

                StringBuilder distance = TextHelper.newStringBuilder("全程").append(StringUtils.getFomartNumber(OrderStatusActivity.getOrder(this.activity).getLine().getLength() / 1000.0, "0.00")).append("km 约");
                double time = OrderStatusActivity.getOrder(this.activity).getLine().getTime();
                TextHelper.showFormattedNumberWithSuffix(time, time, 60.0, "#", distance, "分钟", OrderStatusActivity.getBusDistanceText(this.activity));
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0), OrderStatusActivity.getStartStationText(this.activity));
                TextHelper.showStationName(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()), OrderStatusActivity.getEndStationText(this.activity));
                double payAmount = OrderStatusActivity.getOrder(this.activity).getPayAmount();
                // Paid-ticket text as in statuses 2 and 3, with the amount scaled by 100.0.
                TextHelper.showFormattedNumberWithSuffix(payAmount, payAmount, 100.0, "0.00", TextHelper.newStringBuilder("已购买").append(OrderStatusActivity.getOrder(this.activity).getCount()).append("人车票,付款"), "元", OrderStatusActivity.getTicketText(this.activity));
                OrderStatusActivity.getNoticeText(this.activity).setText("可点击“交易详情”完成退票操作,退票可能收取部分手续费");
                OrderStatusActivity.getLeftButton(this.activity).setVisibility(0);
                OrderStatusActivity.getLeftButton(this.activity).setText("交易详情");
                OrderStatusActivity.getBoardingView(this.activity).setVisibility(8);
                OrderStatusActivity.getInviteView(this.activity).setVisibility(8);
                OrderStatusActivity.getRightButton(this.activity).setText("再次购买");
                // Last type-2 branch. The order is marked inactive before the common map update
                // runs.
                OrderStatusActivity.setOrderActive(this.activity, false);
            }
        }
        // map markers for the first and the last station of the line
        OrderStatusActivity.setStartPoint(this.activity, new LatLonPoint(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0).getStation().getLocation().getLat(), OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(0).getStation().getLocation().getLng()));
        // The end point uses the last station, size - 1, read the same way as the end-station
        // name, with latitude before longitude. Like the start point, it requires at least one
        // station.
        OrderStatusActivity.setEndPoint(this.activity, new LatLonPoint(OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()).getStation().getLocation().getLat(), OrderStatusActivity.getOrder(this.activity).getLine().getStations().get(-1 + OrderStatusActivity.getOrder(this.activity).getLine().getStations().size()).getStation().getLocation().getLng()));
        // Called only after both end points are stored on the activity, so the refresh sees the
        // points for the order just parsed.
        this.activity.refreshMap(2, 3);
    }

    @Override
    public void onCommonError(ErrorResultModel errorResultModel) {
        if (errorResultModel.getStatus() == 70001) {

        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {

    }

    @Override
    public void onError(Throwable throwable, boolean b) {

    }

    /**
     * Hides the activity's loading indicator. It is the only handler besides onSuccess that acts
     * on the screen.
     */
    @Override
    public void onFinished() {
        activity.closeLoadingProgressBar();
    }

    /**
     * The screen this callback updates. It is set once in the constructor and passed to every
     * static accessor and TextHelper call above.
     */
    public final OrderStatusActivity activity;
}
