/*
 * Shares a web link through the Umeng social SDK and reports the outcome as toasts. The two popup
 * methods build a SharePopWindow, and its item listener maps the chosen type 1 to 6 to a
 * SHARE_MEDIA platform, checks that the matching app is installed where required, then calls
 * shareWeb or shareWeibo. Those two methods build the media, attach a UMShareListener and start
 * the share, and each callback that shows a toast posts it to the activity's UI thread.
 * showSharePopWindow always shares fixed sample values, while showSharePopWindow1 forwards the
 * caller's link, title, description and images.
 */
package com.telvonia.nyhshopb.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.widget.SharePopWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Static helpers only; no state is kept between calls, and each share holds just the Activity
 * captured by its listener.
 */
public class ShareUtil {
    //自定义
    public static void shareWeb(final Activity activity, String WebUrl, String webTitle, String webDescription,
                                String imageUrl, int imageRid, SHARE_MEDIA platform) {
        // Builds a link card from WebUrl, webTitle and webDescription and shares it to one
        // platform; the result comes back later through the listener, not as a return value.
        UMWeb web = new UMWeb(WebUrl);
        web.setTitle(webTitle);//标题
        web.setDescription(webDescription);//描述
        // TextUtils.isEmpty is true for both null and the empty string, so either one picks the
        // drawable resource imageRid as thumbnail; for example, the popup passing an empty string
        // with R.mipmap.ic_launcher gets the launcher icon. Any other string is loaded as a
        // network image, and imageRid is then ignored.
        if (TextUtils.isEmpty(imageUrl)){
            web.setThumb(new UMImage(activity, imageRid));  //资源文件
        }else {
            web.setThumb(new UMImage(activity, imageUrl));  //网络url
        }
        // Platform, media and callback are set on the builder before share() starts the SDK flow,
        // and the listener keeps the final activity so its callbacks can reach the UI thread.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    // No feedback when the share begins; only the finishing states below show a
                    // toast.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(final SHARE_MEDIA share_media) {
                        // The SDK may call back off the main thread, so the toast is posted
                        // through runOnUiThread. The message is the platform's string form
                        // followed by the status text.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Compared by enum name: a save to WEIXIN_FAVORITE is reported as
                                // collected, and every other platform as shared.
                                if (share_media.name().equals("WEIXIN_FAVORITE")) {
                                    ToastUtil.showShortToast(share_media + " 收藏成功");
                                } else {
                                    ToastUtil.showShortToast(share_media + "分享成功");
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final SHARE_MEDIA share_media, Throwable throwable) {
                        // The error may arrive without a Throwable, and String.valueOf turns a
                        // null message into the text null, so Log.e always gets a string.
                        if (throwable != null) {
                            Log.e("throw", String.valueOf(throwable.getMessage()));
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShortToast(share_media + "分享失败");
                            }
                        });
                    }

                    @Override
                    public void onCancel(final SHARE_MEDIA share_media) {
                        // Cancelling gets its own toast, separate from the failure message.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShortToast(share_media + "分享取消");
                            }
                        });
                    }
                }).share();
    }

    //分享微博
    public static void shareWeibo(final Activity activity, String webZhui, String shareTitle, String shareContent,
                                  String url, int imageRid, SHARE_MEDIA platform) {
        // Takes the same arguments as shareWeb, but what actually reaches the platform is set on
        // the ShareAction below.
        UMWeb web1 = new UMWeb(webZhui);
        web1.setTitle(shareTitle);//标题
        web1.setDescription(shareContent);//描述
        if (TextUtils.isEmpty(url)){
            web1.setThumb(new UMImage(activity, imageRid));  //资源文件
        }else {
            web1.setThumb(new UMImage(activity, url));  //网络url
        }
        Log.e("wwwww", "www2");
        // The shared text is shareContent, a space, then webZhui, and the attached image is always
        // the resource imageRid, whatever url holds; so the platform receives text plus an image
        // rather than a link card.
        new ShareAction(activity)
                .setPlatform(platform)
                .withText(shareContent + " " + webZhui)
                .withMedia(new UMImage(activity, imageRid))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(final SHARE_MEDIA share_media) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (share_media.name().equals("WEIXIN_FAVORITE")) {
                                    ToastUtil.showShortToast(share_media + " 收藏成功");
                                } else {
                                    ToastUtil.showShortToast(share_media + "分享成功");
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final SHARE_MEDIA share_media, Throwable throwable) {
                        // Here the error is logged at debug level with a throw: prefix; the toast
                        // is the same as in shareWeb.
                        if (throwable != null) {
                            Log.d("throw", "throw:" + throwable.getMessage());
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShortToast(share_media + "分享失败");
                            }
                        });
                    }

                    @Override
                    public void onCancel(final SHARE_MEDIA share_media) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShortToast(share_media + "分享取消");
                            }
                        });
                    }
                }).share();
    }


    /**
     * Creates the share popup for path and wires up its selection listener; every entry shares the
     * same fixed sample link, title and description, with the launcher icon as thumbnail.
     */
    public static void showSharePopWindow(final Activity activity, String path) {
        final SharePopWindow mSharePop = new SharePopWindow(activity, path);
        mSharePop.isShowing();
        mSharePop.setOnSelectItemListener(new SharePopWindow.OnSelectItemListener() {
            @Override
            public void selectItem(String selectResult, int type) {
                // A selection is acted on only while the popup is still showing, and the popup is
                // dismissed before the share starts. Type values outside 1 to 6 match no case and
                // do nothing.
                if (mSharePop != null && mSharePop.isShowing()) {
                    mSharePop.dismiss();
                    switch (type){
                        case 1:
                            // Sharing to WEIXIN goes ahead only when the required package is
                            // installed; otherwise a toast asks the user to install the app and
                            // nothing is shared.
                            if (ToolUtils.isInstall(activity, "com.tencent.mm")) {
                                shareWeb(activity, "https://developer.umeng.com/docs", "fenxiang", "miaoshu", "", R.mipmap.ic_launcher,
                                        SHARE_MEDIA.WEIXIN);
                            } else {
                                ToastUtil.showShortToast("未检测到安装微信，请先安装微信");
                            }
                            break;

                        case 2:
                            // Same install check as type 1, but the target is WEIXIN_CIRCLE.
                            if (ToolUtils.isInstall(activity, "com.tencent.mm")) {
                                shareWeb(activity, "https://developer.umeng.com/docs", "fenxiang", "miaoshu", "", R.mipmap.ic_launcher,
                                        SHARE_MEDIA.WEIXIN_CIRCLE);
                            } else {
                                ToastUtil.showShortToast("未检测到安装微信，请先安装微信");
                            }
                            break;

                        case 3:
                            if (ToolUtils.isInstall(activity, "com.tencent.mobileqq")) {
                                shareWeb(activity, "https://developer.umeng.com/docs", "fenxiang", "miaoshu", "", R.mipmap.ic_launcher,
                                        SHARE_MEDIA.QQ);
                            } else {
                                ToastUtil.showShortToast("未检测到安装QQ，请先安装手机QQ");
                            }
                            break;

                        case 4:
                            // QZONE accepts either of two installed packages, so having just one
                            // of them is enough.
                            if (ToolUtils.isInstall(activity, "com.qzone") || ToolUtils.isInstall(activity, "com.tencent.mobileqq")) {
                                shareWeb(activity, "https://developer.umeng.com/docs", "fenxiang", "miaoshu", "",
                                        R.mipmap.ic_launcher, SHARE_MEDIA.QZONE);
                            } else {
                                ToastUtil.showShortToast("未检测到安装QQ空间，请先安装手机QQ或QQ空间");
                            }
                            break;

                        case 5:
                            // SMS needs no app check and always proceeds.
                            shareWeb(activity, "https://developer.umeng.com/docs", "fenxiang", "miaoshu", "",
                                    R.mipmap.ic_launcher, SHARE_MEDIA.SMS);
                            break;

                        case 6:
                            // Type 6 is the only entry routed through shareWeibo, so SINA receives
                            // text plus an image instead of a link card.
                            if (ToolUtils.isInstall(activity, "com.sina.weibo")) {
                                shareWeibo(activity, "https://developer.umeng.com/docs", "分享", "描述", "", R.mipmap.ic_launcher,
                                        SHARE_MEDIA.SINA);
                            } else {
                                ToastUtil.showShortToast("未检测到安装新浪微博");
                            }
                            break;

                    }
                }
            }
        });
    }


    /**
     * Same menu as showSharePopWindow, but the caller's url, title, miaoshu, imgurl and imageID
     * are captured as finals and forwarded unchanged to whichever entry is picked.
     */
    public static void showSharePopWindow1(final Activity activity, String path, final String url, final String title, final String miaoshu,
                                           final String imgurl, final int imageID) {
        final SharePopWindow mSharePop = new SharePopWindow(activity, path);
        mSharePop.isShowing();
        mSharePop.setOnSelectItemListener(new SharePopWindow.OnSelectItemListener() {
            @Override
            public void selectItem(String selectResult, int type) {
                // The same showing check and dismiss order as the sample menu apply before any
                // share starts.
                if (mSharePop != null && mSharePop.isShowing()) {
                    mSharePop.dismiss();
                    switch (type){
                        case 1:
                            if (ToolUtils.isInstall(activity, "com.tencent.mm")) {
                                // An empty imgurl makes shareWeb fall back to the resource imageID
                                // for the thumbnail.
                                shareWeb(activity, url, title, miaoshu, imgurl, imageID,
                                        SHARE_MEDIA.WEIXIN);
                            } else {
                                ToastUtil.showShortToast("未检测到安装微信，请先安装微信");
                            }
                            break;

                        case 2:
                            if (ToolUtils.isInstall(activity, "com.tencent.mm")) {
                                shareWeb(activity, url, title, miaoshu, imgurl, imageID,
                                        SHARE_MEDIA.WEIXIN_CIRCLE);
                            } else {
                                ToastUtil.showShortToast("未检测到安装微信，请先安装微信");
                            }
                            break;

                        case 3:
                            if (ToolUtils.isInstall(activity, "com.tencent.mobileqq")) {
                                shareWeb(activity, url, title, miaoshu, imgurl, imageID,
                                        SHARE_MEDIA.QQ);
                            } else {
                                ToastUtil.showShortToast("未检测到安装QQ，请先安装手机QQ");
                            }
                            break;

                        case 4:
                            if (ToolUtils.isInstall(activity, "com.qzone") || ToolUtils.isInstall(activity, "com.tencent.mobileqq")) {
                                shareWeb(activity, url, title, miaoshu, imgurl, imageID,
                                        SHARE_MEDIA.QZONE);
                            } else {
                                ToastUtil.showShortToast("未检测到安装QQ空间，请先安装手机QQ或QQ空间");
                            }
                            break;

                        case 5:
                                 // As in the sample menu, SMS is sent without an install check.
                                 shareWeb(activity, url, title, miaoshu, imgurl, imageID,
                                         SHARE_MEDIA.SMS);
                            break;

                        case 6:
                            if (ToolUtils.isInstall(activity, "com.sina.weibo")) {
                                // Here SINA goes through shareWeb, so it gets the same link card
                                // as the other platforms rather than the text and image built by
                                // shareWeibo.
                                shareWeb(activity, url, title, miaoshu, imgurl, imageID,
                                        SHARE_MEDIA.SINA);
                            } else {
                                ToastUtil.showShortToast("未检测到安装新浪微博");
                            }
                            break;

                    }
                }
            }
        });
    }


}
