/*
 * Creates, submits, lists and fetches votes for the signed-in user over Volley, and caches listed
 * or fetched votes with their items in the local database. Each network call builds a request from
 * the PassSession user and queues it on NetManager. The answer comes back through the small
 * listener classes in this package, which call the static or instance handlers here. Results go to
 * a ValueCallback: onValueChanged carries data (null for create and submit), and onIndexChanged
 * carries -1 or an error code. An instance keeps the list paging state, and a shared static lock
 * serialises most database access.
 */
package com.renvivex.libcare.vote;

import android.app.Activity;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.commons.util.StringUtils;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.models.VoteState;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.util.ApiConfig;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.libcare.util.VoteParser;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.pass.dao.Vote;
import com.renvivex.pass.dao.VoteDao;
import com.renvivex.pass.dao.VoteItem;
import com.renvivex.pass.dao.VoteItemDao;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import in.srain.cube.util.CLog;

public class VoteService {

    /**
     * Static, so queryLocalVotes, saveVotes and saveVote run one at a time across all instances
     * and threads.
     */
    private static final Object lock = new Object();
    private static final String votesUrl = ApiConfig.baseUrl + "votes";
    /**
     * MessageFormat pattern whose {0} is replaced by the vote id. For voteId "42" the URL becomes
     * the base URL followed by votes/42/results.
     */
    private static final String resultsUrl = ApiConfig.baseUrl + "votes/{0}/results";

    /**
     * Paging state for this instance. The list response handlers set these values: whether the
     * server reported more votes, and the last page handled.
     */
    private boolean moreAvailable = true;
    private int currentPage = 0;

    /**
     * Nothing happens when callback is null. When no user is signed in, buildCreateRequest yields
     * null and the callback is told -1.
     */
    public void createVote(
            Vote vote,
            List<String> classIds,
            List<String> items,
            ValueCallback<VoteState> callback) {
        if (callback != null) {
            StringRequest request = buildCreateRequest(vote, classIds, items, callback);
            if (request == null) {
                callback.onIndexChanged(-1);
            }
            NetManager.getInstance().addRequest(request);
        }
    }

    /**
     * Returns null when PassSession has no user. Otherwise it returns a VoteCreateRequest whose
     * success and error listeners both report to the given callback.
     */
    private StringRequest buildCreateRequest(
            Vote vote,
            List<String> classIds,
            List<String> items,
            ValueCallback<VoteState> callback) {
        StringRequest request = null;
        final PassUser passUser = PassSession.getInstance().getPassUser();
        if (passUser != null) {
            String createrId = passUser.getUserId();
            String accessToken = passUser.getTokenId();
            request = new VoteCreateRequest(
                    this,
                    Request.Method.POST,
                    votesUrl,
                    StatusResponseListener.create(callback),
                    VoteErrorCallback.create(callback),
                    accessToken,
                    vote,
                    createrId,
                    classIds,
                    items);
        }
        return request;
    }

    /**
     * Success means a JSON body whose statusCode is 200. Another code, a body that is not JSON, or
     * a missing statusCode all give -1. For example, {"statusCode":500} leads to
     * onIndexChanged(-1).
     */
    static void handleCreateResponse(ValueCallback callback, String response) {
        CLog.d("VoteService", "res=" + response);
        try {
            JSONObject rootObj = new JSONObject(response);
            if (200 == rootObj.getInt("statusCode")) {
                callback.onValueChanged(null);
            } else {
                callback.onIndexChanged(-1);
            }
        } catch (JSONException e) {
            callback.onIndexChanged(-1);
        }
    }

    /**
     * The error detail is not used; every create failure is reported as -1.
     */
    static void handleCreateError(ValueCallback callback, VolleyError volleyError) {
        callback.onIndexChanged(-1);
    }

