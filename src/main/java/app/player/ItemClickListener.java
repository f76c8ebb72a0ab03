/*
 * Row click handler bound to one list position: it marks that row as highlighted, redraws the
 * list, then asks the adapter to play it.
 */
package app.player;

import android.view.View;

public class ItemClickListener implements View.OnClickListener{
  public final TrackAdapter adapter;
  public final int position;

  @Override
  public void onClick(final View view){
    adapter.highlightedIndex=position;
    // refresh the list
    adapter.notifyDataSetChanged();
    adapter.playTrack(position);
  }

  public ItemClickListener(final TrackAdapter adapter,final int position){
    this.adapter=adapter;
    this.position=position;
  }
}
