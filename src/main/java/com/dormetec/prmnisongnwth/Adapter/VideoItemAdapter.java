/*
 * Binds a list of VideoItemModel objects to a RecyclerView, one cell per video showing its title.
 * It works like the category adapter, except that it inflates through the Context given to the
 * constructor rather than the parent's. The cell layout's root must be a TextView, because the
 * inflated view is cast to one.
 */
package com.dormetec.prmnisongnwth.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetec.prmnisongnwth.AdsModel.SharedPref;
import com.dormetec.prmnisongnwth.Model.VideoItemModel;
import com.dormetec.prmnisongnwth.R;

import java.util.List;

/**
 * Shows each video's title in a cell of the grid.
 */
public class VideoItemAdapter extends RecyclerView.Adapter<VideoItemAdapter.ViewHolder> {

    private Context context;
    private List<VideoItemModel> videoItemModelList;

    public VideoItemAdapter(Context context, List<VideoItemModel> videoItemModelList, SharedPref sharedPref) {
        // This context inflates every cell, so it must be able to resolve R.layout.video_item.
        this.context = context;
        this.videoItemModelList = videoItemModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the cast needs the
        // layout's root to be a TextView.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is an adapter position from 0 to getItemCount() minus one, so it indexes the
        // list directly.
        holder.title.setText(videoItemModelList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return videoItemModelList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(TextView itemView) {
            super(itemView);
            title = itemView;
        }
    }
}
