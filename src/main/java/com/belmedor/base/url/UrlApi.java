package com.belmedor.base.url;

/**
 * @Des 服务地址配置
 * 主机取自设置 tmbus.server（系统属性），各服务地址都由它加上路径组成，HttpUrl.initUrls 再拼出各接口地址。
 */
public class UrlApi {

    // 服务主机
    public static String SERVER = System.getProperty("tmbus.server", "http://127.0.0.1:18080");

    public static String BASE_URL = SERVER;// 图片、网页等资源地址
    public static String baseUrl = SERVER;// 基础服务地址

    public static String serviceUrlB = SERVER;// 用户中心
    public static String serviceUrlC = SERVER;// 账户
    public static String serviceUrlD = SERVER;// 定制公交、拼车
    public static String serviceUrlE = SERVER;// 头像等图片，由HttpUrl.initUrls设为serviceUrlB
    public static String serviceUrlF = SERVER;// 公交线路
    public static String serviceUrlG = SERVER;// 充电
    public static String serviceUrlH = SERVER;// 乘车码、市民卡
    public static String serviceUrlI = SERVER;// 定制公交(班车)

    public static String usercenterPath = "/usercenter";
    public static String mobilePath = "/mobile";
    public static String appapiPath = "/appapi";
    public static String busLinePath = "/busline";
    public static String dzgjPath = "/dzgj";
    public static String accountPath = "/account";
    public static String changShaBankAccountPath = "/changShaBank";
}
