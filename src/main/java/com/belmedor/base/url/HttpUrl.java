/*
 * Builds the request and web-page addresses the app uses and holds them in public static String
 * fields. Each field is set in initUrls by joining a base address and path prefix read from UrlApi
 * with a fixed path. A static block calls initUrls once when the class loads, and initUrls can be
 * called again to rebuild the fields from whatever UrlApi holds at that moment. Many paths carry
 * numbered placeholders such as {0} and {1} that a caller fills before sending a request. initUrls
 * also writes UrlApi.serviceUrlE and reads a device id, so it both reads and changes state outside
 * this class.
 */
package com.belmedor.base.url;

import com.belmedor.base.util.ViewUtil;
import com.belmedor.libraryapplication.BaseApplication;

/**
 * @Des 路径配置
 */
public class HttpUrl {


    /**
     * Like the other fields here, this is non-final and has no initializer, so its value is
     * whatever the last initUrls call built from UrlApi.baseUrl and usercenterPath. A later change
     * to UrlApi does not reach it until initUrls runs again.
     */
    public static String refreshTokenUrl;// 刷新token接口

    // poi搜索路径
    public static String linePoiUrl; // 单个POI搜索
    /**
     * Built on serviceUrlD with mobilePath, not on baseUrl with usercenterPath like linePoiUrl, so
     * the two point at different services when those bases differ.
     */
    public static String CITY_LIST; // 城市列表
    /**
     * myPoiUrl and myPoiAltUrl are built from the same parts and hold equal strings after each
     * initUrls call.
     */
    public static String myPoiUrl;// 常用POI收藏列表查询
    public static String myPoiAltUrl;// 常用POI收藏
    /**
     * advertListUrl and advertInitListUrl sit on baseUrl with usercenterPath. advertListApiUrl
     * ends in the same /public/advert/list path but is built on serviceUrlD with mobilePath.
     */
    public static String advertListUrl;// 广告墙列表
    public static String advertInitListUrl;// 广告墙列表init
    public static String advertListApiUrl;// 广告墙列表
    /**
     * Holds a {0} placeholder for the advert id and is built on serviceUrlB, whereas
     * advertDetailApiUrl uses the same tail on serviceUrlD with mobilePath.
     */
    public static String advertDetailUrl;// 广告墙详情
    public static String advertDetailApiUrl;// 广告墙详情
    /**
     * From here through travelsUrl every field is built on serviceUrlD plus mobilePath. Most query
     * paths sit under /public, while order and refund paths do not.
     */
    public static String recommendLinesUrl;// 系统推荐线路查询
    public static String myLinesUrl;// 历史搜索(已开通)、常用线路(已开通)
    public static String propertiesUrl;// 用户开通公共属性
    public static String systemPropertiesUrl;// 用户属性查询
    public static String linesUrl;// 开通服务城市或联城市查询
    /**
     * linesPreprocessUrl and linesPreprocessAltUrl are assembled from identical parts, so they
     * always match after initUrls.
     */
    public static String linesPreprocessUrl;// 线路预处理
    public static String linesStationsUrl;// 站点详情
    public static String linesPrecheckUrl;// 下单前检查
    public static String linesPreprocessAltUrl;// 线路预处理(替)
    /**
     * Ends in the bare /lines path with no /public segment, unlike the line queries next to it.
     */
    public static String linesRootUrl;// 详情
    public static String ordersPayUrl;// 订单支付
    public static String ordersListUrl;// 订单列表
    /**
     * bizcarsOrderPageUrl lists orders, while bizcarsOrderDetailUrl ends in /bizcars/order/{0},
     * and the caller puts the order id in place of {0}.
     */
    public static String bizcarsOrderPageUrl;// 包车订单
    public static String bizcarsOrderDetailUrl;// 包车详情
    public static String lineDetailUrl;// 线路详情
    public static String preorderUrl;// 下单前检测
    public static String precheckOrdersUrl;// 下单前验证
    /**
     * The bare /orders path on serviceUrlD. The quit, prerefund and refund fields below it extend
     * the same prefix.
     */
    public static String ordersRootUrl;// 预支付
    public static String ordersQuitUrl;// 退票前检测
    public static String ordersPrerefundUrl;// 预退款校验
    public static String ordersRefundUrl;// 退款操作
    /**
     * The order id goes into {0}, so an id of 123 turns the path tail into /orders/123/tickets.
     * fastlineOrderTicketsUrl follows the same pattern under /orders/fastlines.
     */
    public static String orderTicketsUrl;// 订单信息详情
    public static String fastlineOrderTicketsUrl;// 闪行订单信息详情
    public static String orderDetailUrl;// 订单详情查询
    /**
     * Takes two placeholders. With values A and B the tail becomes /public/lines/status/A/B.
     */
    public static String lineStatusUrl;// 查询指定区间当天运营状态
    /**
     * tradeDetailUrl and validTicketUrl each take one id in {0}, under /orders/trade/detail and
     * /orders/tradedetail/validticket respectively.
     */
    public static String tradeDetailUrl;// 交易流水详情
    public static String couponsUrl;// 优惠券列表查询
    public static String ordersCouponsUrl;// 订单优惠券变更
    public static String lineStartTimesUrl;// 线路开行时间列表
    public static String fastlinesRecommendUrl;// 可下单闪行线路查询
    public static String fastlinesListUrl;// 开通闪行城市列表
    public static String fastlinesSearchUrl;// 搜索线路
    public static String fastlinesDetailUrl;// 线路详情
    public static String fastlinesTicketInfoUrl;// 闪行线路票种及描述
    public static String fastlinePreorderUrl;// 闪行购票前检测
    public static String fastlinePrecheckUrl;// 闪行下单前检查
    public static String orderFastlineUrl;// 订单查询
    public static String validTicketUrl;// 交易流水详情（校验）查询
    public static String fastlinesTicketNoticeUrl;// 闪行购票须知
    public static String travelsUrl;// 旅游出行服务查询
    /**
     * From here through lostFoundUrl the values are page addresses on baseUrl with no service path
     * prefix. Two of them, problemIndexUrl and lostFoundUrl, put their route after a # fragment,
     * which a browser does not send to the server.
     */
    public static String userAgreementUrl; // 用户协议
    public static String problemIndexUrl; // 常见问题
    public static String serviceAgreementsUrl; // 服务协议
    public static String gongjiaoziyuanUrl; // 公交资源
    public static String privacyPolicyUrl; // 隐私政策
    public static String busPayAgreementUrl; // 公交直付服务协议
    public static String passwordFreeAgreementUrl; // 小额免密支付协议
    public static String serviceBulletinShareUrl; // 公告服务协议分享
    public static String serviceBulletinUrl; // 公告服务协议
    public static String chengchezhinanUrl; // 乘车指南
    public static String lostFoundUrl; // app遗失物品

