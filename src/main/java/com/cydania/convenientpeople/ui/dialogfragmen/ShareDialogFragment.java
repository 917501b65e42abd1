/*
 * Shows a share dialog for a ShareData read from the fragment arguments under the key "data", with
 * the item's image and three actions. The two WeChat buttons share the item as a webpage when its
 * itype is 0 and as a picture otherwise, passing false or true to shareByWebchat. The download
 * button fetches the image with OkGo into Constants.DOWNLOAD_IMAGE under a timestamp file name,
 * then asks the media scanner to index it. Every click handler reads the shareData and context
 * captured in onCreateDialogView, and dismissal reports to an optional listener.
 */
package com.cydania.convenientpeople.ui.dialogfragmen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.base.Constants;
import com.cydania.convenientpeople.bean.release.ShareData;
import com.cydania.convenientpeople.share.ShareUtils;
import com.cydania.convenientpeople.share.WechatShareManager;
import com.cydania.convenientpeople.widght.AbstractCustomDialogFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

public class ShareDialogFragment extends AbstractCustomDialogFragment {
    private View mView;
    private ImageView imageView;
    private LinearLayout weChatLayout;
    private LinearLayout weChatCommentLayout;
    private LinearLayout downloadLayout;
    /**
     * Set only in onCreateDialogView. It stays null when there are no arguments or no "data"
     * entry, and then every share and download handler returns without acting.
     */
    private ShareData shareData;
    private Context context;
    private WechatShareManager mShareManager;
    private ImageView deleteImage;
    /**
     * Optional callback. It is invoked from onDismiss after the dialog is hidden; when null,
     * dismissal only hides the dialog.
     */
    private onDismissListener onDismissListener;

    /**
     * Passing null removes the callback. Dismissals that happen before this is called are not
     * reported.
     */
    public void setOnDismissListener(ShareDialogFragment.onDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public View onCreateDialogView() {
        // Inflated with no parent, so the dialog that hosts the view decides how it is placed.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.share_dialog_fragment, null);
        // Captured once here. Glide, the share manager, the toasts and the download broadcast all
        // use this reference later.
        context = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            shareData = (ShareData) args.getSerializable("data");
            Log.e("TAG", "onCreateDialogView: " + shareData);
        }
        deleteImage = (ImageView) mView.findViewById(R.id.delete_img);
        imageView = (ImageView) mView.findViewById(R.id.image_view);
        weChatLayout = (LinearLayout) mView.findViewById(R.id.wechat_layout);
        weChatCommentLayout = (LinearLayout) mView.findViewById(R.id.wechat_comment_layout);
        downloadLayout = (LinearLayout) mView.findViewById(R.id.download_layout);

        // One manager per created view. Both WeChat buttons build and send their content through
        // it.
        mShareManager = new WechatShareManager(context);

        deleteImage.setOnClickListener(v -> dismiss());
        // Moves the close icon to the top of its parent's drawing order so the loaded image does
        // not cover it.
        deleteImage.bringToFront();
        // With no data nothing is loaded. If the image URL fails to load, Glide shows icon_head
        // instead.
        if (shareData != null) {
            Glide.with(context).load(shareData.getImgUrl()).error(R.drawable.icon_head).into(imageView);
        }

        weChatLayout.setOnClickListener(v -> {
            // Checks that WeChat is installed before any content is built. If not, a short toast
            // asks the user to install the WeChat client.
            if (ShareUtils.isWeixinAvilible(context)) {
                if (shareData != null) {

                    if (shareData.getItype() == 0) {//分享网页
                        WechatShareManager.ShareContentWebpage shareContentWebpages = null;
                        // The webpage share uses title, describe, url and shareImg. The cast
                        // depends on getShareContentWebpag returning a ShareContentWebpage.
                        shareContentWebpages = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(shareData.getTitle(), shareData.getDescribe(), shareData.getUrl(), shareData.getShareImg());
                        mShareManager.shareByWebchat(shareContentWebpages, false);
                    } else {//分享图片
                        WechatShareManager.ShareContentPicture shareContentPicture = null;
                        // The picture share uses imgUrl, the same URL the dialog preview shows.
                        shareContentPicture = (WechatShareManager.ShareContentPicture) mShareManager.getShareContentPicture(shareData.getImgUrl());
                        mShareManager.shareByWebchat(shareContentPicture, false);
                    }
                }
            } else {
                Toast.makeText(context, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
            }
        });
        // Same logic as the first WeChat button, including the install check and the itype choice.
        // The only difference is that it passes true instead of false to shareByWebchat.
        weChatCommentLayout.setOnClickListener(v -> {
            if (ShareUtils.isWeixinAvilible(context)) {
                if (shareData != null) {
                    if (shareData.getItype() == 0) {//分享网页
                        WechatShareManager.ShareContentWebpage shareContentWebpages = null;
                        shareContentWebpages = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(shareData.getTitle(), shareData.getDescribe(), shareData.getUrl(), shareData.getShareImg());
                        mShareManager.shareByWebchat(shareContentWebpages, true);
                    } else {//分享图片
                        WechatShareManager.ShareContentPicture shareContentPicture = null;
                        shareContentPicture = (WechatShareManager.ShareContentPicture) mShareManager.getShareContentPicture(shareData.getImgUrl());
                        mShareManager.shareByWebchat(shareContentPicture, true);
                    }
                }
            } else {
                Toast.makeText(context, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
            }
        });

        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no data there is no URL to fetch, so the click is ignored.
                if (shareData == null) {
                    return;
                }

                // A millisecond timestamp keeps repeated saves from overwriting each other. For
                // example, two taps a moment apart give 1234567890123.jpg and 1234567890456.jpg.
                String fileName = System.currentTimeMillis() + ".jpg";

                // OkGo GETs imgUrl and the FileCallback writes the body to
                // Constants.DOWNLOAD_IMAGE/fileName. The callbacks below then run with the
                // outcome.
                OkGo.<File>get(shareData.getImgUrl())
                        .execute(new FileCallback(Constants.DOWNLOAD_IMAGE, fileName) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                // The toast rebuilds the saved path from the same constant and
                                // name the callback was given.
                                Toast.makeText(context, "保存图片成功！图片路径" + Constants.DOWNLOAD_IMAGE + "/" + fileName, Toast.LENGTH_SHORT).show();
                                Log.i("randomcode", "下载成功1 " + response.body());
                                // The scan broadcast names the saved file so media and gallery
                                // apps pick it up without waiting for a full rescan.
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(Constants.DOWNLOAD_IMAGE + "/" + fileName))));
                            }

                            @Override
                            public void onError(Response<File> response) {
                                // The base class handles the error first; this override only adds
                                // a log line.
                                super.onError(response);
                                Log.i("randomcode", "下载失败1 " + response.body());
                            }
                        });
            }
        });

        return mView;
    }

    /**
     * Lets the host react after the dialog closes. The dialog calls it with no arguments.
     */
    public interface onDismissListener {
        void onDismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (getDialog() != null) {
            getDialog().hide();
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
