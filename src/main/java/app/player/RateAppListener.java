/*
 * Click handler that opens the app's store details page, built from the activity's appId, through
 * an ACTION_VIEW intent.
 */
package app.player;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import evvevik.smallsurastamil.MainActivity;

public class RateAppListener implements View.OnClickListener{
  public final MainActivity activity;

  public RateAppListener(final MainActivity activity){this.activity=activity;}
  @Override
  public void onClick(View v){
    // startActivity throws ActivityNotFoundException when no installed app can open this URI.
    activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+activity.appId)));
  }
}
