/*
 * Push-to-talk button that records AMR-NB audio into a timestamped .amr file in the external
 * cache, or the internal cache when there is none. Dragging more than 100 pixels above the button
 * shows a cancel prompt. Releasing there, or receiving ACTION_CANCEL, stops the recording and
 * deletes the file. A normal release stops recording and reports the path and whole seconds if at
 * least one second passed, and deletes shorter takes. A non-null mRecorder marks a recording in
 * progress.
 */
package com.cydania.convenientpeople.utils.chat;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;

/**
 * 按住录音的按钮：按下开始录音，松开结束并回调录音文件和时长（秒）；上滑松开取消
 */
public class RecordButton extends AppCompatButton {

    private static final int MIN_INTERVAL_TIME = 1000;// 最短录音时间
    /**
     * Compared with the touch Y, which is relative to the button's top, so a negative value means
     * above it.
     */
    private static final int CANCEL_DISTANCE = 100;// 上滑取消的距离

    private MediaRecorder mRecorder;
    private String mFile;
    private long mStartTime;
    private OnFinishedRecordListener finishedListener;

    public RecordButton(Context context) {
        super(context);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setText("按住 说话");
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        finishedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setText("松开 结束");
                startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only updates the text; the cancel decision is made on ACTION_UP.
                setText(event.getY() < -CANCEL_DISTANCE ? "松开手指，取消发送" : "松开 结束");
                break;
            case MotionEvent.ACTION_UP:
                setText("按住 说话");
                if (event.getY() < -CANCEL_DISTANCE) {
                    cancelRecord();
                } else {
                    finishRecord();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                cancelRecord();
                break;
        }
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving after DOWN.
        return true;
    }

    private void startRecording() {
        // The external cache directory is looked up twice, and the internal cache directory is
        // used when it returns null.
        mFile = getContext().getExternalCacheDir() != null
                ? getContext().getExternalCacheDir().getAbsolutePath()
                : getContext().getCacheDir().getAbsolutePath();
        mFile = mFile + File.separator + System.currentTimeMillis() + ".amr";
        mStartTime = System.currentTimeMillis();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure the recorder is null, so a later finishRecord returns early and
            // reports nothing.
            releaseRecorder();
            Toast.makeText(getContext(), "录音失败，请检查录音权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording() {
        if (mRecorder != null) {
            try {
                // stop can throw when no audio was captured, such as after a very quick release;
                // it is caught so the recorder is still released.
                mRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            releaseRecorder();
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void finishRecord() {
        // Read before stopRecording, because stopRecording sets the field to null.
        boolean recorded = mRecorder != null;
        stopRecording();
        if (!recorded) {
            return;
        }
        long intervalTime = System.currentTimeMillis() - mStartTime;
        if (intervalTime < MIN_INTERVAL_TIME) {
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            new File(mFile).delete();
            return;
        }
        if (finishedListener != null) {
            // The duration is truncated: 2.9 s is reported as 2.
            finishedListener.onFinishedRecord(mFile, (int) (intervalTime / 1000));
        }
    }

    private void cancelRecord() {
        stopRecording();
        // mFile is null only if no recording has started yet.
        if (mFile != null) {
            new File(mFile).delete();
        }
    }

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }

}
