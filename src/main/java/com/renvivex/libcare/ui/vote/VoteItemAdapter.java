/*
 * Lists the options of one vote, labelling each with a letter and, once checked positions are set,
 * showing a selected or normal radio icon and text colour for each option. Rows reuse recycled
 * views and keep their child views in an ItemViewHolder stored as the view tag.
 */
package com.renvivex.libcare.ui.vote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.libcare.ColorResourceIds;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.pass.dao.VoteItem;

import java.util.ArrayList;
import java.util.List;

public class VoteItemAdapter extends BaseAdapter {
    private Context context;
    List<VoteItem> items = new ArrayList<VoteItem>();
    private List<Integer> checkedPositions;

    /**
     * The list passed in replaces the empty default and is kept by reference, so changes to it
     * appear after notifyDataSetChanged.
     */
    public VoteItemAdapter(Context context, List<VoteItem> items, int choiceMode) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not stay with its option when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            v = inflater.inflate(LayoutResources.pass_vote_item, parent, false);
        }
        ItemViewHolder holder = (ItemViewHolder) v.getTag();
        // A freshly inflated view has no tag yet; once a holder is attached, recycled views skip
        // the findViewById calls.
        if (holder == null) {
            holder = new ItemViewHolder(this);
            holder.label = (TextView) v.findViewById(ViewIds.pass_vote_item_content);
            holder.icon = (ImageView) v.findViewById(ViewIds.pass_vote_item_btn);
            v.setTag(holder);
        }
        // Options are labelled A., B., C., ...
        char index = (char) (position + 65);
        holder.label.setText(index + "." + items.get(position).getDescription());

        // Until setCheckedPositions is called, the icon and colour stay as the layout or the
        // recycled view left them.
        if (checkedPositions != null) {
            // position is boxed to an Integer, so contains compares by value; e.g. a list holding
            // 0 and 2 marks options A and C as selected.
            if (checkedPositions.contains(position)) {
                holder.icon.setImageResource(DrawableResources.pass_vote_radiobutton_selected);
                holder.label.setTextColor(context.getResources().getColor(ColorResourceIds.menu_btn_color));
            } else {
                holder.label.setTextColor(context.getResources().getColor(ColorResourceIds.black));
                holder.icon.setImageResource(DrawableResources.pass_vote_radiobutton_normal);
            }
        }
        return v;
    }

    public void setCheckedPositions(List<Integer> checkedPositions) {
        this.checkedPositions = checkedPositions;
    }
}
