/*
 * Shows one category's tracks from BookDatabase as a music player screen, runs playback through a
 * shared MusicUtils instance and keeps the views in step with it. init fills MusicUtils with the
 * category's rows, then sets up the sleep clock panel, the track list and the buttons. MusicUtils
 * calls back through the PlayListener methods when a track is prepared, when it moves to the next
 * track and when the countdown stops. A 50 ms executor sends empty messages to a main-looper
 * handler, which copies the play position into the seek bar and time label, except while the user
 * drags. The list and clock panels are overlays: buttons open them, and back or a tap on the cover
 * closes them.
 */
package welmevex.ldqpirh.ffour.activty

import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.MediaUtils

import java.io.IOException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import welmevex.ldqpirh.ffour.App
import welmevex.ldqpirh.ffour.R
import welmevex.ldqpirh.ffour.ad.AdActivity
import welmevex.ldqpirh.ffour.adapter.PlayMusicAdapter
import welmevex.ldqpirh.ffour.data.BookDatabase
import welmevex.ldqpirh.ffour.entity.DataModel
import welmevex.ldqpirh.ffour.util.MusicUtils
import welmevex.ldqpirh.ffour.util.ThisUtils

/**
 * Screen that plays one category and doubles as the MusicUtils.PlayListener, so its callbacks
 * drive the progress UI.
 */
class MusicActivity : AdActivity(), MusicUtils.PlayListener {

    /**
     * True while the 50 ms timer is running; startSchedule and stopSchedule test and change it.
     */
    private var mIsStartScheduled = false
    /**
     * True from the start to the end of a drag on the music seek bar; the handler skips its
     * updates then, and onProgressChanged only writes the label then.
     */
    private var mIsTrackingTouch = false

    private lateinit var mAdapter: PlayMusicAdapter
    private lateinit var mMusicUtils: MusicUtils

    private var type: String? = null
    private var name: String? = null
    private var models: List<MediaModel>? = null
    /**
     * Null until the first startSchedule; each stopSchedule(false) swaps in a new executor, and
     * stopSchedule(true) leaves it null.
     */
    private var mScheduled: ScheduledThreadPoolExecutor? = null

