package app.player;

import android.view.View;

import b.b.k.l;

import evvevik.smallsurastamil.MainActivity;

/**
 * Closes the exit dialog, then sends the whole task to the background.
 */
public class ExitDialogListener implements View.OnClickListener{
  public final MainActivity activity;
  public final l dialog;

  public ExitDialogListener(final MainActivity activity,final l dialog){this.activity=activity;this.dialog=dialog;}
  @Override
  public void onClick(View v){dialog.dismiss();activity.moveTaskToBack(true);}
}
