/*
 * Binds each ItemCategory's name to a row inflated from the caller's layout. The adapter handles
 * no taps itself.
 */
package com.GarvaLin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.GarvaLin.item.ItemCategory;
import com.nfl.usa2019.R;

import java.util.ArrayList;

/**
 * The home screen's strip of category names.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemRowHolder> {

    private final Context mContext;
    /**
     * This is the caller's list itself, not a copy, so after changing it the caller must notify
     * the adapter.
     */
    private final ArrayList<ItemCategory> dataList;
    private final int rowLayout;

    public CategoryAdapter(Context context, ArrayList<ItemCategory> dataList, int rowLayout) {
        this.mContext = context;
        this.dataList = dataList;
        this.rowLayout = rowLayout;
    }

    @NonNull
    @Override
    public ItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets the RecyclerView's layout params without being
        // added to it; RecyclerView adds it later.
        return new ItemRowHolder(LayoutInflater.from(mContext).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemRowHolder holder, int position) {
        holder.text.setText(dataList.get(position).getCategoryName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ItemRowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ItemRowHolder(View itemView) {
            super(itemView);
            // rowLayout must hold a TextView with id textt, or text is null and binding throws.
            text = itemView.findViewById(R.id.textt);
        }
    }
}
