/*
 * Lists image folders, each a Bucket with a preview path and a name. The preview is loaded through
 * Glide and the name is shown as text. Tapping the preview passes the folder's name, not its path,
 * to the listenerpath callback given at construction.
 */
package com.dalnomex.android.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnomex.android.Models.Bucket;
import com.dalnomex.android.R;

import java.util.ArrayList;

public class folder_adapter extends RecyclerView.Adapter<folder_adapter.holder> {
    private static final String TAG = "";
    ArrayList<Bucket> list;
    Context context;
    /**
     * Receives the tapped folder's name. onClick calls it directly, so it must be non-null by the
     * time an item is tapped.
     */
    listenerpath listenerpath;

    public folder_adapter(ArrayList<Bucket> list, Context context, listenerpath listenerpath) {
        this.list = list;
        this.context = context;
        this.listenerpath=listenerpath;
    }

    @NonNull
    @Override
    public folder_adapter.holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return new holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_holder,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull folder_adapter.holder holder, int position) {
        // Loads the Bucket's path as the thumbnail, and Glide chooses how to load it from the type
        // of that value.
        Glide.with(context).load(list.get(position).getPath()).into(holder.image);
        holder.name.setText(list.get(position).getName());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the image view has a click listener, so a tap on the name text reports
                // nothing.
                listenerpath.path(list.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class holder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView name;

        public holder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.folder_image);
            name = itemView.findViewById(R.id.folder_name);
        }
    }
    /**
     * Callback for choosing a folder. path receives the Bucket name, which is the same string
     * shown in the row's label.
     */
    public interface listenerpath{
        public void path(String Name);
    }
}
