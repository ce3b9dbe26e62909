/*
 * A single shared instance sends web pages, images and text through the Umeng share library, and
 * starts WeChat login authorization through the WeChat open SDK. Each share method stores its
 * calling activity, builds the media and attaches the same listener. On start, that listener
 * reports task 111 against the stored activity. On success it checks task 111, clears the activity
 * and posts SHARE_COMPLETE.
 */
package com.zendelia.funlife.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zendelia.funlife.R;
import com.zendelia.funlife.application.BaseApplication;
import com.zendelia.funlife.base.BaseActivity;
import com.zendelia.funlife.bean.ShareBean;
import com.zendelia.funlife.constant.Constants;
import com.zendelia.funlife.utils.ext.ToastExtKt;
import com.zendelia.funlife.utils.ext.UtilsExtKt;

import java.io.File;

public class ShareUtils {
    private static final String TAG = "ShareUtils";
    //微信分享APP_ID
    public static final String APP_WECHAT_ID = "YOUR_WECHAT_APP_ID";
    //微信APPSECRET
    public static final String APP_WECHAT_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String TempID = "YOUR_WECHAT_TEMPLATE_ID";

    /**
     * Created lazily by getInstance. The WeChat API object is built with the application instance
     * at the same moment.
     */
    private static ShareUtils instance;
    //IWXAPI是第三方app和微信通信的openApi接口
    private final IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), APP_WECHAT_ID);
    /**
     * Holds the most recent caller. Each share method overwrites it, so listener task requests
     * always use the last activity that started a share. It is cleared once a share ends.
     */
    private Activity activity;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads from each creating one.
     */
    public static ShareUtils getInstance() {
        if (instance == null) {
            synchronized (ShareUtils.class) {
                if (instance == null) {
                    instance = new ShareUtils();
                }
            }
        }
        return instance;
    }

    /**
     * False when the API object is missing or WeChat is not installed.
     */
    public boolean isWXAppInstalled() {
        return api != null && api.isWXAppInstalled();
    }

    /**
     * Opens the share panel listing WeChat chat and moments, with a fixed demo link, title,
     * description and the start_logo thumbnail.
     */
    public void startShare(BaseActivity baseActivity) {
        this.activity = baseActivity;
        UMImage shareImg = new UMImage(baseActivity, R.mipmap.start_logo);
        UMWeb umWeb = new UMWeb("https://www.baidu.com");
        umWeb.setTitle("这里是分享标题");
        umWeb.setThumb(shareImg);
        umWeb.setDescription("这里是分享内容描述");
        new ShareAction(baseActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withMedia(umWeb)
                .open();
    }

    /**
     * 分享网页到指定平台
     *
     * @param share_media    要分享的平台
     * @param shareBean shareBean
     */
    public void shareByPlatform(Activity baseActivity, SHARE_MEDIA share_media, ShareBean shareBean) {
        try {
            this.activity = baseActivity;
            // A null shareBean shares nothing and triggers no listener callback, so activity stays
            // set until a later share ends.
            if (shareBean != null) {
                UMImage shareImg = new UMImage(baseActivity, shareBean.getSharePic());
                UMWeb umWeb = new UMWeb(shareBean.getShareLinkUrl());
                umWeb.setTitle(shareBean.getShareTitle());
                umWeb.setThumb(shareImg);
                umWeb.setDescription(shareBean.getShareDesc());
                new ShareAction(baseActivity).setPlatform(share_media)
                        .setCallback(umShareListener)
                        .withMedia(umWeb).share();
            }
        } catch (Exception e) {
            LogUtils.e("分享异常：" + e.getMessage());
        }
    }


    /**
     * 单独进行微信分享
     *
     * @param baseActivity baseActivity
     * @param imagePath    图片文件
     */
    public void shareImageToWeChat(BaseActivity baseActivity, File imagePath) {
        try {
            this.activity = baseActivity;
            UMImage shareImg = new UMImage(baseActivity, imagePath);
            // The image is scaled for compression and also used as its own thumbnail.
            shareImg.compressStyle = UMImage.CompressStyle.SCALE;
            shareImg.setThumb(shareImg);
            new ShareAction(baseActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withMedia(shareImg).share();
        } catch (Exception e) {
            LogUtils.e("分享异常：" + e.getMessage());
        }
    }

    /**
     * 分享图片到指定平台
     *
     * @param baseActivity baseActivity
     * @param imagePath    图片文件
     * @param share_media  要分享的平台
     */
    public void shareImageToWeChat(BaseActivity baseActivity, File imagePath, SHARE_MEDIA share_media) {
        try {
            this.activity = baseActivity;
            UMImage shareImg = new UMImage(baseActivity, imagePath);
            shareImg.compressStyle = UMImage.CompressStyle.SCALE;
            shareImg.setThumb(shareImg);
            new ShareAction(baseActivity).setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withMedia(shareImg).share();
        } catch (Exception e) {
            LogUtils.e("分享异常：" + e.getMessage());
        }
    }


    /**
     * 文本分享
     */
    public void shareTextToWeChat(BaseActivity baseActivity, String text) {
        try {
            this.activity = baseActivity;
            new ShareAction(baseActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withText(text).setCallback(umShareListener).share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Task 111, with null data and 0, is reported on start and checked on success. Error and
     * cancel only log the event and clear activity.
     */
    private final UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.e(TAG, "分享开始：" + share_media);
            DoTaskUtils.INSTANCE.requestStartTask(activity, 111, null, 0);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.e(TAG, "分享成功：" + share_media);
            DoTaskUtils.INSTANCE.requestCheckTask(activity, 111, null, 0);
            activity = null;
            // SHARE_COMPLETE is posted only on success, after activity has been cleared.
            UtilsExtKt.sendMessage(Constants.SHARE_COMPLETE);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.e(TAG, "分享失败：" + share_media+throwable.getMessage());
            activity = null;
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.e(TAG, "分享取消：" + share_media );
            activity = null;
        }
    };

    /**
     * Returns true once the auth request is sent, not when the user approves it. Returns false
     * when there is no API object, or after a toast when WeChat is missing.
     */
    public boolean sendSendAuth() {
        if (api == null) {
            return false;
        }
        if (!isWXAppInstalled()) {
            ToastExtKt.showToast("检查到您手机没有安装微信，请安装后使用该功能");
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Requests user-info scope, with a fixed state string.
        req.scope = "snsapi_userinfo";
        req.state = "quduosheng";
        api.sendReq(req);
        return true;
    }
}
