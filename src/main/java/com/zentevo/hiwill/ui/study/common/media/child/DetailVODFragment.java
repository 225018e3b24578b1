/*
 * Plays one video inside a study detail screen, with a seek bar, a play/pause button, a fullscreen
 * toggle and overlay controls that hide themselves after a delay. It creates the player in
 * onActivityCreated. In onLazyInitView it either prepares a local URL right away or first fetches
 * temporary credentials and then prepares a VOD id. Player callbacks drive the UI: onPrepared
 * enables the controls, onInfo moves the seek bar, onStateChanged swaps the play-button tag and
 * icon and starts or stops the parent's timing, and onCompletion rewinds and reports statistics.
 * The seek bar and all displayed times work in whole seconds, while the player works in
 * milliseconds.
 */
package com.zentevo.hiwill.ui.study.common.media.child;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.Definition;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleSeekBarChangeListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.AliyunCredential;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.GeneralModel;
import com.zentevo.hiwill.ui.study.common.media.DetailMediaFragment;
import com.zentevo.hiwill.util.GlideApp;

public class DetailVODFragment extends DetailMediaFragment implements SurfaceHolder.Callback, IPlayer.OnPreparedListener, IPlayer.OnInfoListener, IPlayer.OnStateChangedListener, IPlayer.OnCompletionListener {

