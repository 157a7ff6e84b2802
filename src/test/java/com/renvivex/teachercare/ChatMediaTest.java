/*
 * Robolectric tests that drive the teacher app's chat media features end to end against the server
 * started by ServerTestRunner. Covered are sending pictures, a location and a recorded video to
 * the parent, receiving a picture, and sharing text or an image from outside through the send-to
 * screen. Most tests log in and open the chat with user 2001 via openChatWithParent, tap through
 * the chat's "more" panel, and forward each picker's result to the chat by hand with
 * receiveResult. They then wait until lastSent sees a successful message of the expected type, and
 * compare the bytes the server hands back through remoteUrl and download with the local file.
 * fakeCountdown runs before every test, so the recorder tests can tick and finish the recorder's
 * timer themselves.
 */
package com.renvivex.teachercare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.support.v4.view.ViewPager;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.widget.SelectPictureActivity;
import com.renvivex.libcare.ui.chat.model.SendToItem;
import com.renvivex.teachercare.ui.chat.TeacherBaiduMapActivity;
import com.renvivex.teachercare.ui.chat.TeacherChatActivity;
import com.renvivex.teachercare.ui.chat.TeacherShowVideoActivity;
import com.renvivex.teachercare.ui.chat.video.TeacherRecorderVideoActivity;
import com.renvivex.teachercare.ui.chat.image.TeacherShowMultiImageActivity;
import com.renvivex.teachercare.ui.chat.sendto.TeacherSendToActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The conversation id "2001" is the parent; the received-picture test addresses its IM post to
 * "1001" and expects it in this same chat, so 1001 is the teacher's side of the conversation.
 */
@RunWith(ServerTestRunner.class)
public class ChatMediaTest {

    /** Logs in as the teacher and opens the chat with the parent as the contact list does. */
    private static Activity openChatWithParent() {
        // Only the returned main activity's Context is needed here, to build the explicit intent
        // to the chat screen.
        Activity main = Screens.login("teacher", "teacher123");
        Intent intent = new Intent(main, TeacherChatActivity.class);
        // chatType 1 is paired with the non-group lookup (group false) of conversation "2001" in
        // every lastSent call that follows.
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", "2001");
        // Screens.start launches the chat from the intent and returns the running activity, so the
        // tests can click its views directly.
        return Screens.start(intent);
    }

    /** A small picture file, as the gallery or the camera leaves one. */
    private static String pictureFile(String name, int color) throws Exception {
        // The file goes into the application's own cache directory, where the chat code can read
        // it back.
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Each picture is 40 by 30 pixels filled with one colour, so pictures of different colours
        // have different bytes and a byte comparison shows which file reached the server.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the bytes written are exactly the ones later compared with the
            // server's copy.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Picks pictures in the chat's picture screen, as SelectPictureActivity hands them back. */
    private static void sendPictures(Activity chat, String... paths) {
        // The "more" panel has to be opened first; the picture button is clicked only after it.
        chat.findViewById(ViewIds.pass_chat_more_button).performClick();
        chat.findViewById(ViewIds.pass_chat_picture_button).performClick();
        // getNextStartedActivityForResult removes the intent from the shadow's queue, so a later
        // call sees the next started activity rather than this one.
        Intent pick = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
        Intent result = new Intent();
        // The paths go back under the "intent_selected_picture" key as an ArrayList. receiveResult
        // then calls the chat's onActivityResult with the request code the pick intent was started
        // with.
        result.putExtra("intent_selected_picture", new ArrayList<>(java.util.Arrays.asList(paths)));
        Shadows.shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, result);
    }

    /**
     * Reads the private remoteUrl field through reflection; the message body has to be a
     * FileMessageBody or one of its subclasses, otherwise Field.get throws.
     */
    static String remoteUrl(EMMessage message) throws Exception {
        java.lang.reflect.Field field = com.easemob.chat.FileMessageBody.class.getDeclaredField("remoteUrl");
        field.setAccessible(true);
        return (String) field.get(message.getBody());
    }

