/*
 * Plays short sound resources on demand, each through its own MediaPlayer that frees itself when
 * done. The on/off flag lives only in this object and is not saved.
 */
package com.sellaza.cottonereader;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundsPlayer {
    private Context context;
    private boolean playSounds;

    public SoundsPlayer(Context _context)
    {
        context = _context;
        playSounds = true;
    }

    public void SetOff()
    {
        playSounds = false;
    }

    public void SetOn()
    {
        playSounds = true;
    }

    public void playSound(int rid)
    {
        if (!playSounds)
            return ;

        // create returns null when the resource cannot be prepared, and the call then does
        // nothing.
        MediaPlayer mediaPlayer = MediaPlayer.create(context, rid);
        if (mediaPlayer == null)
        {
            return ;
        }

        // Returning true from onError marks the error as handled, so the completion listener is
        // not also invoked and the player is released once.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();
                return true;
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
    }
}
