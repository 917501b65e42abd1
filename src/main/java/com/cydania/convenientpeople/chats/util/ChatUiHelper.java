/*
 * Coordinates the chat input area's views. A fluent chain of bind calls stores each view, and some
 * of those calls also attach listeners that show and hide the bottom panel, emoji container,
 * record button and soft keyboard. All helpers share the stored view fields, so a listener acts on
 * whatever views are bound at the moment it fires. The binds can come in any order, but each
 * listener needs the views it touches bound before the user can trigger it: the add button needs
 * the bottom layout, and the audio icon needs the record button and the edit text. with() must
 * come first, since it sets the activity and the input method manager.
 */
package com.cydania.convenientpeople.chats.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cydania.convenientpeople.utils.chat.RecordButton;
import com.cydania.convenientpeople.widght.StateButton;

/**
 * 聊天输入区：输入框、发送按钮、语音按钮、底部“更多”面板和软键盘的切换
 */
public class ChatUiHelper {
    private Activity mActivity;
    private LinearLayout mContentLayout;
    private StateButton mSendButton;
    private EditText mEditText;
    private RelativeLayout mBottomLayout;
    private LinearLayout mAddLayout;
    private ImageView mAddButton;
    private FrameLayout mEmojiContainer;
    private RecordButton mAudioButton;
    private ImageView mAudioIv;
    private InputMethodManager mInputManager;

    /**
     * This is the only way to obtain a helper; the input method service is looked up once here and
     * reused by both keyboard methods.
     */
    public static ChatUiHelper with(Activity activity) {
        ChatUiHelper helper = new ChatUiHelper();
        helper.mActivity = activity;
        helper.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return helper;
    }

    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        mContentLayout = contentLayout;
        return this;
    }

    //发送按钮：输入框有内容时显示，同时隐藏“更多”按钮
    public ChatUiHelper bindttToSendButton(StateButton sendButton) {
        mSendButton = sendButton;
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        // Returning false leaves the touch unconsumed, so the edit text still takes focus and
        // places the cursor after the panels close.
        mEditText.setOnTouchListener((v, event) -> {
            // 点输入框时收起底部面板和表情
            hideBottomLayout(false);
            hideEmoji();
            return false;
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mSendButton == null) {
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    mSendButton.setVisibility(View.GONE);
                    if (mAddButton != null) {
                        mAddButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    mSendButton.setVisibility(View.VISIBLE);
                    if (mAddButton != null) {
                        mAddButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    //“更多”按钮：打开或收起底部面板，打开时收起表情、语音和软键盘
    public ChatUiHelper bindToAddButton(ImageView addButton, FrameLayout emojiContainer) {
        mAddButton = addButton;
        mEmojiContainer = emojiContainer;
        // isShown is true only when the bottom layout and all its ancestors are visible, so a
        // layout hidden through a parent counts as closed and is opened again.
        mAddButton.setOnClickListener(v -> {
            if (mBottomLayout.isShown()) {
                hideBottomLayout(true);
            } else {
                // Emoji, record button and keyboard are closed before the panel opens, so only one
                // input surface occupies the bottom at a time.
                hideEmoji();
                hideAudioButton();
                hideSoftInput();
                showBottomLayout();
            }
        });
        return this;
    }

    public ChatUiHelper bindAudioBtn(RecordButton audioButton) {
        mAudioButton = audioButton;
        return this;
    }

    //语音图标：在按住说话按钮和输入框之间切换
    public ChatUiHelper bindAudioIv(ImageView audioIv) {
        mAudioIv = audioIv;
        mAudioIv.setOnClickListener(v -> {
            // hideAudioButton is what makes the edit text visible again, so it must run before
            // focus is requested and the keyboard shown.
            if (mAudioButton.isShown()) {
                hideAudioButton();
                mEditText.requestFocus();
                showSoftInput();
            } else {
                // Focus is cleared first, so the keyboard hide below targets whatever still holds
                // focus, or else the edit text. The panel is closed with false so the keyboard is
                // not reopened.
                mEditText.clearFocus();
                hideSoftInput();
                hideBottomLayout(false);
                hideEmoji();
                mEditText.setVisibility(View.GONE);
                mAudioButton.setVisibility(View.VISIBLE);
            }
        });
        return this;
    }

    /**
     * 表情面板是 Activity 放进 Container 的 FaceFragment，这里无需再准备表情数据
     */
    public ChatUiHelper bindEmojiData() {
        return this;
    }

    private void showBottomLayout() {
        mBottomLayout.setVisibility(View.VISIBLE);
        if (mAddLayout != null) {
            mAddLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when the layout is bound and currently shown. With true, the edit text regains
     * focus and the keyboard opens, which is how the add button closes the panel.
     */
    public void hideBottomLayout(boolean showSoftInput) {
        if (mBottomLayout != null && mBottomLayout.isShown()) {
            mBottomLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                mEditText.requestFocus();
                showSoftInput();
            }
        }
    }

    private void hideEmoji() {
        if (mEmojiContainer != null && mEmojiContainer.isShown()) {
            mEmojiContainer.setVisibility(View.GONE);
        }
    }

    private void hideAudioButton() {
        if (mAudioButton != null) {
            mAudioButton.setVisibility(View.GONE);
        }
        if (mEditText != null) {
            mEditText.setVisibility(View.VISIBLE);
        }
    }

    private void showSoftInput() {
        // Flag 0 requests an explicit show. The edit text should already hold focus, and each
        // caller arranges that with requestFocus.
        mInputManager.showSoftInput(mEditText, 0);
    }

    public void hideSoftInput() {
        // Prefers the focused view's window token and falls back to the edit text; when neither is
        // available, nothing is hidden.
        View focus = mActivity.getCurrentFocus();
        View target = focus != null ? focus : mEditText;
        if (target != null) {
            mInputManager.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
