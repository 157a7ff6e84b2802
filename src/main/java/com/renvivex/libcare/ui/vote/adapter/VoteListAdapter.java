/*
 * Shows a list of votes, newest first, with each row giving its start time, body and a class name.
 * addItems merges incoming votes by vote id, re-sorts the whole list with VoteComparator and
 * reloads the class and student lists from the current PassSession user. getView looks the class
 * name up in one of those lists depending on the role given to setUserRole; until both the role
 * and the lists are in place, the header shows a single space.
 */
package com.renvivex.libcare.ui.vote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.models.VoteState;
import com.renvivex.libcare.util.DateUtils;
import com.renvivex.libcare.util.UserRole;
import com.renvivex.pass.dao.ClassInfo;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.pass.dao.StudentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoteListAdapter extends BaseAdapter {
    private static final String TAG = VoteListAdapter.class.getSimpleName();

    List<VoteState> votes = new ArrayList<VoteState>();

    Context context;

    List<ClassInfo> classInfos;

    List<StudentInfo> studentInfos;

    /**
     * Until setUserRole is called, getClassName matches neither role and every header is a single
     * space.
     */
    UserRole userRole = UserRole.UNKOWN;

    public VoteListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns how many votes were appended rather than replacing an existing id; an empty list
     * returns 0 but still re-sorts and reloads the class lists.
     */
    public int addItems(List<VoteState> votes) {
        int countNew = 0;
        for (VoteState vote : votes) {
            countNew += upsertVote(vote) ? 1 : 0;
        }
        // Sorting after the merge puts replaced and appended votes alike in newest-first order.
        Collections.sort(this.votes, VoteComparator.getInstance());

        // Fresh empty lists are used when the session has no user, so lists from an earlier call
        // are not kept.
        classInfos = new ArrayList<ClassInfo>();
        studentInfos = new ArrayList<StudentInfo>();

        PassUser passUser = PassSession.getInstance().getPassUser();
        if (passUser != null) {
            classInfos = passUser.getClassInfoList();
            studentInfos = passUser.getStudentInfoList();
        }
        return countNew;
    }

    /**
     * The arguments are compared in reverse, so a larger start time sorts before a smaller one.
     */
    static int compareByStartTime(VoteState used1, VoteState used2) {
        return used2.getVote().getStartTime().compareTo(used1.getVote().getStartTime());
    }

    /**
     * Linear search by vote id: a match is replaced at its index, otherwise the vote is appended.
     * Returns true only for an append, which addItems counts. Two votes with the same id in one
     * batch leave the later one in place.
     */
    private boolean upsertVote(VoteState vote) {
        boolean updated = false;
        int position = -1;
        for (VoteState oldVote : this.votes) {
            ++position;
            if (oldVote.getVote().getVoteId().equals(vote.getVote().getVoteId())) {
                this.votes.set(position, vote);
                updated = true;
                break;
            }
        }
        if (!updated) {
            this.votes.add(vote);
        }
        return !updated;
    }

    @Override
    public int getCount() {
        return votes.size();
    }

    @Override
    public Object getItem(int position) {
        return votes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the vote's own id rather than the row position, so an id stays with its vote across
        // re-sorts.
        return votes.get(position).getVote().getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoteState v = votes.get(position);

        // A new row gets a VoteListHolder stored as its tag; a recycled row hands back that same
        // holder.
        VoteListHolder holder = null;
        if (convertView == null) {
            holder = new VoteListHolder(this);
            convertView = LayoutInflater.from(context).inflate(LayoutResources.pass_vote_list_item, null);
            holder.headImage = (ImageView) convertView.findViewById(ViewIds.vote_item_head_imageView);
            holder.headText = (TextView) convertView.findViewById(ViewIds.vote_item_head_textView);
            holder.summaryText = (TextView) convertView.findViewById(ViewIds.vote_item_summary_textView);
            holder.timeText = (TextView) convertView.findViewById(ViewIds.vote_item_time_textView);
            holder.unreadText = (TextView) convertView.findViewById(ViewIds.vote_item_unread_textView);
            holder.unreadImage = (ImageView) convertView.findViewById(ViewIds.vote_item_unread_imageView);
            convertView.setTag(holder);
        } else {
            holder = (VoteListHolder) convertView.getTag();
        }

        holder.timeText.setText(DateUtils.formatChatTime(v.getVote().getStartTime()));
        holder.summaryText.setText(v.getVote().getBody());
        holder.headText.setText(getClassName(v.getVote().getClassId()));
        return convertView;
    }

    /**
     * Teachers look the id up in their classes and family users look it up in their students'
     * classes, and the first match's name is returned. Any other role, a null list or no match
     * yields a single space.
     */
    private String getClassName(String id) {
        if (UserRole.TEACHER == userRole) {
            if (classInfos == null) {
                return " ";
            }
            for (ClassInfo classInfo : classInfos) {
                if (classInfo.getClassId().equals(id)) {
                    return classInfo.getClassName();
                }
            }
        } else if (UserRole.FAMILY == userRole) {
            if (studentInfos == null) {
                return " ";
            }
            for (StudentInfo studentInfo : studentInfos) {
                if (studentInfo.getClassId().equals(id)) {
                    return studentInfo.getClassName();
                }
            }
        }
        return " ";
    }

    /**
     * Takes effect on rows bound after the call.
     */
    public void setUserRole(UserRole role) {
        this.userRole = role;
    }
}
