/*
 * Shows a strip of frame drawables, each with a stroke overlay whose visibility comes from its
 * Drawablehelper. A tap marks that item visible in both the model and the view. It then saves the
 * tapped position in MyPreference under a key built from the adapter's ID and hands the position
 * to the context. The context must implement positionUpdaet, or the cast throws
 * ClassCastException.
 */
package com.dalnomex.android.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnomex.android.Models.Drawablehelper;
import com.dalnomex.android.Preferences.MyPreference;
import com.dalnomex.android.R;

import java.util.ArrayList;

public class home_frames_Adapter extends RecyclerView.Adapter<home_frames_Adapter.holder> {
    private static final String TAG = "images_adapter";
    ArrayList<Drawablehelper> drawables;
    Context contextt;
    /**
     * Converted to a String to key the saved position, so adapters built with different IDs keep
     * separate choices.
     */
    private int ID;
    MyPreference myPreference;


    public home_frames_Adapter(Context context, ArrayList<Drawablehelper> drawables,int id) {
        this.contextt = context;
        this.drawables = drawables;
        myPreference = new MyPreference(contextt);
        this.ID=id;

    }


    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.images_listt, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {
        Glide.with(contextt).load(drawables.get(position).getDrawable()).into(holder.img);
        // getVisible is passed straight to setVisibility, so it must hold View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        holder.stroke.setVisibility(drawables.get(position).getVisible());
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stores View.VISIBLE in the model so the stroke survives a rebind after
                // scrolling. Other entries are not cleared here.
                drawables.set(position, new Drawablehelper(drawables.get(position).getDrawable(), View.VISIBLE));
                holder.stroke.setVisibility(View.VISIBLE);
                  // For example, with ID 3 a tap on position 5 stores 5 under the key "3". The two
                  // log lines after this read the value back.
                  myPreference.SAVE_FRAMES_IDS(String.valueOf(ID),position);
                Log.d(TAG, "onClick: "+ID);
                Log.d(TAG, "onClick: "+myPreference.get_FRAMES_IDS(String.valueOf(ID)));
                ((positionUpdaet) contextt).position(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return drawables.size();
    }

    class holder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView stroke;
        public holder(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.img_);
            stroke=itemView.findViewById(R.id.stroke);
        }

    }
    /**
     * Implemented by the Context passed to the constructor, which receives the tapped index after
     * the preference is saved.
     */
    public interface positionUpdaet {
        public  void position(int position);
    }

}
