/*
 * Holds app-wide constants: integer message codes passed between screens, such as to WebFragment;
 * request codes for permissions, WeChat, withdrawal, push, network and page results, which are all
 * distinct from one another; and string names for user behaviour events on the search, login and
 * captcha pages.
 */
package com.zendelia.funlife.constant;

/**
 * Every field is static final with a constant value, so Java inlines the values into callers at
 * build time, and changing one means rebuilding the code that uses it.
 */
public class Constants {

    /**
     * PAGE_SIZE and PAGE_SIZE_TEN are separate constants that both equal 10; changing one leaves
     * the other at 10.
     */
    public static final int PAGE_SIZE = 10;
    public static final int PAGE_SIZE_TEN = 10;


    //用户登录成功指令发送给WebFragment
    public static final int LOGIN_SUCCEED = 10021;
    //用户返回指令发送给WebFragment
    public static final int LOGIN_BACK = 10022;
    //用户取消登录指令发送给WebFragment
    public static final int LOGIN_CANCEL = 10020;
    //更新用户信息
    public static final int REFRESH_USER_INFO = 10015;
    //刷新首页fragment
    public static final int REFRESH_HOME_FRAGMENT = 10002;
    //跳转至商城
    public static final int JUMPTO_MALL_FRAGMENT = 10003;
    //跳转至首页
    public static final int JUMPTO_HOME_FRAGMENT = 10004;
    //跳转至赚现金
    public static final int JUMPTO_EARN_CASH_FRAGMENT = 10005;
    //跳转至我的权益
    public static final int JUMPTO_ENQUITY_FRAGMENT = 10006;
    //跳转至个人中心
    public static final int JUMPTO_PERSONAL_FRAGMENT = 10007;
    //跳转至VIP
    public static final int JUMPTO_VIP_FRAGMENT = 10095;

    //刷新WebView
    public static final int REFRESH_WEBVIEW = 10023;
    //显示搜索弹窗
    public static final int SHOW_SEARCH_DIALOG = 10024;
    //是否已经下过免费单
    public static final int HAVE_BUY_FREE_GOODS = 10025;
    public static final int ZeroClose = 10026;
    //首页隐藏红点
    public static final int HIDE_RED_FLAG = 10027;
    //开始搜索
    public static final int SHOW_SEARCH_RESULT = 10017;


    /**
     * No two message codes in this class share a value; they run from 10002 to 10095, plus 20017
     * and 100010. A new code must avoid every value already used here.
     */
    public static final int SUBSCRIBE_SUCCESS = 10030;
    public static final int SUBSCRIBE_DETAIL_SUCCESS = 10040;
    public static final int SUBSCRIBE_ACTIVITY_SUCCESS = 10031;
    public static final int VIDEO_ADVERT_FINISHED = 10032;
    public static final int DELETE_ACCOUNT = 10033;
    public static final int VIDEO_ADVERT_FAILED = 10034;
    public static final int UPD_DOUBLE_SIGN_LINK = 10035;
    public static final int UPDATE_WX = 10036;
    public static final int startEquityTask = 10038;
    public static final int withDrawDialog_dismiss = 10037;
    public static final int close = 10039;

    //分享完成
    public static final int SHARE_COMPLETE = 100010;

    /**
     * 10018 differs from JUMPTO_VIP_FRAGMENT, 10095, so a VIP upgrade success and a jump to the
     * VIP page stay two separate messages.
     */
    public static final int UPGRADE_VIP_SUCCEED = 10018;   //VIP升级成功
    //是否有网络
    public static final int IS_NET_AVAILABLE = 10011;

    //跳转到搜索界面
    public static final int SEARCH = 20017;

    //请求微信
    public static final int REQUEST_WECHAT = 111;
    //请求微信
    public static final int REQUEST_WEXIN = 112;
    //请求存储权限
    public static final int REQUEST_PERMISSION = 113;
    //请求定位权限
    public static final int REQUEST_LOCATION = 114;
    //请求联系人
    public static final int REQUEST_CONTACTS = 115;
    //申请提现成功
    public static final int REQUEST_WITHDRAW_SUCCEED = 116;
    //申请提现
    public static final int REQUEST_WITHDRAW = 555;
    //推送
    public static final int REQUEST_PUSH = 666;
    //网络变化
    public static final int REQUEST_NETWORK = 333;
    //跳转零元购页面
    public static final int REQUEST_ZERO_WEB = 233;
    //请求日历权限
    public static final int REQUEST_CALENDER_PERMISSION = 777;
    //请求联系人权限
    public static final int REQUEST_CONTACTS_PERMISSION = 999;

    //推啊搜索框输入内容
    public static final String SEARCH_INPUT = "searchInput";
    //推啊获取验证码点击时
    public static final String BEHAVIOR_GAIN_CAPTCHA = "gainCaptcha";
    //推啊登录页点击时
    public static final String BEHAVIOR_LOGIN_VISIT = "loginVisit";
    //推啊手机号输入框点击时
    public static final String BEHAVIOR_PHONE_INPUT_CLICK = "phoneInputClick";
    //推啊手机号输入
    public static final String BEHAVIOR_PHONE_INPUT = "phoneInput";
    //推啊再次获取验证码时
    public static final String BEHAVIOR_AGAIN_CAPTCHA = "againCaptcha";
    //推啊验证码页点击时
    public static final String BEHAVIOR_CAPTCHA_PAGE = "captchaPage";
    //推啊验证码输入框点击时
    public static final String BEHAVIOR_CAPTCHA_INPUT = "captchaInput";


}
