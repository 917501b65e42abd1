/*
 * Shares web pages or pictures to WeChat through its open SDK. The constructor registers the app
 * with an API object kept for the manager's life. Callers build a ShareContent with one of the two
 * factory methods and pass it to shareByWebchat. That method loads the image on a new thread,
 * builds a web page or image message, adds a square thumbnail when an image loaded, and sends the
 * request. The runtime subclass of ShareContent alone decides the message type.
 */
package com.cydania.convenientpeople.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享：网页或图片，发给好友或朋友圈
 */
public class WechatShareManager {
    private static final String TAG = "WechatShareManager";
    //微信开放平台的应用 ID
    private static final String WEIXIN_APP_ID = "WX_APP_ID_PLACEHOLDER";
    /**
     * Edge of the square thumbnail in pixels; the image is scaled to it without keeping its aspect
     * ratio.
     */
    private static final int THUMB_SIZE = 150;

    private Context mContext;
    private IWXAPI mWXApi;

    public WechatShareManager(Context context) {
        // The application context is kept so the manager does not hold on to an activity.
        mContext = context.getApplicationContext();
        // true asks the SDK to check the app signature.
        mWXApi = WXAPIFactory.createWXAPI(mContext, WEIXIN_APP_ID, true);
        mWXApi.registerApp(WEIXIN_APP_ID);
    }

    public ShareContent getShareContentWebpag(String title, String content, String url, String imageUrl) {
        return new ShareContentWebpage(title, content, url, imageUrl);
    }

    public ShareContent getShareContentPicture(String imageUrl) {
        return new ShareContentPicture(imageUrl);
    }

    /**
     * 图片要先从网络取下来，所以在子线程里组装并发送；取图失败时网页不带缩略图，图片则不发送
     *
     * @param toTimeline true 分享到朋友圈，false 发给好友
     */
    public void shareByWebchat(ShareContent shareContent, boolean toTimeline) {
        if (shareContent == null) {
            return;
        }
        // The scene is fixed before the thread starts, so the lambda only reads a local value.
        int scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        new Thread(() -> {
            // Glide's blocking get() cannot run on the main thread, which is why this work runs on
            // a new thread. A failed load gives null.
            Bitmap bitmap = loadBitmap(shareContent.getImageUrl());
            WXMediaMessage msg;
            // Any content other than a web page is sent as an image.
            if (shareContent instanceof ShareContentWebpage) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = ((ShareContentWebpage) shareContent).getUrl();
                msg = new WXMediaMessage(webpage);
                msg.title = ((ShareContentWebpage) shareContent).getTitle();
                msg.description = ((ShareContentWebpage) shareContent).getContent();
            } else {
                // An image share has nothing to send without the bitmap, so it is dropped
                // silently.
                if (bitmap == null) {
                    return;
                }
                msg = new WXMediaMessage(new WXImageObject(bitmap));
            }
            if (bitmap != null) {
                // A 300x200 image is stretched to 150x150 and stored as JPEG bytes.
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                msg.thumbData = bmpToByteArray(thumb);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            mWXApi.sendReq(req);
        }).start();
    }

    private Bitmap loadBitmap(String imageUrl) {
        try {
            // submit().get() blocks until Glide has decoded the full-size bitmap; any exception is
            // logged and gives null.
            return Glide.with(mContext).asBitmap().load(imageUrl).submit().get();
        } catch (Exception e) {
            Log.e(TAG, "loadBitmap: " + e.getMessage());
            return null;
        }
    }

    private static byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG quality 80; the source bitmap itself is not changed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        return output.toByteArray();
    }

    /**
     * 分享内容的基类，imageUrl 为图片或缩略图地址
     */
    public abstract static class ShareContent {
        private String imageUrl;

        /**
         * Package-private, so only classes in this package can extend it.
         */
        ShareContent(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * 网页
     */
    public static class ShareContentWebpage extends ShareContent {
        private String title;
        private String content;
        private String url;

        public ShareContentWebpage(String title, String content, String url, String imageUrl) {
            super(imageUrl);
            this.title = title;
            this.content = content;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 图片
     */
    public static class ShareContentPicture extends ShareContent {

        public ShareContentPicture(String imageUrl) {
            super(imageUrl);
        }
    }
}
