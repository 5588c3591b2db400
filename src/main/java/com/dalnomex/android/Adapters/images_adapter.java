/*
 * Shows selectable frame drawables with a stroke overlay driven by each Drawablehelper's
 * visibility value. A tap marks that entry visible in the model and on screen, then tells the
 * FramesFragment given at construction through positionUpdaet. It also stores the position with
 * MyPreference.saveFrame and broadcasts an Intent with action "number" carrying the position in
 * the "position" extra. Receivers of that action therefore get the same index the fragment
 * received.
 */
package com.dalnomex.android.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnomex.android.Fragments.FramesFragment;
import com.dalnomex.android.Models.Drawablehelper;
import com.dalnomex.android.Preferences.MyPreference;
import com.dalnomex.android.R;

import java.util.ArrayList;

public class images_adapter extends RecyclerView.Adapter<images_adapter.holder> {
    private static final String TAG = "images_adapter";
    ArrayList<Drawablehelper> drawables;
    Context context;
    /**
     * Holds the FramesFragment passed to the constructor. The assignment compiles only because
     * FramesFragment implements positionUpdaet.
     */
    positionUpdaet positionUpdaet;
    MyPreference myPreference;



    public images_adapter(Context context, ArrayList<Drawablehelper> drawables, FramesFragment fragment) {
        this.context = context;
        this.drawables = drawables;
        myPreference = new MyPreference(context);
        this.positionUpdaet = fragment;

    }


    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.images_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {
        Glide.with(context).load(drawables.get(position).getDrawable()).into(holder.img);
        // getVisible must hold a View visibility constant, because it is passed straight to
        // setVisibility.
        holder.stroke.setVisibility(drawables.get(position).getVisible());
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sets View.VISIBLE in the model so the highlight persists after
                // rebinding. Other entries keep whatever they held.
                drawables.set(position, new Drawablehelper(drawables.get(position).getDrawable(), View.VISIBLE));
                holder.stroke.setVisibility(View.VISIBLE);
                // The fragment is told first, then the position is persisted, then the broadcast
                // goes out, all with the same index.
                positionUpdaet.position(position);
                myPreference.saveFrame(position);


                Intent i = new Intent();
                // The Intent is implicit: no component or package is set, so delivery depends on
                // which receivers are registered for action "number".
                i.setAction("number");
                i.putExtra("position",position);
                context.sendBroadcast(i);


            }
        });


    }
    @Override
    public int getItemCount() {
        return drawables.size();
    }
    /**
     * Builds and shows a yes/no AlertDialog. Both buttons rely on the dialog's default dismissal
     * when clicked.
     */
    private void showDialog(int position) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage("would you like to apply the frame?");
        dialog.setPositiveButton("apply", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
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
     * Implemented by FramesFragment. position receives the tapped index.
     */
    public interface positionUpdaet {
        public  void position(int position);
    }
}
