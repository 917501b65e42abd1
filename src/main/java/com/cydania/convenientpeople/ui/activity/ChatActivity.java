/*
 * Runs a customer-service chat screen. A timer polls the presenter for rows after the newest known
 * id, and pull-to-refresh asks for rows older than the smallest known id. getMsgListData turns the
 * returned ChatRoot rows into Message items for ChatAdapter, appending polled rows and prepending
 * history rows. Text and product-link sends go straight to the presenter's SendMsg. Images and
 * voice clips are first uploaded with OkGo to SaveFilesBatch, and only the returned src is passed
 * on to SendMsg. The fields id, smallId, shownIds and isRefresh are shared between the send, poll
 * and history paths. initEventAndData must build the adapter through initContent before startTask
 * runs, so the adapter exists when the first poll answer arrives.
 */
package com.cydania.convenientpeople.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.bean.chat.ChatRoot;
import com.cydania.convenientpeople.bean.upLoadImg.UploadImgBean;
import com.cydania.convenientpeople.chats.adapter.ChatAdapter;
import com.cydania.convenientpeople.chats.bean.AudioMsgBody;
import com.cydania.convenientpeople.chats.bean.FileMsgBody;
import com.cydania.convenientpeople.chats.bean.ImageMsgBody;
import com.cydania.convenientpeople.chats.bean.Message;
import com.cydania.convenientpeople.chats.bean.MsgBody;
import com.cydania.convenientpeople.chats.bean.MsgSendStatus;
import com.cydania.convenientpeople.chats.bean.MsgType;
import com.cydania.convenientpeople.chats.bean.TextMsgBody;
import com.cydania.convenientpeople.chats.bean.VideoMsgBody;
import com.cydania.convenientpeople.chats.util.ChatUiHelper;
import com.cydania.convenientpeople.chats.util.FileUtils;
import com.cydania.convenientpeople.chats.util.PictureFileUtil;
import com.cydania.convenientpeople.contact.ChatContract;
import com.cydania.convenientpeople.http.MainApis;
import com.cydania.convenientpeople.presenter.ChatPresenter;
import com.cydania.convenientpeople.utils.MyTimeTask;
import com.cydania.convenientpeople.utils.SoftKeyboardUtil;
import com.cydania.convenientpeople.utils.ToastUtil;
import com.cydania.convenientpeople.utils.chat.IndicatorView;
import com.cydania.convenientpeople.utils.chat.MediaManager;
import com.cydania.convenientpeople.utils.chat.RecordButton;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.widght.StateButton;
import com.cydania.convenientpeople.widght.WrapContentHeightViewPager;
import com.facebook.stetho.common.LogUtil;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiUtil;
import com.tb.emoji.FaceFragment;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;
import java.util.UUID;

import org.litepal.LitePal;

/**
 * The activity is the presenter's view, so getMsgListData and onError are its answers. It is also
 * the emoji panel's listener, so onEmojiClick and onEmojiDelete edit mEtContent.
 */
public class ChatActivity extends BaseActivity<ChatPresenter> implements ChatContract.View, FaceFragment.OnEmojiClickListener
{

    /**
     * The sender-id value that marks a row as one's own. On a voice row, comparing getSenderId
     * with this value picks the right-hand rather than the left-hand animation drawables.
     */
    public static final String mSenderId = "right";
    /**
     * The sender-id value for rows from the other side. getBaseReceiveMessage uses it as sender
     * and getBaseSendMessage uses it as target.
     */
    public static final String mTargetId = "left";

