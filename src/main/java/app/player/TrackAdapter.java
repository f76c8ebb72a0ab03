/*
 * Shows rows of Arabic, Tamil and meaning text in a RecyclerView and drives one MediaPlayer that
 * plays a tapped row's asset audio, then advances row by row. A tap sets currentPosition and
 * highlightedIndex, rebinds every row to move the highlight, and calls playTrack. Each completion
 * increments the index and plays the next row until the list ends, when stopPlayback resets both
 * to -1. Every bind reads translation visibility and font sizes from SharedPreferences, and the
 * adapter writes the owning fragment's pause button, toggle and list scroll directly.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import evvevik.smallsurastamil.R;

public class TrackAdapter  extends RecyclerView.Adapter {

    /**
     * Index of the track last started, or -1 after stopPlayback; the completion handler advances
     * from this value.
     */
    public int currentPosition = 0;

    public Context context;

    /**
     * These strings name preference files and keys: 'selected' is both the file and the boolean
     * key for showing meanings, and 'fontsize' is both the file and the Arabic size key.
     */
    private String selected = "selected";
    private String fontsize = "fontsize";
    private String fontsizeTamil = "fontsizeTamil";
    /**
     * Row drawn with card_highlight, or -1 for none; a tap or an automatic advance sets it to the
     * same value as currentPosition.
     */
    public int highlightedIndex = -1;


    /**
     * Null until the first playTrack; each later playTrack releases the previous instance and
     * replaces it.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Parallel lists indexed by adapter position; each must be at least itemPaths.size() long,
     * because getItemCount counts only itemPaths.
     */
    public ArrayList<String> itemIds;
    public ArrayList<String> arabicTexts;
    public ArrayList<String> tamilTexts;
    public ArrayList<String> meaningTexts;
    public ArrayList<String> itemPaths;
    public String folderName;

    /**
     * Static, so every adapter instance shares these; they are refilled each time a view holder is
     * created.
     */
    public static String packageName;
    public static String shareUrl;
    public static String appLabel;

    public TrackListFragment fragment;


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView tamilText, arabicText, meaningText, countText;
        public ItemViewHolder(View itemView) {
            super(itemView);
            tamilText = itemView.findViewById(R.id.item_tamil);
            arabicText = itemView.findViewById(R.id.item_arabic);
            meaningText = itemView.findViewById(R.id.item_meaing);
            countText = itemView.findViewById(R.id.item_count);
        }
    }

    public TrackAdapter(Context ctx, ArrayList<String> itemId, ArrayList<String> itemArabic,
                        ArrayList<String> itemTamil, ArrayList<String> arrayMeaning,
                        ArrayList<String> itemPath, String fileName, TrackListFragment trackListFragment) {
        context = ctx;
        itemIds = itemId;
        arabicTexts = itemArabic;
        tamilTexts = itemTamil;
        meaningTexts = arrayMeaning;
        itemPaths = itemPath;
        folderName = fileName;
        fragment = trackListFragment;
    }

    /**
     * Each position gets its own view type, so a holder is reused only for the same row, and
     * per-row changes such as the hidden count label stay with that row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.items_layout,parent,false);

        packageName = this.context.getPackageName();
        shareUrl = "https://play.google.com/store/apps/details?id=";
        shareUrl = shareUrl + packageName;
        appLabel = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        itemHolder.arabicText.setText(arabicTexts.get(position));
        itemHolder.tamilText.setText(tamilTexts.get(position));
        itemHolder.meaningText.setText(meaningTexts.get(position));
        itemHolder.countText.setText(itemIds.get(position));


        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both indices are set before notifyDataSetChanged so that the rebind draws the
                // highlight on the tapped row.
                currentPosition = position;
                highlightedIndex = position;
                notifyDataSetChanged();
                fragment.recyclerView.scrollToPosition(position);
                playTrack(currentPosition);
            }
        });

        itemHolder.itemView.setOnLongClickListener(new ShareLongClickListener(this, itemHolder));

        // Row 0, whose audio is the shared bismillah asset in playTrack, shows no count label.
        if (itemHolder.getAdapterPosition() == 0) {

            itemHolder.countText.setVisibility(View.GONE);
        }

        if(highlightedIndex == position) {
            itemHolder.itemView.setBackgroundResource(R.drawable.card_highlight);
        } else {
            itemHolder.itemView.setBackgroundResource(R.drawable.card_bg);
        }

                // Preferences are read on every bind, so any rebind, such as the one in onResume,
                // applies changes made elsewhere; a missing key counts as false and hides
                // meanings.
                SharedPreferences shared = context.getSharedPreferences
                (selected, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                if (shared.contains(selected) && shared.getBoolean(selected,
                        false))   {
                    fragment.translationToggle.setChecked(true);
                    itemHolder.meaningText.setVisibility(View.VISIBLE);
                } else {
                    fragment.translationToggle.setChecked(false);
                    itemHolder.meaningText.setVisibility(View.GONE);
                }
                // Every bind installs a fresh listener on the fragment's single toggle, so the
                // most recently bound row's listener is the one in effect.
                fragment.translationToggle.
                        setOnCheckedChangeListener(new
                                PreferenceCheckListener(this,
                                        editor));


                // Defaults of 26 for Arabic and 16 for Tamil and meaning apply when the keys are
                // absent; setTextSize treats these numbers as sp.
                SharedPreferences sharedPrefF = context.getSharedPreferences(fontsize,Context.MODE_PRIVATE);
                int sizeFont = sharedPrefF.getInt(fontsize,26);
                int sizeTamil = sharedPrefF.getInt(fontsizeTamil,16);
                itemHolder.arabicText.setTextSize(sizeFont);
                itemHolder.tamilText.setTextSize(sizeTamil);
                itemHolder.meaningText.setTextSize(sizeTamil);

    }

    @Override
    public int getItemCount() {
        // The row count comes from itemPaths alone.
        return itemPaths.size();
    }

    /**
     * Does nothing until a player exists. Otherwise it stops the player, sets the index and the
     * highlight to -1 and shows the play icon.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            currentPosition = -1;
            highlightedIndex = -1;
            fragment.pauseButton.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Replaces the player with a new one for the given row, starts it, shows the pause icon, and
     * chains the next row through the completion handler.
     */
    public void playTrack(int position) {

        // A playing instance is stopped before the field is replaced, so two tracks never sound at
        // once, and the old instance is released.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            // Position 0 opens tracks/bismillah.mp3 and any other position opens
            // tracks/<folderName>/<itemId>.mp3; for example, folder 'a' with id '5' gives
            // tracks/a/5.mp3, and itemPaths is not used to build the path.
            if (position == 0) {
            AssetFileDescriptor afd = context.getAssets().openFd("tracks/"+ "bismillah" +".mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());

                afd.close(); } else {
            AssetFileDescriptor afd = context.getAssets().openFd("tracks/" + folderName + "/" +
                    itemIds.get(position) + ".mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());

                 afd.close();

            }

            // prepare blocks until the asset is ready, so start begins playback at once.
            mediaPlayer.prepare();
            mediaPlayer.start();
            fragment.pauseButton.setImageResource(R.drawable.ic_pause);
        currentPosition = position;

        } catch (Exception e) {
            // On any failure the exception is only logged, and the pause icon and currentPosition
            // keep their previous values.
            e.printStackTrace();
        }



        // With 3 rows and currentPosition 1, a finish moves the index to 2, then highlights and
        // plays row 2; from 2 the index becomes 3, which equals the size, so stopPlayback runs.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                currentPosition++;
                if (currentPosition < itemPaths.size()) {
                    // Play the next track
                    highlightedIndex = currentPosition;
                    notifyDataSetChanged();
                    playTrack(currentPosition);
                } else {
                    // All tracks have finished playing
                    stopPlayback();
                }
                fragment.recyclerView.scrollToPosition(currentPosition);
            }
        });

        // From now on the pause button toggles this player instead of starting a track at the
        // fragment's index.
        if (!itemPaths.isEmpty()) {
            fragment.pauseButton.setOnClickListener(new PlayPauseListener(this));
        }



    }


}
