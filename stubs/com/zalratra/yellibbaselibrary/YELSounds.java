// Stand-in for the maker's sound helper, which no registry serves: plays one asset with
// android.media.MediaPlayer, looping when asked.
package com.zalratra.yellibbaselibrary;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class YELSounds {

    private final Context mContext;
    private final String mAssetName;
    private final boolean mLoop;
    private float mVolume = 1f;
    private MediaPlayer mPlayer;

    public YELSounds(Context context, String assetName, boolean loop) {
        mContext = context;
        mAssetName = assetName;
        mLoop = loop;
    }

    public void SetVolume(float volume) {
        mVolume = volume;
        if (mPlayer != null)
            mPlayer.setVolume(volume, volume);
    }

    /** Starts the sound from its beginning, or lets it go on where it is already playing. */
    public void Play() {
        if (mPlayer != null && mPlayer.isPlaying())
            return;
        Stop();
        try {
            AssetFileDescriptor afd = mContext.getAssets().openFd(mAssetName);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.setLooping(mLoop);
            player.setVolume(mVolume, mVolume);
            player.prepare();
            player.start();
            mPlayer = player;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void Stop() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }
}
