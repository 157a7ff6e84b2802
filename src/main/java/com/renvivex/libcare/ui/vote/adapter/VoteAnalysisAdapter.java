/*
 * Binds each vote option to a row showing a letter label, its text, a vote count with a percentage
 * and a progress bar. The option list is given at construction, while the total vote count and the
 * checked positions arrive later through setters and are read on each getView. getView reuses an
 * inflated row and its AnalysisHolder tag, then recomputes every displayed value from the item and
 * the current total.
 */
package com.renvivex.libcare.ui.vote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvivex.libcare.ColorResourceIds;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.pass.dao.VoteItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VoteAnalysisAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list itself, so changes the caller makes to
     * that list are seen by getCount and getView.
     */
    List<VoteItem> items = new ArrayList<VoteItem>();

    /**
     * Zero-based row positions to highlight; while this is null, getView leaves the text color as
     * the row already has it.
     */
    private List<Integer> selectedItems;

    private int totalVotes;

    private Context context;

    /**
     * Prints up to two decimals with trailing zeros dropped: 1 of 3 votes prints 33.33, and 3 of 4
     * prints 75.
     */
    private DecimalFormat rateFormat = new DecimalFormat("0.##");

    public VoteAnalysisAdapter(Context context, List<VoteItem> voteItems) {
        this.items = voteItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getVoteItem(position);
    }

    public VoteItem getVoteItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutResources.pass_vote_item_analysis, parent, false);
        }
        AnalysisHolder holder = (AnalysisHolder) convertView.getTag();
        if (null == holder) {
            holder = new AnalysisHolder(this);
            holder.content = (TextView) convertView.findViewById(ViewIds.pass_vote_item_content);
            holder.evenBar = (ProgressBar) convertView.findViewById(ViewIds.pass_vote_item_proBar_even);
            holder.oddBar = (ProgressBar) convertView.findViewById(ViewIds.pass_vote_item_proBar_odd);
            holder.rate = (TextView) convertView.findViewById(ViewIds.pass_vote_item_rate);
            holder.label = (TextView) convertView.findViewById(ViewIds.pass_vote_item_label);
            convertView.setTag(holder);
        }
        // Letters count from A at position 0, so the third row shows C.
        holder.label.setText((char) ('A' + position) + ".");

        holder.content.setText(items.get(position).getDescription());

        int gray =  context.getResources().getColor(ColorResourceIds.gray_normal);
        int blue =  context.getResources().getColor(ColorResourceIds.menu_btn_color);

        if (selectedItems != null) {
            if (selectedItems.contains(position)) {
                holder.content.setTextColor(blue);
            } else {
                holder.content.setTextColor(gray);
            }
        }

        VoteItem item = getVoteItem(position);
        int rate;
        // A zero or negative total skips the division and shows the count with 0%, for example
        // 5(0%).
        if (totalVotes <= 0) {
            rate = 0;
            holder.rate.setText(item.getNumber() + "(0%)");

        } else {
            // Progress is the share multiplied by 100 and then by 100 again: 3 of 4 votes gives
            // 7500, while the text below reads 3(75%).
            rate = (int) ((float) 100 * item.getNumber() / totalVotes * 100);
            String rateText = rateFormat.format(item.getNumber() * 100f / totalVotes);
            holder.rate.setText(item.getNumber() + "(" + rateText + "%)");
        }
        // Even rows use one bar and odd rows the other; the other bar is hidden every time because
        // a recycled row may have shown it.
        if (position % 2 == 0) {
            holder.oddBar.setVisibility(View.GONE);
            holder.evenBar.setVisibility(View.VISIBLE);
            holder.evenBar.setProgress(rate);
        } else {
            holder.oddBar.setVisibility(View.VISIBLE);
            holder.oddBar.setProgress(rate);
            holder.evenBar.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Only stored; rows show the new total the next time getView runs.
     */
    public void setVotedNum(int totalVotes) {
        this.totalVotes = totalVotes;
    }

    /**
     * The list is kept rather than copied and is checked by position on each later getView.
     */
    public void setCheckedPositions(List<Integer> selectedItems) {
        this.selectedItems = selectedItems;
    }
}
