package com.belmedor.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */
public class UserModel implements Serializable {

    public String id;
    public String username;// 登录名（手机号）
    public String mobile;
    public String nickname;
    public String realName;
    public String idNo;
    public int identityState;// 实名认证状态
    public int faceState;// 人脸服务状态
    public String imgUrl;// 头像
    public long integral;// 积分
    public String birthday;// 生日 yyyy-MM-dd
    public int sex;// 0男 1女
    public String province;// 省
    public String city;// 市
    public String area;// 区
    public int totalNum;// 注册赠送的优惠券数量
    public List<BusTicket> busTickets;// 注册赠送的优惠券

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public int getIdentityState() {
        return identityState;
    }

    public void setIdentityState(int identityState) {
        this.identityState = identityState;
    }

    public int getFaceState() {
        return faceState;
    }

    public void setFaceState(int faceState) {
        this.faceState = faceState;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getIntegral() {
        return integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<BusTicket> getBusTickets() {
        return busTickets;
    }

    public void setBusTickets(List<BusTicket> busTickets) {
        this.busTickets = busTickets;
    }

    /**
     * 优惠券
     */
    public static class BusTicket implements Serializable {

        public String picturePath;

        public String getPicturePath() {
            return picturePath;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }
    }
}
