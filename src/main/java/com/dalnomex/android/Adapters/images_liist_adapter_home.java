/*
 * Shows the same checkbox grid as images_liist_adapter, but with its own SelectedPaths interface.
 * Thumbnails are loaded by Glide from ImagesModel paths, and the checked state lives in each
 * model. On each checkbox click, the state is written back and the whole list is scanned to build
 * the currently selected paths, which go to the hosting context. The context must implement this
 * class's SelectedPaths, or the cast throws ClassCastException.
 */
package com.dalnomex.android.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnomex.android.Models.ImagesModel;
import com.dalnomex.android.R;

import java.util.ArrayList;

public class images_liist_adapter_home extends RecyclerView.Adapter<images_liist_adapter_home.holder> {

    ArrayList<String> selectedPaths;
    ArrayList<String> unselectedpaths;
    ArrayList<ImagesModel> paths;
    Context context;

    public images_liist_adapter_home(ArrayList<ImagesModel> paths, Context context) {
        this.paths=paths;
        this.context=context;

    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.imgages_list_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {
        Glide.with(context).load(paths.get(position).getPath()).into(holder.img);
        holder.checkBox.setButtonDrawable(R.drawable.memory_selector);
        // Restores the state from the model, because a recycled holder may still show the previous
        // row's check.
        holder.checkBox.setChecked(paths.get(position).isSelected());
        holder.checkBox.setTag(paths.get(position));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPaths=new ArrayList<>();
                unselectedpaths=new ArrayList<>();
                // isChecked already reflects the toggle when onClick runs, so the model receives
                // the new value.
                ImagesModel imagesModel = (ImagesModel) holder.checkBox.getTag();
                imagesModel.setSelected(holder.checkBox.isChecked());
                paths.get(position).setSelected(holder.checkBox.isChecked());
                // Scans every entry in order, so the result keeps list order. If nothing is
                // checked, the host gets an empty list, never null.
                for (int i=0;i<paths.size();i++){
                    if (paths.get(i).isSelected()){
                        selectedPaths.add(paths.get(i).getPath());
                    }else{
                        unselectedpaths.add(paths.get(i).getPath());
                    }

                }

                ((SelectedPaths) context).paths(selectedPaths);


            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    class holder extends RecyclerView.ViewHolder{
            ImageView img;
            CheckBox checkBox;
        public holder(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.img_1);
            checkBox=itemView.findViewById(R.id.checkbox_1);

        }
    }

    /**
     * Host callback. The list it receives is a new ArrayList built on each click.
     */
    public interface SelectedPaths{
        public  void paths(ArrayList<String> paths);
    }
}
