/*
 * Hosts the track list: it reads the asset JSON named by the 'flieName' argument, fills five
 * parallel lists from the array stored under that same name, and hands them to a TrackAdapter
 * attached to the RecyclerView. The pause button first starts playback at currentTrackIndex; once
 * a track plays, the adapter swaps in a play/pause toggle. Playback stops when the fragment
 * pauses, and rows rebind on resume. An options menu item opens the settings screen.
 */
package app.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import androidx.recyclerview.widget.DefaultItemAnimator;
import evvevik.smallsurastamil.R;
import evvevik.smallsurastamil.SettingsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackListFragment extends Fragment

 {

    /**
     * Argument key read from getArguments(); the caller must store the file name under this exact
     * spelling.
     */
    private String fileNameKey = "flieName";
    public String fileName;
    public ArrayList<String> itemIds = null;
    public ArrayList<String> arabicTexts = null;
    public ArrayList<String> tamilTexts = null;
    public ArrayList<String> meaningTexts = null;
    public ArrayList<String> itemPaths = null;
    public TrackAdapter adapter;
    public RecyclerView recyclerView;
    public ImageButton pauseButton;
    public CheckBox translationToggle;
    /**
     * Defaults to 0; the initial pause-button handler plays the row at this index.
     */
    public int currentTrackIndex;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the settings item is handled here; any other item goes to super and reports false.
        switch (item.getItemId()) {
            case R.id.settings:
                Intent intent = new Intent(getContext(), SettingsActivity.class);
                // Throws when the fragment has no host, before getActivity() is dereferenced.
                if (getHost() == null) {
                    throw new IllegalStateException("Fragment " + this + " not attached to Activity");
                }
                // A negative request code means no result is delivered back.
                getActivity().startActivityFromFragment(this, intent, -1, null);
                return true;
            default:
                super.onOptionsItemSelected(item);
                return false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Relies on the adapter already being built in onViewCreated(View, Bundle).
        adapter.stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding makes each row re-read the font size and translation preferences, which the
        // settings screen may have changed.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Fresh lists on every view creation, so a recreated view never shows rows twice.
        itemIds = new ArrayList<>();
        arabicTexts = new ArrayList<>();
        tamilTexts = new ArrayList<>();
        meaningTexts = new ArrayList<>();
        itemPaths = new ArrayList<>();

        recyclerView = view.findViewById(R.id.recyclerView);
        // vertical list
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        Bundle bundle = getArguments();
        // fileName names both the asset file and the JSON key holding its array.
        fileName = bundle.getString(fileNameKey);

        pauseButton = view.findViewById(R.id.pause);
        translationToggle = view.findViewById(R.id.tarjuma_toggle);


        // Expected shape is an object whose fileName key holds an array of objects with itemId,
        // itemArabic, itemTamil, itemMeaning and itemPath; a missing key stops the loop at that
        // entry.
        try {
            // Read the JSON file containing surah information
            String json = readTrackJson();

            // Create a JSON object from the JSON string
            JSONObject jsonObject = new JSONObject(json);

            // Get the JSON array stored under the file name
            JSONArray surahArray = jsonObject.getJSONArray(fileName);

            // Iterate over the surahArray and extract the necessary information
            for (int i = 0; i < surahArray.length(); i++) {
                JSONObject surahObject = surahArray.getJSONObject(i);
                String itemId = surahObject.getString("itemId");
                String itemArabic = surahObject.getString("itemArabic");
                String itemTamil = surahObject.getString("itemTamil");
                String itemMeaning = surahObject.getString("itemMeaning");
                String itemPath = surahObject.getString("itemPath");

                // Add the surah information to the respective ArrayLists
                itemIds.add(itemId);
                arabicTexts.add(itemArabic);
                tamilTexts.add(itemTamil);
                meaningTexts.add(itemMeaning);
                itemPaths.add(itemPath);
            }

        } catch (JSONException e) {
            // A malformed file or missing key leaves the lists with the entries read so far, and
            // the adapter is still built below.
            e.printStackTrace();
        }

        // The adapter shares these list instances and this fragment, reading pauseButton,
        // translationToggle and recyclerView from it.
        adapter = new TrackAdapter(getActivity(),itemIds,arabicTexts,tamilTexts,meaningTexts,itemPaths,fileName, this);

        recyclerView.setAdapter(adapter);

        // Initial handler only; TrackAdapter.playTrack replaces it with a PlayPauseListener after
        // the first track starts.
        pauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                adapter.playTrack(currentTrackIndex);

            }});


    }

        /**
         * Reads the whole fileName.json asset as UTF-8 in one read sized by available(), and
         * returns null if the asset cannot be opened or read.
         */
        public final String readTrackJson(){
            try {
                java.io.InputStream inputStream =
                        getActivity().getAssets().open(fileName + ".json");

                int size = inputStream.available();

                byte[] buffer = new byte[size];

                inputStream.read(buffer);

                inputStream.close();

                return new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            }
        }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enables onCreateOptionsMenu, which adds the settings menu.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.recycler_layout, container, false);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.settings_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }
}
