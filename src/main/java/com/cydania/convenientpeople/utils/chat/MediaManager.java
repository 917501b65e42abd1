/*
 * Plays a sound file or URL through one shared MediaPlayer that is created lazily, reset between
 * clips, and prepared asynchronously so playback starts once it is ready. release frees the player
 * and clears the field, so the next playSound builds a new one.
 */
package com.cydania.convenientpeople.utils.chat;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音消息播放（本地文件或网络地址）
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    public static void playSound(Context context, String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // Resets the player on error; returning false makes MediaPlayer also call the
            // completion listener.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return false;
            });
        } else {
            // reset returns a reused player to its idle state, which setDataSource requires.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures such as a bad path are only printed, so neither listener fires.
            e.printStackTrace();
        }
    }

    public static void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
