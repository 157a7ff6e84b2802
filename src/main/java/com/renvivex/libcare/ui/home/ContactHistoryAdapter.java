/*
 * Adapts conversation entries to chat-history rows and caches each row's views in a holder stored
 * as the view tag. Each row shows an icon or a loaded avatar with a letter drawable as fallback, a
 * level badge, a summary and time, and then an optional red-labelled draft or mention marker taken
 * from stateMap. stateMap holds the signed-in user's conversation states keyed by chat id. It is
 * filled only by loadConversationStates(), which ContactListLoader and refreshContacts() call
 * before rows are redrawn. getFilter() lazily creates one ContactFilter and reuses it.
 */
package com.renvivex.libcare.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.models.NoticeInfo2;
import com.renvivex.libcare.util.DateUtils;
import com.renvivex.libcare.avatars.AvatarHelper;
import com.renvivex.pass.dao.ConversationState;
import com.renvivex.pass.dao.ConversationStateDao;

import java.util.HashMap;
import java.util.List;

public class ContactHistoryAdapter extends ArrayAdapter<NoticeInfo2>
{
    private LayoutInflater inflater;
    List<NoticeInfo2> items;
    private ContactFilter filter;
    /**
     * Keyed by chat id and looked up with each entry's title; while it is empty, no row gets a
     * marker.
     */
    private HashMap<String, ConversationState> stateMap;

    public ContactHistoryAdapter(Context context, int resource, List<NoticeInfo2> items)
    {
        super(context, resource, items);
        this.items = items;
        inflater = LayoutInflater.from(context);
        stateMap = new HashMap<String, ConversationState>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(LayoutResources.row_chat_history, parent, false);
        }
        // Recycled rows already carry their holder, so findViewById runs only for newly inflated
        // rows.
        ContactViewHolder holder = (ContactViewHolder) convertView.getTag();
        if (holder == null)
        {
            holder = new ContactViewHolder();
            // Pairing used below: summaryText (unread_msg_number) shows the level, timeText
            // (message) the summary, badgeText (time) the formatted time, and dividerView
            // (msg_state) the pinned marker.
            holder.titleText = (TextView) convertView.findViewById(ViewIds.name);
            holder.summaryText = (TextView) convertView.findViewById(ViewIds.unread_msg_number);
            holder.timeText = (TextView) convertView.findViewById(ViewIds.message);
            holder.badgeText = (TextView) convertView.findViewById(ViewIds.time);
            holder.avatarImage = (ImageView) convertView.findViewById(ViewIds.avatar);
            holder.dividerView = convertView.findViewById(ViewIds.msg_state);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(ViewIds.list_item_layout);
            convertView.setTag(holder);
        }
        NoticeInfo2 item = getItem(position);
        String userName = item.getTitle();
        in.srain.cube.util.CLog.d("BaseContactHistoryAdapter", "userName=" + userName);

        PassSession.getInstance();

        holder.titleText.setText(item.getLink());
        // Read entries get the fixed group icon. Other entries load getImageUrl() through
        // Universal Image Loader, and the letter drawable built from the link is shown while
        // loading, for an empty URL and on failure.
        if (item.isRead()) {
            holder.avatarImage.setImageResource(DrawableResources.group_icon);
        } else {
            Drawable letter = AvatarHelper.createLetterDrawable(item.getLink());

            com.nostra13.universalimageloader.core.DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(letter)
                    .showImageForEmptyUri(letter)
                    .showImageOnFail(letter)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.avatarImage,  options);

            holder.titleText.setText(item.getLink());
        }

        // A level of 0 or below hides the badge with INVISIBLE, which keeps its space so the row
        // layout does not shift.
        if (item.getLevel() > 0)
        {
            holder.summaryText.setText(String.valueOf(item.getLevel()));
            holder.summaryText.setVisibility(View.VISIBLE);
        } else
        {
            holder.summaryText.setVisibility(View.INVISIBLE);
        }

        // A zero count blanks the summary and time explicitly, otherwise a recycled row would keep
        // another entry's text.
        if (item.getCount() != 0)
        {
            holder.timeText.setText(item.getSummary());
            holder.badgeText.setText(DateUtils.formatChatTime(item.getCreateTime()));
            holder.dividerView.setVisibility(item.isPinned() ? View.VISIBLE : View.GONE);
        } else
        {
            holder.timeText.setText("");
            holder.badgeText.setText("");
            holder.dividerView.setVisibility(View.GONE);
        }

        // Runs last so that a draft replaces, and a mention prefixes, the summary set just above;
        // the lookup key is the title, not the link.
        applyDraftState(userName, holder.timeText);
        return convertView;
    }

    public void loadConversationStates()
    {
        // Runs a database query on the calling thread: the io thread from ContactListLoader, or
        // the main thread from refreshContacts().
        String userId = PassSession.getInstance().getUserId();
        List<ConversationState> list = DbManager.getInstance().getDaoSession().getConversationStateDao().queryBuilder().where(ConversationStateDao.Properties.UserId.eq(userId)).build().list();
        // Cleared before refilling so states removed from the database stop showing; if a chat id
        // appears twice, the last row returned wins.
        stateMap.clear();
        for (ConversationState state : list)
        {
            stateMap.put(state.getChatId(), state);
        }
    }

    private void applyDraftState(String conversationId, TextView timeText)
    {
        ConversationState state = stateMap.get(conversationId);
        if (state != null )
        {
            String label = "";
            SpannableString text = new SpannableString("");

            // Type 1 shows the label followed by the saved draft, and type 2 puts the label before
            // the summary already in timeText. For example, a 7-character label plus content "hi"
            // gives 9 characters, of which the first 7 turn red.
            switch (state.getType()) {
                case 1: {
                    // draft
                    label = getString3(getContext(), StringResources.chat_state_has_draft);
                    text = new SpannableString(label + state.getContent());
                    break;
                }
                case 2: {
                    // at
                    label = getString3(getContext(), StringResources.chat_state_has_at);
                    text = new SpannableString(label + timeText.getText());
                    break;
                }
            }

            // Only the range from 0 to the label's length is coloured red.
            text.setSpan(new ForegroundColorSpan(Color.RED), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeText.setText(text);
        }
    }

    String getString3(Context context, int resId)
    {
        return context.getResources().getString(resId);
    }

    @Override
    public Filter getFilter()
    {
        // Created on first use; later calls return the same instance.
        if (filter == null)
        {
            filter = new ContactFilter(this);
        }
        return filter;
    }
}
