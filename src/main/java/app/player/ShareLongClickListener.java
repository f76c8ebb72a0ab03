/*
 * Long-press handler that shares a list row's three texts through the system chooser. It reads the
 * Arabic, Tamil and meaning strings at the holder's current position and builds a base intent with
 * an HTML body. It then lists every app that accepts plain-text sends, and for package names
 * matching a fixed set of substrings it adds a labelled, explicitly targeted intent as an extra
 * chooser entry. Finally it highlights the row and refreshes the list.
 */
package app.player;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.Html;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ShareLongClickListener implements View.OnLongClickListener{
  public final TrackAdapter adapter;
  /**
   * The holder is kept instead of a fixed position, so the row's current adapter position is read
   * at the moment of the press.
   */
  public final TrackAdapter.ItemViewHolder holder;

  @Override
  public boolean onLongClick(final View view){
    final Intent intent1;
    // Returns NO_POSITION (-1) while the row is being removed or a layout is pending, and the get
    // calls below would then throw.
    final int position=holder.getAdapterPosition();
    final String arabic=adapter.arabicTexts.get(position);
    final String tamil=adapter.tamilTexts.get(position);
    final String english=adapter.meaningTexts.get(position);
    intent1=new Intent();
    intent1.setAction(Intent.ACTION_SEND);
    intent1.putExtra(Intent.EXTRA_TEXT,"<p>"+arabic+"</p><p>"+tamil+"</p><p>"+english+"</p>");
    intent1.putExtra(Intent.EXTRA_SUBJECT,tamil);
    // message/rfc822 steers the chooser's regular list toward mail-capable apps, while the
    // targeted entries below start as text/plain.
    intent1.setType("message/rfc822");
    final PackageManager pm=adapter.context.getPackageManager();
    // This intent is only used to discover candidate apps and is never sent.
    Intent sendIntent=new Intent(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    Intent openInChooser=Intent.createChooser(intent1,"Share via");
    // Flags 0 returns every matching activity, not only those that handle the default category.
    List<ResolveInfo> resInfo=pm.queryIntentActivities(sendIntent,0);
    List<LabeledIntent> intentList=new ArrayList<>();
    for(int i=0;i<resInfo.size();i++){
      ResolveInfo ri=resInfo.get(i);
      String packageName=ri.activityInfo.packageName;
      // Overwritten on every pass and cleared after the loop; it has no effect on the targeted
      // intents built below.
      intent1.setPackage(packageName);
                    // Matching is by substring, so any package whose name contains one of these
                    // fragments qualifies.
                    if(packageName.contains("whatsapp")||packageName.contains("com.tencent.mm")||packageName.contains("telegram")||packageName.contains("android.gm")||packageName.contains("android.email")||packageName.contains("com.facebook.orca")){
                        Intent intent = new Intent();
                        // An explicit component makes the chooser entry launch exactly the
                        // activity that was resolved.
                        intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // Every branch sets the same text: the three HTML paragraphs plus a fixed
                        // footer and TrackAdapter.shareUrl, flattened to plain text with
                        // Html.fromHtml.
                        if(packageName.contains("whatsapp")){intent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml("<p>"+arabic+"</p><p>"+tamil+"</p><p>"+english+"</p>"+"------* Download Yaseen Tamil App *------"+"<p>"+TrackAdapter.shareUrl+"</p>").toString());
                        }else if(packageName.contains("telegram")){intent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml("<p>"+arabic+"</p><p>"+tamil+"</p><p>"+english+"</p>"+"------* Download Yaseen Tamil App *------"+"<p>"+TrackAdapter.shareUrl+"</p>").toString());
                        }else if (packageName.contains("com.tencent.mm")){intent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml("<p>"+arabic+"</p><p>"+tamil+"</p><p>"+english+"</p>"+"------* Download Yaseen Tamil App *------"+"<p>"+TrackAdapter.shareUrl+"</p>").toString());
                            } else if (packageName.contains("com.facebook.orca")) {intent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml("<p>"+arabic+"</p><p>"+tamil+"</p><p>"+english+"</p>"+"------* Download Yaseen Tamil App *------"+"<p>"+TrackAdapter.shareUrl+"</p>").toString());
                        }else if (packageName.contains("android.gm")) {intent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml("<p>"+arabic+"</p><p>"+tamil+"</p><p>"+english+"</p>"+"------* Download Yaseen Tamil App *------"+"<p>"+TrackAdapter.shareUrl+"</p>").toString());
                          // Only the two mail branches add a subject, the app label, and switch
                          // the type to message/rfc822.
                          intent.putExtra(Intent.EXTRA_SUBJECT, TrackAdapter.appLabel);
                          intent.setType("message/rfc822");
                        } else if (packageName.contains("android.email")) {intent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml("<p>"+arabic+"</p><p>"+tamil+"</p><p>"+english+"</p>"+"------* Download Yaseen Tamil App *------"+"<p>"+TrackAdapter.shareUrl+"</p>").toString());
                          intent.putExtra(Intent.EXTRA_SUBJECT, TrackAdapter.appLabel);
                          intent.setType("message/rfc822");
                        }
                        // LabeledIntent shows the resolved app's own label and icon as the chooser
                        // entry.
                        intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
                    }
                }
    // The base intent stays open to every app in the chooser's regular list.
    intent1.setPackage(null);
    // When nothing matched, the array is empty and the chooser shows only its regular list.
    LabeledIntent[] extraIntents=intentList.toArray(new LabeledIntent[intentList.size()]);
    openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,extraIntents);
    this.adapter.context.startActivity(openInChooser);
    // The highlight is applied as soon as the chooser starts, not after the user picks an app.
    adapter.highlightedIndex=position;
    // refresh the list
    adapter.notifyDataSetChanged();
    // Returning true marks the long press as handled, so no ordinary click follows it.
    return true;
  }

  public ShareLongClickListener(TrackAdapter adapter,TrackAdapter.ItemViewHolder holder){
    this.adapter=adapter;
    this.holder=holder;
  }
}
