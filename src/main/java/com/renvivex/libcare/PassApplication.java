/*
 * Android Application subclass that sets up shared services when the process starts. onCreate
 * stores the static instance and context, then sets up the chat client only in a process whose
 * name it can resolve. It then sets up the database, networking, push, course subjects, image
 * loader and storage directories. Chat setup goes in a fixed order: client init, chat options, the
 * ChatModel with its notification provider, the new-message listener, then the connection
 * listener. Subclasses supply the main and login activity classes that the notification Intent and
 * the account-conflict screen open. logout2 clears PassSession and the local user tables before
 * logging out of chat.
 */
package com.renvivex.libcare;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.igexin.sdk.PushManager;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.net.NetConfig;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.ui.BaseMainActivity;
import com.renvivex.libcare.ui.chat.ChatActivity2;
import com.renvivex.libcare.ui.chat.model.ChatModel;
import com.renvivex.libcare.ui.chat.model.MessageDisplay;
import com.renvivex.libcare.util.Option;
import com.renvivex.libcare.util.StorageDirs;
import com.renvivex.pass.dao.DaoSession;

import java.util.Iterator;

public class PassApplication extends Application {

    /**
     * Null until onCreate runs. getInstance returns whatever was last stored here.
     */
    private static PassApplication instance;

    public static PassApplication getInstance() {
        return instance;
    }

    /**
     * Static so that ChatNotificationProvider can build Intents and notification text without
     * holding an instance.
     */
    protected static Context appContext;

    private String processName;
    /**
     * Static guard, set only after chat setup finishes, so chat setup runs at most once per
     * process.
     */
    private static boolean chatInitialized = false;

    /**
     * Stays null when chat setup is skipped, for example when no process name is resolved, so
     * getChatModel can return null.
     */
    ChatModel chatModel;
    public ChatModel getChatModel() {
        return chatModel;
    }

    public String getCurrentProcessName() {
        return processName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Must be set before initChatIfMainProcess, because getProcessNameByPid reads appContext
        // for the ActivityManager and PackageManager.
        appContext = this;

        initChatIfMainProcess(appContext);

        // step 1: init DbManager.
        DbManager.init(appContext);

        // step 2: init NetManager.
        NetManager.init(appContext);

        // step 3: Initialize PushManager
        PushManager.getInstance().initialize(appContext);

        initCourseSubjects();

        // step 4: Init Image Loader
        initImageLoader(appContext);

        StorageDirs.getInstance().init(this);

        in.srain.cube.util.CLog.setLogLevel(4);
        com.umeng.analytics.MobclickAgent.setCatchUncaughtExceptions(true);
        com.umeng.analytics.MobclickAgent.setDebugMode(false);
        EMChat.getInstance().setDebugMode(false);
    }

    private boolean umengInitialized = false;
    public void initUmengUpdate(){
        if(!umengInitialized){
            com.umeng.update.c_2.b(false);
            com.umeng.update.c_2.d(false);
            com.umeng.update.c_2.b(getApplicationContext());
            umengInitialized = true;
        }
    }

    private void initChatIfMainProcess(Context appContext) {
        if (!chatInitialized) {
            processName = getProcessNameByPid(android.os.Process.myPid());
            // A null or empty name returns before the chat client is touched and leaves
            // chatInitialized false. The chat model, listeners and options are then absent in this
            // process, while the rest of onCreate still runs.
            if (null == processName || processName.equals("")) {
                // enter the service process
                in.srain.cube.util.CLog.d("PassApplication", "enter the service process!");
                return;
            }
            // The client is initialised before initChatOptions, which reads and changes the
            // options held by EMChatManager.
            EMChat.getInstance().init(appContext);
            initChatOptions();

            registerConnectionListener();
            chatInitialized = true;
        }
    }

    /**
     * Scans the running app processes for the given pid. A match is returned only if
     * PackageManager.getApplicationInfo accepts the process name as a package name. If a process
     * is named like pkg:remote, the lookup throws, the catch swallows it, the loop finds no other
     * pid match, and the method returns null.
     */
    private String getProcessNameByPid(int pid) {
        ActivityManager am = ((ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE));
        Iterator<RunningAppProcessInfo> iterator = am.getRunningAppProcesses().iterator();
        PackageManager mPackageManager = appContext.getPackageManager();
        while (iterator.hasNext()) {
            RunningAppProcessInfo runningAppProcessInfo =  iterator.next();
            try {
                if (runningAppProcessInfo.pid == pid) {
                    ApplicationInfo mApplicationInfo = mPackageManager.getApplicationInfo(runningAppProcessInfo.processName, PackageManager.GET_META_DATA);
                    mPackageManager.getApplicationLabel(mApplicationInfo);
                    return runningAppProcessInfo.processName;
                }
            } catch (Exception e) {
                // Nothing
            }
        }
        return null;
    }