    /**
     * A null request, caused by no callback or no signed-in user, is reported as -1 when a
     * callback exists, and nothing is queued.
     */
    public void submitVote(String voteId, List<Integer> items, ValueCallback callback) {
        StringRequest request = buildSubmitRequest(voteId, items, callback);
        if (request == null) {
            if (callback != null) {
                callback.onIndexChanged(-1);
            }
            return;
        }
        NetManager.getInstance().addRequest(request);
    }

    /**
     * Builds nothing unless both a callback and a signed-in user exist. The chosen item indexes
     * are copied into a JSONArray in list order, so items must be non-null whenever a request is
     * built.
     */
    public StringRequest buildSubmitRequest(String voteId, List<Integer> items, ValueCallback callback) {
        final PassUser passUser = PassSession.getInstance().getPassUser();
        StringRequest request = null;
        if (callback != null && passUser != null) {
            String userId = passUser.getUserId();
            String token = passUser.getTokenId();
            String url = MessageFormat.format(resultsUrl, voteId);
            JSONArray array = new JSONArray();
            for (Integer index : items) {
                array.put(index.intValue());
            }
            request = new VoteSubmitRequest(
                    this,
                    Request.Method.POST,
                    url,
                    SimpleStatusListener.create(callback),
                    VoteErrorNotifier.create(callback),
                    token,
                    voteId,
                    userId,
                    array);
        }
        return request;
    }

    /**
     * Follows the same rule as handleCreateResponse: only statusCode 200 counts as success and is
     * reported as onValueChanged(null).
     */
    static void handleSubmitResponse(ValueCallback callback, String response) {
        try {
            JSONObject rootObj = new JSONObject(response);
            if (200 == rootObj.getInt("statusCode")) {
                callback.onValueChanged(null);
            } else {
                callback.onIndexChanged(-1);
            }
        } catch (JSONException e) {
            callback.onIndexChanged(-1);
        }
    }

    /**
     * Every submit failure is reported as -1, whatever the Volley error was.
     */
    static void handleSubmitError(ValueCallback callback, VolleyError volleyError) {
        callback.onIndexChanged(-1);
    }

