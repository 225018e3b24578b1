/*
 * Plays question audio through a single MediaPlayer. play() first resets any earlier playback,
 * then prepares the URL asynchronously and starts it once it is prepared, while a task on the main
 * thread keeps the bound progress bar current. Completion, a player error or a failed setup all
 * end in reset(), which releases the player and lets go of the button and the bar.
 */
package com.zentevo.hiwill.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.zentevo.hiwill.R;

import java.io.IOException;

/**
 * Plays one question audio at a time and drives its play button and progress bar. Starting
 * another audio, stop() or reset() puts the previous button back to "pausing".
 */
public class HWRadioPlay {
    private static HWRadioPlay instance;

    /**
     * Bound to the main looper, so progressTask always touches the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private ImageButton playButton;
    private ProgressBar progressBar;

    /**
     * Posts itself again every 200 ms only while the player is playing. Once playback stops or the
     * bar is gone, it stops scheduling itself, and reset() clears any post still pending.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying() && progressBar != null) {
                progressBar.setMax(player.getDuration());
                progressBar.setProgress(player.getCurrentPosition());
                handler.postDelayed(this, 200);
            }
        }
    };

    private HWRadioPlay() {
    }

    public static HWRadioPlay getInstance() {
        if (instance == null) {
            instance = new HWRadioPlay();
        }
        return instance;
    }

    public void play(ImageButton playButton, ProgressBar progress, String url) {
        // This must run before the new button and bar are stored, because reset() restores and
        // forgets the stored ones. In the reverse order, the new button would be reset at once.
        reset();
        this.playButton = playButton;
        this.progressBar = progress;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            handler.post(progressTask);
        });
        player.setOnCompletionListener(mp -> reset());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        player.setOnErrorListener((mp, what, extra) -> {
            reset();
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            reset();
        }
    }

    public void stop() {
        reset();
    }

    /**
     * Stops and releases the player and puts its button and progress back to the start.
     */
    public void reset() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            try {
                // isPlaying() throws IllegalStateException when the player is in its error state;
                // catching it keeps release() reachable.
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
        if (playButton != null) {
            playButton.setTag("pausing");
            playButton.setImageResource(R.mipmap.btn_radio_play);
            playButton = null;
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar = null;
        }
    }
}
