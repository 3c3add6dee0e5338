/*
 * Shows a list that mixes channels and native ads. getItemViewType sorts each entry by its class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sets the row's text. Ad
 * rows show the headline. Channel rows show the name and open player with the channel's URL when
 * tapped.
 */
package com.GarvaLin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.GarvaLin.Ismail096.player;
import com.GarvaLin.item.ItemChannel;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.nfl.usa2019.R;

import java.util.ArrayList;

/**
 * A grid of channels with native ads among them. Tapping a channel opens the player on it.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ItemRowHolder> {

    /**
     * These are the two view types. getItemViewType picks one by the item's class, and
     * onCreateViewHolder inflates the matching layout.
     */
    private static final int VIEW_CHANNEL = 0;
    private static final int VIEW_AD = 1;

    private final Context mContext;
    /**
     * Holds UnifiedNativeAd and ItemChannel objects mixed. Any other type is treated as a channel
     * and fails the cast in onBindViewHolder.
     */
    private final ArrayList<Object> dataList;
    private final int rowLayout;
    private final int adLayout;

    public ChannelAdapter(Context context, ArrayList<Object> dataList, int rowLayout, int adLayout) {
        this.mContext = context;
        this.dataList = dataList;
        this.rowLayout = rowLayout;
        this.adLayout = adLayout;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position) instanceof UnifiedNativeAd ? VIEW_AD : VIEW_CHANNEL;
    }

    @NonNull
    @Override
    public ItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemRowHolder(LayoutInflater.from(mContext)
                .inflate(viewType == VIEW_AD ? adLayout : rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemRowHolder holder, int position) {
        Object item = dataList.get(position);
        // Ads get their headline as text and no click listener. RecyclerView reuses a holder only
        // for the same view type, so an ad row never keeps a channel's listener.
        if (item instanceof UnifiedNativeAd) {
            holder.text.setText(((UnifiedNativeAd) item).getHeadline());
            return;
        }
        final ItemChannel channel = (ItemChannel) item;
        holder.text.setText(channel.getChannelName());
        // The listener is set again on every bind because a holder moves between channels, and it
        // captures this bind's channel.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL travels as the "url" extra, which player hands to its VideoView.
                Intent intent = new Intent(mContext, player.class);
                intent.putExtra("url", channel.getChannelUrl());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ItemRowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ItemRowHolder(View itemView) {
            super(itemView);
            // Both layouts must have a TextView as their root, or this cast throws when the row is
            // created.
            text = (TextView) itemView;
        }
    }
}
