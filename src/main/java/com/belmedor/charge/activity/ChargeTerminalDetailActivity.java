/*
 * Shows the details of one charging terminal, identified by the "branchId" intent extra, and
 * starts a charging session from it. loadTerminalDetail fetches the terminal into the terminal
 * field and refreshViews draws it; this runs at start-up, on pull-down, on a 30-second timer and
 * from a tappable hint. The charge button starts a chain of requests: a parking-fee notice, an
 * unpaid-order check, a current-status query, a request by terminal code, an optional charge-type
 * choice, and then 5-second polling until charging starts or fails. The fields terminal,
 * selectedCar, carList, accountAmount and hostData carry state between these asynchronous steps.
 */
package com.belmedor.charge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.NoPayOrderModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.PollingUtil;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.charge.dialog.CheckChargeTypeDialog;
import com.belmedor.charge.model.CarBean;
import com.belmedor.charge.model.ChargeTypeBean;
import com.belmedor.charge.model.ChargeTypeNewModel;
import com.belmedor.charge.model.HostDataNewModel;
import com.belmedor.charge.model.HostTypeNewModel;
import com.belmedor.charge.model.ParkingPriceNoticeBean;
import com.belmedor.charge.model.TermimalNewModel;
import com.belmedor.charge.urls.ServerChargeNewURL;
import com.belmedor.chargenew.R;
import com.belmedor.chargenew.R2;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshScrollView;

import org.xutils.common.Callback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for a single terminal. Every network call goes through the HttpUtils singleton with a
 * callback. Views are bound by ButterKnife in onCreate, and the static helpers take the activity
 * as a parameter so that they can reach its fields and progress bar.
 */
public class ChargeTerminalDetailActivity extends BaseActivity {

    //充电站详情
    @BindView(R2.id.title_view)
    public TextView titleView;//标题
    @BindView(R2.id.tv_branch_name)
    public TextView tvBranchName;//充电站名称
    @BindView(R2.id.pull_scrollview)
    public PullToRefreshScrollView pullScrollview;
    @BindView(R2.id.iv_favorite)
    public ImageView ivFavorite;//收藏
    @BindView(R2.id.iv_statues)
    public ImageView ivStatues;//充电站状态
    @BindView(R2.id.tv_yuyue)
    public TextView tvYuyue;//充电站预约
    @BindView(R2.id.login_btn)
    public TextView loginBtn;//充电按钮
    @BindView(R2.id.tv_power)
    public TextView tvPower;//功率
    @BindView(R2.id.tv_assist_lower)
    public TextView tvAssistLower;//电池类型
    @BindView(R2.id.tv_branch_no)
    public TextView tvBranchNo;//充电桩编号
    @BindView(R2.id.title_main_layout)
    public LinearLayout titleMainLayout;
    @BindView(R2.id.tv_user_car)
    public TextView tvUserCar;//车辆
    @BindView(R2.id.tv_account_money)
    public TextView tvAccountMoney;//钱包余额
    @BindView(R2.id.tv_charge_type)
    public TextView tvChargeType;//充电枪类型
    @BindView(R2.id.iv_charge_type)
    public ImageView ivChargeType;//充电状态，快充、慢充
    @BindView(R2.id.tv_charge_start_type)
    public TextView tvChargeStartType;//充电启动方式
    @BindView(R2.id.tv_info)
    public TextView tvInfo;//充电说明更多信息
    @BindView(R2.id.tv_lower)
    public TextView tvLower;//最高电压、最低电压

    /**
     * Read from the "branchId" intent extra in onCreate. It is formatted into the detail URL on
     * every load.
     */
    public String branchId;//充电站ID
    /**
     * Stays null until the first successful detail load. onViewClicked ignores every button except
     * the car picker while it is null.
     */
    public TermimalNewModel terminal;//充电站详情model
    /**
     * Built in onCreate with a Handler created on the UI thread, so it is bound to the main
     * looper. It runs pollingTask once charging has been requested.
     */
    public PollingUtil pollingUtil;

