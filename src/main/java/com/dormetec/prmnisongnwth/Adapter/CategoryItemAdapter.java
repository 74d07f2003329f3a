/*
 * Binds a list of Category objects to a RecyclerView, one row per category showing its name. The
 * adapter keeps the list reference it is given, and every bind and count reads from it. The row
 * layout's root must itself be a TextView, because onCreateViewHolder casts the inflated view
 * straight into the holder.
 */
package com.dormetec.prmnisongnwth.Adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetec.prmnisongnwth.Model.Category;
import com.dormetec.prmnisongnwth.R;

import java.util.List;

/**
 * Shows each category's name in a row.
 */
public class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.ViewHolder> {

    private List<Category> categoryList;

    public CategoryItemAdapter(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets its layout params, but with attachToRoot false
        // because RecyclerView attaches rows itself. A layout whose root is not a TextView fails
        // here with a ClassCastException.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(categoryList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
