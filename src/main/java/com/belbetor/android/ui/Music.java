/*
 * Wraps one MediaPlayer that loads audio from a plain or asset file descriptor and tracks whether
 * the player is prepared. Each constructor prepares the player synchronously and registers itself
 * as the completion listener. stop clears the prepared flag, so play prepares again before
 * starting, while completion sets it. play, stop and onCompletion read and write the flag under
 * synchronized(this). After dispose releases the player, other calls on it throw
 * IllegalStateException.
 */
package com.belbetor.android.ui;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Plays a single audio source through a MediaPlayer.
 */
public class Music implements MediaPlayer.OnCompletionListener {

    public final MediaPlayer player;
    public boolean prepared = false;

    public Music(FileDescriptor fd) {
        super();
        player = new MediaPlayer();
        try {
            player.setDataSource(fd);
            player.prepare();
            prepared = true;
            player.setOnCompletionListener(this);
        } catch (Exception e) {
            player.release();
            throw new RuntimeException("Couldn't load TTS");
        }
    }

    public Music(AssetFileDescriptor afd) {
        super();
        player = new MediaPlayer();
        try {
            // Offset and length limit playback to the asset's slice of the shared file.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
            prepared = true;
            player.setOnCompletionListener(this);
        } catch (Exception e) {
            player.release();
            throw new RuntimeException("Couldn't load music");
        }
    }

    public void dispose() {
        // Stopping happens only while playing, and release follows in every state.
        if (player.isPlaying())
            stop();
        player.release();
    }

    public boolean isLooping() {
        return player.isLooping();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A completed player stays prepared: start() plays it again from the beginning.
        synchronized (this) {
            prepared = true;
        }
    }

    public void pause() {
        player.pause();
    }

    public void play() {
        try {
            // isPlaying can throw in some player states. The exception is printed and play still
            // goes on to prepare and start.
            if (player.isPlaying())
                return;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        try {
            // The test and prepare run under the lock, so stop or onCompletion cannot change the
            // flag in between. After stop(), prepared is false and play prepares again. After
            // completion it is true, and start replays from the beginning.
            synchronized(this) {
                if (!prepared)
                    player.prepare();
                player.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setLooping(boolean isLooping) {
        player.setLooping(isLooping);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    public void stop() {
        player.stop();
        synchronized (this) {
            prepared = false;
        }
    }

    public void switchTracks() {
        // Rewinding and pausing without stop leaves the flag unchanged, so the next play resumes
        // from the start.
        player.seekTo(0);
        player.pause();
    }
}
