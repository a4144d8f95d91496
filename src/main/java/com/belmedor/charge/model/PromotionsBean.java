/*
 * Describes one promotion campaign: identity and display fields, stock counts, coupon rules and
 * lock state, each held as a public field with a plain getter and setter. The class enforces no
 * relation between fields, so stock, per-user limits and lock state are only as consistent as the
 * code that fills it. Codes are split across types: source is a String while useType and isLock
 * are ints, so each must be compared in its own form.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

/**
 * <dl>
 * <dt><b>Description:</b></dt>
 * <dd>优惠活动</dd>
 * <p>
 * <p>
 * </dl>
 */

public class PromotionsBean implements Serializable {
    /**
     * 活动记录id
     */
    public String id;
    /**
     * 标题（老充电过多少天可领取）
     */
    public String title;
    /**
     * 图片
     */
    public String picturePath;
    /**
     * 来源ID
     */
    public String activityId;
    /**
     * 领取种类：1高德充电,2老充电,3微信钱包废用,4领取过再领即可领
     */
    public String source;
    /**
     * 总数
     */
    public int totalNum;
    /**
     * 剩余数量
     */
    public int remainNum;
    /**
     * 活动有效期_优惠券有效期
     */
    public int validityPeriod;
    /**
     * 优惠券使用类型：1停车充电（天），停车充电（时）
     */
    public int useType;
    /**
     * 优惠类型:满减券，打折券，满免券
     */
    public String ticketType;
    /**
     * 优惠内容(元/10,7折)：8折
     */
    public int discountRatio;
    /**
     * 优惠价格(充充余额)
     */
    public int amount;
    /**
     * 概述_详情页
     */
    public String link;

    /**
     * 使用规则
     */
    public String useRule;
    /**
     * 是否锁定中，0正常，1锁定中
     */
    public int isLock;
    /**
     * 添加时间
     */
    public String insTime;
    /**
     * 单人最大领取数量
     */
    public int userMaxNum;

    public String getActivityId() {
        return activityId;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Stored as an int, so fractional ratios cannot be represented and are truncated if cast in.
     */
    public int getDiscountRatio() {
        return discountRatio;
    }

    public String getId() {
        return id;
    }

    public String getInsTime() {
        return insTime;
    }

    /**
     * Defaults to 0, the legend's normal value, so a record whose lock state was never set appears
     * unlocked.
     */
    public int getIsLock() {
        return isLock;
    }

    public String getLink() {
        return link;
    }

    public String getPicturePath() {
        return picturePath;
    }

    /**
     * Nothing keeps remainNum within 0..totalNum; for example, totalNum 100 with remainNum 120 is
     * accepted as is.
     */
    public int getRemainNum() {
        return remainNum;
    }

    /**
     * A String, so compare it with "2" via equals, not with the int 2, and calling equals on a
     * null source throws NullPointerException.
     */
    public String getSource() {
        return source;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getUseRule() {
        return useRule;
    }

    public int getUseType() {
        return useType;
    }

    /**
     * Returns 0 when unset; the class never compares it with remainNum or with any user's count.
     */
    public int getUserMaxNum() {
        return userMaxNum;
    }

    /**
     * A plain int with no unit conversion or range check.
     */
    public int getValidityPeriod() {
        return validityPeriod;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDiscountRatio(int discountRatio) {
        this.discountRatio = discountRatio;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public void setUserMaxNum(int userMaxNum) {
        this.userMaxNum = userMaxNum;
    }

    public void setValidityPeriod(int validityPeriod) {
        this.validityPeriod = validityPeriod;
    }
}
