/*
 * Turns one vote JSON object into a VoteState for a given receiver. It builds a Vote entity,
 * derives whether the vote has finished, records the receiver's own selections and ownership, and
 * adds one VoteItem per option. Item descriptions pass through PassUtils.parseFirstString.
 */
package com.renvivex.libcare.util;

import com.renvivex.libcare.models.VoteState;
import com.renvivex.pass.dao.Vote;
import com.renvivex.pass.dao.VoteItem;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteParser {

    /**
     * Missing id, body, voteType, total, votedNum, classId or itemsList throws JSONException.
     * isPublic, endTime, postAt, results and createrId are optional.
     */
    public static VoteState parseVote(JSONObject voteJson, String receiverId) throws JSONException {

        VoteState voteState = new VoteState();

        Vote vote = new Vote();

        vote.setVoteId(voteJson.getString("id"));
        vote.setBody(voteJson.getString("body"));
        vote.setReceivedId(receiverId);
        vote.setVoteType((byte) voteJson.getInt("voteType"));
        vote.setIsPublic(voteJson.optInt("isPublic") == 1);
        // A missing endTime becomes epoch 0, while a missing postAt falls back to the current
        // time.
        vote.setEndTime(new Date(voteJson.optLong("endTime")));
        vote.setStartTime(new Date(voteJson.optLong("postAt", System.currentTimeMillis())));

        vote.setTotal(voteJson.getInt("total"));

        // The vote is finished when its end is not after its start or has already passed. A
        // missing endTime therefore always counts as finished.
        boolean finished = vote.getEndTime().getTime() <= vote.getStartTime().getTime()
                || vote.getEndTime().getTime() <= System.currentTimeMillis();

        vote.setFinished(finished);
        vote.setVotedNum(voteJson.getInt("votedNum"));
        vote.setClassId(voteJson.getString("classId"));


        // The receiver's selected indexes are joined with commas, so [0, 2] is stored as "0,2".
        // subSequence drops the trailing comma.
        JSONArray votedArray = voteJson.optJSONArray("results");
        if (null != votedArray && votedArray.length() > 0) {
            StringBuffer sb = new StringBuffer();

            for (int k = 0; k < votedArray.length(); k++) {
                int selectedIndex = votedArray.getInt(k);
                sb.append(Integer.toString(selectedIndex) + ",");
            }

            vote.setResult(sb.subSequence(0, sb.length() - 1).toString());

            voteState.setVoted(true);
        } else {
            vote.setResult("");

            voteState.setVoted(false);
        }

        voteState.setVote(vote);
        // The submitting flag simply mirrors isPublic.
        voteState.setSubmitting(vote.getIsPublic());
        // optString gives "" when createrId is absent, and the null check on receiverId comes
        // first. Ownership therefore needs a non-null receiver equal to the creator id.
        voteState.setOwn(receiverId != null && receiverId.equals(voteJson.optString("createrId")));

        JSONArray voteItems = voteJson.getJSONArray("itemsList");
        for (int k = 0; k < voteItems.length(); k++) {
            // The cast requires every element of itemsList to be a JSON object.
            JSONObject itemJson = (JSONObject) voteItems.get(k);

            VoteItem voteItem = new VoteItem();
            // Wrapping the text in a JSON array and parsing it with Gson turns escape sequences
            // inside the description, such as \n, into their characters.
            voteItem.setDescription(PassUtils.parseFirstString("[\"" + itemJson.getString("description") + "\"]"));
            voteItem.setIndex(itemJson.getInt("idx"));
            voteItem.setNumber(itemJson.getInt("num"));

            voteState.getItems().add(voteItem);
        }

        return voteState;
    }
}