    /**
     * These view fields are filled by the ButterKnife.bind call in initContent.
     */
    @BindView(R.id.swipe_chat)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.rv_chat_list)
    RecyclerView mRvChat;
    @BindView(R.id.llContent)
    LinearLayout mLlContent;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.ivAudio)
    ImageView mIvAudio;
    @BindView(R.id.btnAudio)
    RecordButton mBtnAudio;
    @BindView(R.id.ivEmo)
    ImageView mIvEmo;
    @BindView(R.id.ivAdd)
    ImageView mIvAdd;
    @BindView(R.id.btn_send)
    StateButton mBtnSend;
    @BindView(R.id.llAdd)
    LinearLayout mLlAdd;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.rlFile)
    RelativeLayout rlFile;
    @BindView(R.id.rlLocation)
    RelativeLayout rlLocation;
    @BindView(R.id.bottom_layout)
    RelativeLayout mRlBottomLayout;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.ivFile)
    ImageView ivFile;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.rlEmotion)
    LinearLayout mLlEmotion;
    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.Container)
    FrameLayout containerFrameLayout;
    @BindView(R.id.ind_emoji)
    IndicatorView indEmoji;
    @BindView(R.id.vp_emoji)
    WrapContentHeightViewPager vpEmoji;
    @BindView(R.id.home_emoji)
    LinearLayout homeEmoji;
    @BindView(R.id.image_view_good)
    ImageView imageViewGood;
    @BindView(R.id.good_name_tv)
    TextView goodNameTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.link_btn)
    TextView linkBtn;
    @BindView(R.id.link_layout)
    ConstraintLayout linkLayout;

    private ChatAdapter mAdapter;


    /**
     * Request codes handed to the PictureFileUtil openers. onActivityResult compares the result's
     * code with them, and only REQUEST_CODE_IMAGE has a branch there.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;
    public static final int REQUEST_CODE_FILE = 2222;

    /**
     * Starts at 0 and is read by each timer run when it calls GetMsgList. Only the poll branch of
     * getMsgListData raises it, through Math.max over the taken rows.
     */
    private int id;//最新消息id，用于轮询新消息
    /**
     * Passed to GetOldMsgList on pull-to-refresh, and 0 means it has not been set yet. For
     * example, a first poll returning rows 40, 41 and 42 seeds it to 40. A history answer with
     * rows 35 to 39 then lowers it to 35, so the next pull passes 35.
     */
    private int smallId = 0;//消息最小id
    /**
     * Server ids of the rows taken by polls and send answers. Each picture is sent on its own
     * request, so a send's answer can come back after a later one's.
     */
    private final Set<Integer> shownIds = new HashSet<>();
    /**
     * Read from the intent. Every presenter call passes it to identify the conversation.
     */
    private String custId;
    /**
     * Holds the src that the last successful voice upload returned; upAudio passes it to SendMsg.
     */
    private String audioString;
    /**
     * Read from the intent and used only by the product-link send.
     */
    private String commodityNid;

    /**
     * Created by startTask and stopped in onDestroy, so polling ends with the activity.
     */
    private MyTimeTask timeTask;

    private String title;
    //咨询商品信息
    private String goodName;
    private String goodPic;
    private String goodPrice;
    /**
     * Cleared by sendTextImageMsg. While it is false, any own product-link row that arrives hides
     * linkLayout.
     */
    private boolean isShowLink = true;
    /**
     * The intent's "type" extra; a value of 1 shows the product card. getMsgListData has a
     * parameter with the same name that hides this field inside that method.
     */
    private int type;

    /**
     * The icon of the voice row now playing, where null means nothing is playing. The item-click
     * handler toggles between these two states, and the playback-completion callback resets the
     * field to null.
     */
    private ImageView ivAudio;
    /**
     * Set to true when a pull-to-refresh request starts. getMsgListData and onError set it back to
     * false, and getMsgListData reads it to choose where to scroll.
     */
    private boolean isRefresh;

    /**
     * Passed as the attribute argument to SendMsg for text, image and voice sends.
     */
    private String attributeNid;


    /**
     * 选择图片所需的权限
     */
    private String[] permissionsList = new String[]{
            Permission.WRITE_EXTERNAL_STORAGE,
            Permission.CAMERA,
            Permission.READ_EXTERNAL_STORAGE,};

    /**
     * Each run reads id at that moment, so a poll always asks for rows after the newest one taken
     * so far. The number 5000 is the interval argument given to MyTimeTask.
     */
    private void startTask() {
        timeTask = new MyTimeTask(new TimerTask() {
            @Override
            public void run() {
                Log.e(TAG, "run: 请求客服消息");
                mPresenter.GetMsgList(custId,id);
            }
        });

        timeTask.startTask(5000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Reads the intent extras and sets up the title and the optional product card. It then calls
     * initContent before startTask, so mAdapter and the refresh listener exist before any poll
     * answer can reach getMsgListData.
     */
    @Override
    protected void initEventAndData() {
        ImmersionBar.with(mContext).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        custId = getIntent().getStringExtra("custId");
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);

        goodName = getIntent().getStringExtra("goodName");
        goodPic = getIntent().getStringExtra("goodPic");
        goodPrice = getIntent().getStringExtra("goodPrice");
        commodityNid = getIntent().getStringExtra("commodityNid");


        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(v -> finish());

        // A null or empty "title" extra falls back to the default service title.
        if (TextUtils.isEmpty(title)) {
            myTitle.setTitleText("客服");
        } else {
            myTitle.setTitleText(title);
        }

        // Only type 1 shows the product card with name, price and picture; any other value,
        // including the absent default of 0, hides it. Glide shows iv_error_bg when the picture
        // fails to load.
        if (1 == type) {
            linkLayout.setVisibility(View.VISIBLE);
            goodNameTv.setText(goodName);
            priceTv.setText("￥" + goodPrice);
            Glide.with(mContext).load(goodPic).error(R.drawable.iv_error_bg).into(imageViewGood);
        } else {
            linkLayout.setVisibility(View.GONE);
        }
        initContent();

        startTask();

    }




    /**
     * Answers synchronously, using a one-element array so the callbacks can write the result. It
     * returns true when all the given permissions are already held, or below Android M where no
     * runtime request is needed. Otherwise it starts an asynchronous request and returns the
     * array's current value, which is false on that path. The grant callback opens the gallery
     * itself.
     */
    private boolean requestPermissions(String[] permissions) {
        final boolean[] isSuccess = new boolean[1];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AndPermission.hasPermissions(this, permissions)) {
                Log.i(TAG, "hasPermission: ");
                isSuccess[0] = true;
            } else {
                // The runtime request asks for a fixed set of four permissions, camera, record
                // audio and both storage permissions, rather than the array passed in.
                AndPermission.with(mContext)
                        .runtime()
                        .permission(Permission.CAMERA, Permission.RECORD_AUDIO, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                        .rationale((context, data, executor) -> {
                            // 这里的对话框可以自定义，只要调用executor执行就好了：
                            StringBuilder text = new StringBuilder();
                            text.append("请授权该下的权限\n");
                            text.append(Permission.transformText(context, data));
                            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                            // The dialog cannot be cancelled, so the user must choose. The
                            // positive button lets AndPermission continue the request, and the
                            // negative button abandons it.
                            dialog.setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage(text.toString())
                                    .setPositiveButton("确定", (dialog1, which) -> executor.execute())
                                    .setNegativeButton("取消", (dialog12, which) -> executor.cancel())
                                    .show();
                        })
                        .onGranted(permissions1 -> {
                            Log.d("permission", "");
                            // The grant arrives after this method has returned false, so the
                            // gallery opens here.
                            PictureFileUtil.openGalleryPic(this, REQUEST_CODE_IMAGE);
                        }).onDenied(permission -> isSuccess[0] = false).start();
            }
        } else {
            Log.i(TAG, "SDK_INT: ");
            isSuccess[0] = true;
        }
        return isSuccess[0];
    }

    /**
     * Binds the views and attaches ChatAdapter with an empty list. It also wires pull-to-refresh
     * and the item-child clicks that play voice rows or open image rows.
     */
    protected void initContent() {
        ButterKnife.bind(this);
        mAdapter = new ChatAdapter(this, new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(manager);
        mRvChat.setAdapter(mAdapter);
        mSwipeRefresh.setOnRefreshListener(() -> {
            Log.e(TAG, "请求历史消息 smallId:"+smallId);
            // The flag is set before the request so that, when the answer arrives, getMsgListData
            // scrolls to the top-inserted rows instead of the bottom.
            isRefresh = true;
            mPresenter.GetOldMsgList(custId,smallId);
        }

        );
        initChatUi();

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks on rows with no item or no body are ignored.
            if (mAdapter != null && mAdapter.getItem(position) != null && mAdapter.getItem(position).getBody()
                    != null) {
                MsgBody body = mAdapter.getItem(position).getBody();
                //语音条消息
                if (body instanceof AudioMsgBody) {
                    boolean isRigh = mAdapter.getItem(position).getSenderId().equals(mSenderId);
                    // When a clip is already playing, a tap on any voice row only stops it. The
                    // stop restores the idle frame and clears ivAudio, so a second tap is needed
                    // to start the tapped clip.
                    if (ivAudio != null) {//已有语音在播放
                        //让之前播放的ImageView停止动画，并还原到初始值
                        if (isRigh) {
                            ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                        } else {
                            ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                        }
                        ivAudio = null;
                        MediaManager.reset();
                    } else {//开始播放
                        // Starting playback takes the tapped row's icon, resets MediaManager, and
                        // swaps in an animation list drawable so the cast to AnimationDrawable
                        // holds.
                        ivAudio = view.findViewById(R.id.ivAudio);
                        MediaManager.reset();
                        if (isRigh) {
                            ivAudio.setBackgroundResource(R.drawable.audio_animation_right_list);
                        } else {
                            ivAudio.setBackgroundResource(R.drawable.audio_animation_left_list);
                        }
                        AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
                        animationDrawable.start();

                        // Plays the body's local path. For rows built from server data, that path
                        // is the server's files string set in getMsgListData. The completion
                        // callback restores the still frame, clears ivAudio and releases the
                        // player.
                        MediaManager.playSound(this, ((AudioMsgBody) mAdapter.getData().get(position).getBody()).getLocalPath(),
                                mediaPlayer -> {
                                    if (isRigh) {
                                        ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                                    } else {
                                        ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                                    }
                                    ivAudio = null;
                                    MediaManager.release();
                                });
                    }
                }
                //图片消息
                if (body instanceof ImageMsgBody) {
                    // Opens the viewer with a single-element list holding the thumbnail URL.
                    // Request code 10 matches no branch in onActivityResult.
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(((ImageMsgBody) body).getThumbUrl());
                    Intent intent = new Intent(mContext, PlusImageActivity.class);
                    intent.putStringArrayListExtra("img_list", imgList);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 10);
                }
            }
        });

    }

    /**
     * Hands the input widgets to ChatUiHelper. It then adds list listeners that scroll to the
     * newest row when the list shrinks and close the panels on touch, routes finished recordings
     * to sendAudioMessage, and attaches the emoji fragment.
     */
    private void initChatUi() {
        ChatUiHelper helper = ChatUiHelper.with(mContext);
        helper.bindContentLayout(mLlContent)
                .bindttToSendButton(mBtnSend)
                .bindEditText(mEtContent)
                .bindBottomLayout(mRlBottomLayout)
                .bindAddLayout(mLlAdd)
                .bindToAddButton(mIvAdd, containerFrameLayout)
                .bindAudioBtn(mBtnAudio)
                .bindAudioIv(mIvAudio)
                .bindEmojiData();

        //底部布局弹出,聊天列表上滑
        mRvChat.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // A smaller bottom than before means the list was squeezed, for example by the
            // keyboard or a panel. The scroll is posted so it runs after the new layout, and the
            // count check avoids scrolling to -1 on an empty list.
            if (bottom < oldBottom) {
                mRvChat.post(() -> {
                    if (mAdapter.getItemCount() > 0) {
                        mRvChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    }
                });
            }
        });

        //点击空白区域关闭键盘
        mRvChat.setOnTouchListener((v, event) -> {
            helper.hideBottomLayout(false);
            helper.hideSoftInput();
            mEtContent.clearFocus();
            mIvEmo.setImageResource(R.drawable.ic_emoji);
            if (null != containerFrameLayout && containerFrameLayout.isShown()) {
                containerFrameLayout.setVisibility(View.GONE);
            }
            // Returning false lets the RecyclerView still handle the touch as a scroll.
            return false;
        });

        //录音完成后的回调
        mBtnAudio.setOnFinishedRecordListener((audioPath, time) -> {
            LogUtil.d("录音结束回调");
            // A recording is sent only if its file exists on disk, so a recording that wrote no
            // file sends nothing.
            if (new File(audioPath).exists()) {
                sendAudioMessage(audioPath, time);
            }
        });
        FaceFragment faceFragment = FaceFragment.Instance();
        // The emoji fragment lives in the Container frame, which the emoji button shows or hides.
        getSupportFragmentManager().beginTransaction().add(R.id.Container, faceFragment).commit();
    }


    @OnClick({R.id.btn_send, R.id.ivEmo, R.id.link_btn, R.id.rlFile, R.id.rlPhoto, R.id.rlLocation, R.id.rlVideo})
    public void onViewClicked(View view) {
        // The text is read once for the emptiness check. rlLocation is bound to this handler but
        // reaches the default case.
        String content = mEtContent.getText().toString();
        switch (view.getId()) {
            //发送消息
            case R.id.btn_send:
                // Empty input sends nothing. A sent text is cleared from the box right after being
                // handed to sendTextMsg.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                sendTextMsg(mEtContent.getText().toString());
                mEtContent.setText("");
                break;
            //切换表情面板
            case R.id.ivEmo:
                // The first tap hides the add panel and the keyboard, then shows the emoji
                // container and the send button. A tap while the container is shown hides both
                // again.
                if (null != mRlBottomLayout && mRlBottomLayout.isShown()) {
                    mRlBottomLayout.setVisibility(View.GONE);
                }
                if (!containerFrameLayout.isShown()) {
                    SoftKeyboardUtil.hideSoftKeyboard(mContext);
                    containerFrameLayout.setVisibility(View.VISIBLE);
                    mBtnSend.setVisibility(View.VISIBLE);
                } else {
                    containerFrameLayout.setVisibility(View.GONE);
                    mBtnSend.setVisibility(View.GONE);
                }
                break;
            case R.id.link_btn:
                //发送链接和文本
                sendTextImageMsg();
                break;
            case R.id.rlPhoto:
                // Opens the gallery here only when the permissions were already held. On the
                // asynchronous path, the grant callback in requestPermissions opens it.
                boolean success = requestPermissions(permissionsList);
                if (success) {
                    PictureFileUtil.openGalleryPic(this, REQUEST_CODE_IMAGE);
                }
                break;
            case R.id.rlVideo:
                PictureFileUtil.openGalleryAudio(this, REQUEST_CODE_VEDIO);
                break;
            case R.id.rlFile:
                PictureFileUtil.openFile(this, REQUEST_CODE_FILE);
                break;
            default:
                break;
        }
    }

    /**
     * 发送商品信息
     */
    private void sendTextImageMsg() {
        Message message = getBaseSendMessage(MsgType.TEXT_IMAGE);
        TextMsgBody textMsgBody = new TextMsgBody();
        textMsgBody.setMessage(goodName);
        textMsgBody.setPic(goodPic);
        textMsgBody.setPrice(goodPrice);

        message.setBody(textMsgBody);
        message.setSentStatus(MsgSendStatus.SENDING);
        isShowLink = false;
        mPresenter.SendMsg(custId, "", commodityNid, "1", "", 0, message, -1);
    }

    /**
     * 发送文本消息
     */
    private void sendTextMsg(String text) {
        Message message = getBaseSendMessage(MsgType.TEXT);
        TextMsgBody textMsgBody = new TextMsgBody();
        textMsgBody.setMessage(text);
        message.setBody(textMsgBody);
        mPresenter.SendMsg(custId, text, attributeNid, "0", "", 0, message, -1);
    }

    /**
     * 发送图片
     */
    private void sendImageMessage(LocalMedia media) {
        Message message = getBaseSendMessage(MsgType.IMAGE);
        ImageMsgBody imageMsgBody = new ImageMsgBody();
        imageMsgBody.setThumbUrl(media.getCompressPath());
        message.setBody(imageMsgBody);
        mAdapter.addData(message);
    }

    /**
     * 发送视频
     */
    private void sendVedioMessage(LocalMedia media) {
        Message message = getBaseSendMessage(MsgType.VIDEO);

        String url = media.getPath();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        //根据文件路径获取缩略图
        mmr.setDataSource(url);
        //获得一帧图片
        Bitmap getimg = mmr.getFrameAtTime();
        //以时间戳命名文件
        String FILE_NAME = System.currentTimeMillis() + ".jpg";
        //将Bitmap保存成文件
        //sd卡根目录
        String sdRoot = Environment.getExternalStorageDirectory() + "/";
        File file = new File(sdRoot + FILE_NAME);
        try {
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            getimg.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            LogUtil.d("视频缩略图路径获取失败：" + e.toString());
            e.printStackTrace();
        }
        //视频消息体
        VideoMsgBody videoMsgBody = new VideoMsgBody();
        videoMsgBody.setExtra(sdRoot + FILE_NAME);

        message.setBody(videoMsgBody);
        mAdapter.addData(message);
        updateMsg(message);
    }

    /**
     * 发送文件消息
     */
    private void sendFileMessage(String name, String size, String localPath) {
        Message message = getBaseSendMessage(MsgType.FILE);
        FileMsgBody fileMsgBody = new FileMsgBody();
        fileMsgBody.setLocalPath(localPath);
        fileMsgBody.setDisplayName(FileUtils.getFileName(localPath));
        fileMsgBody.setSize(FileUtils.getFileLength(localPath));

        message.setBody(fileMsgBody);
        mAdapter.addData(message);
        updateMsg(message);
    }

    /**
     * 发送语音消息
     */
    private void sendAudioMessage(String localPath, int time) {
        Message message = getBaseSendMessage(MsgType.AUDIO);
        AudioMsgBody audioMsgBody = new AudioMsgBody();
        audioMsgBody.setLocalPath(localPath);
        audioMsgBody.setDuration(time);
        message.setBody(audioMsgBody);

        upAudio(localPath, message, time);
    }


    /**
     * The random UUID is what updateMsg uses to find this message again in the adapter. The
     * "right" sender marks it as one's own, and it starts in SENDING status.
     */
    private Message getBaseSendMessage(MsgType msgType) {
        Message chatMessage = new Message();
        chatMessage.setUuid(UUID.randomUUID() + "");
        chatMessage.setSenderId(mSenderId);
        chatMessage.setTargetId(mTargetId);
        chatMessage.setSentTime(System.currentTimeMillis());
        chatMessage.setSentStatus(MsgSendStatus.SENDING);
        chatMessage.setMsgType(msgType);
        return chatMessage;
    }

    /**
     * Mirror of getBaseSendMessage with sender and target swapped. Every caller in getMsgListData
     * then sets the status to SENT.
     */
    private Message getBaseReceiveMessage(MsgType msgType) {
        Message chatMessage = new Message();
        chatMessage.setUuid(UUID.randomUUID() + "");
        chatMessage.setSenderId(mTargetId);
        chatMessage.setTargetId(mSenderId);
        chatMessage.setSentTime(System.currentTimeMillis());
        chatMessage.setSentStatus(MsgSendStatus.SENDING);
        chatMessage.setMsgType(msgType);
        return chatMessage;
    }

    /**
     * Scrolls to the last row, then after 2000 ms marks the message SENT and refreshes its row. A
     * Handler built with no arguments needs the caller's thread to have a Looper, as the main
     * thread does.
     */
    private void updateMsg(Message message) {

        mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            //更新发送状态，若是发送成功，最前面不显示感叹号
            message.setSentStatus(MsgSendStatus.SENT);
            // Keeps the last adapter index whose UUID matches. If no row matches, it stays 0 and
            // the first row is refreshed. For example, with five rows and the message at index 4,
            // notifyItemChanged(4) runs.
            int changePos = 0;
            for (int j = 0; j < mAdapter.getData().size(); j++) {
                Message msg = mAdapter.getData().get(j);
                if (message.getUuid().equals(msg.getUuid())) {
                    changePos = j;
                }
            }
            mAdapter.notifyItemChanged(changePos);
        }, 2000);

    }

    /**
     * Needs a stored UserBean for the upload's user fields and token; without one nothing is
     * uploaded or sent. On success, the parsed src is sent as message type "3" together with the
     * pending Message and the duration.
     */
    private void upAudio(String audio, Message mMessgae, int time) {

        List<File> list = new ArrayList<>();
        list.add(new File(audio));

        UserBean userBean = LitePal.findFirst(UserBean.class);
        if (userBean != null) {
            OkGo.<String>post( MainApis.HOST + "PersonalCenterApi/SaveFilesBatch")
                    .tag(this)
                    .params("userNid", userBean.getNid())
                    .params("customerType", userBean.getCustomerType())
                    .params("businessNid", userBean.getBusinessNid())
                    .params("token", userBean.getToken())
                    .addFileParams("files", list)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            UploadImgBean uploadImgBean = new Gson().fromJson(response.body(), UploadImgBean.class);
                            if (uploadImgBean != null && uploadImgBean.getData() != null) {
                                audioString = uploadImgBean.getData().getSrc();
                                mPresenter.SendMsg(custId, "", attributeNid, "3", audioString, 0, mMessgae, time);
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A failed upload only shows the exception's message; the message is
                            // never sent.
                            ToastUtil.shortShow(response.getException().getMessage());
                        }
                    });
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_chat;
    }

    /**
     * Runs when the emoji panel's delete key is pressed. When the text ends in "]", everything
     * from the last "face[" to the end is removed as one token. For example, "ab face[x]" becomes
     * "ab ". A trailing "]" with no "face[", or any other last character, is removed by a
     * simulated DEL key on the EditText. displayTextView then redraws the emoji spans.
     */
    @Override
    public void onEmojiDelete() {
        String text = mEtContent.getText().toString();
        if (text.isEmpty()) {
            return;
        }

        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("face[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                mEtContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            mEtContent.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        mEtContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        displayTextView();
    }

    /**
     * Inserts the emoji's content at the cursor. When there is no selection, getSelectionStart is
     * negative and the content is appended instead. The send button is shown even when emoji is
     * null.
     */
    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = mEtContent.getSelectionStart();
            Log.e(TAG, "index: " + index);
            Editable editable = mEtContent.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
        displayTextView();
        mBtnSend.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoftKeyboardUtil.hideSoftKeyboard(mContext);
        if (timeTask != null) {
            //结束Timer线程
            timeTask.stopTask();;
        }
    }

    /**
     * Clears the refresh spinner and the history flag whether a poll, a send or a history request
     * failed.
     */
    @Override
    public void onError(String error) {
        super.onError(error);
        mSwipeRefresh.setRefreshing(false);
        isRefresh = false;
    }

    /**
     * Maps each ChatRoot by itype and msgType. Itype 0 means own and 1 means the other side.
     * MsgType 0 is text, 1 a product link, 2 an image and 3 voice. Any other pair, including the
     * other side's msgType 1, leaves msg null and the row is skipped. type 2 marks a history
     * answer. Any other type is a poll or send answer, and for own link, image and voice rows a
     * non-null message reuses the pending Message.
     */
    @Override
    public void getMsgListData(List<ChatRoot> list, int type,Message message) {
        if (null != list && list.size() > 0) {

            List<Message> listAdd = new ArrayList<>();
            // History rows are not checked against shownIds. They are collected in the order
            // received and inserted as one block at the top.
            if (2 == type) {//历史消息，插入到列表头部
                for (ChatRoot root : list) {
                    Message msg = null;
                    switch (root.getItype()) {
                        case 0:
                            //自己发送的文本
                            if (root.getMsgType() == 0) {
                                msg = getBaseSendMessage(MsgType.TEXT);
                                msg.setSentStatus(MsgSendStatus.SENT);
                                TextMsgBody textMsgBody = new TextMsgBody();
                                textMsgBody.setMessage(root.getContext());
                                textMsgBody.setPic(root.getHeadImg());
                                msg.setBody(textMsgBody);
                            }
                            //自己发送的商品信息
                            if (1 == root.getMsgType()) {
                                if (null != message) {
                                    TextMsgBody root1 = (TextMsgBody) message.getBody();
                                    message.setSentStatus(MsgSendStatus.SENT);
                                    updateMsg(message);
                                    msg = message;
                                } else {
                                    msg = getBaseSendMessage(MsgType.TEXT_IMAGE);
                                    TextMsgBody textMsgBody = new TextMsgBody();
                                    if (root.getLinkData() != null) {
                                        textMsgBody.setPrice(root.getLinkData().getPrice());
                                        textMsgBody.setPic(root.getLinkData().getBannerImg());
                                        textMsgBody.setMessage(root.getLinkData().getName());
                                    }
                                    msg.setSentStatus(MsgSendStatus.SENT);
                                    msg.setBody(textMsgBody);
                                }
                                if (!isShowLink) {
                                    linkLayout.setVisibility(View.GONE);
                                }
                            }

                            if (2 == root.getMsgType()) {

                                if (null != message) {
                                    updateMsg(message);
                                    msg = message;
                                } else {
                                    //自己发送的图片
                                    msg = getBaseSendMessage(MsgType.IMAGE);
                                    ImageMsgBody imageMsgBody = new ImageMsgBody();
                                    //设置图片
                                    imageMsgBody.setPic(root.getHeadImg());
                                    msg.setSentStatus(MsgSendStatus.SENT);
                                    imageMsgBody.setThumbUrl(root.getFiles());
                                    msg.setBody(imageMsgBody);
                                }
                            }

                            if (3 == root.getMsgType()) {
                                msg = getBaseSendMessage(MsgType.AUDIO);
                                msg.setSentStatus(MsgSendStatus.SENT);
                                AudioMsgBody audioMsgBody = new AudioMsgBody();
                                audioMsgBody.setLocalPath(root.getFiles());
                                if (null != message) {
                                    audioMsgBody.setDuration(message.getSentTime());
                                }
                                msg.setBody(audioMsgBody);
                                if (null != message) {
                                    updateMsg(message);
                                }
                            }
                            break;
                        case 1:
                            //对方发送的文本
                            if (root.getMsgType() == 0) {
                                msg = getBaseReceiveMessage(MsgType.TEXT);
                                msg.setSentStatus(MsgSendStatus.SENT);
                                TextMsgBody textMsgBody = new TextMsgBody();
                                textMsgBody.setPic(root.getHeadImg());
                                textMsgBody.setMessage(root.getContext());
                                msg.setBody(textMsgBody);
                            }

                            if (2 == root.getMsgType()) {
                                //对方发送的图片
                                msg = getBaseReceiveMessage(MsgType.IMAGE);
                                ImageMsgBody imageMsgBody = new ImageMsgBody();
                                //设置图片
                                imageMsgBody.setPic(root.getHeadImg());
                                msg.setSentStatus(MsgSendStatus.SENT);
                                imageMsgBody.setThumbUrl(root.getFiles());
                                msg.setBody(imageMsgBody);
                            }
                            if (3 == root.getMsgType()) {
                                msg = getBaseReceiveMessage(MsgType.AUDIO);
                                msg.setSentStatus(MsgSendStatus.SENT);
                                AudioMsgBody audioMsgBody = new AudioMsgBody();
                                audioMsgBody.setLocalPath(root.getFiles());
                                msg.setBody(audioMsgBody);
                            }
                            break;

                    }


                    //加入集合
                    if (null != msg) {
                        listAdd.add(msg);
                    }

                    // History answers only lower smallId, so each pull asks for rows below the
                    // oldest one loaded.
                    if (root.getId() < smallId) {
                        smallId = root.getId();
                    }

                }

                if (listAdd.size() > 0) {
                    // Inserting at index 0 keeps the history block in its received order above the
                    // existing rows.
                    mAdapter.addData(0, listAdd);

                    mAdapter.notifyDataSetChanged();
                }

            } else {

                int locate = 0;
                for (ChatRoot root : list) {
                    Log.e(TAG, "getMsgListData: " + locate++);
                    // A row is taken once, even when a send's answer comes after a later one's
                    // and its id is below id.
                    if (shownIds.add(root.getId())) {

                        Message msg = null;

                        switch (root.getItype()) {
                            case 0:
                                //自己发送的文本
                                if (root.getMsgType() == 0) {
                                    msg = getBaseSendMessage(MsgType.TEXT);
                                    msg.setSentStatus(MsgSendStatus.SENT);
                                    TextMsgBody textMsgBody = new TextMsgBody();
                                    textMsgBody.setMessage(root.getContext());
                                    textMsgBody.setPic(root.getHeadImg());
                                    msg.setBody(textMsgBody);
                                }
                                //自己发送的商品信息
                                if (1 == root.getMsgType()) {
                                    // Reusing the pending Message keeps its UUID. That lets
                                    // updateMsg find the row after it is appended below and mark
                                    // it SENT two seconds later.
                                    if (null != message) {
                                        TextMsgBody root1 = (TextMsgBody) message.getBody();
                                        message.setSentStatus(MsgSendStatus.SENT);
                                        updateMsg(message);
                                        msg = message;
                                    } else {
                                        msg = getBaseSendMessage(MsgType.TEXT_IMAGE);
                                        TextMsgBody textMsgBody = new TextMsgBody();
                                        if (root.getLinkData() != null) {
                                            textMsgBody.setPrice(root.getLinkData().getPrice());
                                            textMsgBody.setPic(root.getLinkData().getBannerImg());
                                            textMsgBody.setMessage(root.getLinkData().getName());
                                        }
                                        msg.setSentStatus(MsgSendStatus.SENT);
                                        msg.setBody(textMsgBody);
                                    }
                                    if (!isShowLink) {
                                        linkLayout.setVisibility(View.GONE);
                                    }
                                }

                                if (2 == root.getMsgType()) {

                                    // An own image row reuses the pending Message when one is
                                    // given. Otherwise it is rebuilt with the server's files
                                    // string as thumbnail.
                                    if (null != message) {
                                        updateMsg(message);
                                        msg = message;
                                    } else {
                                        //自己发送的图片
                                        msg = getBaseSendMessage(MsgType.IMAGE);
                                        ImageMsgBody imageMsgBody = new ImageMsgBody();
                                        //设置图片
                                        imageMsgBody.setPic(root.getHeadImg());
                                        msg.setSentStatus(MsgSendStatus.SENT);
                                        imageMsgBody.setThumbUrl(root.getFiles());
                                        msg.setBody(imageMsgBody);
                                    }
                                }

                                if (3 == root.getMsgType()) {
                                    // An own voice row reuses the pending Message, which already
                                    // has the local path and recorded duration. Otherwise the
                                    // server's files string becomes the path that playback uses.
                                    if (null != message) {
                                        updateMsg(message);
                                        msg = message;
                                    } else {
                                        msg = getBaseSendMessage(MsgType.AUDIO);
                                        msg.setSentStatus(MsgSendStatus.SENT);
                                        AudioMsgBody audioMsgBody = new AudioMsgBody();
                                        audioMsgBody.setLocalPath(root.getFiles());
                                        msg.setBody(audioMsgBody);
                                    }
                                }
                                break;
                            case 1:
                                //对方发送的文本
                                if (root.getMsgType() == 0) {
                                    msg = getBaseReceiveMessage(MsgType.TEXT);
                                    msg.setSentStatus(MsgSendStatus.SENT);
                                    TextMsgBody textMsgBody = new TextMsgBody();
                                    textMsgBody.setPic(root.getHeadImg());
                                    textMsgBody.setMessage(root.getContext());
                                    msg.setBody(textMsgBody);
                                }

                                if (2 == root.getMsgType()) {
                                    //对方发送的图片
                                    msg = getBaseReceiveMessage(MsgType.IMAGE);
                                    ImageMsgBody imageMsgBody = new ImageMsgBody();
                                    //设置图片
                                    imageMsgBody.setPic(root.getHeadImg());
                                    msg.setSentStatus(MsgSendStatus.SENT);
                                    imageMsgBody.setThumbUrl(root.getFiles());
                                    msg.setBody(imageMsgBody);
                                }
                                if (3 == root.getMsgType()) {
                                    msg = getBaseReceiveMessage(MsgType.AUDIO);
                                    msg.setSentStatus(MsgSendStatus.SENT);
                                    AudioMsgBody audioMsgBody = new AudioMsgBody();
                                    audioMsgBody.setLocalPath(root.getFiles());
                                    msg.setBody(audioMsgBody);
                                }
                                break;
                        }

                        if (null != msg) {

                            if (2 == type) {
                                listAdd.add(msg);
                                Log.e(TAG, "得到历史消息加入数组" );
                            } else {
                                // Poll and send rows are appended one at a time in received order.
                                mAdapter.addData(msg);
                            }
                        }


                        // id ends as the newest taken row's id, and the next poll passes it to
                        // GetMsgList.
                        id = Math.max(id, root.getId());

                        // The first taken row seeds smallId from id, so pull-to-refresh has a
                        // lower bound before any history is loaded. For example, id 0 and first
                        // row 40 gives id 40 and smallId 40.
                        if (smallId == 0) {
                            smallId = id;
                        }

                        if (root.getId() < smallId) {
                            smallId = root.getId();
                        }
                    }
                }
            }

            //定位滚动条
            if (!isRefresh) {
                mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
            } else {
                //历史消息插入在头部，定位到新插入的最后一条
                if (listAdd.size() > 0) {
                    mRvChat.scrollToPosition(listAdd.size() - 1);
                }
            }
        }

        // Runs even for a null or empty list, so the spinner always stops and the history flag is
        // cleared.
        mSwipeRefresh.setRefreshing(false);
        isRefresh = false;
    }

    /**
     * Rewrites the box's text with EmojiUtil so emoji tokens show as images; empty text is left
     * alone.
     */
    private void displayTextView() {
        if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
            EmojiUtil.handlerEmojiText(mEtContent, mEtContent.getText().toString(), mContext);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker gives null data and does nothing.
        if (data != null) {
            if (requestCode == REQUEST_CODE_IMAGE) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> strList = new ArrayList<>();
                List<File> files = new ArrayList<>();
                if (selectList.size() > 0) {
                    // files is filled in the same order as selectList, so index i in both refers
                    // to the same picture. A compressed picture uses its compressed path and any
                    // other uses its original path.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).isCompressed()) {
                            strList.add(selectList.get(i).getCompressPath());
                            files.add(new File(selectList.get(i).getCompressPath()));
                        } else {
                            files.add(new File(selectList.get(i).getPath()));
                            strList.add(selectList.get(i).getPath());
                        }
                    }
                    Log.i(TAG, "onActivityResult: " + strList.toString());
                }
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    LogUtil.d("获取图片路径成功:" + media.getPath());

                    // The row's thumbnail is the compressed path. The uploaded file is the one
                    // chosen above, and the Message is only sent once its upload succeeds.
                    Message message = getBaseSendMessage(MsgType.IMAGE);
                    ImageMsgBody imageMsgBody = new ImageMsgBody();
                    //设置图片
                    imageMsgBody.setThumbUrl(media.getCompressPath());
                    message.setBody(imageMsgBody);

                    // subList(i, i + 1) is a one-element view, so each picture goes in its own
                    // upload request.
                    upImage(files.subList(i, i + 1), message);
                }
            }
        }

    }

    /**
     * Uploads the picture with the stored user's fields and token. On success it hides the add
     * panel and sends the returned src as message type "2" with the pending Message. Without a
     * stored UserBean nothing happens.
     */
    private void upImage(List<File> list, Message message) {

        UserBean userBean = LitePal.findFirst(UserBean.class);
        if (null != userBean) {

            OkGo.<String>post(MainApis.HOST + "PersonalCenterApi/SaveFilesBatch")
                    .tag(this)
                    .params("userNid", userBean.getNid())
                    .params("customerType", userBean.getCustomerType())
                    .params("businessNid", userBean.getBusinessNid())
                    .params("token", userBean.getToken())
                    .addFileParams("files", list).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    UploadImgBean uploadImgBean = new Gson().fromJson(response.body(), UploadImgBean.class);
                    if (null != uploadImgBean && null != uploadImgBean.getData()) {
                        if (null != mRlBottomLayout && mRlBottomLayout.isShown()) {
                            mRlBottomLayout.setVisibility(View.GONE);
                        }
                        mPresenter.SendMsg(custId, "", attributeNid, "2", uploadImgBean.getData().getSrc(), 0, message, -1);
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A failed upload shows the exception's message, and that picture is not sent.
                    ToastUtil.shortShow(response.getException().getMessage());
                }
            });

        }
    }
}