    /**
     * Fetches the whole response body from the server URL into memory in one read.
     */
    static byte[] download(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The rows the chat shows now, built as the list builds them. */
    private static View row(Activity chat, int position) {
        // Passing a null convertView makes the adapter inflate and bind a fresh row, so the result
        // does not depend on which rows the ListView has laid out.
        ListView list = (ListView) chat.findViewById(ViewIds.pass_chat_load_more_list);
        return list.getAdapter().getView(position, null, list);
    }

    private static EMMessage lastSent(String chatId, boolean group, EMMessage.Type type) {
        // Only the conversation's newest message is checked, and it counts only once its type
        // matches and its status is SUCCESS. Until the upload finishes this returns null, which is
        // what the waitFor loops poll on.
        EMMessage last = EMChatManager.getInstance().getConversation(chatId, group).getLastMessage();
        return last != null && last.getType() == type && last.status == EMMessage.Status.SUCCESS ? last : null;
    }

    @Test
    public void pictureSentToParentShowsAsPictureRowOpensInTheViewerAndSwipesBack() throws Exception {
        Activity chat = openChatWithParent();
        String first = pictureFile("sent1.png", 0xff00ff00);
        String second = pictureFile("sent2.png", 0xff0000ff);
        sendPictures(chat, first, second);
        // Both pictures are sent; waiting only for the newest to succeed could leave the first
        // still uploading, so every message in the conversation must also reach SUCCESS.
        Screens.waitFor(() -> lastSent("2001", false, EMMessage.Type.IMAGE) != null
                && EMChatManager.getInstance().getConversation("2001", false).getAllMessages().stream()
                .allMatch(m -> m.status == EMMessage.Status.SUCCESS));
        // The second path was picked last, so the newest image message carries the second file,
        // the blue one, and that is the file compared.
        EMMessage last = lastSent("2001", false, EMMessage.Type.IMAGE);
        // The parent's device gets the picture from the server.
        assertEquals(java.util.Arrays.toString(java.nio.file.Files.readAllBytes(new File(second).toPath())),
                java.util.Arrays.toString(download(remoteUrl(last))));

        ListView list = (ListView) chat.findViewById(ViewIds.pass_chat_load_more_list);
        int count = list.getAdapter().getCount();
        // With count rows, the newest message is at count - 1; for example, 5 rows means position
        // 4.
        View row = row(chat, count - 1);
        View picture = row.findViewById(ViewIds.iv_sendPicture);
        // The row's click listener may be attached only after the picture has been bound, so the
        // test waits for it before clicking.
        Screens.waitFor(() -> picture.hasOnClickListeners());
        picture.performClick();
        Intent open = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(TeacherShowMultiImageActivity.class.getName(), open.getComponent().getClassName());
        // The chat starts the viewer only as a recorded intent; Screens.start actually launches
        // it.
        Activity viewer = Screens.start(open);
        ViewPager pager = (ViewPager) viewer.findViewById(ViewIds.chat_multi_image_viewPager);
        // Two pictures were sent, so the pager needs at least two pages before the position checks
        // make sense.
        Screens.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 2);
        int pictures = pager.getAdapter().getCount();
        // It opens at the tapped picture, the newest; swiping back reaches the one before.
        assertEquals(pictures - 1, pager.getCurrentItem());
        // setCurrentItem has the same effect on the pager as a swipe back by one page.
        pager.setCurrentItem(pictures - 2);
        Screens.waitFor(() -> pager.getCurrentItem() == pictures - 2);
    }