    /**
     * initialize the HX chat options
     */
    private void initChatOptions(){
        in.srain.cube.util.CLog.d("PassApplication", "initHxOptions===============================>initHxOptions");
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        options.setAcceptInvitationAlways(false);
        options.setUseRoster(false);
        options.setNotifyBySoundAndVibrate(true);
        options.setNoticeBySound(true);
        options.setNoticedByVibrate(true);
        options.setUseSpeaker(true);
        options.setRequireAck(true);
        options.setRequireDeliveryAck(true);

        // The model is built and given its notification provider before the message listener is
        // registered, so new messages reach a model that is ready.
        chatModel = new ChatModel();
        chatModel.init(appContext);
        chatModel.setMessageDisplay(createNotificationProvider());
        registerMessageListener();
    }

    /**
     * Subclasses can override this to return their own MessageDisplay. The default ties
     * notifications to this application.
     */
    protected MessageDisplay createNotificationProvider(){
        return new ChatNotificationProvider(PassApplication.this);
    }

    protected EMConnectionListener connectionListener = null;

    /**
     * register new message event listener
     */
    protected void registerMessageListener() {
        NewMessageListener messageListener = new NewMessageListener(PassApplication.this);
        // Subscribes only to new-message events, so other notifier events do not reach
        // NewMessageListener.
        EMChatManager.getInstance().registerEventListener(messageListener, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
    }

    /**
     * Starts the login activity with the account_conflict extra. ConnectionStateListener calls
     * this when the -1014 disconnect arrives while no activity is in the foreground.
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the Application
     * context rather than from an Activity.
     */
    protected void showAccountConflict(){
        Intent ii = new Intent(PassApplication.this, getLoginActivityClass());
        ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ii.putExtra("account_conflict", true);
        startActivity(ii);
    }

    /**
     * register connection listener
     */
    protected void registerConnectionListener(){
        connectionListener = new ConnectionStateListener(PassApplication.this);
        EMChatManager.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * Reads the subject_other_type string and the CourseSubject array and passes both to
     * Option.initOptions.
     */
    private void initCourseSubjects() {
        String otherType = getString(StringResources.subject_other_type);
        String[] subjectNames = getResources().getStringArray(ArrayResourceIds.CourseSubject);
        Option.initOptions(otherType, subjectNames);
    }
    
    protected void setBaseUrl() {
        // Reads the base URL from the NetConfig.BASE_URL_PROPERTY system property and falls back
        // to the built-in default when it is absent.
        NetConfig.baseUrl = System.getProperty(NetConfig.BASE_URL_PROPERTY, "http://app.example/api/");
    }

	/**
	 * Clears the session user and the logged-in flag, deletes the local user, class and IM tables,
	 * then logs out of the chat client. After this, PassSession.getPassUser reloads from the now
	 * empty table and returns null. The callback may be null, and when present it only ever
	 * receives onSuccess, synchronously.
	 */
	public void logout2(final EMCallBack callback){
	    in.srain.cube.util.CLog.d("PassApplication", "logout ================== logout");
        final PassSession session = PassSession.getInstance();
        session.setPassUser(null);
        session.setLoggedIn(false);
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        daoSession.getPassUserDao().deleteAll();
        daoSession.getMasterClassInfoDao().deleteAll();
        daoSession.getClassInfoDao().deleteAll();
        daoSession.getImInfoDao().deleteAll();
		EMChatManager.getInstance().logout();
		if (callback != null) {
		    callback.onSuccess();
		}
    }
    
    /**
     * Returns null here. A subclass supplies the activity that ChatNotificationProvider.getIntent
     * targets.
     */
    protected Class<? extends ChatActivity2> getMainActivityClass() {
        return null;
    }

    /**
     * Returns null here. A subclass supplies the activity that showAccountConflict starts.
     */
    protected Class<? extends BaseMainActivity> getLoginActivityClass() {
        return null;
    }

    public void initImageLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        builder.threadPriority(3);
        // Keeps only one size of each image in the memory cache and names disk cache files by MD5
        // hash.
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        // Disk cache limit in bytes: 52428800 is 50 × 1024 × 1024, or 50 MiB.
        builder.diskCacheSize(52428800);
        // LIFO processing loads the most recently requested images first.
        builder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(builder.build());
    }
}
