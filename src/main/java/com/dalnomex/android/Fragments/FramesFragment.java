/*
 * Shows the frame drawables from frames() in a two-column grid and highlights the one the user
 * taps. The adapter gets this fragment as its position callback. position() rewrites the list
 * through select() and then redraws the grid. The layout plays the page_up animation as the view
 * is created.
 */
package com.dalnomex.android.Fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnomex.android.Adapters.images_adapter;
import com.dalnomex.android.Models.Drawablehelper;
import com.dalnomex.android.R;

import java.util.ArrayList;

public class FramesFragment extends Fragment implements images_adapter.positionUpdaet {
    View view;
    RecyclerView recyclerView;
    images_adapter adapter;
    /**
     * The same list object is handed to the adapter, so select() changing its entries in place is
     * what the adapter shows after the refresh.
     */
    ArrayList<Drawablehelper> drawables;
    RelativeLayout layout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_frames, container, false);
        layout =  view.findViewById(R.id.layout);
        recyclerView=view.findViewById(R.id.recyclervieww);
        // The grid's size does not depend on its items, so RecyclerView can skip relayout of the
        // whole list when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));

        drawables = frames(getResources());
        // Passing this fragment lets the adapter report taps back through position().
        adapter = new images_adapter(getActivity(), drawables,FramesFragment.this);
        recyclerView.setAdapter(adapter);

        Animation myFadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.page_up);
        layout.setAnimation(myFadeInAnimation);

        return view;
    }
    /**
     * List order is the frame index, in this screen and in MainActivity: 0 is no_frame, and 1 to
     * 10 are frame_one to frame_ten. Every item starts hidden (GONE).
     */
    public static ArrayList<Drawablehelper> frames(Resources resources){
        // The initial capacity of 11 matches the eleven entries added below.
        ArrayList<Drawablehelper> drawables = new ArrayList<>(11);
        drawables.add(new Drawablehelper(resources.getDrawable(R.drawable.no_frame),View.GONE));
        drawables.add(new Drawablehelper(resources.getDrawable(R.drawable.frame_one),View.GONE));
        drawables.add(new Drawablehelper(resources.getDrawable(R.drawable.frame_two),View.GONE));
        drawables.add(new Drawablehelper(resources.getDrawable(R.drawable.frame_three),View.GONE));
        drawables.add(new Drawablehelper(resources.getDrawable(R.drawable.frame_four),View.GONE));
        drawables.add(new Drawablehelper(resources.getDrawable(R.drawable.frame_five),View.GONE));
        drawables.add(new Drawablehelper(resources.getDrawable(R.drawable.frame_six),View.GONE));
        drawables.add(new Drawablehelper(resources.getDrawable(R.drawable.frame_seven),View.GONE));
        drawables.add(new Drawablehelper(resources.getDrawable(R.drawable.frame_eight),View.GONE));
        drawables.add(new Drawablehelper(resources.getDrawable(R.drawable.frame_nine),View.GONE));
        drawables.add(new Drawablehelper(resources.getDrawable(R.drawable.frame_ten),View.GONE));
        return  drawables;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void position(int position) {
        select(drawables, position);
        // Every entry may have been replaced, so the whole grid is rebound rather than one item.
        adapter.notifyDataSetChanged();
    }
    /**
     * Shows the stroke of the frame at position only, here and in MainActivity.
     */
    public static void select(ArrayList<Drawablehelper> drawables, int position) {
        // Example: with 11 frames and position 3, index 3 becomes VISIBLE and 0 to 2 and 4 to 10
        // become GONE. A position outside 0 to 10, such as -1, leaves every entry GONE.
        for (int i = 0; i < drawables.size(); i++) {
            if(i==position){
                // Each slot gets a new Drawablehelper holding the same drawable, so any reference
                // kept to an old entry keeps its old visibility.
                drawables.set(i,new Drawablehelper(drawables.get(i).getDrawable(),View.VISIBLE));
            }else{
                drawables.set(i,new Drawablehelper(drawables.get(i).getDrawable(),View.GONE));
            }
        }
    }
}
