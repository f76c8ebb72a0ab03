/*
 * Toggles the adapter's shared MediaPlayer between playing and paused on each click and swaps the
 * fragment's pause button icon to match the new state.
 */
package app.player;

import android.view.View;
import android.widget.ImageButton;

import evvevik.smallsurastamil.R;

public class PlayPauseListener implements View.OnClickListener {

    public final TrackAdapter adapter;

    public PlayPauseListener(TrackAdapter adapter) {

        this.adapter = adapter;

    }

    @Override
    public void onClick(View v) {
        ImageButton button;
        int icon;
        // Uses the player's live state rather than a stored flag, so the icon follows what the
        // player is actually doing.
        if (adapter.mediaPlayer.isPlaying()) {
            adapter.mediaPlayer.pause();
            button = adapter.fragment.pauseButton;
            icon = R.drawable.ic_play;
        } else {
            adapter.mediaPlayer.start();
            button = adapter.fragment.pauseButton;
            icon = R.drawable.ic_pause;
        }
        button.setImageResource(icon);
    }
}
