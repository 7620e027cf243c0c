/*
 * Keeps one shared playback state: a copied track list with a cursor, a play mode, a sleep-timer
 * length and switch, and a single MediaPlayer. Callers fill the list with updateDatas and move the
 * cursor with the update methods, then call play, which loads whatever getCurrentModel returns on
 * a background thread. When a track completes, the completion listener moves the cursor according
 * to the play mode and hands the new current model to the registered PlayListener; nothing here
 * starts the next track. When the countdown timer runs out, it stops the player and notifies the
 * same listener.
 */
package welmevex.ldqpirh.ffour.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import welmevex.ldqpirh.ffour.entity.DataModel;
import welmevex.ldqpirh.ffour.entity.MusicModel;

/**
 * 音乐播放帮助类，音乐基本播放逻辑。
 * 单例模式：需提前设置播放列表
 */
public class MusicUtils {

    /**
     * Created lazily on the first getInstance call; every getInstance caller then shares its list,
     * cursor, timer and player.
     */
    private static MusicUtils mMusicUtils;

    public static MusicUtils getInstance() {
        if (mMusicUtils == null)
            mMusicUtils = new MusicUtils();
        return mMusicUtils;
    }

    private final String musicTitle = "title";
    private final String musicFolder = "folder";
    private final String musicPlayType = "playType";
    private final String musicClockMinute = "clockMinute";
    private final String musicCurrentPosition = "currentPosition";

    /**
     * Created once and reused for every track; play resets it before each new data source.
     */
    private final MediaPlayer mMediaPlayer;  //播放器
    /**
     * updateDatas copies the given elements in and getMusicModels hands out a copy, so outside
     * lists never alias this one.
     */
    private final List<DataModel> mMusicModels;  //播放列表
    /**
     * Index into mMusicModels; getCurrentModel returns null when it is out of range, for example
     * while the list is empty.
     */
    private int mCurrentPosition;  //播放列表游标
    private String mTitle;  //标题即文件夹
    /**
     * updateType cycles it through 1, 2, 3, 4 and back to 1. On completion, 1 and 4 both advance
     * in order, 2 picks at random and 3 keeps the same track.
     */
    private int mPlayType;  // 1、4列表循环 2随机播放 3单曲循环
    /**
     * Read only when a countdown starts, so a change while the timer runs takes effect on the next
     * start.
     */
    private int mClockMinute;  //定时关闭分钟数
    private boolean mClockSwitch; //定时器开关
    private PlayListener mPlayListener;  //播放监听
    private CountDownTimer mCountDownTimer;  //定时器

    /**
     * Replaces the contents and rewinds to the first track. With an empty list the cursor is 0 but
     * getCurrentModel returns null.
     */
    public void updateDatas(List<DataModel> list) {
        mMusicModels.clear();
        mMusicModels.addAll(list);
        mCurrentPosition = 0;
    }

    public MusicUtils() {
        super();
        mMediaPlayer = new MediaPlayer();
        mMusicModels = new ArrayList<>();

        // Defaults: list-loop mode, a one-minute timer, and the timer off.
        mTitle = "自然";
        mCurrentPosition = 0;
        mPlayType = 1;
        mClockMinute = 1;
        mClockSwitch = false;
    }

    public void updateTitle(String title) {
        if (mTitle.equals(title))
            return;
        mTitle = title;
    }

    /**
     * Wraps after 4: the value 4 becomes 5 and is reset to 1.
     */
    public void updateType() {
        ++mPlayType;
        if (mPlayType == 5) {
            mPlayType = 1;
        }
    }

    /**
     * Wraps to the first track after the last. With 3 tracks the cursor goes 2, then 3, which
     * resets to 0; on an empty list it stays 0.
     */
    public void updatePositionByOrder() {
        ++mCurrentPosition;
        if (mCurrentPosition >= mMusicModels.size()) {
            mCurrentPosition = 0;
        }
    }

    /**
     * Picks from size-1 slots and shifts rolls at or past the current index up by one, so every
     * other track is equally likely.
     */
    public void updatePositionByRandom() {
        //随机列表，尽量避开当前曲目
        if (mMusicModels.size() <= 1) {
            mCurrentPosition = 0;
            return;
        }
        // Example with 4 tracks and current index 1: nextInt(3) gives 0, 1 or 2. Rolls of 1 and 2
        // shift to 2 and 3, so the result is 0, 2 or 3, never 1.
        int randomPosition = new Random().nextInt(mMusicModels.size() - 1);
        if (randomPosition >= mCurrentPosition) {
            ++randomPosition;
        }
        mCurrentPosition = randomPosition;
        if (mCurrentPosition >= mMusicModels.size()) {
            mCurrentPosition = 0;
        }
    }

    /**
     * An index outside 0 to size-1 is ignored and the current track stays.
     */
    public void updatePosition(int position) {
        if (position == mCurrentPosition)
            return;
        if (position >= 0 && position < mMusicModels.size())
            mCurrentPosition = position;
    }

    public void updateClockMinute(int clockMinute) {
        if (clockMinute == mClockMinute)
            return;
        mClockMinute = clockMinute;
    }

