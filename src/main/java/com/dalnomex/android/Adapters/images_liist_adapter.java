/*
 * Shows image thumbnails with a checkbox each, keeping the checked state in each ImagesModel so it
 * survives view recycling. A checkbox click copies the new state into the model and rebuilds the
 * list of selected paths by scanning every model. That list then goes to the context, which must
 * implement SelectedPaths. The host therefore receives the full current selection, not only the
 * change.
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

public class images_liist_adapter extends RecyclerView.Adapter<images_liist_adapter.holder> {

    /**
     * Rebuilt from scratch on each checkbox click, so it reflects only the state after the latest
     * click.
     */
    ArrayList<String> selectedPaths;
    ArrayList<String> unselectedpaths;
    ArrayList<ImagesModel> paths;
    Context context;

    public images_liist_adapter(ArrayList<ImagesModel> paths, Context context) {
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
        // The state is set before the listener is attached, and setChecked does not fire an
        // OnClickListener, so rebinding reports nothing to the host.
        holder.checkBox.setChecked(paths.get(position).isSelected());
        // The tag carries the model itself, so the click handler reaches the same ImagesModel as
        // paths.get(position).
        holder.checkBox.setTag(paths.get(position));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPaths=new ArrayList<>();
                unselectedpaths=new ArrayList<>();
                ImagesModel imagesModel = (ImagesModel) holder.checkBox.getTag();
                imagesModel.setSelected(holder.checkBox.isChecked());
                paths.get(position).setSelected(holder.checkBox.isChecked());
                // For example, three models with only index 1 checked give selectedPaths =
                // [path1], and the other two paths go to unselectedpaths.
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
     * Implemented by the Context given to the adapter. It receives the selected paths in list
     * order.
     */
    public interface SelectedPaths{
        public  void paths(ArrayList<String> paths);
    }
}