    /**
     * Created in onCreate and cancelled and nulled by cancelTimers in onDestroy.
     */
    public Timer refreshTimer = null;                  //定时任务工具类
    public TimerTask refreshTimerTask = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView. ButterKnife.bind must follow
        // setContentView, or the @BindView fields cannot be resolved.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_charge_terminal);
        ButterKnife.bind(this);

        // May be null if the caller did not put the extra. It is only used when building the
        // detail URL.
        branchId = this.getIntent().getStringExtra("branchId");

        titleView.setText("");



        // This is created before any click handler can call startChargePolling, which relies on
        // it.
        pollingUtil = new PollingUtil(new Handler());

        // The 32-character hint holds two tappable parts: 点击刷新 reloads the terminal, and 点击这里
        // opens the status explanation page.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("请插枪后点击刷新，如刷新后还不显示“已连接”状态，请点击这里查看");
        // Range 0 to 32 covers the whole hint text in the base colour. The clickable spans below
        // recolour their own ranges.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), 0, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //刷新页面
        ClickableSpan refreshSpan =  new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                // Reloading needs a logged-in user. An empty refresh token counts as logged out
                // and sends the user to the code-login route.
                if (StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("");
                    ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                    return;
                }
                // Reloads through the static helper without a progress bar, the same way the timer
                // does.
                refreshTerminalDetail(ChargeTerminalDetailActivity.this, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Sets only the colour and does not call super, so the link keeps the title-bar
                // colour and gets no underline.
                ds.setColor(getResources().getColor(R.color.title_bar_color));
            }
        };
        // The half-open range 4 to 9 covers indices 4 through 8, that is 点击刷新 plus the comma after
        // it.
        spannableString.setSpan(refreshSpan, 4, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //查看状态说明文件
        ClickableSpan statuesSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the shared web page with the branch status URL. No login is needed here.
                Intent intent = new Intent(ChargeTerminalDetailActivity.this, WebActivity.class);
                intent.putExtra("url", HttpUrl.branchStatusUrl);
                intent.putExtra("title", "");
                ChargeTerminalDetailActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.title_bar_color));
            }
        };
        // The half-open range 26 to 30 covers 点击这里 (indices 26 to 29) near the end of the hint.
        spannableString.setSpan(statuesSpan, 26, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
        // transparent highlight colour stops the tapped range from flashing.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvInfo.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvInfo.setText(spannableString);

        // This first load shows the progress bar. The timer below also fires at once, so a second
        // silent load follows straight away.
        loadTerminalDetail(true);
        // 为PullToRefreshScrollView设置刷新监听器
        pullScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The pull indicator is closed at once, before the request, so it does not wait on
                // the network. The reload then runs without the progress bar.
                pullScrollview.onRefreshComplete();
                loadTerminalDetail(false);
            }
        });

        // The Timer runs its task on its own background thread. The task calls
        // refreshTerminalDetail with no progress bar.
        refreshTimer = new Timer();
        refreshTimerTask = new TimerTask() {
            public void run() {
                refreshTerminalDetail(ChargeTerminalDetailActivity.this, false);
            }
        };
        //开启30秒一次定时刷新
        refreshTimer.schedule(refreshTimerTask, 0, 30 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the periodic reloads so that no task fires after the screen is gone.
        cancelTimers();
        // pollingTask stays null until startChargePolling has run, so this only stops polling that
        // was actually started.
        if (pollingUtil != null && pollingTask != null) {
            pollingUtil.stopPolling(pollingTask);
        }
    }

    /**
     * Cancels the task first and then the timer, and nulls both. A second call therefore does
     * nothing.
     */
    public void cancelTimers() {
        if (refreshTimerTask != null) {
            refreshTimerTask.cancel();
            refreshTimerTask = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    //刷新页面数据
    public void refreshViews() {
        //充电站名称
        tvBranchName.setText(terminal.getBranchName());

        //是否收藏
        if (terminal.getIsCollect() == 1) {
            // isCollect 1 means favourited. Any other value shows the normal icon.
            ivFavorite.setImageResource(R.mipmap.image_favorite_select);
        } else {
            ivFavorite.setImageResource(R.mipmap.image_favorite_normal);
        }

        //充电站编号
        tvBranchNo.setText(terminal.getBranchSno());

        //预约
        if (terminal.getBookType() == 1) {
            // The booking entry shows only when bookType is 1 and branchStatus is 0. Every other
            // combination hides it.
            if (terminal.getBranchStatus() == 0) {
                tvYuyue.setVisibility(View.VISIBLE);
            } else {
                tvYuyue.setVisibility(View.GONE);
            }
        } else {
            tvYuyue.setVisibility(View.GONE);
        }

        //充电站状态
        if (terminal.getBranchStatus() == 0) {
            // Status values 0 to 9 each map to their own icon. Any other value leaves the previous
            // image in place.
            ivStatues.setImageResource(R.mipmap.image_termina_staus0);
        } else if (terminal.getBranchStatus() == 1) {
            ivStatues.setImageResource(R.mipmap.image_termina_staus1);
        } else if (terminal.getBranchStatus() == 2) {
            ivStatues.setImageResource(R.mipmap.image_termina_staus2);
        } else if (terminal.getBranchStatus() == 3) {
            ivStatues.setImageResource(R.mipmap.image_termina_staus3);
        } else if (terminal.getBranchStatus() == 4) {
            ivStatues.setImageResource(R.mipmap.image_termina_staus4);
        } else if (terminal.getBranchStatus() == 5) {
            ivStatues.setImageResource(R.mipmap.image_termina_staus5);
        } else if (terminal.getBranchStatus() == 6) {
            ivStatues.setImageResource(R.mipmap.image_termina_staus6);
        } else if (terminal.getBranchStatus() == 7) {
            ivStatues.setImageResource(R.mipmap.image_termina_staus7);
        } else if (terminal.getBranchStatus() == 8) {
            ivStatues.setImageResource(R.mipmap.image_termina_staus8);
        } else if (terminal.getBranchStatus() == 9) {
            ivStatues.setImageResource(R.mipmap.image_termina_staus9);
        }

        //充电按钮
        if (terminal.getBranchStatus() == 2) {
            // Charging can start only when branchStatus is 2. Every other status disables the
            // button.
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setEnabled(false);
        }

        //功率描述
        tvPower.setText(terminal.getBbPower());

        //电池类型
        String assistLowerString = "";
        // bmsPowerType values 1, 2, 3 and 255 each pick a label. Any other value leaves the string
        // empty.
        switch (terminal.getBmsPowerType()) {
            case 1:
                assistLowerString = "";//电池类型
                break;
            case 2:
                assistLowerString = "";//电池类型
                break;
            case 3:
                assistLowerString = "";//电池类型
                break;
            case 255:
                assistLowerString = "";//电池类型
                break;
        }

        //电池类型
        if (StringUtils.isEmpty(assistLowerString)) {
            // Used when no case matched or the chosen label is empty.
            tvAssistLower.setText("");
        } else {
            tvAssistLower.setText(assistLowerString);
        }

        //最高电压、最低电压
        if (terminal.getVoltageLowerLimits() == 0 || terminal.getVoltageUpperLimits() == 0) {
            // The voltage line is hidden if either limit is 0. Otherwise both limits are written,
            // lower first, then upper.
            tvLower.setVisibility(View.GONE);
        } else {
            tvLower.setVisibility(View.VISIBLE);
            tvLower.setText(terminal.getVoltageLowerLimits() + "" + terminal.getVoltageUpperLimits() + "");
        }

        // Collects up to two labels: one from chargerType (0 to 8) and one from
        // newNationalStandard (1, 2, 3 or 255). They are joined below into the connector-type
        // text.
        List<String> list = new ArrayList();
        list.clear();
        switch (terminal.getChargerType()) {
            case 0:
                list.add("");
                break;
            case 1:
                list.add("");
                break;
            case 2:
                // chargerType 2 is the only case whose label is not empty here.
                list.add("直流动态功率-快充");
                break;
            case 3:
                list.add("");
                break;
            case 4:
                list.add("");
                break;
            case 5:
                list.add("");
                break;
            case 6:
                list.add("");
                break;
            case 7:
                list.add("");
                break;
            case 8:
                list.add("");
                break;
        }

        switch (terminal.getNewNationalStandard()) {
            case 1:
                list.add("");
                break;
            case 2:
                list.add("");
                break;
            case 3:
                list.add("");
                break;
            case 255:
                list.add("");
                break;
        }

        // If neither switch matched, the list is empty and tvChargeType keeps its previous text.
        if (list.size() > 0) {
            String strings = "";
            for (String str : list) {
                // Empty entries are skipped until the first non-empty one seeds the result. Each
                // later entry is appended after it through TextHelper.concatThree.
                if (!StringUtils.isEmpty(strings)) {
                    strings = TextHelper.concatThree(strings, "" , str);
                } else {
                    strings = str;
                }
            }
            tvChargeType.setText(strings);
        }


        //充电状态，快充、慢充
        if (terminal.getIsFastCharge() == 1) {
            // isFastCharge 1 shows the fast icon. Every other value, including 0, shows the slow
            // icon.
            ivChargeType.setImageResource(R.mipmap.image_charge_fast);
        } else {
            ivChargeType.setImageResource(R.mipmap.image_charge_slow);
        }

        //充电启动方式
        if (terminal.getStartType() == 1) {
            // Only startType 1 and 2 are handled. Other values leave the previous text.
            tvChargeStartType.setText("");
        } else if (terminal.getStartType() == 2) {
            tvChargeStartType.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a RESULT_OK reply to request code 10000, the car picker started from onViewClicked,
        // is handled. The chosen CarBean comes back as the "bean" extra.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 10000:
                        if (data != null) {
                            selectedCar = (CarBean) data.getSerializableExtra("bean");
                            if (selectedCar != null) {
                                // Setting the text here means the default-car logic in onResume
                                // leaves this choice alone, because it only fills an empty field.
                                tvUserCar.setText(selectedCar.getCarNo());
                            }
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Balance and car list are loaded on every resume, but only when a refresh token exists.
        // Logged-out users keep whatever the views already show.
        if (!StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
            //更新余额
            HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    // The balance is kept in accountAmount because requestChargeByCode later reads
                    // it for the charge-type dialog and the balance check.
                    accountAmount = TextHelper.fromJsonString(result, AccountAmountModel.class);
                    StringBuilder builder = new StringBuilder();
                    double balance = accountAmount.getBalance();
                    // TextHelper formats the balance into tvAccountMoney using a divisor of 100.0.
                    // The same raw balance is divided by 100.0 in requestChargeByCode.
                    TextHelper.showFormattedNumberWithSuffix(balance, balance, 100.0, "", builder, "", tvAccountMoney);

                }

                @Override
                public void onCommonError(ErrorResultModel errorResultModel) {
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // Closes the progress bar shown just before the car-list request. Whichever of
                    // the two requests finishes first closes it.
                    closeLoadingProgressBar();
                }
            });

            //设置默认车辆
            showLoadingProgressBar("");
            HttpUtils.getSington().get(ServerChargeNewURL.userCarAltParams(), new HttpUtils.HttpCallback() {

                @Override
                public void onSuccess(String result) {
                    // An empty body or a literal "[]" leaves carList unchanged. The onFinished
                    // branch below then decides based on the old list.
                    if (!StringUtils.isEmpty(result) && !result.equals("[]")) {
                        Gson gson = new Gson();
                        carList = gson.fromJson(result, new TypeToken<ArrayList<CarBean>>() {
                        }.getType());
                    }
                }

                @Override
                public void onCommonError(ErrorResultModel errorResultModel) {
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // Runs after success and failure alike. A previously selected car is kept.
                    // Otherwise the first car flagged getDefaul() == 1 is chosen, since the null
                    // check stops later defaults from replacing it.
                    if (carList != null && carList.size() > 0) {
                        for (CarBean car : carList) {
                            if (selectedCar == null && car.getDefaul() == 1) {
                                selectedCar = car;
                            }
                        }

                        // Writes the car number only into an empty field, so a car picked through
                        // onActivityResult is not overwritten.
                        if (selectedCar != null && StringUtils.isEmpty(tvUserCar.getText().toString())) {
                            tvUserCar.setText(selectedCar.getCarNo());
                        }
                    } else {
                        // With no cars, the selection is cleared. Charge requests then send an
                        // empty car number.
                        selectedCar = null;
                        tvUserCar.setText("");
                    }
                }
            });
        }
    }

    /**
     * Static entry point used by the hint span and the timer. It simply forwards to
     * loadTerminalDetail on the given activity.
     */
    public static void refreshTerminalDetail(ChargeTerminalDetailActivity context, boolean isShowProgressBar) {
        context.loadTerminalDetail(isShowProgressBar);
    }

    /**
     * Fetches the terminal detail and redraws the screen. MessageFormat substitutes branchId into
     * the URL pattern. The progress bar is optional, but onFinished closes it in every case.
     */
    public final void loadTerminalDetail(boolean isShowProgressBar) {
        if (isShowProgressBar) {
            showLoadingProgressBar("");
        }
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.branchDetailUrl, branchId)), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    // A parse that yields null leaves the old terminal and views untouched.
                    terminal = TextHelper.fromJsonString(result, TermimalNewModel.class);
                    if (terminal != null) {
                        refreshViews();
                    }
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // Server-side errors are shown as a toast. Network errors and cancellations are
                // silent.
                ToastUtils.showCSToast(errorResultModel.getMessage());

            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    public CarBean selectedCar;//车
    public List<CarBean> carList;//车列表
    public AccountAmountModel accountAmount;

    @OnClick({R2.id.login_btn, R2.id.tv_yuyue, R2.id.iv_favorite, R2.id.tv_user_car})
    public void onViewClicked(View view) {
        // tv_user_car is excluded from the guard because choosing a car does not need terminal
        // data.
        int id = view.getId();
        // 终端详情未加载（或加载失败）时，充电、预约、收藏无终端可用
        if (terminal == null && id != R.id.tv_user_car) {
            return;
        }
        if (id == R.id.login_btn) {
            //充电
            if (StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                ToastUtils.showCSToast("");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                return;
            }
            // The progress bar stays up through the whole chain. This callback's onFinished does
            // nothing, and checkUnpaidOrders shows it again.
            showLoadingProgressBar("", false);
            // Asks for the parking-fee notice for this car (or an empty number) and the terminal
            // code. Every outcome except a network error continues to checkUnpaidOrders.
            HttpUtils.getSington().post(ServerChargeNewURL.carPayQrParams(selectedCar == null ? "" : selectedCar.getCarNo(), terminal.getErCode()), new HttpUtils.HttpCallback() {


                @Override
                public void onSuccess(String result) {

                    ParkingPriceNoticeBean model = TextHelper.fromJsonString(result, ParkingPriceNoticeBean.class);
                    // When status is true, the user must confirm the fee notice. Only the positive
                    // button continues the charge flow.
                    if (model.isStatus()) {
                        //弹出收费标准
                        new AlertDialog(ChargeTerminalDetailActivity.this).build()
                                .setTitle("资源占用费提示")
                                .setMessage(model.getNotes())
                                .setPositiveButton("", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        checkUnpaidOrders(ChargeTerminalDetailActivity.this);
                                    }
                                })
                                .show();
                    } else {
                        checkUnpaidOrders(ChargeTerminalDetailActivity.this);
                    }
                }

                @Override
                public void onCommonError(ErrorResultModel errorResultModel) {
                    // A server-side error here does not stop charging. The flow still moves on to
                    // the unpaid-order check.
                    checkUnpaidOrders(ChargeTerminalDetailActivity.this);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // A network error ends the flow: the progress bar closes and no further
                    // request is made.
                    closeLoadingProgressBar();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else if (id == R.id.tv_yuyue) {
            //预约
            if (StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                ToastUtils.showCSToast("");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                return;
            }
            Intent intent = new Intent(this, ChargeReservationNewActivity.class);
            // Passes the whole loaded terminal to the reservation screen as the "bean" extra.
            intent.putExtra("bean", terminal);
            startActivity(intent);
        } else if (id == R.id.iv_favorite) {
            //收藏
            if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                ToastUtils.showCSToast("");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                return;
            }
            // Toggles the state: a collected terminal is uncollected (0), anything else is
            // collected (1).
            if (terminal.getIsCollect() == 1) {
                setFavorite(0);
            } else {
                setFavorite(1);
            }
        } else if (id == R.id.tv_user_car) {
            //选择车辆
            if (StringUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                ToastUtils.showCSToast("");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                return;
            }
            Intent intent = new Intent(ChargeTerminalDetailActivity.this, CarListActivity.class);
            intent.putExtra("type", 0);
            // Request code 10000 matches the case handled in onActivityResult. The "type" extra is
            // set to 0.
            startActivityForResult(intent, 10000);
        }
    }

    /**
     * 收藏电站
     *
     * @param type 1添加收藏 0取消收藏
     */
    public final void setFavorite(final int type) {
        showLoadingProgressBar("");
        // The third argument is fixed at 2. terminal.getId() identifies the station.
        HttpUtils.getSington().put(ServerChargeNewURL.pagedUrlParams(terminal.getId(), type ,2), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                updateFavoriteState();
            }

            // Helper method on the anonymous callback that mirrors the server result into terminal
            // and ivFavorite.
            void updateFavoriteState() {
                if (type == 0) {
                    ToastUtils.showCSToast("取消收藏成功");
                    terminal.setIsCollect(0);
                    ivFavorite.setImageResource(R.mipmap.image_favorite_normal);
                } else if (type == 1) {
                    ToastUtils.showCSToast("");
                    terminal.setIsCollect(1);
                    ivFavorite.setImageResource(R.mipmap.image_favorite_select);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                ToastUtils.showCSToast(errorResultModel.getMessage());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The failure message depends on the requested type: 1 reports an add failure, 0
                // reports a remove failure.
                ToastUtils.showCSToast(type == 1 ? "收藏失败，请检查网络" : "取消收藏失败，请检查网络");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Closes the progress bar opened at the start of setFavorite, whatever the
                // outcome.
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * Second step of the charge flow. A response whose isResult() is false means there are no
     * unpaid orders, so the flow continues to the status query. Any other response, including one
     * that parses to null, stops the flow and offers the order list.
     */
    public static void checkUnpaidOrders(ChargeTerminalDetailActivity context) {
        //判断是否存在未支付的订单
        context.showLoadingProgressBar("", false);
        HttpUtils.getSington().get(ServerChargeNewURL.notPayOrdersParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                final NoPayOrderModel orderModel = TextHelper.fromJsonString(result, NoPayOrderModel.class);
                if (orderModel != null && !orderModel.isResult()) {
                    // The progress bar is left open here. queryChargeStatus closes it in its
                    // onFinished.
                    checkChargeStatus(context);
                } else {
                    context.closeLoadingProgressBar();
                    new AlertDialog(context).build()
                            .setTitle("")
                            .setMessage("检测到您有未支付订单，请先处理未支付订单再进行操作")
                            .setPositiveButton("", context.getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The order list gets the "fromType" value only when a model
                                    // was parsed.
                                    if (orderModel != null)
                                        bundle.putString("fromType", orderModel.getBiz());
                                    ArouterJumpUtil.jumpTo("/main/MyOrderListActivity", bundle);
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // Both error paths close the progress bar, because this callback's onFinished is
                // empty.
                context.closeLoadingProgressBar();
                if (!StringUtils.isEmpty(errorResultModel.getMessage())) {
                    ToastUtils.showCSToast(errorResultModel.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                context.closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Static bridge into the instance method queryChargeStatus.
     */
    public static void checkChargeStatus(ChargeTerminalDetailActivity context) {
        context.queryChargeStatus();
    }

    //查询当前充电状态
    public final void queryChargeStatus() {
        // Checks whether the user already has a session. Status 4 opens its details; status 0 and
        // status 2 only show a toast; anything else, including a null model, goes on to request
        // charging on this terminal.
        HttpUtils.getSington().get(ServerChargeNewURL.defaultParams(), new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                ChargeTypeNewModel model = TextHelper.fromJsonString(result, ChargeTypeNewModel.class);
                if (model != null && model.getStatus() == 4) {   //跳转
                    // The branchSno and orderNo come from the status response, not from this
                    // terminal.
                    Intent intent = new Intent(ChargeTerminalDetailActivity.this, ChargingDetailsNewActivity.class);
                    intent.putExtra("branchSno", model.getBranchSno());
                    intent.putExtra("orderNo", model.getOrderNo());
                    startActivity(intent);
                } else if (model != null && model.getStatus() == 0) {
                    ToastUtils.showCSToast("设备正在启动，请稍后再次扫码......");
                } else if (model != null && model.getStatus() == 2) {
                    ToastUtils.showCSToast("充电停止生成订单中");
                } else {
                    // With saved cars, charging starts directly. Without any, the dialog offers to
                    // add a car (positive) or to charge without one (negative).
                    if (carList != null && carList.size() > 0) {
                        requestChargeByCode(ChargeTerminalDetailActivity.this, terminal.getErCode());
                    } else {
                        new AlertDialog(ChargeTerminalDetailActivity.this).build()
                                .setTitle("")
                                .setMessage("")
                                .setPositiveButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ChargeTerminalDetailActivity.this, CarAddActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Charging without a car: requestChargeByCode sends an
                                        // empty car number, because selectedCar is null.
                                        requestChargeByCode(ChargeTerminalDetailActivity.this, terminal.getErCode());
                                    }
                                })
                                .show();
                    }
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                if (!StringUtils.isEmpty(errorResultModel.getMessage())) {
                    ToastUtils.showCSToast(errorResultModel.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Closes the progress bar from the earlier steps. Any request started above shows
                // its own.
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * Written by requestChargeByCode and replaced again by requestChargeWithType. The polling task
     * and requestChargeWithType read the branch number and order number from it.
     */
    public HostDataNewModel hostData;

    /**
     * Asks the server to start charging on the terminal identified by code. The response type
     * chooses the next step: 0 shows a charge-type dialog, 1 handles a low balance, 10 starts
     * polling. Other types only close the progress bar.
     */
    public static void requestChargeByCode(ChargeTerminalDetailActivity context, String code) {
        context.showLoadingProgressBar("", false);
        HttpUtils.getSington().post(ServerChargeNewURL.carQrParams(context.selectedCar == null ? "" : context.selectedCar.getCarNo(), code), new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                // Stored on the activity so that the dialog's follow-up request and the polling
                // task can read its fields later.
                context.hostData = TextHelper.fromJsonString(result, HostDataNewModel.class);
                if (context.hostData != null) {
                    if (context.hostData.getType() == 0) {//弹窗选择充电方式
                        new CheckChargeTypeDialog(context).create()
                                .setChargeTypes(context.hostData.getChargerTypes())
                                .setAccountBalance(context.accountAmount == null ? "" : StringUtils.getFomartNumber(context.accountAmount.getBalance() / 100.0, "0.00"))
                                .setOnPayListener(type -> {
                                    // The type chosen in the dialog is sent on to
                                    // requestChargeWithType, which still reads branchSno from this
                                    // hostData.
                                    requestChargeWithType(context, type);
                                }).show();
                        
                    } else if (context.hostData.getType() == 1) {

                        // Only when the package name equals this one value does the app charge
                        // directly from the balance. Every other package opens the recharge screen
                        // instead.
                        if (context.getPackageName( ).equals("com.belmedor.tmbus.jinan")) {
                            // The raw balance must exceed 100, which is 1.00 after the division by
                            // 100.0 used for display. A balance of exactly 100 is refused.
                            if (context.accountAmount != null && context.accountAmount.getBalance() > 100) {
                                ChargeTypeBean typeNew = new ChargeTypeBean();
                                // Builds the charge choice in code with index 3, and carries the
                                // raw balance as a string in its data.
                                typeNew.setIndex(3);
                                typeNew.setData(String.valueOf(context.accountAmount.getBalance()));
                                requestChargeWithType(context, typeNew);
                            }else {
                                ToastUtils.showCSToast("余额不足,请充值");
                            }
                        } else {
                            //跳转充值页
                            Intent intent = new Intent(context, ChargeRechargeActivity.class);
                            // Passes the amount still needed, the selected car (possibly null) and
                            // the branch number to the recharge screen.
                            intent.putExtra("lowmoney", context.hostData.getAmount());//需充值金额
                            intent.putExtra("carBeanDefaul", context.selectedCar);//默认车辆
                            intent.putExtra("branchSno", context.hostData.getBranchSno());
                            context.startActivity(intent);
                          }
                    }
                    else if (context.hostData.getType()==10){
                        {
                            //启动轮询，等待状态变化
                            context.startChargePolling();
                        }
                    }
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                context.closeLoadingProgressBar();
                if (!StringUtils.isEmpty(errorResultModel.getMessage())) {
                    ToastUtils.showCSToast(errorResultModel.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                context.closeLoadingProgressBar();
            }
        });
    }

    /**
     * Builds a new Runnable, stores it in pollingTask so onDestroy can stop it, and hands it to
     * pollingUtil to run every 5000 ms.
     */
    public void startChargePolling() {
        // 定义一个轮询任务
        pollingTask = new Runnable() {
            @Override
            public void run() {
                // Reads hostData each time the task runs, so it follows the latest hostData
                // written by either request method.
                String orderNo = hostData.getOrderNo();
                // 执行充电状态查询
                showLoadingProgressBar("正在启动充电中，请耐心等待...", false);
                
                HttpUtils.getSington().get(ServerChargeNewURL.chargerStatueParams(orderNo), new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        HostTypeNewModel chargingDetailsModel = TextHelper.fromJsonString(result,HostTypeNewModel.class);

                        // Status 4 stops polling and opens the charging details. Status 1 and
                        // status 5 stop polling and show a toast. Any other status keeps polling
                        // with the progress bar still shown.
                        if (chargingDetailsModel.getStatus() == 4) {
                            // 跳转充电详情
                            pollingUtil.stopPolling(pollingTask);
                            closeLoadingProgressBar();
                            Intent intent = new Intent(ChargeTerminalDetailActivity.this, ChargingDetailsNewActivity.class);
                            intent.putExtra("branchSno", hostData.getBranchSno());
                            intent.putExtra("orderNo", hostData.getOrderNo());
                            startActivity(intent);

                        } else if (chargingDetailsModel.getStatus() == 1) {
                            pollingUtil.stopPolling(pollingTask);
                            closeLoadingProgressBar();
                            ToastUtils.showCSToast("");
                        }
                        else  if (chargingDetailsModel.getStatus() == 5) {
                            pollingUtil.stopPolling(pollingTask);
                            closeLoadingProgressBar();
                            ToastUtils.showCSToast("");
                        }
                    }

                    @Override
                    public void onCommonError(ErrorResultModel errorResultModel) {
                        // A server error closes the progress bar and shows the message. It does
                        // not call stopPolling, so the task keeps its schedule.
                        closeLoadingProgressBar();
                        if (!StringUtils.isEmpty(errorResultModel.getMessage())) {
                            ToastUtils.showCSToast(errorResultModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });

            }
        };
        // Passes a 5000 ms interval together with the flag true.
        pollingUtil.startPolling(pollingTask, 5000,true);  // 每5秒轮询一次
    }

    /**
     * Holds the most recent task from startChargePolling. onDestroy checks it for null before
     * stopping polling.
     */
    public Runnable pollingTask;
    /**
     * Sends the chosen charge type along with the car number and the branch number taken from the
     * current hostData. The response then replaces hostData, and only type 10 moves on to polling.
     */
    public static void requestChargeWithType(ChargeTerminalDetailActivity context, ChargeTypeBean type) {
        context.showLoadingProgressBar("", false);
        HttpUtils.getSington().post(ServerChargeNewURL.chargeOrderParams(context.selectedCar == null ? "" : context.selectedCar.getCarNo(), context.hostData.getBranchSno(), type, null), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {

                // Overwriting hostData here means startChargePolling reads the order number from
                // this response, not from the earlier code request.
                context.hostData = TextHelper.fromJsonString(result,HostDataNewModel.class);
                if (context.hostData.getType()==10)
                {
                  //启动轮询，等待状态变化
                    context.startChargePolling();
                }
                else
                {
                    ToastUtils.showCSToast("");
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                if (!StringUtils.isEmpty(errorResultModel.getMessage())) {
                    ToastUtils.showCSToast(errorResultModel.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Closes the progress bar in every outcome. While polling runs, each tick shows it
                // again.
                context.closeLoadingProgressBar();
            }
        });
    }
}
