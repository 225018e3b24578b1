/*
 * Plays one audio resource with an AliPlayer and mirrors its progress on a seek bar and two time
 * labels. onActivityCreated wires the seek bar and creates the player, with this fragment as its
 * prepared, info, state and completion listener. onLazyInitView then sets the source and prepares
 * it, so it depends on the player created in onActivityCreated. From there the player's callbacks
 * drive the UI: onPrepared enables control, onInfo moves the bar, onStateChanged flips the play
 * button and starts or stops the inherited timing, and onCompletion rewinds. The button's tag
 * carries the play state shared between the click handler and onStateChanged.
 */
package com.zentevo.hiwill.ui.study.common.media.child;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.zentevo.base.util.SimpleSeekBarChangeListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.study.common.media.DetailMediaFragment;

public class DetailAUDFragment extends DetailMediaFragment implements
        IPlayer.OnPreparedListener,
        IPlayer.OnInfoListener,
        IPlayer.OnStateChangedListener,
        IPlayer.OnCompletionListener {

    @BindView(R.id.btn_play)
    ImageButton btnPlay;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.iv_aud)
    ImageView ivAud;

    private AliPlayer aliPlayer;

    /**
     * Stays false until onPrepared, so play clicks before preparation are ignored.
     */
    private boolean isControlled;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A progress bar shows while the source prepares, and onPrepared swaps it for the audio
        // image.
        pb.setVisibility(View.VISIBLE);
        ivAud.setVisibility(View.GONE);

        // Disabled until onPrepared sets its maximum to the duration in seconds.
        sbVideo.setEnabled(false);
        sbVideo.setAnimation(null);
        sbVideo.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            // Runs for user drags and for the setProgress calls from onInfo alike; for example,
            // progress 125 shows 02:05.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is in seconds, shown as mm:ss
                tvCurrentTime.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            }

            // Inherited timing stops during a drag and resumes in onStopTrackingTouch only if the
            // tag says audio is playing.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                stopTiming();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in seconds and seekTo takes milliseconds, so a progress of 90
                // becomes 90000.
                aliPlayer.seekTo(sbVideo.getProgress() * 1000L);
                if ("play".equals(btnPlay.getTag())) {
                    startTiming();
                }
            }
        });

        // The player lives from here until onDestroyView releases it and sets the field to null,
        // which is why later paths check for null.
        aliPlayer = AliPlayerFactory.createAliPlayer(getContext());
        aliPlayer.enableLog(false);

        aliPlayer.setOnPreparedListener(this);
        aliPlayer.setOnInfoListener(this);
        aliPlayer.setOnStateChangedListener(this);
        aliPlayer.setOnCompletionListener(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The source comes from the inherited resourceUrl; prepare reports back through
        // onPrepared, which is where the controls are enabled.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(resourceUrl);
        aliPlayer.setDataSource(urlSource);
        aliPlayer.prepare();
    }

    @Override
    public void onSupportInvisible() {
        // Pausing when hidden stops playback off screen, and the resulting paused state updates
        // the button through onStateChanged.
        super.onSupportInvisible();
        if (aliPlayer != null) {
            aliPlayer.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (aliPlayer != null) {
            aliPlayer.release();
            aliPlayer = null;
        }
    }

    @OnClick(R.id.btn_play)
    public void onViewClicked(View view) {
        if (!isControlled) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_play:
                // The tag reads "pause" when stopped and "play" when playing, as set in
                // onStateChanged and onCompletion. A click requests the opposite state, and the
                // button changes only when the player reports that state.
                if (btnPlay.getTag().toString().equals("pause")) {
                    if (null != aliPlayer) {
                        aliPlayer.start();
                    }
                } else if (btnPlay.getTag().toString().equals("play")) {
                    if (null != aliPlayer) {
                        aliPlayer.pause();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared() {
        pb.setVisibility(View.GONE);
        ivAud.setVisibility(View.VISIBLE);

        // getDuration is in milliseconds and the division truncates, so 185400 becomes 185 and the
        // bar runs from 0 to 185.
        totalDuration = (int) (aliPlayer.getDuration() / 1000);
        setPlayTime(totalDuration, tvTotalTime);
        sbVideo.setMax(totalDuration);
        sbVideo.setEnabled(true);

        isControlled = true;

        // isAutoPlay comes from the base class; otherwise playback waits for a click.
        if (isAutoPlay) {
            aliPlayer.start();
        }
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        // Only position reports are handled; the value is in milliseconds and is truncated to
        // whole seconds for both the label and the bar.
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            int currentDuration = (int) (infoBean.getExtraValue() / 1000);
            setPlayTime(currentDuration, tvCurrentTime);
            sbVideo.setProgress(currentDuration);
        }
    }

    @Override
    public void onStateChanged(int newState) {
        // Any other state leaves the button and the timing unchanged.
        if (newState == IPlayer.paused) {
            btnPlay.setTag("pause");
            btnPlay.setImageResource(R.mipmap.video_btn_play);
            stopTiming();
        } else if (newState == IPlayer.started) {
            btnPlay.setTag("play");
            btnPlay.setImageResource(R.mipmap.video_btn_pause);
            startTiming();
        }
    }

    @Override
    public void onCompletion() {
        // Completion sets the stopped look directly and rewinds to the start, then calls
        // statistics(false) and clears the inherited currentDuration and statisticsId before the
        // next play.
        btnPlay.setTag("pause");
        btnPlay.setImageResource(R.mipmap.video_btn_play);
        aliPlayer.seekTo(0);
        statistics(false);
        currentDuration = 0;
        statisticsId = null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_auto_detail_aud;
    }
}
