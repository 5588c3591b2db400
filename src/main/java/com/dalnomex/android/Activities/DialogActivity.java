/*
 * Lets the user change one existing widget's pictures and settings. onCreate reads the widget id
 * from the "id" extra, shows the widget's stored pictures in the horizontal gallery, and lists the
 * picture folders; a tapped folder comes back through path, which fills the grid, and the grid
 * reports ticked pictures through paths. The frames, pictures and effects buttons swap a fragment
 * into the container, and a receiver stores frames tapped there. save writes any picked paths,
 * broadcasts "save" and "countsupdate" and closes; the receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.dalnomex.android.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnomex.android.Adapters.GalleryAdopter;
import com.dalnomex.android.Adapters.folder_adapter;
import com.dalnomex.android.Adapters.images_liist_adapter;
import com.dalnomex.android.Fragments.EffectsFragment;
import com.dalnomex.android.Fragments.FramesFragment;
import com.dalnomex.android.Fragments.PicturesFragment;
import com.dalnomex.android.ImagesByFolder;
import com.dalnomex.android.Preferences.MyPreference;
import com.dalnomex.android.R;

import java.io.File;
import java.util.ArrayList;

/**
 * A widget's menu: its current pictures, other pictures to pick, and the frame, interval and
 * effect settings.
 */
public class DialogActivity extends FragmentActivity implements folder_adapter.listenerpath,
        images_liist_adapter.SelectedPaths {
    RecyclerView gallery, folders, images;
    /**
     * Paths last reported by the grid; it stays empty until a tick arrives, and save uses that
     * emptiness to keep the stored pictures.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    MyPreference myPreference;
    /**
     * Widget id, 0 when the intent has no "id"; its string form keys every value this activity
     * stores.
     */
    private int id;

    /**
     * images_adapter broadcasts the frame tapped in FramesFragment as "number".
     */
    private BroadcastReceiver frameReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the tapped frame's position under this widget, or frame 0 when the intent has
            // no "position".
            myPreference.SAVE_FRAMES_IDS(String.valueOf(id), intent.getIntExtra("position", 0));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        myPreference = new MyPreference(this);
        id = getIntent().getIntExtra("id", 0);

        // Stored entries are plain file paths, and the gallery gets them as file URI strings; with
        // nothing stored the gallery is empty.
        ArrayList<String> current = new ArrayList<>();
        ArrayList<String> saved = myPreference.get_IDS_Images(String.valueOf(id));
        if (saved != null) {
            for (String path : saved) {
                current.add(Uri.fromFile(new File(path)).toString());
            }
        }
        gallery = findViewById(R.id.gallery);
        gallery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gallery.setAdapter(new GalleryAdopter(current, this));
        folders = findViewById(R.id.folders);
        folders.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity is both context and listener, so a folder tap returns through path.
        folders.setAdapter(new folder_adapter(ImagesByFolder.getBuckets(this), this, this));
        images = findViewById(R.id.images);
        images.setLayoutManager(new GridLayoutManager(this, 3));

        findViewById(R.id.frames).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new FramesFragment());
            }
        });
        findViewById(R.id.pictures).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new PicturesFragment());
            }
        });
        findViewById(R.id.effects).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new EffectsFragment());
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        // Registered only once the views exist; each onCreate registration is matched by the
        // unregister in onDestroy.
        registerReceiver(frameReceiver, new IntentFilter("number"));
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment held the container, so only one of frames, pictures or
        // effects shows at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void save() {
        // An empty pick writes nothing and keeps the stored pictures, but both broadcasts below
        // are still sent.
        if (!selectedPaths.isEmpty()) {
            myPreference.Save_IDS_Images(selectedPaths, String.valueOf(id));
        }
        sendBroadcast(new Intent("save"));
        // A running UpdateService reads the interval again.
        sendBroadcast(new Intent("countsupdate"));
        finish();
    }

    @Override
    public void path(String Name) {
        // Each folder tap builds a new grid for that folder's pictures, which reports ticks back
        // through paths.
        images.setAdapter(new images_liist_adapter(ImagesByFolder.getImagesByBucket(Name, this), this));
    }

    @Override
    public void paths(ArrayList<String> paths) {
        // Holds the list object the adapter passed, not a copy, and replaces any earlier pick.
        selectedPaths = paths;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(frameReceiver);
    }
}