    /**
     * Does nothing when no user id is stored. Otherwise the database query runs on the io
     * scheduler and the resulting list is delivered to the callback on the main thread.
     */
    public void loadVotes(Activity activity, ValueCallback callback) {
        String receivedId = PassSession.getInstance().getUserId();
        if (!StringUtils.isEmpty(receivedId)) {
            // Reads the cached votes through an observable bound to the activity
            rx.android.app.AppObservable.bindActivity(activity, rx.Observable.create(DbQueryAction.create(receivedId)))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ResultForwarder.create(callback));
        }
    }

    /**
     * Reads up to 20 cached votes for the receiver, newest start time first, and for each vote its
     * items ordered by Index. It then emits the whole list as a single onNext. The lock is held
     * for the entire read, so a concurrent saveVotes or saveVote cannot interleave with it.
     */
    static void queryLocalVotes(String receivedId, rx.Subscriber subscriber) {
        synchronized (lock) {
            VoteDao voteDao = DbManager.getInstance().getDaoSession().getVoteDao();
            VoteItemDao voteItemDao = DbManager.getInstance().getDaoSession().getVoteItemDao();
            List<Vote> votes = voteDao.queryBuilder()
                    .where(VoteDao.Properties.ReceivedId.eq(receivedId))
                    .orderDesc(VoteDao.Properties.StartTime)
                    .limit(20)
                    .list();
            List states = new ArrayList<VoteState>();
            for (Vote vote : votes) {
                VoteState state = new VoteState();
                state.setVote(vote);
                state.setItems(voteItemDao.queryBuilder()
                        .where(VoteItemDao.Properties.VoteId.eq(vote.getId()))
                        .orderAsc(VoteItemDao.Properties.Index)
                        .list());
                states.add(state);
            }
            subscriber.onNext(states);
        }
    }

    /**
     * Called from ResultForwarder, which the observable in loadVotes runs on the main thread.
     */
    static void deliverResult(ValueCallback callback, Object value) {
        callback.onValueChanged(value);
    }

    /**
     * Always asks for page 0, which handleListResponse routes to handleFirstPage. With no callback
     * nothing happens, and with no signed-in user the callback gets -1.
     */
    public void refreshVotes(ValueCallback callback) {
        final PassUser passUser = PassSession.getInstance().getPassUser();
        if (callback != null && passUser != null) {
            final StringRequest request = buildListRequest(
                    passUser.getUserId(),
                    passUser.getTokenId(),
                    0,
                    callback);
            if (request == null) {
                callback.onIndexChanged(-1);
            }
            NetManager.getInstance().addRequest(request);
        } else if (callback != null) {
            callback.onIndexChanged(-1);
        }
    }

    /**
     * Requests the page after currentPage; for example, after page 0 was handled it asks for page
     * 1. Calling it again before the response arrives asks for the same page, because only the
     * response handlers change currentPage. With no signed-in user nothing is reported, unlike
     * refreshVotes.
     */
    public void loadMoreVotes(ValueCallback callback) {
        final PassUser passUser = PassSession.getInstance().getPassUser();
        if (callback != null && passUser != null) {
            final StringRequest request = buildListRequest(
                    passUser.getUserId(),
                    passUser.getTokenId(),
                    currentPage + 1,
                    callback);
            if (request == null) {
                callback.onIndexChanged(-1);
            }
            NetManager.getInstance().addRequest(request);
        }
    }

    /**
     * Builds a GET request with the user id and token in the query string and a fixed page size of
     * 20. The page number goes both into the URL and into the PageResponseListener, so the handler
     * knows which page answered. The user id also serves as the receiving id for caching.
     */
    private StringRequest buildListRequest(
            String userId,
            String accessToken,
            int page,
            ValueCallback callback) {
        Uri uri = Uri.parse(votesUrl)
                .buildUpon()
                .appendQueryParameter("userId", userId)
                .appendQueryParameter("accessToken", accessToken)
                .appendQueryParameter("pageSize", "20")
                .appendQueryParameter("lastVer", "0")
                .appendQueryParameter("page", Integer.toString(page))
                .appendQueryParameter("type", "0")
                .build();
        return new StringRequest(
                Request.Method.GET,
                uri.toString(),
                PageResponseListener.create(this, page, userId, callback),
                VoteErrorConverter.create(callback));
    }

    /**
     * Page 0, or any lower number, goes to handleFirstPage, and any higher page goes to
     * handleNextPage. A body that is not JSON, or one missing a key the handlers read, gives -1.
     */
    void handleListResponse(int page, String receivedId, ValueCallback callback, String response) {
        try {
            JSONObject rootObj = new JSONObject(response);
            if (page > 0) {
                handleNextPage(receivedId, rootObj, page, callback);
            } else {
                handleFirstPage(receivedId, rootObj, page, callback);
            }
        } catch (JSONException e) {
            callback.onIndexChanged(-1);
        }
    }

    /**
     * Unlike the other error handlers, this passes a code derived from the Volley error rather
     * than a fixed -1.
     */
    static void handleListError(ValueCallback callback, VolleyError volleyError) {
        callback.onIndexChanged(PassUtils.toErrorCode(volleyError));
    }

    /**
     * Reads total before checking statusCode, so a body without total fails through JSONException
     * with -1. With page 2 and total 65, (2+1)*20 = 60 < 65, so more remain. With total 60,
     * hasMore becomes false.
     */
    private void handleNextPage(
            String receivedId,
            JSONObject rootObj,
            int page,
            ValueCallback callback) throws JSONException {
        int statusCode = rootObj.getInt("statusCode");
        int total = rootObj.getInt("total");
        if (200 != statusCode) {
            callback.onIndexChanged(-1);
            return;
        }
        // Pages hold 20 votes each
        moreAvailable = (page + 1) * 20 < total;
        currentPage = page;
        List<VoteState> states = new ArrayList<VoteState>();
        JSONArray array = rootObj.getJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            VoteState state = VoteParser.parseVote(array.getJSONObject(i), receivedId);
            states.add(state);
        }
        // The page is written to the cache before the callback is told about it.
        saveVotes(receivedId, states);
        callback.onValueChanged(states);
    }

    /**
     * Unlike handleNextPage, this reads no total and sets only currentPage, to the page given,
     * which is 0 when called from refreshVotes.
     */
    private void handleFirstPage(
            String receivedId,
            JSONObject rootObj,
            int page,
            ValueCallback callback) throws JSONException {
        int statusCode = rootObj.getInt("statusCode");
        if (200 != statusCode) {
            callback.onIndexChanged(-1);
            return;
        }
        List<VoteState> states = new ArrayList<VoteState>();
        JSONArray array = rootObj.getJSONArray("data");
        currentPage = page;
        int len = array.length();
        for (int i = 0; i < len; i++) {
            VoteState state = VoteParser.parseVote(array.getJSONObject(i), receivedId);
            states.add(state);
        }
        saveVotes(receivedId, states);
        callback.onValueChanged(states);
    }

    /**
     * Upserts each vote by the pair of receivedId and voteId. An existing row keeps its database
     * id and takes the new fields. A new row is inserted, and its items are linked through
     * vote.getId() read after the insert. Items belonging to votes that were already stored are
     * not written here.
     */
    public void saveVotes(String receivedId, List<VoteState> states) {
        synchronized (lock) {
            VoteDao voteDao = DbManager.getInstance().getDaoSession().getVoteDao();
            VoteItemDao voteItemDao = DbManager.getInstance().getDaoSession().getVoteItemDao();
            for (VoteState state : states) {
                Vote vote = state.getVote();
                Vote other = voteDao.queryBuilder()
                        .where(VoteDao.Properties.ReceivedId.eq(receivedId), VoteDao.Properties.VoteId.eq(vote.getVoteId()))
                        .unique();
                if (other != null) {
                    vote.setId(other.getId());
                    voteDao.update(vote);
                } else {
                    voteDao.insert(vote);
                    List<VoteItem> items = state.getItems();
                    for (VoteItem item : items) {
                        item.setVoteId(vote.getId());
                    }
                    // The batch insert is skipped for an empty item list.
                    if (items.size() > 0) {
                        voteItemDao.insertInTx(items);
                    }
                }
            }
        }
    }

    /**
     * Performs the same upsert by receivedId and voteId as saveVotes, but for an already stored
     * vote it also refreshes the items. Stored items are overwritten in Index order from the new
     * list, which must be at least as long. When no items are stored, the new ones are inserted
     * under the stored vote id.
     */
    public void saveVote(String receivedId, VoteState state) {
        synchronized (lock) {
            VoteDao voteDao = DbManager.getInstance().getDaoSession().getVoteDao();
            VoteItemDao voteItemDao = DbManager.getInstance().getDaoSession().getVoteItemDao();
            Vote vote = state.getVote();
            Vote other = voteDao.queryBuilder().where(
                    VoteDao.Properties.ReceivedId.eq(receivedId),
                    VoteDao.Properties.VoteId.eq(vote.getVoteId())
            ).unique();
            if (other != null) {
                vote.setId(other.getId());
                voteDao.update(vote);
                List<VoteItem> items = voteItemDao.queryBuilder().where(VoteItemDao.Properties.VoteId.eq(other.getId()))
                        .orderAsc(VoteItemDao.Properties.Index).list();
                List<VoteItem> newItems = state.getItems();
                if (items != null && items.size() > 0) {
                    // Stored items are updated from the new ones by position
                    for (int i = 0, len = items.size(); i < len; i++) {
                        VoteItem oldItem = items.get(i);
                        VoteItem newItem = newItems.get(i);
                        oldItem.setNumber(newItem.getNumber());
                        oldItem.setIndex(newItem.getIndex());
                        oldItem.setDescription(newItem.getDescription());
                    }
                    // Ids and vote links of the stored items are kept; only number, index and
                    // description change.
                    voteItemDao.updateInTx(items);
                } else {
                    for (VoteItem item : newItems) {
                        item.setVoteId(other.getId());
                    }
                    voteItemDao.insertInTx(newItems);
                }
            } else {
                voteDao.insert(vote);
                List<VoteItem> items = state.getItems();
                for (VoteItem item : items) {
                    item.setVoteId(vote.getId());
                }
                if (items != null && items.size() > 0) {
                    voteItemDao.insertInTx(items);
                }
            }
        }
    }

    /**
     * Synchronous database read on the calling thread, done without the lock. Without a stored
     * user id the callback gets -1. The vote must already be cached for this receiver, because its
     * database id drives the item query.
     */
    public void loadLocalVote(String voteId, ValueCallback callback) {
        String receivedId = PassSession.getInstance().getUserId();
        if (StringUtils.isEmpty(receivedId)) {
            callback.onIndexChanged(-1);
        } else {
            VoteDao voteDao = DbManager.getInstance().getDaoSession().getVoteDao();
            VoteItemDao voteItemDao = DbManager.getInstance().getDaoSession().getVoteItemDao();
            VoteState state = new VoteState();
            Vote vote = voteDao.queryBuilder()
                    .where(VoteDao.Properties.ReceivedId.eq(receivedId), VoteDao.Properties.VoteId.eq(voteId))
                    .unique();
            state.setVote(vote);
            state.setItems(
                    voteItemDao.queryBuilder().where(VoteItemDao.Properties.VoteId.eq(vote.getId()))
                            .orderAsc(VoteItemDao.Properties.Index)
                            .list()
            );
            callback.onValueChanged(state);
        }
    }

    /**
     * When no user is signed in, no request is built, and nothing is queued or reported to the
     * callback.
     */
    public void loadVoteDetail(String voteId, ValueCallback<VoteState> callback) {
        if (callback != null) {
            StringRequest request = buildDetailRequest(voteId, callback);
            if (request != null) {
                NetManager.getInstance().addRequest(request);
            }
        }
    }

    /**
     * The vote id is appended as a path segment and only userId goes in the query. The token is
     * handed to VoteDetailRequest separately as its last argument.
     */
    private StringRequest buildDetailRequest(String voteId, ValueCallback<VoteState> callback) {
        StringRequest request = null;
        final PassUser passUser = PassSession.getInstance().getPassUser();
        if (passUser != null) {
            String userId = passUser.getUserId();
            String accessToken = passUser.getTokenId();
            Uri.Builder builder = Uri.parse(votesUrl + "/" + voteId)
                    .buildUpon()
                    .appendQueryParameter("userId", userId);
            request = new VoteDetailRequest(
                    this,
                    Request.Method.GET,
                    builder.build().toString(),
                    DetailResponseListener.create(this, userId, callback),
                    VoteErrorListener.create(callback),
                    accessToken);
        }
        return request;
    }

    /**
     * The vote sits under the data key. It is parsed for the receiving user, written with saveVote
     * so its items are refreshed too, and then reported. No statusCode is read, and a missing data
     * object gives -1.
     */
    void handleDetailResponse(String receivedId, ValueCallback callback, String response) {
        try {
            JSONObject rootObj = new JSONObject(response);
            JSONObject data = rootObj.getJSONObject("data");
            VoteState state = VoteParser.parseVote(data, receivedId);
            saveVote(receivedId, state);
            callback.onValueChanged(state);
        } catch (JSONException e) {
            callback.onIndexChanged(-1);
        }
    }

    /**
     * Every detail failure is reported as -1, whatever the Volley error was.
     */
    static void handleDetailError(ValueCallback callback, VolleyError volleyError) {
        callback.onIndexChanged(-1);
    }

    /**
     * Stays true until a later-page response gives (page + 1) * 20 >= total. refreshVotes does not reset
     * it.
     */
    public boolean hasMore() {
        return moreAvailable;
    }
}