    /**
     * The bus line group through lineFixedPlanUrl is built on serviceUrlF plus busLinePath, all
     * under /public.
     */
    public static String lineSearchUrl;// 线路查询
    public static String lineSearchLogUrl;// 线路查询日志
    public static String stationNameListUrl;// 查询站名
    public static String lineStationInfoUrl;// 查询线路站点详情
    public static String lineNearUrl;// 查询附近线路
    public static String lineStaticInfoUrl;// 线路站点静态信息
    /**
     * favorUrl, favorAltUrl and favorAlt2Url are built from the same parts and hold equal strings.
     */
    public static String favorUrl;// 收藏
    public static String favorAltUrl; // 收藏（替）
    public static String favorAlt2Url; // 收藏（替）
    public static String lineRuntimeInfoUrl; // 线路实时
    public static String lineFlightsUrl; // 查询线路实时进站信息
    public static String lineBusInfoUrl; // 查询车辆信息
    public static String lineSolutionsUrl; // 查询线路方案
    public static String favorStationListUrl; // 收藏站点列表
    public static String linePathUrl; // 线路轨迹
    /**
     * favorDetailUrl and favorUpdownUrl each need one value in {0}.
     */
    public static String favorDetailUrl; // 线路收藏明细信息
    public static String lineListUrl; // 查询线路列表
    /**
     * Despite its place beside the favor fields, its path is /public/common/lines, not a /favor
     * path.
     */
    public static String favorUpdownLinesUrl; // 收藏上下行线路信息
    public static String favorUpdownUrl; // 收藏上下行
    public static String lineFixedPlanUrl; // 定制公交方案

    /**
     * The user centre group through civilizationNoticeUrl is built on serviceUrlB, mostly with
     * usercenterPath. dictInfoUrl and busTripDetailUrl skip that path, and showParkingPriceUrl
     * uses appapiPath instead.
     */
    public static String userJpushBindUrl;// jpush绑定
    public static String dictInfoUrl;// 字典项信息查询
    public static String serveListUrl;// 服务接口地址列表查询
    public static String loginUrl;// 登录
    public static String registerUrl;// 注册
    public static String passwordUrl;// 密码找回
    public static String updatePasswordUrl;// 修改密码
    /**
     * safecodeUrl takes two placeholders inside the path, /public/user/{0}/{1}/safecode, and both
     * must be filled before use.
     */
    public static String safecodeUrl;// 检测校验码
    public static String noticeListUrl;// 公告管理列表查询
    public static String noticeDetailUrl;// 公告管理详情查询
    public static String feedbacksUrl;// 意见反馈新增
    public static String feedbackDetailUrl;// 意见反馈查询
    /**
     * feedbacksAltUrl is assembled exactly like feedbacksUrl, so the two strings match.
     */
    public static String feedbacksAltUrl;// 意见反馈查询(替)
    public static String userInfoUrl;// 用户信息查询
    public static String modulesInfoUrl;// 模块信息查询
    public static String userHeadImgUrl;// 用户头像更新
    public static String nicknameUrl;// 更新用户昵称
    public static String birthdayUrl;// 更新用户生日
    public static String mobileUrl;// 手机号重置
    public static String cityListUrl;// 用户常用城市列表
    public static String userAreaUrl;// 用户常用区域新增
    public static String userCardUrl;// 用户添加绑定市民卡
    /**
     * messageListUrl and messageDetailUrl each take one value in {0}, under /message/list and
     * /message.
     */
    public static String messageListUrl;// 消息管理列表查询
    public static String messageDetailUrl;// 消息管理详情查询
    public static String feedbackConfigUrl;// 获取反馈常量配置
    public static String publicFeedbackUrl;// 新增意见反馈
    public static String latestVersionUrl;// 获取最新版本
    public static String sharesUrl;// 获取分享地址
    public static String userFaceOffFlagUrl; // 查询用户人脸识别开通或关闭status状态api
    public static String userFaceOpenUrl; // 开通人脸识别
    public static String userFaceCloseUrl; // 关闭人脸识别
    public static String userOffUrl; // 设置用户注销或解除
    public static String busTripDetailUrl; // 公交乘客常见问题
    public static String showParkingPriceUrl; // 是否显示停车价格
    /**
     * The shuttle bus fields through shuttleBusLineTempByIdUrl are built on serviceUrlI plus
     * dzgjPath and name .php endpoints whose path contains a ! character. shuttleBusLinePayUrl
     * uses a linePay endpoint rather than shuttleBus.
     */
    public static String shuttleBusLinePayUrl; // 班车线路支付
    public static String shuttleBusStreetListUrl; // 班车街道列表
    public static String shuttleBusMergeUrl; // 班车合并
    public static String shuttleBusZMZOpenLineUrl; // 班车开通线路
    public static String shuttleBusYKTOpenLineUrl; // 班车开通线路(易卡通)
    public static String shuttleBusLxDetailListUrl; // 班车线路明细
    public static String shuttleBusLineTempQueryUrl; // 班车临时线路查询
    public static String shuttleBusLineTempByIdUrl; // 班车临时线路详情
    /**
     * notPayOrdersUrl lists orders, while notPayOrderDetailUrl appends /{0} for a single order.
     */
    public static String notPayOrdersUrl; // 未完成订单列表
    public static String notPayOrderDetailUrl; // 未完成订单详情
    public static String civilizationUrl; // 查询文明行车数据
    public static String carwashUrl; // 文明洗车接口
    public static String civilizationNoticeUrl; // 上传文明行车数据

    /**
     * The account group through depositBackUrl is built on serviceUrlC plus accountPath.
     * rechargeOrderUrl near the end of the class uses the same prefix.
     */
    public static String amountUrl;// 账户余额查询
    public static String payRuleUrl;// 支付规则
    /**
     * Takes one value in {0}, at the end of /pay/getRolePrice/{0}.
     */
    public static String rolePriceUrl;// 保证金价格
    public static String cashoutUrl;// 账户提现
    public static String payUrl;// 选择支付方式下单
    public static String depositOrderUrl;// 押金下单
    public static String recordTypeListUrl;// 账户记录类型列表
    public static String recordAmountInfoUrl;// 账户记录金额信息
    public static String recordListUrl;// 账户记录列表
    /**
     * The four deposit fields each take one value in {0}, placed mid-path for detail and amount
     * (/deposit/{0}/detail) and at the end for service and back.
     */
    public static String depositDetailUrl;// 押金详情
    public static String depositAmountUrl;// 押金金额
    public static String depositServiceUrl;// 押金服务
    public static String depositBackUrl;// 退押金

