package com.renvivex.teachercare.ui.notice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.pass.dao.Friend;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the recipients (parents) who have not read a notice or homework yet, or, for a vote, who
 * have not voted. Opened with the message id under "message_id" and its type under "message_type"
 * (7 for a vote). The list is fetched from the server each time the screen is created.
 */
public class UnreadListActivity extends PassTitleBaseActivity {

    static final String TAG = "UnreadListActivity";

    /**
     * Read by UnreadListRequest as the "messageId" and "messageType" parameters.
     */
    String messageId;
    int messageType;

    private ListView listView;
    private UnreadListAdapter adapter;
    /**
     * The adapter shows this list; a reply replaces its contents.
     */
    private List<Friend> recipients = new ArrayList<Friend>();
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pass_notice_unread_list);

        Intent intent = getIntent();
        messageId = intent.getStringExtra("message_id");
        messageType = intent.getIntExtra("message_type", 1);
        setHeaderTitle(messageType == 7 ? R.string.pass_vote_unvote : R.string.notice_detail_unread);
        clearRightView();

        listView = (ListView) findViewById(R.id.pass_notice_unread_listView);
        adapter = new UnreadListAdapter(this, recipients);
        listView.setAdapter(adapter);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.pass_fetch_unread_in_progress));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        NetManager.getInstance().addRequest(new UnreadListRequest(this,
                UnreadResponseListener.create(this), UnreadErrorListener.create(this)));
    }

    /**
     * A reply whose statusCode is not 200, or that cannot be parsed, counts as a failure.
     */
    void handleResponse(String res) {
        CLog.d(TAG, "res=" + res);
        dismissProgress();
        try {
            JSONObject obj = new JSONObject(res);
            if (200 != obj.optInt("statusCode")) {
                ToastUtil.show(this, R.string.pass_fetch_unread_failed);
                return;
            }
            JSONArray data = obj.getJSONArray("data");
            List<Friend> list = new ArrayList<Friend>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                Friend friend = new Friend();
                friend.setUid(item.optString("uid"));
                friend.setNickName(item.optString("nickName"));
                friend.setStudentName(item.optString("studentName"));
                friend.setPhotoUrl(item.optString("photoUrl"));
                list.add(friend);
            }
            recipients.clear();
            recipients.addAll(list);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            CLog.e(TAG, "bad reply", e);
            ToastUtil.show(this, R.string.pass_fetch_unread_failed);
        }
    }

    void handleError(VolleyError error) {
        CLog.e(TAG, "request failed", error);
        dismissProgress();
        ToastUtil.show(this, R.string.pass_fetch_unread_failed);
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so its window does not outlive the activity; a late reply then finds null.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
