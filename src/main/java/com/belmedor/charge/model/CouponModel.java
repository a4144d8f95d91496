/*
 * Holds one coupon record as a flat Serializable bean. Every field is public and also has a plain
 * getter and setter, so reads and writes through either path reach the same field with no
 * validation, conversion or defaulting. Nothing in the class ties fields together: ticketState,
 * expirationTime, useNumb and ticketType are stored independently, so any rule linking a coupon's
 * state to its expiry or usage is kept by the code that fills the bean. With no declared
 * serialVersionUID, Java derives one from the class shape, so adding, removing or retyping a field
 * changes it.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class CouponModel implements Serializable {

    /**优惠券id*/
    public String  id;
    /**用户id*/
    public String  accId;
    /**再来一单活动Id*/
    public String  activityId;
    /**详情*/
    public String  displayContent;
    /**具体讓利额 (金额支付折扣支付 时间 为 单位:分)*/
    public long ticketAmount;
    /**优惠券编码*/
    public String ticketCode;
    /**优惠券配置id*/
    public String ticketConfigId;
    /**优惠券类型 MONEYFULL:满减券，DISCOUNT:打折券，FREEPAY:满免券*/
    public String ticketType;
    /**优惠券来源 commission：佣金兑换，integral:积分兑换，activity:活动券，multi_ren:拼团*/
    public String ticketSource;
    /**优惠券状态 0失效，1未使用，2已使用，3已过期*/
    public int ticketState;
    /**优惠券名称*/
    public String   ticketTitle;
    /**优惠券创建时间*/
    public String   insTime;
    /**过期时间*/
    public String expirationTime;

    /**活动来源 1:领取,2:制定城市发放,3:入驻成功,4:邀请成功,5:绑定车辆*/
    public int entranceCode;
    /**活动来源名称*/
    public String entranceName;
    /**活动名称*/
    public String activityName;

    /**优惠卡号*/
    public String numb;
    /**图片地址*/
    public String picturePath;

    /**优惠券使用规则-充电使用*/
    public String useRule;
    /**1.充电使用-2.地面停车,-3停车充电*/
    public int    useType;
    /**优惠券使用数量*/
    public String useNumb;

    public String getAccId() {
        return accId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    /**
     * Returns 0 when the value was never set, because int fields default to 0, and 0 is not one of
     * the entrance codes listed on the field.
     */
    public int getEntranceCode() {
        return entranceCode;
    }

    public String getEntranceName() {
        return entranceName;
    }

    /**
     * Kept as text with no parsing, so callers that compare expiry must parse it themselves; null
     * if never set.
     */
    public String getExpirationTime() {
        return expirationTime;
    }

    public String getId() {
        return id;
    }

    public String getInsTime() {
        return insTime;
    }

    public String getNumb() {
        return numb;
    }

    public String getPicturePath() {
        return picturePath;
    }

    /**
     * Returns the raw stored long with no unit conversion, and the class never consults
     * ticketType, so how the number is read for each coupon type is left to callers.
     */
    public long getTicketAmount() {
        return ticketAmount;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public String getTicketConfigId() {
        return ticketConfigId;
    }

    public String getTicketSource() {
        return ticketSource;
    }

    /**
     * An unset coupon reads as 0, which the field's own legend maps to invalid, so a record built
     * without calling setTicketState looks invalid rather than unused.
     */
    public int getTicketState() {
        return ticketState;
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    /**
     * A plain string with no check against the listed codes; comparisons with equals are case
     * sensitive, so "discount" does not match "DISCOUNT".
     */
    public String getTicketType() {
        return ticketType;
    }

    /**
     * Held as a String although it describes a count, so callers must parse it; null if never set.
     */
    public String getUseNumb() {
        return useNumb;
    }

    public String getUseRule() {
        return useRule;
    }

    /**
     * Returns 0 when never set, which lies outside the listed 1 to 3 range.
     */
    public int getUseType() {
        return useType;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public void setEntranceCode(int entranceCode) {
        this.entranceCode = entranceCode;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setNumb(String numb) {
        this.numb = numb;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setTicketAmount(long ticketAmount) {
        this.ticketAmount = ticketAmount;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public void setTicketConfigId(String ticketConfigId) {
        this.ticketConfigId = ticketConfigId;
    }

    public void setTicketSource(String ticketSource) {
        this.ticketSource = ticketSource;
    }

    /**
     * Accepts any int; nothing limits it to the listed states or checks the transition, so setting
     * 1 after 2 is allowed.
     */
    public void setTicketState(int ticketState) {
        this.ticketState = ticketState;
    }

    public void setTicketTitle(String ticketTitle) {
        this.ticketTitle = ticketTitle;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setUseNumb(String useNumb) {
        this.useNumb = useNumb;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }
}
