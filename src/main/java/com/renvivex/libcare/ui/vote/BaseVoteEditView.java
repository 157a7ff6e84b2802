/*
 * A vertical list of option rows for writing a vote, with at least 2 and at most 10 rows, labelled
 * A. onwards. Each row carries an ItemTag holding its position. Remove buttons are wired either by
 * a fixed index (RemoveIndexClickListener) or by row (RemoveViewClickListener), and focus changes
 * decide which row shows its remove button. removeItem relabels and renumbers the rows and then
 * notifies the OnItemChangeListener. getStringList reads the rows back in order.
 */
package com.renvivex.libcare.ui.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseVoteEditView extends LinearLayout {

    private static final String TAG = BaseVoteEditView.class.getSimpleName();
    private Context context;
    private OnItemChangeListener itemChangeListener;
    public BaseVoteEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVoteEditView(Context context) {
        this(context, null, 0);
    }

    public BaseVoteEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        int i = 0;

        // Every instance starts with two rows, the minimum that removeItem keeps.
        while (i < 2) {
            addItem();

            i += 1;
        }

        setOrientation(VERTICAL);
    }

    /**
     * Rows beyond the tenth are silently ignored. The listener is not notified when a row is
     * added.
     */
    public void addItem() {
        int itemCount = getChildCount();
        if (itemCount < 10) {
            View itemView = LayoutInflater.from(context).inflate(LayoutResources.pass_vote_item_layout, null);
            ItemTag tag = (ItemTag) itemView.getTag();
            if (tag == null) {
                tag = new ItemTag(this);
            }
            // The position is the child index before the add, so the new row gets 0 for the first
            // row, 1 for the second, and so on.
            tag.position = itemCount;
            itemView.setTag(tag);

            TextView vLabel = (TextView) itemView.findViewById(ViewIds.pass_vote_item_label);
            EditText vContent = (EditText) itemView.findViewById(ViewIds.pass_vote_item_content);
            ImageButton vRemove = (ImageButton) itemView.findViewById(ViewIds.pass_vote_item_remove);

            // Adds the row number to 'A': itemCount 3 gives "D.".
            vLabel.setText((char) (itemCount + 'A') + ".");
            vContent.setHint(context.getString(StringResources.pass_vote_edit_options));
            addView(itemView);
            // Only rows from the third onward get a remove button; it captures itemCount as a
            // fixed index.
            if (itemCount >= 2) {
                vRemove.setVisibility(View.VISIBLE);
                vRemove.setOnClickListener(RemoveIndexClickListener.create(this, itemCount));
            }
            // Hides the remove buttons of earlier extra rows, so only the newest extra row shows
            // one; e.g. adding the fifth row (itemCount 4) hides the buttons of rows 2 and 3.
            if (itemCount > 2) {
                for (int i = 2; i < itemCount; ++i) {
                    View removeChild = getChildAt(i).findViewById(ViewIds.pass_vote_item_remove);

                    removeChild.setVisibility(View.INVISIBLE);
                }
            }
            vContent.setOnFocusChangeListener(FocusChangeListener.create(this, vRemove, itemView));
            // The focus listener is set before focus is requested, so focusing the new field can
            // update the remove buttons.
            vContent.requestFocus();
            StringUtils.setMaxLength(getContext(), vContent, 50, getResources().getString(StringResources.notice_add_notice_exceed_maxLength, 50), true);
        }
    }

    void onItemRemoveClick(int position, View v) {
        removeItem(position);
    }

    private void removeItem(int position) {
        // With exactly two rows nothing happens, which keeps the two-row minimum.
        if (getChildCount() != 2) {
            removeViewAt(position);
            for (int index = 0; index < getChildCount(); ++index) {
                View itemView = getChildAt(index);
                TextView label = (TextView) itemView.findViewById(ViewIds.pass_vote_item_label);
                label.setText((char) (index + 'A') + ".");
                itemView.findViewById(ViewIds.pass_vote_item_remove).setVisibility(View.INVISIBLE);
                ItemTag tag = (ItemTag) itemView.getTag();
                tag.position = index;
                itemView.setTag(tag);
            }
            // After relabelling, all remove buttons are hidden; the last one is shown again only
            // if at least three rows remain. E.g. removing row 1 of 4 leaves A, B, C, and C shows
            // its button.
            int lastCount = getChildCount() - 1;
            if (lastCount >= 2) {
                getChildAt(lastCount).findViewById(ViewIds.pass_vote_item_remove).setVisibility(View.VISIBLE);
            }
            if (itemChangeListener != null) {
                itemChangeListener.onItemChanged();
            }
        }
    }
    /**
     * Only when a row gains focus while there are more than two rows: all remove buttons are
     * hidden, this row's button is shown, and it is rebound to remove by row. That includes the
     * first two rows.
     */
    final void onFocusChanged(ImageButton vRemove, View itemView, View v, boolean hasFocus) {
        if (hasFocus) {
            int itemCount = getChildCount();
            if (getChildCount() > 2) {
                for (int i = 0; i < itemCount; ++i) {
                    View removeChild = getChildAt(i).findViewById(ViewIds.pass_vote_item_remove);

                    removeChild.setVisibility(View.INVISIBLE);
                }
                vRemove.setVisibility(View.VISIBLE);
                vRemove.setOnClickListener(RemoveViewClickListener.create(this, itemView));
            }
        }
    }

    void onItemRemoveClickView(View itemView, View v) {
        ItemTag tag = (ItemTag) itemView.getTag();
        int position = tag.position;
        removeItem(position);
    }

    /**
     * Returns each row's text in row order, empty strings included, without trimming or
     * validating.
     */
    public List<String> getStringList() {
        List<String> itemContentList = new ArrayList<String>();
        int itemCount = getChildCount();
        for (int i = 0; i < itemCount; ++i) {
            String content = ((EditText) getChildAt(i).findViewById(ViewIds.pass_vote_item_content)).getText().toString();

            itemContentList.add(content);
        }
        return itemContentList;
    }

    public void setOnItemChangeListener(OnItemChangeListener changeListener) {
        itemChangeListener = changeListener;
    }
}