    /** The platform's geocoder, knowing one address. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class SchoolGeocoder {
        /**
         * Returning true makes the platform report that a geocoder is available, so code that
         * checks Geocoder.isPresent goes on to ask for an address.
         */
        @org.robolectric.annotation.Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * The same single address with two lines is returned for any coordinates, and max is not
         * used; the picker shows these lines joined as "1 School Road, Springfield".
         */
        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocation(double latitude, double longitude, int max) {
            android.location.Address address = new android.location.Address(java.util.Locale.US);
            address.setAddressLine(0, "1 School Road");
            address.setAddressLine(1, "Springfield");
            return java.util.Collections.singletonList(address);
        }
    }

    /**
     * The Config annotation installs the geocoder shadow for this test only; the other tests keep
     * the default Geocoder.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = SchoolGeocoder.class)
    public void locationWithItsAddressIsSentAsLocationRow() throws Exception {
        Activity chat = openChatWithParent();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The permission is granted before the picker opens, so its location request is not
        // refused.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager manager =
                (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // With GPS enabled and a last known fix stamped with the current time, the picker has a
        // position to hand to the geocoder. The coordinates themselves do not change the address
        // the shadow returns.
        Shadows.shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);

        chat.findViewById(ViewIds.pass_chat_more_button).performClick();
        chat.findViewById(ViewIds.pass_chat_location_button).performClick();
        Intent pick = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(TeacherBaiduMapActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = Screens.start(pick);
        // Under this id the picker holds a TextView, and its text is the looked-up address the
        // test waits for.
        android.widget.TextView position = (android.widget.TextView) picker.findViewById(ViewIds.bmapView);
        Screens.waitFor(() -> "1 School Road, Springfield".equals(position.getText().toString()));
        picker.findViewById(ViewIds.btn_location_send).performClick();
        // Send finishes the picker with its result set; the test then copies that result code and
        // intent into the chat by hand.
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(chat).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());

        Screens.waitFor(() -> lastSent("2001", false, EMMessage.Type.LOCATION) != null);
        ListView list = (ListView) chat.findViewById(ViewIds.pass_chat_load_more_list);
        View row = row(chat, list.getAdapter().getCount() - 1);
        // The location row's tv_location shows the same address text the picker displayed.
        assertEquals("1 School Road, Springfield",
                ((android.widget.TextView) row.findViewById(ViewIds.tv_location)).getText().toString());
    }

    @Test
    public void locationPickerWithoutPositionSaysSoAndCloses() {
        Screens.login("teacher", "teacher123");
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager manager =
                (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        for (String provider : manager.getAllProviders()) {
            Shadows.shadowOf(manager).setProviderEnabled(provider, false);
        }
        // The picker is started directly, with no chat as caller, because only its own behaviour
        // is checked here.
        Activity picker = Screens.start(new Intent(app, TeacherBaiduMapActivity.class));
        assertTrue(picker.isFinishing());
        assertEquals(app.getString(com.renvivex.libcare.StringResources.chat_error_unable_to_locate_your_position),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textSharedFromOutsideReachesTheChosenGroup() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Shared from the browser");
        // setPackage limits resolution to this app, so resolveActivity shows which of its
        // activities the manifest routes a text/plain ACTION_SEND to.
        share.setPackage(main.getPackageName());
        android.content.pm.ResolveInfo target = main.getPackageManager().resolveActivity(share, 0);
        assertEquals(TeacherSendToActivity.class.getName(), target.activityInfo.name);
        // The intent is then made explicit with the resolved class, so it can be launched without
        // a chooser.
        share.setClassName(main, target.activityInfo.name);
        android.support.v4.app.FragmentActivity sendTo = (android.support.v4.app.FragmentActivity) Screens.startLoaded(share, ViewIds.chat_send_to_main_listView);
        ListView list = (ListView) sendTo.findViewById(ViewIds.chat_send_to_main_listView);
        // The share goes to the first group entry, type 1; groupPosition returns -1 when the list
        // has none.
        int position = groupPosition(list);
        SendToItem group = (SendToItem) list.getItemAtPosition(position);
        // getChildAt(0) only supplies a view argument; the click listener gets the group's
        // position and id from the next two arguments.
        list.performItemClick(list.getChildAt(0), position, position);
        // Picking an entry shows a dialog fragment tagged "ConfirmSendTo"; its send button is
        // pressed only once it exists.
        Screens.waitFor(() -> sendTo.getSupportFragmentManager().findFragmentByTag("ConfirmSendTo") != null);
        android.app.Dialog dialog = ((android.support.v4.app.DialogFragment) sendTo.getSupportFragmentManager()
                .findFragmentByTag("ConfirmSendTo")).getDialog();
        dialog.findViewById(com.renvivex.libcare.R.id.chat_send_to_confirm_send_button).performClick();

        // Confirming moves on to the chat screen; follow returns the activity that the send-to
        // screen started.
        Activity chat = Screens.follow(sendTo);
        assertEquals(TeacherChatActivity.class, chat.getClass());
        // A group conversation is looked up with group true and the group's own id.
        Screens.waitFor(() -> lastSent(group.id, true, EMMessage.Type.TXT) != null);
        assertEquals("Shared from the browser", ((com.easemob.chat.TextMessageBody)
                lastSent(group.id, true, EMMessage.Type.TXT).getBody()).getMessage());
    }

    /**
     * Robolectric stands in for the camera: a back camera whose parameters list a 16:9 video size
     * that fits the screen. Answers the recorder screen opened from the chat.
     */
    private static Activity openRecorder(Activity chat) {
        // Camera 0 is registered as a back camera, so the recorder finds it when it opens the
        // camera.
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        info.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, info);
        android.hardware.Camera camera = android.hardware.Camera.open(0);
        android.hardware.Camera.Parameters parameters = camera.getParameters();
        // The parameter strings list a single 320x180 video size, which is 16:9, and frame rates
        // of 15 and 30.
        parameters.set("video-size-values", "320x180");
        parameters.set("preview-frame-rate-values", "15,30");
        camera.setParameters(parameters);
        // The camera is released after the parameters are stored, so the recorder screen can open
        // it again.
        camera.release();

        chat.findViewById(ViewIds.pass_chat_more_button).performClick();
        chat.findViewById(ViewIds.pass_chat_video_button).performClick();
        // peek leaves the intent queued; the video test later takes it with
        // getNextStartedActivityForResult to forward the recorder's result.
        Intent record = Shadows.shadowOf(chat).peekNextStartedActivityForResult().intent;
        assertEquals(TeacherRecorderVideoActivity.class.getName(), record.getComponent().getClassName());
        Activity recorder = Screens.start(record);
        android.view.SurfaceView preview = (android.view.SurfaceView) recorder.findViewById(ViewIds.mVideoView);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder =
                ((org.robolectric.shadows.ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(preview))
                        .getFakeSurfaceHolder();
        // Robolectric's SurfaceView never creates a surface by itself, so each registered callback
        // is told directly. A copy of the list is iterated so callbacks that change the
        // registrations cannot disturb the loop.
        for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        return recorder;
    }

    /** Where the recorder writes its take; Robolectric's recorder writes nothing, so the test does. */
    private static String recordedFile(Activity recorder) throws Exception {
        // The recording fragment sits in recorder_container, and its private mediaRecorder field
        // is read through Screens.field.
        Object fragment = ((android.support.v4.app.FragmentActivity) recorder).getSupportFragmentManager()
                .findFragmentById(ViewIds.recorder_container);
        android.media.MediaRecorder media = (android.media.MediaRecorder)
                Screens.field(fragment.getClass(), "mediaRecorder").get(fragment);
        // 11000 ms is the eleven-second limit the recorder sets on the take.
        assertEquals(11000, Shadows.shadowOf(media).getMaxDuration());
        String path = Shadows.shadowOf(media).getOutputPath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A few bytes are written so the file exists and has content to upload and compare
            // after sending.
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        // Nor can Robolectric take a frame of it: the thumbnail the chat saves beside it stands in.
        new File(pictureFile("frame.png", 0xff808080)).renameTo(new File(path + ".jpg"));
        return path;
    }

    /**
     * The recorder's countdown; Robolectric's stands in for the platform's, so the test moves it
     * (set before the recorder screen opens).
     */
    private static android.os.CountDownTimer countdown(Activity recorder) throws Exception {
        Object fragment = ((android.support.v4.app.FragmentActivity) recorder).getSupportFragmentManager()
                .findFragmentById(ViewIds.recorder_container);
        // The fragment's private countDownTimer field is read so the test can tick or finish it
        // through Robolectric's shadow.
        return (android.os.CountDownTimer) Screens.field(fragment.getClass(), "countDownTimer").get(fragment);
    }

    @org.junit.Before
    public void fakeCountdown() {
        // @Before runs this ahead of every test, so the property is already set when any recorder
        // screen builds its timer.
        System.setProperty("robolectric.useRealCountDownTimer", "false");
    }

    @Test
    public void recordedVideoIsSentAsVideoRowAndPlaysThenPlaysFromTheServer() throws Exception {
        Activity chat = openChatWithParent();
        Activity recorder = openRecorder(chat);
        recorder.findViewById(ViewIds.recorder_start).performClick();
        android.widget.TextView countdown = (android.widget.TextView) recorder.findViewById(ViewIds.recorder_countdown_textView);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // A tick with 9400 ms left shows as "9", the whole seconds remaining, so the countdown
        // text follows onTick.
        Shadows.shadowOf(countdown(recorder)).invokeTick(9400);
        assertEquals("9", countdown.getText().toString());
        // Real time passes here before stopping. In the other test the same stop without this
        // sleep gives no preview, so the take's length is measured on the wall clock.
        Thread.sleep(1600);
        String path = recordedFile(recorder);
        recorder.findViewById(ViewIds.recorder_stop).performClick();
        // Idling the main looper runs the queued UI work, which swaps in the preview with its
        // retake and send buttons.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The preview with retake and send.
        assertEquals(View.VISIBLE, recorder.findViewById(ViewIds.recorder_confirm_reshot_button).getVisibility());
        recorder.findViewById(ViewIds.recorder_confirm_send_button).performClick();
        assertTrue(recorder.isFinishing());
        // The result hands back the same path the MediaRecorder wrote to, under the "path" extra.
        assertEquals(path, Shadows.shadowOf(recorder).getResultIntent().getStringExtra("path"));
        // This consumes the record intent that openRecorder only peeked at, and passes the
        // recorder's result to the chat.
        Shadows.shadowOf(chat).receiveResult(Shadows.shadowOf(chat).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(recorder).getResultCode(), Shadows.shadowOf(recorder).getResultIntent());

        Screens.waitFor(() -> lastSent("2001", false, EMMessage.Type.VIDEO) != null);
        EMMessage video = lastSent("2001", false, EMMessage.Type.VIDEO);
        // The server's copy of the video has the same bytes as the take on disk.
        assertEquals(java.util.Arrays.toString(java.nio.file.Files.readAllBytes(new File(path).toPath())),
                java.util.Arrays.toString(download(remoteUrl(video))));
        ListView list = (ListView) chat.findViewById(ViewIds.pass_chat_load_more_list);
        View row = row(chat, list.getAdapter().getCount() - 1);
        View thumb = row.findViewById(ViewIds.chatting_content_iv);
        Screens.waitFor(() -> thumb.hasOnClickListeners());
        thumb.performClick();
        Activity player = Screens.start(Shadows.shadowOf(chat).getNextStartedActivity());
        assertEquals(TeacherShowVideoActivity.class, player.getClass());
        org.robolectric.shadows.ShadowVideoView playing = Shadows.shadowOf(
                (android.widget.VideoView) player.findViewById(ViewIds.mVideoView));
        assertEquals(path, playing.getVideoPath());
        // START is the state after the player has been told to play the local path.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, playing.getCurrentVideoState());

        // Without the file here, the player fetches it from the server first.
        new File(path).delete();
        // The row is clicked again after the local file is deleted, so the second player has to
        // download the video first.
        thumb.performClick();
        Activity remotePlayer = Screens.start(Shadows.shadowOf(chat).getNextStartedActivity());
        org.robolectric.shadows.ShadowVideoView remote = Shadows.shadowOf(
                (android.widget.VideoView) remotePlayer.findViewById(ViewIds.mVideoView));
        // The player sets its video path only after the download, and it saves the file back at
        // the original path.
        Screens.waitFor(() -> path.equals(remote.getVideoPath()));
        assertTrue(new File(path).exists());
    }

    @Test
    public void recorderDropsTakesUnderOneAndAHalfSecondsAndEndsTheTakeWhenTheElevenSecondsRunOut() throws Exception {
        Activity chat = openChatWithParent();
        Activity recorder = openRecorder(chat);
        android.support.v4.app.FragmentManager fragments =
                ((android.support.v4.app.FragmentActivity) recorder).getSupportFragmentManager();
        Object recordFragment = fragments.findFragmentById(ViewIds.recorder_container);

        recorder.findViewById(ViewIds.recorder_start).performClick();
        // A file has to exist at the output path before stop, even for a take that will be
        // dropped.
        recordedFile(recorder);
        recorder.findViewById(ViewIds.recorder_stop).performClick();
        // Only the looper's clock moves 1600 ms here, not the wall clock, so the take still counts
        // as too short and is dropped.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Too short: no preview, the recorder is ready again.
        assertTrue(fragments.findFragmentById(ViewIds.recorder_container) == recordFragment);
        assertEquals(View.VISIBLE, recorder.findViewById(ViewIds.recorder_start).getVisibility());

        recorder.findViewById(ViewIds.recorder_start).performClick();
        String path = recordedFile(recorder);
        Thread.sleep(1600);
        // invokeFinish acts as the eleven seconds running out. The recorder ends the take itself
        // and replaces its fragment with the preview, with no stop click.
        Shadows.shadowOf(countdown(recorder)).invokeFinish();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(fragments.findFragmentById(ViewIds.recorder_container) != recordFragment);
        // Retake goes back to the recorder; the take is not sent.
        recorder.findViewById(ViewIds.recorder_confirm_reshot_button).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(fragments.findFragmentById(ViewIds.recorder_container) == recordFragment);
        // After a retake the screen stays open and the recorded file is left on disk.
        assertTrue(!recorder.isFinishing());
        assertTrue(new File(path).exists());
    }

    @Test
    public void shareListHasOneSectionPerKindAndSearchNarrowsIt() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Look");
        share.setClassName(main, TeacherSendToActivity.class.getName());
        Activity sendTo = Screens.startLoaded(share, ViewIds.chat_send_to_main_listView);
        ListView list = (ListView) sendTo.findViewById(ViewIds.chat_send_to_main_listView);

        java.util.List<SendToItem> items = new ArrayList<>();
        java.util.Set<Integer> kinds = new java.util.TreeSet<>();
        int headers = 0;
        // Rows that are not SendToItem are counted as section headers, and the distinct types of
        // the rest are collected.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof SendToItem) {
                items.add((SendToItem) item);
                kinds.add(((SendToItem) item).type);
            } else {
                headers++;
            }
        }
        // Exactly one header per distinct type: three types need three headers.
        assertEquals(kinds.size(), headers);
        assertTrue(kinds.containsAll(java.util.Arrays.asList(1, 3)));
        // Types never decrease along the list, so all items of one type sit together under their
        // header.
        for (int i = 1; i < items.size(); i++) {
            assertTrue(items.get(i - 1).type <= items.get(i).type);
        }

        Screens.returnAfterNewContact(sendTo, list);

        // The first type 3 item's name is the search query; the same type marks the parent in the
        // image-share test.
        SendToItem parent = items.stream().filter(item -> item.type == 3).findFirst().get();
        ((android.widget.SearchView) sendTo.findViewById(ViewIds.chat_send_to_main_searchView))
                .setQuery(parent.name, false);
        // Every item left after filtering must contain the query. There must be at least one and
        // fewer than before, so with 5 items and 1 match the check passes, but with 5 matches it
        // fails.
        Screens.waitFor(() -> {
            int found = 0;
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                if (item instanceof SendToItem) {
                    if (!((SendToItem) item).name.contains(parent.name)) {
                        return false;
                    }
                    found++;
                }
            }
            return found >= 1 && found < items.size();
        });
    }

    /** The parent's device: logs in to the server and its IM relay, answers the IM token. */
    private static String parentImToken() throws Exception {
        // Logs the parent in through ChatTest.Im and keeps only the token, which im/send needs to
        // post as the parent.
        return ChatTest.Im.login("parent", "parent123").token;
    }

    /** Uploads the file as the parent's device does, answers its URL on the server. */
    private static String upload(byte[] bytes) throws Exception {
        // The multipart body is written by hand with "xyz" as the boundary, and it has one file
        // part named "file".
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty(ServerTestRunner.BASE_URL_PROPERTY) + "file").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=xyz");
        try (java.io.OutputStream out = http.getOutputStream()) {
            out.write(("--xyz\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.png\"\r\n"
                    + "Content-Type: image/png\r\n\r\n").getBytes("UTF-8"));
            out.write(bytes);
            out.write("\r\n--xyz--\r\n".getBytes("UTF-8"));
        }
        // The "\\A" delimiter makes next() return the whole reply; the URL is read from the first
        // entry of its data array.
        try (java.util.Scanner reply = new java.util.Scanner(http.getInputStream(), "UTF-8")) {
            return new org.json.JSONObject(reply.useDelimiter("\\A").next()).getJSONArray("data")
                    .getJSONObject(0).getString("value");
        }
    }

    @Test
    public void receivedPictureShowsItsThumbnailAndDownloadsInFullInTheViewer() throws Exception {
        Activity chat = openChatWithParent();
        byte[] bytes = java.nio.file.Files.readAllBytes(new File(pictureFile("parent.png", 0xffff0000)).toPath());
        String url = upload(bytes);
        // The message carries one img body with the uploaded URL and a device-local path, plus the
        // sender's nickname and a timestamp.
        org.json.JSONObject body = new org.json.JSONObject()
                .put("bodies", new org.json.JSONArray().put(new org.json.JSONObject().put("type", "img")
                        .put("url", url).put("localurl", "/sdcard/DCIM/parent.png")))
                .put("ext", new org.json.JSONObject().put("nickName", "Parent"))
                .put("time", System.currentTimeMillis());
        // msgId includes System.nanoTime(), so each post gets a distinct message id.
        Screens.post("im/send", "imToken=" + parentImToken() + "&to=1001&chatType=chat&msgId=p" + System.nanoTime()
                + "&body=" + java.net.URLEncoder.encode(body.toString(), "UTF-8"));

        ListView list = (ListView) chat.findViewById(ViewIds.pass_chat_load_more_list);
        // The wait ends once the newest item in the list is an image whose direction is RECEIVE.
        Screens.waitFor(() -> {
            int count = list.getAdapter().getCount();
            EMMessage last = count == 0 ? null : (EMMessage) list.getAdapter().getItem(count - 1);
            return last != null && last.direct == EMMessage.Direct.RECEIVE && last.getType() == EMMessage.Type.IMAGE;
        });
        View picture = row(chat, list.getAdapter().getCount() - 1).findViewById(ViewIds.iv_sendPicture);
        Screens.waitFor(() -> picture.hasOnClickListeners());
        // The stored name is the URL's last path segment: ".../abc.png" gives "abc.png", and the
        // thumbnail is "thabc.png" in the same directory.
        String name = url.substring(url.lastIndexOf('/') + 1);
        File full = new File(com.easemob.util.PathUtil.getInstance().getImagePath(), name);
        assertTrue(new File(full.getParentFile(), "th" + name).exists());
        // Before the viewer opens, only the thumbnail has been downloaded, not the full picture.
        assertTrue(!full.exists());

        picture.performClick();
        Activity viewer = Screens.start(Shadows.shadowOf(chat).getNextStartedActivity());
        assertEquals(TeacherShowMultiImageActivity.class, viewer.getClass());
        // Opening the viewer starts the download of the full picture to the image path.
        Screens.waitFor(() -> full.exists());
        assertEquals(java.util.Arrays.toString(bytes), java.util.Arrays.toString(java.nio.file.Files.readAllBytes(full.toPath())));
        ViewPager pager = (ViewPager) viewer.findViewById(ViewIds.chat_multi_image_viewPager);
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());

        // A double tap zooms the picture; a tap closes the viewer.
        View photo = pager.getChildAt(0).findViewById(ViewIds.image);
        tap(photo);
        tap(photo);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Each tap idles the looper 100 ms, which keeps the second tap inside the platform's
        // double-tap timeout. The 500 ms idle then lets the zoom run, leaving the scale above 1.
        assertTrue(((com.renvivex.libcare.widget.photoview.PhotoView) photo).getScale() > 1f);
        tap(photo);
        // After a single tap the looper is idled long enough for the tap to count as single, and
        // that closes the viewer.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(viewer.isFinishing());
    }

    /**
     * Sends a down event and an up event 20 ms later at point (10, 10), then moves the looper on
     * 100 ms so gesture handling can run.
     */
    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void imageSharedFromOutsideReachesTheChosenParent() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        File shared = File.createTempFile("shared", ".png");
        new File(pictureFile("shared.png", 0xff00ffff)).renameTo(shared);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(shared));
        share.setPackage(main.getPackageName());
        assertEquals(TeacherSendToActivity.class.getName(),
                main.getPackageManager().resolveActivity(share, 0).activityInfo.name);
        share.setClassName(main, TeacherSendToActivity.class.getName());
        android.support.v4.app.FragmentActivity sendTo = (android.support.v4.app.FragmentActivity) Screens.startLoaded(share, ViewIds.chat_send_to_main_listView);
        ListView list = (ListView) sendTo.findViewById(ViewIds.chat_send_to_main_listView);
        int position = -1;
        // The loop stops at the first type 3 item; a non-matching row sets position back to -1, so
        // it stays -1 if there is no match.
        for (int i = 0; i < list.getCount() && position < 0; i++) {
            Object item = list.getItemAtPosition(i);
            position = item instanceof SendToItem && ((SendToItem) item).type == 3 ? i : -1;
        }
        SendToItem parent = (SendToItem) list.getItemAtPosition(position);
        list.performItemClick(list.getChildAt(0), position, position);
        Screens.waitFor(() -> sendTo.getSupportFragmentManager().findFragmentByTag("ConfirmSendTo") != null);
        ((android.support.v4.app.DialogFragment) sendTo.getSupportFragmentManager().findFragmentByTag("ConfirmSendTo"))
                .getDialog().findViewById(com.renvivex.libcare.R.id.chat_send_to_confirm_send_button).performClick();

        Activity chat = Screens.follow(sendTo);
        assertEquals(TeacherChatActivity.class, chat.getClass());
        // The chosen parent's conversation is a single chat, looked up with group false and the
        // parent's id.
        Screens.waitFor(() -> lastSent(parent.id, false, EMMessage.Type.IMAGE) != null);
        assertEquals(java.util.Arrays.toString(java.nio.file.Files.readAllBytes(shared.toPath())),
                java.util.Arrays.toString(download(remoteUrl(lastSent(parent.id, false, EMMessage.Type.IMAGE)))));
    }

    @Test
    public void photoTakenWithTheCameraInThePictureScreenIsSent() throws Exception {
        Activity chat = openChatWithParent();
        chat.findViewById(ViewIds.pass_chat_more_button).performClick();
        chat.findViewById(ViewIds.pass_chat_picture_button).performClick();
        Intent pick = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity picker = Screens.start(pick);
        android.widget.GridView grid = (android.widget.GridView) picker.findViewById(ViewIds.gridview);
        // Clicking the first grid cell makes the picture screen start a camera capture, which the
        // next assertion checks.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent capture = Shadows.shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera app leaves the photo where it was asked to.
        File photo = new File(((android.net.Uri) capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        new File(pictureFile("camera.png", 0xffffff00)).renameTo(photo);
        // The result intent is empty because the photo arrives through the file; RESULT_OK alone
        // makes the picture screen finish with it selected.
        Shadows.shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(chat).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());

        Screens.waitFor(() -> lastSent("2001", false, EMMessage.Type.IMAGE) != null);
        assertEquals(java.util.Arrays.toString(java.nio.file.Files.readAllBytes(photo.toPath())),
                java.util.Arrays.toString(download(remoteUrl(lastSent("2001", false, EMMessage.Type.IMAGE)))));
    }

    /**
     * Returns the list position of the first item of type 1, the group kind, or -1 when there is
     * none.
     */
    private static int groupPosition(ListView list) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof SendToItem && ((SendToItem) item).type == 1) {
                return i;
            }
        }
        return -1;
    }
}