    /**
     * integralRecordUrl and integralConfigUrl use baseUrl with usercenterPath, not serviceUrlC
     * like the account fields above.
     */
    public static String integralRecordUrl;// 用户积分列表查询
    public static String integralConfigUrl;// 积分配置

    /**
     * Built on baseUrl with appapiPath and takes two values, giving /user/expensesRecord/{0}/{1}.
     * The invoice, park and drawings fields after it share the same prefix.
     */
    public static String expensesRecordUrl;// 乘车记录查询
    public static String invoiceUrl;// 开具发票
    public static String listInvoiceUrl;// 用户开过发票的订单列表
    public static String parkListUrl;// 停车子订单
    public static String invoiceOrderUrl;// 发票详情
    public static String invoiceOrderListUrl;// 发票列表
    public static String drawingsCheckUrl;// 提现检查
    public static String bizPayUrl;// 订单支付
    public static String bizBranchCompanyListUrl;// 包车分公司列表

    /**
     * The fusions group is built on serviceUrlH with no extra service path. Paths under
     * /public/fusions are separate from the /fusions ones.
     */
    public static String fusionsAdvertisementsUrl;// 获取广告列表
    /**
     * Takes two values, /public/fusions/getAdvertisements/{0}/{1}, while fusionsAdvertisementsUrl
     * above has none.
     */
    public static String fusionsAdvertisementsDetailUrl;// 获取广告列表详情
    public static String fusionsOpenServiceUrl;// 开通二维码服务
    public static String fusionsCloseServiceUrl;// 关闭二维码服务
    public static String qrcodeDataUrl;// 获取二维码数据
    public static String offlineQrCodeUrl;// 获取离线二维码
    public static String nfcCertValidateUrl;// 市民卡认证校验
    public static String rechargableMoneyUrl;// 查询可充值金额
    public static String fusionsRechargeUrl;// 自定义金额充值
    public static String customerInfoUrl;// 查询账户信息
    public static String nfcRechargeUrl;// 市民卡天翼钱包充值
    public static String pubContentUrl;// 公告信息配置
    /**
     * nfcPageUrl and nfcRechargeReadMeUrl are HTML pages on serviceUrlH, not API paths.
     */
    public static String nfcPageUrl;// nfc加载网页

    public static String fusionsPayUrl;// 支付
    public static String nfcRechargeReadMeUrl;// NFC充值说明

    /**
     * The card fields through applyCardStatusUrl are built on serviceUrlH under /cardOf, except
     * nfcRechargeOrderUrl, which sits under /fusions.
     */
    public static String annualCpuCardUrl;// 获取年检优惠方案接口
    public static String nfcRechargeOrderUrl;// 生成充值订单
    public static String annualInspectionUrl;// 请求年检
    public static String annualSurveyConfirmUrl;// 充值完成请求年检（二代卡）
    public static String cityApduUrl;// 判断该市民卡是否支持年检,
    public static String cardTypeUrl;// 判断该市民卡是二代卡还是一代卡
    public static String uploadIdCardUrl;// 上传身份证照片（一代卡）
    public static String cardOfUrl;// 查询用户绑定市民卡信息
    public static String applyCardStatusUrl;// 查询申请市民卡状态

    /**
     * openStatusUrl and changShaBankUrl join three parts: baseUrl, accountPath and
     * changShaBankAccountPath.
     */
    public static String openStatusUrl;// 获取长沙钱包开通状态接口
    public static String changShaBankUrl;// 获取长沙钱包跳转链接接口
    /**
     * The bizcars fields are built on serviceUrlD plus mobilePath, like the line and order group
     * near the top.
     */
    public static String bizModelListUrl;// 包车包车车型列表
    public static String bizStartTimesUrl;// 包车线路时间
    public static String bizOrderUrl;// 生成包车订单
    public static String bizPrePriceUrl;// 车辆预估价

    /**
     * The only address whose host is a literal rather than a UrlApi field. Its userId query value
     * is a device id read during initUrls.
     */
    public static String chelaileWebUrl;// 车来了网页
    /**
     * accountPayUrl and the three pay*Url fields use serviceUrlF without busLinePath.
     * payAlipayUrl, payWechatUrl and payAccountUrl each take two values in {0}/{1}.
     */
    public static String accountPayUrl;// 账户支付
    /**
     * chargeHelpPayUrl and branchStatusUrl are built from the same serviceUrlG page path and hold
     * equal strings.
     */
    public static String chargeHelpPayUrl;// 支付方式及充电帮助
    public static String payAlipayUrl;// 支付宝支付
    public static String payWechatUrl;// 微信支付
    public static String payAccountUrl;// 账户支付
    /**
     * The charging group through sweepchargingBranchStatusUrl is built on serviceUrlG. Public
     * queries use a literal /public/appapi path, and user actions use appapiPath.
     */
    public static String stationListUrl;// 充电站列表
    public static String cityLocalsUrl;// 查询城市区域
    /**
     * reservationUrl and reservationAltUrl are assembled identically and always match.
     */
    public static String reservationUrl;// 预约
    public static String stationConditionUrl;// 充电站筛选条件
    public static String stationInfoUrl;// 充电站信息
    public static String favoritesDetailUrl;// 收藏
    /**
     * userCarUrl and userCarAltUrl are assembled identically. userCarDetailUrl adds /{0} for one
     * car.
     */
    public static String userCarUrl;// 查询用户绑定车辆列表
    public static String favoritesListUrl;// 获取线路收藏列表
    public static String favoritesBranchListUrl;// 获取站点收藏列表
    public static String sweepchargingStatueUserUrl;// 用户是否可以下单接口

