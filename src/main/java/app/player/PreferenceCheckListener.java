/*
 * Saves a toggle's checked state under the "selected" preference and redraws the list, so rows
 * bound after the change can read the new value.
 */
package app.player;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener{
  public final SharedPreferences.Editor editor;
  public final TrackAdapter adapter;
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
    if(isChecked){editor.putBoolean("selected",true);
    }else {editor.putBoolean("selected",false);}
    // apply updates the in-memory preferences at once and writes to disk in the background, so the
    // refresh below already sees the new value.
    editor.apply();
    // refresh the list
    adapter.notifyDataSetChanged();
  }
  public PreferenceCheckListener(final TrackAdapter adapter,final SharedPreferences.Editor editor){
    this.adapter=adapter;
    this.editor=editor;
  }
}