    /**
     * loadInfo must run before initClickListener, because updatePlayType reads the lateinit
     * mMusicUtils that loadInfo assigns; in the other order it would throw
     * UninitializedPropertyAccessException.
     */
    override fun init() {
        val mTopBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        val imageButton = mTopBar.addLeftBackImageButton()
        imageButton.setColorFilter(Color.WHITE)
        imageButton.setOnClickListener { onBackPressed() }
        loadInfo()
        initClickListener()
        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2))
    }

    /**
     * Reads the category from the intent and loads its rows into the shared MusicUtils instance.
     * An empty result gives no first row, and showInfo then shows its empty state.
     */
    private fun loadInfo() {
        type = intent.getStringExtra("type")
        name = intent.getStringExtra("name")
        val dataModels = BookDatabase.queryDataList(type)
        mMusicUtils = MusicUtils.getInstance()
        mMusicUtils.updateDatas(dataModels)
        val model = dataModels.firstOrNull()
        mMusicUtils.registerPlayListener(this)
        showInfo(model)
        // The shared instance may already be playing when the screen opens, so the pause icon and
        // timer are set here rather than waiting for onPrepared.
        if (mMusicUtils.isPlaying) {
            val playBtn = findViewById<QMUIAlphaImageButton>(R.id.qib_play)
            playBtn.setImageResource(R.mipmap.ic_music_pause)
            startSchedule()
        }
        // 20 dp corner radius, shared by the clock and list panels.
        val radius = QMUIDisplayHelper.dp2px(this, 20)
        findViewById<QMUIConstraintLayout>(R.id.qcl_music_clock).radius = radius
        initClock()
        findViewById<QMUILinearLayout>(R.id.qll_music_list).radius = radius
        initList()
    }


    private fun initClock() {
        val rangeSeekBar = findViewById<RangeSeekBar>(R.id.range_seek_bar_clock)
        rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // The value is read as minutes: above 60 it splits into hours and a remainder,
                // e.g. 90 gives 1小时30分钟 and 120 gives 2小时 (no minute part). Exactly 60 falls to
                // the else branch and shows 60分钟.
                if (leftValue > 60) {
                    val second = leftValue.toInt()
                    val hour = second / 60
                    val min = second % 60
                    if (min == 0) {
                        findViewById<RangeSeekBar>(R.id.range_seek_bar_clock)
                            .leftSeekBar.setIndicatorText("${hour}小时")
                    } else {
                        findViewById<RangeSeekBar>(R.id.range_seek_bar_clock)
                            .leftSeekBar.setIndicatorText("${hour}小时${min}分钟")
                    }
                } else {
                    findViewById<RangeSeekBar>(R.id.range_seek_bar_clock)
                        .leftSeekBar.setIndicatorText("${leftValue.toInt()}分钟")
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            // Only the released value reaches MusicUtils, truncated to Int, so intermediate drag
            // positions never change the clock.
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                mMusicUtils.updateClockMinute(
                    findViewById<RangeSeekBar>(R.id.range_seek_bar_clock)
                        .leftSeekBar.progress.toInt()
                )
            }
        })
        // Restores the saved minute count on the slider.
        findViewById<RangeSeekBar>(R.id.range_seek_bar_clock).progress =
            mMusicUtils.getClockMinute().toFloat()
        if (mMusicUtils.isClockSwitch()) {
            findViewById<QMUIAlphaImageButton>(R.id.qib_clock_switch)
                .setImageResource(R.mipmap.ic_music_clock_sel)
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_clock_switch).setOnClickListener {
            // The Boolean result picks the icon: true shows the selected clock icon, false the
            // normal one.
            if (mMusicUtils.updateClockSwitch()) {
                findViewById<QMUIAlphaImageButton>(R.id.qib_clock_switch)
                    .setImageResource(R.mipmap.ic_music_clock_sel)
            } else {
                findViewById<QMUIAlphaImageButton>(R.id.qib_clock_switch)
                    .setImageResource(R.mipmap.ic_music_clock_nor)
            }
        }
    }

    private fun initList() {
        findViewById<TextView>(R.id.tv_music_list_title).text = name
        val musicModels = mMusicUtils.getMusicModels()
        mAdapter = PlayMusicAdapter(musicModels)
        // Sets the position before play so that the tapped row is the one started; startSchedule
        // does nothing if the timer already runs, and hideLoading comes later from onPrepared.
        mAdapter.setOnItemClickListener { _, _, position ->
            showLoading("正在加载...")
            mMusicUtils.updatePosition(position)
            mMusicUtils.play(mContext)
            startSchedule()
            findViewById<QMUIAlphaImageButton>(R.id.qib_play)
                .setImageResource(R.mipmap.ic_music_pause)
            val currentModel = mMusicUtils.getCurrentModel()
            showInfo(currentModel)
            findViewById<QMUILinearLayout>(R.id.qll_music_list).visibility = View.GONE
        }
        // Shown by the adapter when the category has no tracks.
        mAdapter.setEmptyView(getEmptyView())
        findViewById<RecyclerView>(R.id.recycler_music).layoutManager =
            LinearLayoutManager(this)
        (findViewById<RecyclerView>(R.id.recycler_music).itemAnimator as SimpleItemAnimator)
            .setSupportsChangeAnimations(false)
        findViewById<RecyclerView>(R.id.recycler_music).adapter = mAdapter
    }

    private fun getEmptyView(): TextView {
        val textView = TextView(this)
        textView.width = ViewGroup.LayoutParams.MATCH_PARENT
        textView.height = ViewGroup.LayoutParams.MATCH_PARENT
        textView.gravity = Gravity.CENTER
        textView.text = "暂无音乐"
        textView.textSize = 20f
        textView.setTextColor(Color.GRAY)
        textView.setTypeface(Typeface.DEFAULT_BOLD)
        return textView
    }

    /**
     * A null model gives the empty state: seek bar disabled with max 100 and the fallback cover.
     * The non-null branch resets only the current time and progress; the total time and max come
     * from onPrepared.
     */
    private fun showInfo(model: DataModel?) {
        model?.let {

            // The second placeholder call, with the view's current drawable, replaces the launcher
            // icon one, so the previous cover stays visible while the new image loads.
            Glide.with(App.getContext()).load(it.img)
                .placeholder(R.mipmap.ic_launcher)
                .placeholder(findViewById<ImageView>(R.id.iv_music).drawable)
                .into(findViewById<ImageView>(R.id.iv_music))

            findViewById<TextView>(R.id.tv_music_title).text = it.title
            findViewById<TextView>(R.id.tv_time_current).setText(R.string._00_00)
            findViewById<SeekBar>(R.id.seeb_bar_music).progress = 0
        } ?: kotlin.run {
            findViewById<TextView>(R.id.tv_music_title).setText(R.string.app_name)
            findViewById<TextView>(R.id.tv_time_current).setText(R.string._00_00)
            findViewById<TextView>(R.id.tv_time_count).setText(R.string._00_00)
            findViewById<SeekBar>(R.id.seeb_bar_music).isEnabled = false
            findViewById<SeekBar>(R.id.seeb_bar_music).progress = 0
            findViewById<SeekBar>(R.id.seeb_bar_music).max = 100
            findViewById<ImageView>(R.id.iv_music).setImageResource(R.mipmap.ic_tomato_clock_bg)
        }
    }

    @Throws(IOException::class)
    private fun justLoadDuration(path: String?) {
        if (path.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_time_count).setText(R.string._00_00)
            findViewById<SeekBar>(R.id.seeb_bar_music).max = 100
        } else {
            val player = MediaPlayer()
            player.setDataSource(activity, Uri.parse(path))
            player.setOnPreparedListener { mp ->
                findViewById<TextView>(R.id.tv_time_count).text =
                    MediaUtils.updateTime2(mp.duration)
                findViewById<SeekBar>(R.id.seeb_bar_music).max = mp.duration
            }
            player.prepare()
        }
    }

    private fun initClickListener() {
        // Shows the current play mode icon before any click.
        updatePlayType()
        findViewById<QMUIAlphaImageButton>(R.id.qib_play_type).setOnClickListener {
            // MusicUtils changes its mode first, then updatePlayType re-reads it for the icon.
            mMusicUtils.updateType()
            updatePlayType()
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_clock).setOnClickListener {
            findViewById<QMUIConstraintLayout>(R.id.qcl_music_clock).visibility = View.VISIBLE
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_play).setOnClickListener {
            playOrStop()
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_share).setOnClickListener {
            // Nothing is shared when there is no current model.
            mMusicUtils.getCurrentModel()?.let { ThisUtils.shareText(mContext, it.content) }
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_list).setOnClickListener {
            findViewById<QMUILinearLayout>(R.id.qll_music_list).visibility = View.VISIBLE
        }
        findViewById<SeekBar>(R.id.seeb_bar_music).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // While dragging, the label follows the thumb; otherwise the handler sets both label
            // and progress. Progress is in milliseconds because max is set from
            // MediaPlayer.duration.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (mIsTrackingTouch) {
                    findViewById<TextView>(R.id.tv_time_current).text =
                        MediaUtils.updateTime2(findViewById<SeekBar>(R.id.seeb_bar_music).progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mIsTrackingTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mIsTrackingTouch = false
                // The seek is sent once, on release, with the final thumb position.
                mMusicUtils.seekTo(findViewById<SeekBar>(R.id.seeb_bar_music).progress)
            }
        })
        // Tapping the cover closes whichever overlay panels are open.
        findViewById<ImageView>(R.id.iv_music).setOnClickListener {
            if (findViewById<QMUILinearLayout>(R.id.qll_music_list).visibility == View.VISIBLE) {
                findViewById<QMUILinearLayout>(R.id.qll_music_list).visibility = View.GONE
            }
            if (findViewById<QMUIConstraintLayout>(R.id.qcl_music_clock).visibility == View.VISIBLE) {
                findViewById<QMUIConstraintLayout>(R.id.qcl_music_clock).visibility = View.GONE
            }
        }
    }

    private fun updatePlayType() {
        // Modes 1 to 4 each have an icon; any other value leaves the icon as it was.
        when (mMusicUtils.getPlayType()) {
            1 -> {
                findViewById<QMUIAlphaImageButton>(R.id.qib_play_type).setImageResource(R.mipmap.ic_music_play_type1)
            }
            2 -> findViewById<QMUIAlphaImageButton>(R.id.qib_play_type).setImageResource(R.mipmap.ic_music_play_type2)
            3 -> findViewById<QMUIAlphaImageButton>(R.id.qib_play_type).setImageResource(R.mipmap.ic_music_play_type3)
            4 -> findViewById<QMUIAlphaImageButton>(R.id.qib_play_type).setImageResource(R.mipmap.ic_music_play_type4)
        }
    }

    private fun playOrStop() {
        // Stopping leaves the timer running; the handler simply skips its updates while isPlaying
        // is false.
        if (mMusicUtils.isPlaying) {
            findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(R.mipmap.ic_music_play)
            mMusicUtils.stop()
        } else {
            // Play runs 100 ms later on the button's queue, after the loading dialog is shown, and
            // the pause icon is set only if play returns true.
            showLoading("正在加载...")
            findViewById<QMUIAlphaImageButton>(R.id.qib_play).postDelayed({
                if (mMusicUtils.play(mContext)) {
                    findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(R.mipmap.ic_music_pause)
                }
            }, 100)

        }
    }

    /**
     * Bound to the main looper so that view writes happen on the UI thread, while the executor
     * thread only sends messages. E.g. a current time of 65000 writes progress 65000 and the text
     * MediaUtils.updateTime2 makes from it.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (mMusicUtils.isPlaying && !mIsTrackingTouch) {
                val currentTime: Int = mMusicUtils.playCurrentTime
                findViewById<TextView>(R.id.tv_time_current).text =
                    MediaUtils.updateTime2(currentTime)
                findViewById<SeekBar>(R.id.seeb_bar_music).progress = currentTime
            }
        }
    }

    /**
     * The flag is set before stopSchedule(false) so that call takes its shutdown branch and ends
     * with a fresh executor in mScheduled; without it, the first call would find mScheduled still
     * null and the !! below would throw. That call clears the flag, so it is set again after it:
     * a second call while the flag is true does nothing, so only one 50 ms timer ever runs, and
     * onDestroy shuts it down.
     */
    private fun startSchedule() {
        if (!mIsStartScheduled) {
            mIsStartScheduled = true
            stopSchedule(false)
            mIsStartScheduled = true
            mScheduled!!.scheduleAtFixedRate(
                Runnable {
                    mHandler.sendEmptyMessage(0)
                },
                0,
                50,
                TimeUnit.MILLISECONDS
            )
        }
    }

    /**
     * Acts only while the flag is true and clears it; with isDestroy true no new executor is made,
     * so mScheduled ends null.
     */
    private fun stopSchedule(isDestroy: Boolean) {
        if (mIsStartScheduled) {
            mIsStartScheduled = false
            try {
                if (mScheduled != null) {
                    mScheduled!!.shutdown()
                    mScheduled = null
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            } finally {
                // a fresh executor is prepared unless the activity is being destroyed
                if (!isDestroy) {
                    mScheduled = ScheduledThreadPoolExecutor(2)
                }
            }
        }
    }

    /**
     * Back closes the list first, then the clock panel, and only with both hidden does the default
     * back action run.
     */
    override fun doOnBackPressed() {
        if (findViewById<QMUILinearLayout>(R.id.qll_music_list).visibility == View.VISIBLE) {
            findViewById<QMUILinearLayout>(R.id.qll_music_list).visibility = View.GONE
        } else if (findViewById<QMUIConstraintLayout>(R.id.qcl_music_clock).visibility == View.VISIBLE) {
            findViewById<QMUIConstraintLayout>(R.id.qcl_music_clock).visibility = View.GONE
        } else {
            super.doOnBackPressed()
        }
    }

    /**
     * stopSchedule(true) ends the timer without a new executor; the listener is removed before
     * playback is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopSchedule(true)
        mMusicUtils.unregisterPlayListener()
        if (mMusicUtils.isPlaying) {
            mMusicUtils.stop()
        }
    }

    /**
     * Runs on the UI thread because it touches views: max becomes the duration in milliseconds,
     * progress resets, the timer starts if idle, and the loading dialog opened by a list click,
     * playOrStop or onNext is hidden.
     */
    override fun onPrepared(mp: MediaPlayer) {
        runOnUiThread {
            val duration = mp.duration
            findViewById<SeekBar>(R.id.seeb_bar_music).max = duration
            findViewById<TextView>(R.id.tv_time_count).text = MediaUtils.updateTime2(duration)
            findViewById<SeekBar>(R.id.seeb_bar_music).progress = 0
            startSchedule()
            hideLoading()
        }
    }

    /**
     * Shows the next model and starts it; the loading dialog shown here is closed by onPrepared.
     */
    override fun onNext(model: DataModel) {
        runOnUiThread {
            showLoading("正在加载...")
            mMusicUtils.play(mContext)

            showInfo(model)
        }
    }

    /**
     * Resets both the play and clock icons to their off images once the countdown ends; unlike the
     * other callbacks it is not wrapped in runOnUiThread.
     */
    override fun onCountDownStop() {
        findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(R.mipmap.ic_music_play)
        findViewById<QMUIAlphaImageButton>(R.id.qib_clock_switch)
            .setImageResource(R.mipmap.ic_music_clock_nor)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_music
    }

    /**
     * False keeps the status bar text light.
     */
    override fun isStatusTextBlack(): Boolean {
        return false
    }
}
