/*
 * Sets up a newly added widget. The folder strip fills the picture grid through path, the grid
 * reports ticked paths through paths, and the frame strip reports taps through position, which
 * marks the chosen frame and redraws the strip. save refuses an empty pick with a toast; otherwise
 * it stores the paths under the widget id, appends the id to the stored widget list, broadcasts
 * "save" and closes. The id comes from "iddd" or "id", and is 0 when neither is present.
 */
package com.dalnomex.android.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnomex.android.Adapters.folder_adapter_home;
import com.dalnomex.android.Adapters.home_frames_Adapter;
import com.dalnomex.android.Adapters.images_liist_adapter_home;
import com.dalnomex.android.Fragments.FramesFragment;
import com.dalnomex.android.ImagesByFolder;
import com.dalnomex.android.Models.Drawablehelper;
import com.dalnomex.android.Preferences.MyPreference;
import com.dalnomex.android.R;

import java.util.ArrayList;

/**
 * A new widget's set-up: pick a folder's pictures and a frame, then save them for the widget.
 */
public class MainActivity extends FragmentActivity implements folder_adapter_home.listenerpath,
        images_liist_adapter_home.SelectedPaths, home_frames_Adapter.positionUpdaet {
    RecyclerView folders, images, framesView;
    ArrayList<Drawablehelper> frames;
    ArrayList<String> selectedPaths = new ArrayList<>();
    home_frames_Adapter framesAdapter;
    MyPreference myPreference;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myPreference = new MyPreference(this);
        // NewWidget sends the widget id as "iddd", LauncReciever as "id".
        id = getIntent().getIntExtra("iddd", getIntent().getIntExtra("id", 0));

        folders = findViewById(R.id.folders);
        folders.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        folders.setAdapter(new folder_adapter_home(ImagesByFolder.getBuckets(this), this, this));
        images = findViewById(R.id.images);
        images.setLayoutManager(new GridLayoutManager(this, 3));

        // This list is shared with the frames adapter, so marks made by position show once the
        // adapter is told the data changed.
        frames = FramesFragment.frames(getResources());
        framesAdapter = new home_frames_Adapter(this, frames, id);
        framesView = findViewById(R.id.frames);
        framesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        framesView.setAdapter(framesAdapter);

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    private void save() {
        // Nothing ticked: show a toast and stay open, storing no pictures and leaving the widget
        // list untouched.
        if (selectedPaths.isEmpty()) {
            Toast.makeText(this, R.string.no_pictures, Toast.LENGTH_SHORT).show();
            return;
        }
        myPreference.Save_IDS_Images(selectedPaths, String.valueOf(id));
        ArrayList<Integer> ids = myPreference.get_WidgetIds();
        // No widget list stored yet, as for the first widget, so start an empty one.
        if (ids == null) {
            ids = new ArrayList<>();
        }
        // The id is appended as is; a list already holding it gets a second entry.
        ids.add(id);
        myPreference.Widget_IDs(ids);
        // ScreenReciever redraws every widget and starts UpdateService.
        sendBroadcast(new Intent("save"));
        finish();
    }

    @Override
    public void path(String Name) {
        // Builds a fresh grid for the tapped folder, with this activity as the listener for its
        // ticks.
        images.setAdapter(new images_liist_adapter_home(ImagesByFolder.getImagesByBucket(Name, this), this));
    }

    @Override
    public void paths(ArrayList<String> paths) {
        // Keeps the adapter's list object itself; each report replaces the previous pick.
        selectedPaths = paths;
    }

    @Override
    public void position(int position) {
        // Marks the frame at position as chosen, then notifyDataSetChanged rebinds every item so
        // the outline moves; tapping 2 then 4 leaves only item 4 outlined.
        FramesFragment.select(frames, position);
        framesAdapter.notifyDataSetChanged();
    }
}