    public static String reservationAltUrl;// 免费预约接口
    public static String reservationListUrl;// 用户已经下单但未扫码的列表
    public static String sweepchargingUrl;// 扫码充电
    public static String sweepchargingOtherWayUrl;// 其他方式充电
    public static String branchDetailUrl;// 网点充电桩列表
    /**
     * Uses a literal /appapi/reservation/{0} path, whereas reservationDetailUrl uses appapiPath
     * plus /reservation/{0}. The two match only when appapiPath is /appapi.
     */
    public static String reservationAppUrl;// 查询订单详情
    public static String ticketListUrl;// 查询我的优惠券列表
    public static String ticketListByUseTypeUrl;// 按使用类型查询优惠券
    /**
     * Takes page and size values, for example page 1 and size 20 give
     * /marketing/ticket/page2/1/size/20 on serviceUrlG. marketingTicketPageUrl uses /page/ instead
     * of /page2/ and sits on serviceUrlH.
     */
    public static String ticketPageUrl;// 查询我的优惠券列表分页
    public static String ticketUserGroupUrl;// 查询用户是否参加优惠券活动

    public static String userCarAltUrl;// 绑定用户车辆（替）
    public static String faceOpenServiceUrl;// 开通人脸识别服务
    public static String faceCloseServiceUrl;// 关闭人脸识别服务
    public static String reservationDetailUrl;// 用车预约详细
    public static String userCarDetailUrl;// 查询用户绑定车辆详情
    /**
     * sweepchargingDetailUrl, sweepchargingStopUrl and chargerStatueUrl each take one id in {0} at
     * the end of their path.
     */
    public static String sweepchargingDetailUrl;// 查询用户订单详情
    public static String sweepchargingStopUrl;// 车主停止充电
    public static String chargerStatueUrl;// 桩状态查询
    public static String nfcAccRecharge;// 市民卡天翼钱包nfc充值
    public static String orderInfoUrl;// 查询用户未完成订单详情
    public static String orderByNoUrl;// 订单查询
    public static String parkOrderInfoUrl;// 查询车位占用停车缴费信息
    public static String orderListUrl;// 查询用户订单列表记录
    public static String orderMonthUrl;// 按月查询订单
    /**
     * payUrl1 is built on serviceUrlG with appapiPath, separate from payUrl, which is built on
     * serviceUrlC with accountPath.
     */
    public static String payUrl1;// 下单支付
    public static String branchStatusUrl;// 状态说明
    public static String sweepchargingBranchStatusUrl;// 查询用户附近充电站

    /**
     * newsListUrl, questionListUrl, phoneListUrl and answerListUrl are built on baseUrl with
     * usercenterPath under /public.
     */
    public static String newsListUrl;// 公告列表
    public static String questionListUrl;// 常见问题列表
    public static String phoneListUrl;// 常用电话列表
    public static String answerListUrl;// 获取问题答案

    /**
     * faceMatchUrl, marketingBehaviorUrl and the face open and close fields are built on
     * serviceUrlH, under /face and /marketing/public.
     */
    public static String faceMatchUrl;// 退押金前人脸识别
    public static String marketingBehaviorUrl;// 用户行为记录

    public static String chargeListCardNoUrl;// 市民卡天翼钱包查询卡活动
    public static String newsDetailUrl;// 根据id获取公告详情
    public static String marketingTicketPageUrl;// 优惠券分页

    // 易卡通绑定车辆、活体人脸检测
    public static String xytCarcodeCardTypeUrl;// 查询车牌
    /**
     * The xyt fields are built on serviceUrlH under /ykt/cardtype. xytApplyRecordPageUrl takes two
     * values in /page/{0}/{1}, and xytCarcodeUserSearchUrl takes one.
     */
    public static String xytCardApplyRecordUrl; // 申办
    public static String xytUploadImageUrl; // 上传图片
    public static String xytApplyRecordPageUrl; // 申办 record
    public static String xytCarcodeUserSearchUrl; // 跳转详情

    /**
     * Takes two values, /fusions/detail/page/{0}/{1}, in the same order as the other page-style
     * paths.
     */
    public static String fusionsDetailPageUrl;// 查询自定义金额充值分页列表
    public static String certValidateMonthUrl;// 月票页-获取用户二代卡第三方返回身份信息
    public static String monthlyTicketRechargeUrl;// 月票页-月票充值
    public static String queryMonthlyTicketUrl;// 月票页-查询用户市民卡月票信息
    public static String monthlyTicketChargeBackUrl;// 月票页-月票退款
    /**
     * outletsPageUrl takes page and size values like ticketPageUrl but sits under /public/fusions
     * on serviceUrlH.
     */
    public static String outletsPageUrl;// 查询网点列表
    public static String lineDropUrl;// 查询线路下拉列表
    /**
     * userCommonLineUrl and setUserCommonLineUrl share the {0} argument position but use different
     * endpoints under /line.
     */
    public static String userCommonLineUrl;// 获取用户常用线路
    public static String setUserCommonLineUrl;// 更新用户常用线路
    /**
     * Takes the configuration key in {0} under /ykt/public/conf/getConfValue.
     */
    public static String confValueUrl;// 获取配置值
    public static String certCardYearValidateUrl;// 年检页-获取用户二代卡年检信息
    public static String certCardYearTransferenceUrl;// 年检页-扣款

    // 以下为调用方使用、上面没有的地址
    public static String LINE_BUS_TIME;// 线路发车时刻表
    /**
     * The reminder and status fields from here through DELETE_REMIND are built on serviceUrlF plus
     * busLinePath like the bus line group, even though they are declared separately.
     */
    public static String STATION_STATUS;// 站点提醒、收藏状态
    public static String ADD_REMIND;// 添加提醒
    public static String DELETE_REMIND;// 删除提醒
    public static String fastlineBuyNoticeWebUrl;// 闪行购票须知网页
    /**
     * Takes the banner id in {0} and is built on serviceUrlB with usercenterPath.
     */
    public static String SAVE_BANNER_CLICK;// 保存banner点击
    public static String CARPOOL_WEB_PAGE;// 拼车说明网页
    public static String carpoolNoticeUrl;// 拼车须知网页
    public static String APPLY_CARD_URL;// 申请市民卡
    public static String rechargeOrderUrl;// 账户充值下单

    static {
        // Runs once when the class is initialised, after the field declarations above it. A field
        // initializer added after this block would run later and overwrite the value initUrls set,
        // so new fields belong above this block or with no initializer.
        initUrls();
    }

