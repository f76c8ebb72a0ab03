/*
 * Lets the user pick a reading font size with a slider, previews it on a main and a Tamil text
 * view, and stores the result in the "fontsize" preferences file. Each slider change sets both
 * preview sizes from a fixed base plus the slider value and saves the two sizes and the raw
 * position. On open, the saved position is put back on the slider, which runs the same listener
 * and reapplies the sizes. The up arrow closes the screen.
 */
package evvevik.smallsurastamil;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {


    public TextView fontPreview;
    public TextView fontPreviewTamil;
    public SeekBar fontSlider;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_layout);



            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {

                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }



        fontPreview = findViewById(R.id.font_preview);
        fontPreviewTamil = findViewById(R.id.font_preview_tamil);
        fontSlider = findViewById(R.id.font_slider);


        Application application = getApplication();
        SharedPreferences preferences = application.getSharedPreferences("fontsize", MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();


        // Slider value i is added to both bases: at i = 4 the main preview becomes 30 sp and the
        // Tamil preview 20 sp, and those same two numbers are what get saved.
        fontSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {

                fontPreview.setTextSize(26+i);
                fontPreviewTamil.setTextSize(16+i);

                int progress = fontSlider.getProgress();

                // Each commit writes to disk synchronously on the UI thread, so the closing apply
                // finds nothing new to write.
                editor.putInt("fontsize", 26+i).commit();
                editor.putInt("fontsizeTamil", 16+i).commit();
                editor.putInt("progressSize", progress).commit();
                editor.apply();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The position is restored after the listener is attached, so a nonzero saved position
        // triggers onProgressChanged and the previews match the saved sizes; with nothing saved,
        // the default 0 leaves the slider unchanged.
        int progressSize = preferences.getInt("progressSize", 0);
        fontSlider.setProgress(progressSize);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home, and finishing returns to the
        // previous screen.
        if (item.getItemId() == android.R.id.home) {

          finish();


        }

        return super.onOptionsItemSelected(item);
    }


}
