/*
 * Click handler that closes the given dialog and then moves the activity's whole task to the
 * background instead of finishing it.
 */
package app.player;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import evvevik.smallsurastamil.MainActivity;

public class ExitDialogListener implements View.OnClickListener{
  public final MainActivity activity;
  public final AlertDialog dialog;

  public ExitDialogListener(final MainActivity activity,final AlertDialog dialog){this.activity=activity;this.dialog=dialog;}
  @Override
  public void onClick(View v){dialog.dismiss();activity.moveTaskToBack(true);}
}