    /**
     * Rebuilds the URL fields by string concatenation from the current UrlApi values. Each result
     * is a new string, so a field keeps its old value until the next call even if UrlApi changes
     * in between. Calling it again after changing a UrlApi base is how the fields pick up the new
     * host. Fields assigned twice in one call would keep only the later value.
     */
    public static void initUrls() {
        // The user centre addresses at the top use baseUrl, while their counterparts further down
        // use serviceUrlB, so the two differ whenever those bases differ.
        refreshTokenUrl = UrlApi.baseUrl + UrlApi.usercenterPath + "/refreshToken";
        // From here the line, order and fastline fields are built on serviceUrlD with mobilePath.
        // The placeholders in them are left as literal text for the caller.
        CITY_LIST = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/cities";
        linePoiUrl = UrlApi.baseUrl + UrlApi.usercenterPath + "/public/lines/poi";
        myPoiUrl = UrlApi.baseUrl + UrlApi.usercenterPath + "/public/lines/mypoi";
        myPoiAltUrl = UrlApi.baseUrl + UrlApi.usercenterPath + "/public/lines/mypoi";
        advertListUrl = UrlApi.baseUrl + UrlApi.usercenterPath + "/public/advert/list";
        advertInitListUrl = UrlApi.baseUrl + UrlApi.usercenterPath + "/public/advert/init";
        advertListApiUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/advert/list";
        // Unlike its neighbours, this one is built on serviceUrlB instead of baseUrl or
        // serviceUrlD.
        advertDetailUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/advert/{0}";
        advertDetailApiUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/advert/{0}";
        recommendLinesUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/lines/recommend";
        myLinesUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/lines/mylines";
        propertiesUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/properties";
        systemPropertiesUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/properties/system";
        linesUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/lines";
        linesPreprocessUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/lines/preprocess";
        linesStationsUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/lines/stations";
        linesPrecheckUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/lines/precheck";
        linesPreprocessAltUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/lines/preprocess";
        linesRootUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/lines";
        ordersPayUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/orders/pay";
        ordersListUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/orders/list";
        bizcarsOrderPageUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/bizcars/order/page";
        bizcarsOrderDetailUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/bizcars/order/{0}";

        // The fields with {0} or {1} keep the braces in the stored string, so the caller must
        // replace them, and a path that still contains a brace has not been filled in.
        lineDetailUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/lines/{0}";
        preorderUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/orders/preorder";
        precheckOrdersUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/orders/precheck";
        ordersRootUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/orders";
        ordersQuitUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/orders/quit";
        ordersPrerefundUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/orders/prerefund";
        ordersRefundUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/orders/refund";
        orderTicketsUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/orders/{0}/tickets";
        fastlineOrderTicketsUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/orders/fastlines/{0}/tickets";
        orderDetailUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/orders/{0}";
        lineStatusUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/lines/status/{0}/{1}";
        tradeDetailUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/orders/trade/detail/{0}";
        couponsUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/coupons";
        ordersCouponsUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/orders/coupons";
        lineStartTimesUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/lines/starttimes";
        fastlinesRecommendUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/fastlines/recommend";
        fastlinesListUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/fastlines/list";
        fastlinesSearchUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/fastlines/search";
        fastlinesDetailUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/fastlines/detail";
        fastlinesTicketInfoUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/fastlines/ticketInfo";
        fastlinePreorderUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/orders/fastline/preorder";
        fastlinePrecheckUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/orders/fastline/precheck";
        orderFastlineUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/orders/fastline";
        validTicketUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/orders/tradedetail/validticket/{0}";
        fastlinesTicketNoticeUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/fastlines/ticketnotice";
        travelsUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/travels";

        // Page addresses are joined straight onto baseUrl, so they depend only on that host and
        // not on usercenterPath or mobilePath.
        userAgreementUrl = UrlApi.baseUrl + "/public/bustrip-agreement-c/userAgreementNew.html";
        problemIndexUrl = UrlApi.baseUrl + "/h5/index.html#/personal/problem/index";
        serviceAgreementsUrl = UrlApi.baseUrl + "/public/bustrip-service-c/index.html";
        gongjiaoziyuanUrl = UrlApi.baseUrl + "/public/gongjiaoziyuan/index.html";
        privacyPolicyUrl = UrlApi.baseUrl + "/public/bustrip-agreement-c/privacyPolicy.html";
        busPayAgreementUrl = UrlApi.baseUrl + "/public/bustrip-agreement-c/busPayAgreement.html";
        passwordFreeAgreementUrl = UrlApi.baseUrl + "/public/bustrip-agreement-c/passwordFreeAgreement.html";
        serviceBulletinUrl = UrlApi.baseUrl + "/public/bustrip-agreement-c/serviceBulletin.html";
        serviceBulletinShareUrl = UrlApi.baseUrl + "/public/shareapp/index.html";
        chengchezhinanUrl = UrlApi.baseUrl + "/public/chengchezhinan/index.html";
        lostFoundUrl = UrlApi.baseUrl + "/h5/index.html#/home/lost/index";

        // Every bus line field in this block shares serviceUrlF plus busLinePath, so changing
        // either UrlApi value moves all of them at the next initUrls call.
        lineSearchUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/line/search";
        lineSearchLogUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/line/search-log";
        stationNameListUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/station/name/list";
        lineStationInfoUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/line/station/info";
        lineNearUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/line/near";
        lineStaticInfoUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/line/static/info";
        favorUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/favor";
        favorAltUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/favor";
        lineRuntimeInfoUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/line/runtime/info";
        lineFlightsUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/line/flights";
        lineBusInfoUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/line/bus/info";
        lineSolutionsUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/line/solutions";
        favorAlt2Url = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/favor";
        linePathUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/line/path";
        favorStationListUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/favor/station/list";
        favorDetailUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/favor/{0}";
        lineListUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/line/list";
        favorUpdownUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/favor/updown/{0}";
        favorUpdownLinesUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/common/lines";
        lineFixedPlanUrl = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/line/fixed/plan";

        // Copies serviceUrlB into UrlApi.serviceUrlE on every call, so after initUrls any reader
        // of serviceUrlE gets serviceUrlB's value. Nothing in this method reads serviceUrlE
        // itself.
        UrlApi.serviceUrlE = UrlApi.serviceUrlB;
        userJpushBindUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/user/jpush/bind";
        // Skips usercenterPath and places /public/appapi directly after serviceUrlB.
        dictInfoUrl = UrlApi.serviceUrlB + "/public/appapi/dictinfo";
        serveListUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/serve/list";
        loginUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/login";
        registerUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/user/register";
        passwordUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/user/password";
        updatePasswordUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/user/updatePassword";
        safecodeUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/user/{0}/{1}/safecode";
        noticeListUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/notice/list";
        noticeDetailUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/notice/{0}";
        feedbacksUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/feedbacks";
        feedbackDetailUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/feedbacks/detail/{0}";
        feedbacksAltUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/feedbacks";
        modulesInfoUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/modules/info";
        userInfoUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/user/info";
        userHeadImgUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/user/img/head";
        nicknameUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/user/nickname";
        birthdayUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/user/birthday";
        mobileUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/user/mobile";
        cityListUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/city/list";
        userAreaUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/user/area";
        userCardUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/user/card";
        messageListUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/message/list/{0}";
        messageDetailUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/message/{0}";
        feedbackConfigUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/config/list/feedback";
        publicFeedbackUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/feedback";
        latestVersionUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/versions/latest";
        sharesUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/shares";
        userFaceOpenUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/user/face/open";
        userFaceCloseUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/user/face/close";
        userFaceOffFlagUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/user/off/flag";
        userOffUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/user/off";
        busTripDetailUrl = UrlApi.serviceUrlB + "/public/bustrip-service-c/detail.html";
        // Built on serviceUrlB with appapiPath, the prefix the charging group uses on serviceUrlG,
        // so it follows a different host from the other sweepcharging fields.
        showParkingPriceUrl = UrlApi.serviceUrlB + UrlApi.appapiPath + "/sweepcharging/isShowParkingPrice";
        notPayOrdersUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/notpayorders";
        notPayOrderDetailUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/notpayorders/{0}";
        civilizationUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/civilization";
        civilizationNoticeUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/civilizationNotice";
        carwashUrl = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/carwash";

        // The account fields depend on serviceUrlC and accountPath, which are read only here and
        // in rechargeOrderUrl at the end of the method.
        amountUrl = UrlApi.serviceUrlC + UrlApi.accountPath + "/amount";
        payRuleUrl = UrlApi.serviceUrlC + UrlApi.accountPath + "/pay/rule";
        rolePriceUrl = UrlApi.serviceUrlC + UrlApi.accountPath + "/pay/getRolePrice/{0}";
        cashoutUrl = UrlApi.serviceUrlC + UrlApi.accountPath + "/cashout";
        payUrl = UrlApi.serviceUrlC + UrlApi.accountPath + "/order/pay";
        depositOrderUrl = UrlApi.serviceUrlC + UrlApi.accountPath + "/order/deposit";
        recordTypeListUrl = UrlApi.serviceUrlC + UrlApi.accountPath + "/record/type/list";
        recordAmountInfoUrl = UrlApi.serviceUrlC + UrlApi.accountPath + "/record/amount/info";
        recordListUrl = UrlApi.serviceUrlC + UrlApi.accountPath + "/record/list";
        depositDetailUrl = UrlApi.serviceUrlC + UrlApi.accountPath + "/deposit/{0}/detail";
        depositAmountUrl = UrlApi.serviceUrlC + UrlApi.accountPath + "/deposit/{0}/amount";
        depositServiceUrl = UrlApi.serviceUrlC + UrlApi.accountPath + "/deposit/service/{0}";
        depositBackUrl = UrlApi.serviceUrlC + UrlApi.accountPath + "/deposit/back/{0}";
        // The shuttle bus endpoints are built on serviceUrlI plus dzgjPath.
        shuttleBusStreetListUrl = UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/shuttleBus!streetList.php";
        shuttleBusMergeUrl = UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/shuttleBus!merge.php";
        shuttleBusZMZOpenLineUrl = UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/shuttleBus!queryZMZopenLine.php";
        shuttleBusYKTOpenLineUrl = UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/shuttleBus!queryYKTopenLine.php";
        shuttleBusLxDetailListUrl = UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/shuttleBus!lxDetailList.php";
        shuttleBusLineTempQueryUrl = UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/shuttleBus!lineTempQuery.php";
        shuttleBusLineTempByIdUrl = UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/shuttleBus!queryLineTempById.php";
        shuttleBusLinePayUrl = UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/linePay!toMobileNew.php";
        // 拼接结果未被使用
        new StringBuilder().append(UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/notices!query.php" + UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/shuttleBus!queryYkOpenLine.php" + UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/shuttleBus!queryZMOpenLine.php" + UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/charteredBus!getCharteredBus.php" + UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/charteredBus!getImgPathById.php" + UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/charteredBus!addGrouporder.php" + UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/charteredBus!getGrouporderOrder.php" + UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/charteredBus!getGrouporderOrderInfo.php" + UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/personalCenter!getOrderList.php" + UrlApi.serviceUrlI + UrlApi.dzgjPath + "/webmobile/shuttleBus!mobileDetail.php" + UrlApi.serviceUrlI + UrlApi.dzgjPath + "/webmobile/personalCenter!toBackOrderNew.php?payId=" + UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/personalCenter!checkNonPayState.php" + UrlApi.serviceUrlI + UrlApi.dzgjPath + "/interface/ticket!getTicket.php?code=YOUR_TICKET_CODE&corderNo=" + UrlApi.serviceUrlI + "/dzgj_back/interface/alipay!wapPay.php?out_trade_no=" + UrlApi.serviceUrlI + "/dzgj/interface/notices!list.php").toString();

        // Reads the device id through ViewUtil.getDeviceId on each call, including the one from
        // the static block, so loading this class triggers that call. The host part is a literal
        // and does not change when UrlApi bases do.
        chelaileWebUrl = "https://web.chelaile.net.cn/wwd/index?src=YOUR_CHELAILE_SRC" + "&userId=" + ViewUtil.getDeviceId(BaseApplication.getApp());

        // serviceUrlF is used here without busLinePath, so these payment paths hang directly off
        // the host.
        accountPayUrl = UrlApi.serviceUrlF + "/account/pay";
        payAlipayUrl = UrlApi.serviceUrlF + "/pay/alipay/{0}/{1}";
        payWechatUrl = UrlApi.serviceUrlF + "/pay/wechat/{0}/{1}";
        payAccountUrl = UrlApi.serviceUrlF + "/pay/account/{0}/{1}";
        chargeHelpPayUrl = UrlApi.serviceUrlG + "/charge/help.html";

        // Public station queries carry a literal /public/appapi segment, while user-specific
        // charging paths use appapiPath. Both are on serviceUrlG.
        stationListUrl = UrlApi.serviceUrlG + "/public/appapi/station/list";
        cityLocalsUrl = UrlApi.serviceUrlG + "/public/appapi/station/queryCityLocals";
        reservationUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/reservation";
        stationConditionUrl = UrlApi.serviceUrlG + "/public/appapi/station/queryCondition";
        stationInfoUrl = UrlApi.serviceUrlG + "/public/appapi/station/getStationInfo/{0}";
        favoritesDetailUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/favorites/favorites/{0}/{1}/{2}";
        userCarUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/usercar";
        favoritesListUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/favorites/list";
        favoritesBranchListUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/favorites/branchList";
        sweepchargingStatueUserUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/sweepcharging/statue/user";

        reservationAltUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/reservation";
        reservationListUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/reservation/list";
        sweepchargingUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/sweepcharging";
        sweepchargingOtherWayUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/sweepcharging/otherway";
        branchDetailUrl = UrlApi.serviceUrlG + "/public/appapi/station/getBranchDetailById/{0}";
        reservationAppUrl = UrlApi.serviceUrlG + "/appapi/reservation/{0}";

        // The marketing ticket paths on serviceUrlG use a literal /marketing prefix with no
        // appapiPath.
        ticketListByUseTypeUrl = UrlApi.serviceUrlG + "/marketing/ticket/listTicketByUseType";
        ticketListUrl = UrlApi.serviceUrlG + "/marketing/config/activity/listByTicketUseType/{0}";
        ticketPageUrl = UrlApi.serviceUrlG + "/marketing/ticket/page2/{0}/size/{1}";
        ticketUserGroupUrl = UrlApi.serviceUrlG + "/marketing/ticket/user/group";

        userCarAltUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/usercar";
        reservationDetailUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/reservation/{0}";
        userCarDetailUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/usercar/{0}";
        sweepchargingDetailUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/sweepcharging/{0}";
        sweepchargingStopUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/sweepcharging/stop/{0}";
        chargerStatueUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/sweepcharging/statue/charger/{0}";

        // orderByNoUrl, orderInfoUrl and parkOrderInfoUrl each take one value in {0}. The list and
        // month queries take none.
        orderByNoUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/order/{0}";
        orderInfoUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/order/info/{0}";
        parkOrderInfoUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/order/info/park/{0}";
        orderListUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/order/list";
        orderMonthUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/order/month";
        payUrl1 = UrlApi.serviceUrlG + UrlApi.appapiPath + "/pay";
        sweepchargingBranchStatusUrl = UrlApi.serviceUrlG + UrlApi.appapiPath + "/sweepcharging/branch/status";
        // Assigned the same page path as chargeHelpPayUrl.
        branchStatusUrl = UrlApi.serviceUrlG + "/charge/help.html";

        integralRecordUrl = UrlApi.baseUrl + UrlApi.usercenterPath + "/integral/record";
        integralConfigUrl = UrlApi.baseUrl + UrlApi.usercenterPath + "/integral/config";

        // Built on baseUrl with appapiPath and takes two values, so for example values 1 and 2
        // give /user/expensesRecord/1/2.
        expensesRecordUrl = UrlApi.baseUrl + UrlApi.appapiPath + "/user/expensesRecord/{0}/{1}";
        invoiceUrl = UrlApi.baseUrl + UrlApi.appapiPath + "/invoice";
        listInvoiceUrl = UrlApi.baseUrl + UrlApi.appapiPath + "/order/list/invoice";
        parkListUrl = UrlApi.baseUrl + UrlApi.appapiPath + "/order/park/list";
        invoiceOrderUrl = UrlApi.baseUrl + UrlApi.appapiPath + "/invoice/order";
        invoiceOrderListUrl = UrlApi.baseUrl + UrlApi.appapiPath + "/invoice/order/list";
        drawingsCheckUrl = UrlApi.baseUrl + UrlApi.appapiPath + "/drawings/checkUserLevle";

        // The fusions and cardOf fields depend on serviceUrlH alone, with no path prefix from
        // UrlApi.
        fusionsAdvertisementsUrl = UrlApi.serviceUrlH + "/public/fusions/getAdvertisements";
        fusionsAdvertisementsDetailUrl = UrlApi.serviceUrlH + "/public/fusions/getAdvertisements/{0}/{1}";
        fusionsOpenServiceUrl = UrlApi.serviceUrlH + "/fusions/openService";
        fusionsCloseServiceUrl = UrlApi.serviceUrlH + "/fusions/closeService";
        qrcodeDataUrl = UrlApi.serviceUrlH + "/fusions/getQrcodeData";
        offlineQrCodeUrl = UrlApi.serviceUrlH + "/fusions/offLineQrCode";
        nfcCertValidateUrl = UrlApi.serviceUrlH + "/fusions/certValidate";
        rechargableMoneyUrl = UrlApi.serviceUrlH + "/fusions/queryRechargableMoney";
        fusionsRechargeUrl = UrlApi.serviceUrlH + "/fusions/recharge";
        nfcAccRecharge = UrlApi.serviceUrlH + "/fusions/nfcAccRecharge";
        customerInfoUrl = UrlApi.serviceUrlH + "/fusions/getCustomerInfo";
        nfcRechargeUrl = UrlApi.serviceUrlH + "/fusions/nfcRecharge";
        pubContentUrl = UrlApi.serviceUrlH + "/public/fusions/getPubContent";
        nfcPageUrl = UrlApi.serviceUrlH + "/public/bustrip-service-c/nfc.html";
        nfcRechargeReadMeUrl = UrlApi.serviceUrlH + "/public/bustrip-service-c/app_not_nfc.html";
        fusionsPayUrl = UrlApi.serviceUrlH + "/fusions/pay";

        nfcRechargeOrderUrl = UrlApi.serviceUrlH + "/fusions/allRecharge";
        annualCpuCardUrl = UrlApi.serviceUrlH + "/cardOf/getAnnualCPUCard";
        annualInspectionUrl = UrlApi.serviceUrlH + "/cardOf/annualInspection";
        annualSurveyConfirmUrl = UrlApi.serviceUrlH + "/cardOf/annualsurveyFinshConfirm";
        cityApduUrl = UrlApi.serviceUrlH + "/cardOf/getCityApdu";
        cardTypeUrl = UrlApi.serviceUrlH + "/cardOf/getCardType";
        uploadIdCardUrl = UrlApi.serviceUrlH + "/cardOf/upLoadIdCard";
        cardOfUrl = UrlApi.serviceUrlH + "/cardOf";
        applyCardStatusUrl = UrlApi.serviceUrlH + "/cardOf/getApplyCardStatus";

        // Joins accountPath and changShaBankAccountPath onto baseUrl, not serviceUrlC, which the
        // other account fields use.
        openStatusUrl = UrlApi.baseUrl + UrlApi.accountPath + UrlApi.changShaBankAccountPath + "/open_status";
        changShaBankUrl = UrlApi.baseUrl + UrlApi.accountPath + UrlApi.changShaBankAccountPath + "/getChangShaBankH5Url";
        bizModelListUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/bizcars/model/list";

        bizPayUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/orders/bizPay";
        bizBranchCompanyListUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/bizcars/branchCompany/list";
        bizStartTimesUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/bizcars/starttimes";
        // Ends in a trailing slash and has no {0}, unlike bizcarsOrderDetailUrl, which uses the
        // same /bizcars/order prefix with a placeholder.
        bizOrderUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/bizcars/order/";
        bizPrePriceUrl = UrlApi.serviceUrlD + UrlApi.mobilePath + "/public/bizcars/model/prePrice";

        // 公告列表
        newsListUrl = UrlApi.baseUrl + UrlApi.usercenterPath + "/public/news/list";
        // 根据id获取公告详情
        newsDetailUrl = UrlApi.baseUrl + UrlApi.usercenterPath + "/public/news/{0}";
        // Uses /page/{0}/size/{1} on serviceUrlH, while ticketPageUrl uses /page2/ on serviceUrlG.
        marketingTicketPageUrl = UrlApi.serviceUrlH + "/marketing/ticket/page/{0}/size/{1}";
        chargeListCardNoUrl = UrlApi.serviceUrlH + "/cardOf/charge_list_cardNo";
        // 常见问题列表
        questionListUrl = UrlApi.baseUrl + UrlApi.usercenterPath + "/public/question/list";
        // 常用电话列表
        phoneListUrl = UrlApi.baseUrl + UrlApi.usercenterPath + "/public/phone/list";
        // 获取问题答案
        answerListUrl = UrlApi.baseUrl + UrlApi.usercenterPath + "/public/answer/list";
        // 退押金前人脸识别
        marketingBehaviorUrl = UrlApi.serviceUrlH + "/marketing/public/behavior";
        // Built on serviceUrlH under /face. The open and close face service fields after it use
        // /face/fusions.
        faceMatchUrl = UrlApi.serviceUrlH + "/face/match";
        // 开通人脸识别
        faceOpenServiceUrl = UrlApi.serviceUrlH + "/face/fusions/openFaceService";
        // 关闭人脸识别
        faceCloseServiceUrl = UrlApi.serviceUrlH + "/face/fusions/closeFaceService";

        // 新益通车牌查询
        xytCarcodeCardTypeUrl = UrlApi.serviceUrlH + "/ykt/cardtype/xytCarcodeCardType/list";
        // 申请
        xytCardApplyRecordUrl = UrlApi.serviceUrlH + "/ykt/cardtype/xytCardApplyRecord";
        // 上传图片
        xytUploadImageUrl = UrlApi.serviceUrlH + "/ykt/cardtype/xytCardApplyRecord/upLoadImage";
        // 申办 record
        xytApplyRecordPageUrl = UrlApi.serviceUrlH + "/ykt/cardtype/xytCardApplyRecord/page/{0}/{1}";
        // 跳转详情
        xytCarcodeUserSearchUrl = UrlApi.serviceUrlH + "/ykt/cardtype/xytCarcodeUserInfo/search/{0}";

        // 查询自定义金额充值分页列表
        fusionsDetailPageUrl = UrlApi.serviceUrlH + "/fusions/detail/page/{0}/{1}";
        // 月票页-获取用户二代卡第三方返回身份信息
        certValidateMonthUrl = UrlApi.serviceUrlH + "/fusions/certValidateMonth";
        // 月票页-月票充值
        monthlyTicketRechargeUrl = UrlApi.serviceUrlH + "/fusions/monthlyTicketRecharge";
        // 月票页-查询用户市民卡月票信息
        queryMonthlyTicketUrl = UrlApi.serviceUrlH + "/fusions/querymonthlyTicket";
        // 月票页-月票退款
        monthlyTicketChargeBackUrl = UrlApi.serviceUrlH + "/fusions/monthlyTicketChargeBack";

        // 查询网点列表
        outletsPageUrl = UrlApi.serviceUrlH + "/public/fusions/outlets/page/{0}/size/{1}";

        // 查询线路下拉列表
        lineDropUrl = UrlApi.serviceUrlH + "/line/getLineDrop";
        // 获取用户常用线路
        userCommonLineUrl = UrlApi.serviceUrlH + "/line/getUserCommonLine/{0}";
        // 更新用户常用线路
        setUserCommonLineUrl = UrlApi.serviceUrlH + "/line/setUserCommonLine/{0}";

        // 获取配置值
        confValueUrl = UrlApi.serviceUrlH + "/ykt/public/conf/getConfValue/{0}";
        // 年检页-获取用户二代卡年检信息
        certCardYearValidateUrl = UrlApi.serviceUrlH + "/fusions/certCardYearValidate";
        // 年检页-扣款
        certCardYearTransferenceUrl = UrlApi.serviceUrlH + "/fusions/certCardYearTransference";

        // 调用方使用的名称
        LINE_BUS_TIME = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/line/bus/time";
        // STATION_STATUS, ADD_REMIND and DELETE_REMIND use serviceUrlF plus busLinePath like
        // LINE_BUS_TIME just above, so a busLinePath change moves them together.
        STATION_STATUS = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/station/status";
        ADD_REMIND = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/remind/add";
        DELETE_REMIND = UrlApi.serviceUrlF + UrlApi.busLinePath + "/public/remind/delete";
        fastlineBuyNoticeWebUrl = UrlApi.baseUrl + "/public/bustrip-agreement-c/fastlineBuyNotice.html";
        // Keeps {0} for the banner id, so a caller must fill it before sending the click request.
        SAVE_BANNER_CLICK = UrlApi.serviceUrlB + UrlApi.usercenterPath + "/public/advert/click/{0}";
        CARPOOL_WEB_PAGE = UrlApi.baseUrl + "/public/bustrip-agreement-c/carpoolRule.html";
        carpoolNoticeUrl = UrlApi.baseUrl + "/public/bustrip-agreement-c/carpoolNotice.html";
        APPLY_CARD_URL = UrlApi.serviceUrlH + "/cardOf/applyCard";
        // The last assignment. It reuses serviceUrlC plus accountPath, so it follows the same host
        // as amountUrl and the other account fields.
        rechargeOrderUrl = UrlApi.serviceUrlC + UrlApi.accountPath + "/order/recharge";
    }
}