    /**
     * Flips the switch and returns the new state. Turning it on starts a fresh countdown from
     * mClockMinute; turning it off cancels and drops the timer. Whenever the switch is on,
     * startCountDown has created a timer.
     */
    public boolean updateClockSwitch() {
        mClockSwitch = !mClockSwitch;
        if (mClockSwitch) {
            startCountDown();
        } else {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        return mClockSwitch;
    }

    private void startCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Total time is minutes times 60,000 ms, with one tick a minute: 15 minutes gives 900,000
        // ms. The int product stays positive only up to 35,791 minutes.
        mCountDownTimer = new CountDownTimer(mClockMinute * 60 * 1000, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                //TODO:在此更新定时器部件的ui界面
            }

            @Override
            public void onFinish() {
                // Stops playback only if something is playing. The switch is then cleared, so the
                // next updateClockSwitch call turns the timer back on, and the listener is told.
                if (isPlaying()) {
                    stop();
                }
                mClockSwitch = false;
                if (mPlayListener != null)
                    mPlayListener.onCountDownStop();
            }
        };
        mCountDownTimer.start();
    }

    //复制一份列表，避免直接赋值
    public static List<MusicModel> loadMusicModels(List<MusicModel> models) {
        // Builds new MusicModel objects and carries over only name, content, delay and image, so
        // edits to the copies leave the input models untouched.
        List<MusicModel> list = new ArrayList<>();
        for (MusicModel m : models) {
            MusicModel musicModel = new MusicModel();
            musicModel.setName(m.getName());
            musicModel.setContent(m.getContent());
            musicModel.setDelay(m.getDelay());
            musicModel.setImg(m.getImg());
            list.add(musicModel);
        }
        return list;
    }

    //收藏当前曲目
    public void collection() {
        // Does nothing without a valid current track; otherwise it calls save on the current
        // model.
        DataModel musicModel = getCurrentModel();
        if (musicModel == null)
            return;

        musicModel.save();
    }

    public int getPlayType() {
        return mPlayType;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getClockMinute() {
        return mClockMinute;
    }

    public boolean isClockSwitch() {
        return mClockSwitch;
    }

    public List<DataModel> getMusicModels() {
        // A snapshot: callers cannot reorder or clear the playlist through it, but the elements
        // themselves are shared.
        return new ArrayList<>(mMusicModels);
    }

    public DataModel getCurrentModel() {
        if (mCurrentPosition >= 0 && mCurrentPosition < mMusicModels.size()) {
            return mMusicModels.get(mCurrentPosition);
        }
        return null;
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public int getPlayCurrentTime() {
        return mMediaPlayer.getCurrentPosition();
    }

    /**
     * Stops without resetting; play resets the player before it loads the next source.
     */
    public void stop() {
        mMediaPlayer.stop();
    }

    /**
     * Work runs on a new thread, one call at a time, and the method always returns true; failures,
     * including a null current model, are only printed.
     */
    public boolean play(Context context) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // One play at a time on the shared player, so a quick second tap waits for the first.
                synchronized (mMediaPlayer) {
                    try {
                        // Any current track is stopped, then reset returns the player to its idle
                        // state so that setDataSource can be called again.
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.stop();
                        }
                        mMediaPlayer.reset();
                        // Read inside the lock, so the track loaded is the one the cursor points
                        // at when this thread runs, not when play was called.
                        DataModel musicModel = getCurrentModel();

                        mMediaPlayer.setDataSource(context, Uri.parse(musicModel.getContent()));
                        // Playback starts from the prepared callback, which then hands the player
                        // to the listener.
                        mMediaPlayer.setOnPreparedListener(mp -> {
                            //播放监听
                            mMediaPlayer.start();
                            if (mPlayListener != null)
                                mPlayListener.onPrepared(mp);
                        });
                        // Moves the cursor by play mode and reports the new current model. Mode 3
                        // leaves the cursor alone, so onNext receives the same track again.
                        // Playback is not restarted here.
                        mMediaPlayer.setOnCompletionListener(mp -> {
                            //播放结束，自动播放下一曲
                            switch (mPlayType) {
                                case 1:
                                case 4:
                                    //列表
                                    updatePositionByOrder();
                                    if (mPlayListener != null)
                                        mPlayListener.onNext(getCurrentModel());
                                    break;
                                case 2:
                                    //随机.
                                    updatePositionByRandom();
                                    if (mPlayListener != null)
                                        mPlayListener.onNext(getCurrentModel());
                                    break;
                                case 3:
                                    //单曲
                                    if (mPlayListener != null)
                                        mPlayListener.onNext(getCurrentModel());
                                    break;
                            }
                        });

                        // A blocking prepare on this background thread. Any exception here or
                        // above it is printed and the lock is released.
                        mMediaPlayer.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        return true;
    }

    /**
     * Seek failures are printed, not thrown.
     */
    public void seekTo(int toValue) {
        try {
            mMediaPlayer.seekTo(toValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only one listener is kept, so registering replaces the previous one.
     */
    public void registerPlayListener(PlayListener playListener) {
        mPlayListener = playListener;
    }

    public void unregisterPlayListener() {
        mPlayListener = null;
    }

    /**
     * Callbacks for playback and the timer; only onNext has no default and must be implemented.
     */
    public interface PlayListener {

        default void onPrepared(MediaPlayer mp) {
        }

        void onNext(DataModel nextModel);

        default void cancelCollection(MusicModel musicModel) {

        }

        default void onCountDownStop() {

        }
    }

}