    @BindView(R.id.sv)
    SurfaceView sv;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.fl_control)
    FrameLayout flControl;
    @BindView(R.id.pb)
    ProgressBar pb;

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.btn_play)
    ImageButton btnPlay;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.btn_fullscreen)
    ImageButton btnFullscreen;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;

    private AliPlayer aliPlayer;

    private boolean isControlled;

    // Hides the controls and toolbar after the display interval
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The delayed callback can run after the views are gone, so each view is null-checked.
            if(flControl != null) {
                flControl.setVisibility(View.GONE);
            }

            if(tb != null) {
                tb.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The spinner stays visible, and the seek bar stays disabled, until onPrepared fires.
        pb.setVisibility(View.VISIBLE);
        sv.getHolder().addCallback(this);
        sbVideo.setEnabled(false);
        sbVideo.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Formats seconds as minutes and seconds, for example 125 gives "02:05"; minutes
                // are not wrapped at 60, so 3725 gives "62:05".
                tvCurrentTime.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Keeps the controls on screen while dragging by cancelling any pending hide.
                showControlView(false);
                stopTiming();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The progress is in seconds, so it is scaled to the player's milliseconds, for
                // example 42 becomes 42000.
                aliPlayer.seekTo(sbVideo.getProgress() * 1000);
                showControlView(true);
                // The tag "play" means the video is currently playing, so timing resumes only
                // then.
                if ("play".equals(btnPlay.getTag())) {
                    startTiming();
                }
            }
        });

        // Listeners are registered before any data source is set, so no prepare or state callback
        // can be missed.
        aliPlayer = AliPlayerFactory.createAliPlayer(getContext());
        aliPlayer.enableLog(false);
        aliPlayer.setOnPreparedListener(this);
        aliPlayer.setOnInfoListener(this);
        aliPlayer.setOnStateChangedListener(this);
        aliPlayer.setOnCompletionListener(this);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        tvCourseName.setText(courseName);

        if(!TextUtils.isEmpty(posterUrl)) {
            if(ivCover.getVisibility() == View.GONE) {
                ivCover.setVisibility(View.VISIBLE);
            }
            GlideApp.with(getContext()).load(posterUrl).into(ivCover);
        }

        // A local resource is prepared at once; a remote one waits for credentials and is prepared
        // inside the success callback.
        if(isLocal) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(resourceUrl);
            aliPlayer.setDataSource(urlSource);
            aliPlayer.prepare();
        } else {
            GeneralModel generalModel = getDefaultViewModelProviderFactory().create(GeneralModel.class);
            // The observer is attached before queryVodCredential is called, so the response is
            // delivered to it.
            generalModel.getCredentialResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<AliyunCredential>>(getContext()) {
                @Override
                public void onSuccess(HttpResp<AliyunCredential> resp) {
                    AliyunCredential aliyunCredential = resp.getData();

                    VidSts vidSts = new VidSts();
                    vidSts.setVid(resourceUrl);
                    vidSts.setAccessKeyId(aliyunCredential.getAccessKeyId());
                    vidSts.setAccessKeySecret(aliyunCredential.getAccessKeySecret());
                    vidSts.setSecurityToken(aliyunCredential.getSecurityToken());
                    // Lets the player choose the definition automatically.
                    vidSts.setQuality(Definition.DEFINITION_AUTO.getName(), false);

                    aliPlayer.setDataSource(vidSts);
                    aliPlayer.prepare();
                }
            });

            generalModel.queryVodCredential();
        }
    }

    @Override
    public void onSupportInvisible() {
        // Pauses playback when the fragment is no longer visible.
        super.onSupportInvisible();

        if(aliPlayer != null) {
            aliPlayer.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(aliPlayer != null) {
            // The player is nulled after release, so the surface callbacks' null checks skip it
            // once the view is destroyed.
            aliPlayer.release();
            aliPlayer = null;
        }
    }

    @OnClick({R.id.sv, R.id.btn_play, R.id.btn_back, R.id.btn_fullscreen})
    public void onViewClicked(View view) {
        // Clicks are ignored until onPrepared sets isControlled, because the player has no media
        // before then.
        if(!isControlled) {
            return;
        }

        switch (view.getId()) {
            case R.id.sv:
                showControlView(true);
                break;
            case R.id.btn_play:
                // Tag "pause" means paused, so tapping resumes; tag "play" means playing, so
                // tapping pauses.
                if(btnPlay.getTag().toString().equals("pause")) {
                    aliPlayer.start();
                } else if(btnPlay.getTag().toString().equals("play")) {
                    aliPlayer.pause();
                }
                break;
            case R.id.btn_back:
            // Back and fullscreen both toggle orientation.
            case R.id.btn_fullscreen:
                changeScreenMode();
                break;
        }
    }

    /**
     * With hasInterval true, the controls show and a hide is scheduled 6 seconds later; with
     * false, any pending hide is cancelled so the controls stay up. The toolbar is shown only in
     * landscape.
     */
    private void showControlView(boolean hasInterval) {

        flControl.setVisibility(View.VISIBLE);

        if(_mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            tb.setVisibility(View.VISIBLE);
        }

        // The handler is null while the view is not attached, and then no hide is scheduled or
        // cancelled.
        if(flControl.getHandler() != null) {
            if(hasInterval) {
                flControl.getHandler().postDelayed(runnable, 6 * 1000);
            } else {
                flControl.getHandler().removeCallbacks(runnable);
            }
        }
    }

    private void changeScreenMode() {
        // Only an explicit portrait request switches to landscape; any other requested
        // orientation, including unspecified, switches to portrait.
        if(_mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            btnFullscreen.setImageResource(R.mipmap.video_btn_narrow);
            tb.setVisibility(View.VISIBLE);
        } else {
            _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            btnFullscreen.setImageResource(R.mipmap.video_btn_enlarge);
            tb.setVisibility(View.GONE);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if(aliPlayer != null) {
            // The player renders into this surface once it exists.
            aliPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if(aliPlayer != null) {
            // Redraws the current frame after the surface size or format changes, such as on
            // rotation.
            aliPlayer.redraw();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) { }

    @Override
    public void onPrepared() {
        isControlled = true;
        pb.setVisibility(View.GONE);
        showControlView(false);

        // The duration is converted from milliseconds to whole seconds, for example 95500 becomes
        // 95, and is used as the seek bar's maximum.
        totalDuration = (int) (aliPlayer.getDuration() / 1000);
        setPlayTime(totalDuration, tvTotalTime);

        sbVideo.setMax(totalDuration);
        sbVideo.setEnabled(true);

        if(isAutoPlay) {
            aliPlayer.start();
        }
    }

    @Override
    public void onInfo(InfoBean infoBean) {

        if(infoBean.getCode() == InfoCode.CurrentPosition) {
            // The current position arrives in milliseconds and is truncated to seconds to match
            // the seek bar.
            int position = (int) (infoBean.getExtraValue() / 1000);

            setPlayTime(position, tvCurrentTime);
            sbVideo.setProgress(position);
        }
    }

    @Override
    public void onStateChanged(int newState) {
        if (newState == IPlayer.started) {
            // The cover is hidden on the first start and shown again by onCompletion.
            if (ivCover.getVisibility() == View.VISIBLE) {
                ivCover.setVisibility(View.GONE);
            }

            // While playing, the controls auto-hide; while paused, they stay visible.
            showControlView(true);
            btnPlay.setTag("play");
            btnPlay.setImageResource(R.mipmap.video_btn_pause);

            startTiming();
        } else if (newState == IPlayer.paused) {
            showControlView(false);
            btnPlay.setTag("pause");
            btnPlay.setImageResource(R.mipmap.video_btn_play);

            stopTiming();
        }
    }

    @Override
    public void onCompletion() {
        if(ivCover.getVisibility() == View.GONE) {
            ivCover.setVisibility(View.VISIBLE);
        }
        btnPlay.setTag("pause");
        btnPlay.setImageResource(R.mipmap.video_btn_play);
        // Rewinds so the next play starts from the beginning, with the button back in its paused
        // state.
        aliPlayer.seekTo(0);
        showControlView(false);

        // Reports the finished session, then clears the parent's position and statistics id.
        statistics(false);
        currentDuration = 0;
        statisticsId = null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_auto_detail_vod;
    }
}
