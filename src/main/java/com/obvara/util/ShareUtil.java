/*
 * Sends share requests to WeChat through its open SDK. It can send a web page card to a chat or to
 * Moments, or a mini program card to a chat. The constructor registers the app and publishes the
 * IWXAPI handle in the static FruitApplication.iwxapi, so each new ShareUtil replaces that shared
 * handle. Each share method first checks the handle and the installed app on the calling thread,
 * showing a toast and returning if either is missing. It then builds the message and thumbnail on
 * a new background thread and hands them to sendReq.
 */
package com.obvara.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.obvara.R;
import com.obvara.app.FruitApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.URL;

public class ShareUtil {

    /**
     * This is the application context rather than the caller's, because the background share
     * threads keep it and use it to load resources.
     */
    private Context mContext;

    /**
     * Set by registerToWx and read by every share method from its worker thread.
     */
    private IWXAPI iwxapi;

    public ShareUtil(Context mContext) {
        this.mContext=mContext.getApplicationContext();
        registerToWx();
    }



    /**
     * 向微信注册要分享的应用
     */
    public void registerToWx() {
        // Creates the handle and registers the app id. Calling this again makes a fresh handle and
        // overwrites both this field and FruitApplication.iwxapi.
        iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        FruitApplication.iwxapi=iwxapi;
    }

    /**
     * 分享网页到微信
     *
     * @param url         分享的url
     * @param title
     * @param description
     */
    public void share_to_wx(final boolean timeline, final String title, final String description, final String img, final String url) {
        // When timeline is true the card goes to Moments, otherwise to a one-to-one chat. img is
        // the thumbnail's URL and url is the page the card points to.
        if (iwxapi == null) {
            Toast.makeText(mContext, "微信id未注册", Toast.LENGTH_SHORT).show();
            return;
        }
        // A thread starts only when the app is present. The thumbnail is read from the network
        // there, because Android forbids network I/O on the main thread.
        if (iwxapi.isWXAppInstalled()) {
            // 在子线程中加载缩略图并发送
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 创建网页对象
                    WXWebpageObject local = new WXWebpageObject();
                    local.webpageUrl = url;
                    // 创建消息内容
                    WXMediaMessage messgae = new WXMediaMessage(local);
                    messgae.title = title;
                    messgae.description = description;

                    Bitmap thumb =null;
                    // Any exception while opening or decoding is printed and leaves thumb null,
                    // for example a null or malformed img or a network error. The decoded image is
                    // passed to BitmapUtil.scaleImage with 80 by 80.
                    try (InputStream in = new URL(img).openStream()) {
                        thumb = BitmapUtil.scaleImage(BitmapFactory.decodeStream(in), 80f, 80f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // A failed download still gets a thumbnail, taken from the bundled share logo.
                    if(thumb==null){
                        thumb= BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.icon_share_logo);
                    }
                    messgae.thumbData = BitmapUtil.bitmap2Bytes(thumb, 32);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction tag is the current time in milliseconds, so two shares
                    // started in the same millisecond carry the same tag.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = messgae;
                    // 分享给好友还是朋友圈
                    req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    iwxapi.sendReq(req);
                }
            }).start();
        } else {
            // Toast runs on the caller's thread, so this method must be called from a thread with
            // a Looper, normally the main thread.
            Toast.makeText(mContext, "微信未安装，请先安装微信APP", Toast.LENGTH_SHORT).show();
        }
    }


    //分享小程序
    public void shareApplets(String title, String content, Bitmap shareBitmap, String XCXPath) {
        if (iwxapi == null) {
            Toast.makeText(mContext, "微信id未注册", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!iwxapi.isWXAppInstalled()) {
            Toast.makeText(mContext, "微信未安装，请先安装微信APP", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts from the caller's bitmap. If compressImage throws, the uncompressed
                // bitmap is kept.
                Bitmap newBitMap=shareBitmap;
                try {
                    newBitMap=BitmapUtil.compressImage(newBitMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = " "; // 兼容低版本的网页链接
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                 miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                miniProgramObj.path = XCXPath;            //小程序页面路径
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = title;
                msg.description = content;
                // The fallback depends on the argument being null, not on the compression result,
                // so a null shareBitmap ends with the share logo as its thumbnail.
                if(shareBitmap==null){
                    newBitMap= BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.icon_share_logo);
                }
                msg.thumbData =BitmapUtil.bitmap2Bytes(newBitMap,32);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // Mini program cards are only sent to a chat; there is no timeline option.
                req.scene = SendMessageToWX.Req.WXSceneSession;// 会话
                iwxapi.sendReq(req);
            }
        }).start();
    }

    //分享小程序
    public void shareApplets(String title, String content, int resId, String XCXPath) {
        if (iwxapi == null) {
            Toast.makeText(mContext, "微信id未注册", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!iwxapi.isWXAppInstalled()) {
            Toast.makeText(mContext, "微信未安装，请先安装微信APP", Toast.LENGTH_SHORT).show();
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap newBitMap=null;
                try {
                    // Both steps run on the worker thread. If decoding throws, newBitMap stays
                    // null; if only compression throws, the decoded bitmap is kept.
                    newBitMap= BitmapFactory.decodeResource(mContext.getResources(),resId);
                    newBitMap=BitmapUtil.compressImage(newBitMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = " "; // 兼容低版本的网页链接
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                miniProgramObj.path = XCXPath;            //小程序页面路径
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = title;
                msg.description = content;
                // Unlike the bitmap overload, this checks the decoded result, so a resId that
                // yields null also falls back to the share logo.
                if(newBitMap==null){
                    newBitMap= BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.icon_share_logo);
                }
                msg.thumbData =BitmapUtil.bitmap2Bytes(newBitMap,32);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;// 会话
                iwxapi.sendReq(req);
            }
        }).start();
    }


}
