/*
 * Binds a list of Bucket folders to rows of a thumbnail and a label, as folder_adapter does, but
 * with its own listenerpath type, so a host must implement this nested interface separately. The
 * preview comes from each Bucket's path, and a tap on the thumbnail reports that Bucket's name to
 * the listener.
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

public class folder_adapter_home extends RecyclerView.Adapter<folder_adapter_home.holder> {
    private static final String TAG = "folder_adapter_home";
    ArrayList<Bucket> list;
    Context context;
    /**
     * Set once in the constructor and called on each thumbnail tap. A null listener makes the tap
     * throw NullPointerException.
     */
    listenerpath listenerpath;

    public folder_adapter_home(ArrayList<Bucket> list, Context context, listenerpath listenerpath) {
        this.list = list;
        this.context = context;
        this.listenerpath=listenerpath;
    }

    @NonNull
    @Override
    public folder_adapter_home.holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return new holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_holder,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull folder_adapter_home.holder holder, int position) {
        // Glide.with on the stored context ties the request to the lifecycle Glide derives from
        // that context, not to the RecyclerView.
        Glide.with(context).load(list.get(position).getPath()).into(holder.image);
        holder.name.setText(list.get(position).getName());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the name rather than the path, so the value the host receives equals the
                // label text.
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
    public interface listenerpath{
        public void path(String Name);
    }
}
