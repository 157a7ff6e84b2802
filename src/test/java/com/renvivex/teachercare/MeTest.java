/*
 * Exercises the teacher's Me tab end to end against the test server. It covers the profile name
 * and photo, nickname edits, avatar picking from a fake gallery or the camera, cropping and
 * upload, password change and SMS reset, font size, and do-not-disturb settings. Each test logs in
 * through Screens and moves between screens with the open and clickForResult helpers. Where
 * relevant it checks the views, the local database through DbManager, and the server through the
 * get, infos and config helpers. GalleryProvider's static path list and SmsLog's logger handler
 * are set up before the screens read from them.
 */
package com.renvivex.teachercare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.renvivex.teachercare.Screens.text;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.libcare.widget.ImageDetailsActivity;
import com.renvivex.libcare.widget.SelectPictureActivity;
import com.renvivex.teachercare.ui.TeacherMainActivity;
import com.renvivex.teachercare.ui.auth.TeacherForgotPasswordActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;
import com.renvivex.teachercare.ui.chat.TeacherChatActivity;
import com.renvivex.teachercare.ui.chat.TeacherShowCareImageActivity;
import com.renvivex.teachercare.ui.me.TeacherPersonalInfoActivity;
import com.renvivex.teachercare.ui.me.TeacherResetPasswordActivity;
import com.renvivex.teachercare.ui.me.TeacherUpdateFontSizeActivity;
import com.renvivex.teachercare.ui.me.TeacherUpdateNickNameActivity;

import com.android.volley.RequestQueue;

import eu.janmuller.android.simplecropimage.CropImage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

@RunWith(ServerTestRunner.class)
public class MeTest {

    /** The next test starts as a new process would: the IM setup, guarded per process, runs again. */
    @Test
    public void personalInfoShowsTheNameAndThePhotoOpensFullScreen() {
        // teacher2 logs in here, so the name and photo checked below belong to that account, not
        // to user 1001, which the infos and config helpers query.
        Activity main = Screens.login("teacher2", "teacher123");
        Activity info = open(main, ViewIds.me_main_personal_info_view);
        assertEquals(TeacherPersonalInfoActivity.class, info.getClass());
        assertEquals("Ms. Chen", text(info, ViewIds.me_personal_account_textView));

        // Tapping the head image starts the full-screen viewer with the session user's photo URI
        // as its "uri" extra; that viewer's title then shows the same account name.
        info.findViewById(ViewIds.me_personal_head_imageView).performClick();
        Intent full = Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(PassSession.getInstance().getPassUser().getPhotoUri(), full.getStringExtra("uri"));
        Activity photo = Screens.start(full);
        assertEquals(TeacherShowCareImageActivity.class, photo.getClass());
        assertEquals("Ms. Chen", text(photo, ViewIds.tv_title));
    }

    @Test
    public void nicknameChangesOnTheServerAndShowsAfterARestart() throws Exception {
        Activity main = Screens.login("teacher", "teacher123");
        Activity info = open(main, ViewIds.me_main_personal_info_view);
        Activity edit = open(info, ViewIds.me_personal_account_view);
        assertEquals(TeacherUpdateNickNameActivity.class, edit.getClass());

        // Blank is refused on the screen; a name longer than the server takes gets the app's message.
        type(edit, ViewIds.update_nick_name_editText, "   ");
        assertFalse(edit.findViewById(ViewIds.header_button).isEnabled());
        type(edit, ViewIds.update_nick_name_editText, "A name much longer than any school would print");
        assertToast(StringResources.update_nick_name_failed, () -> edit.findViewById(ViewIds.header_button).performClick());
        // A refused save keeps the editor open so the name can be corrected.
        assertFalse(edit.isFinishing());

        type(edit, ViewIds.update_nick_name_editText, "Li Laoshi");
        assertToast(StringResources.update_nick_name_successfully, () -> edit.findViewById(ViewIds.header_button).performClick());
        // On success the screen finishes, and the new name is in both the single stored PassUser
        // row and the server profile of user 1001.
        assertTrue(edit.isFinishing());
        assertEquals("Li Laoshi", DbManager.getInstance().getDaoSession().getPassUserDao().loadAll().get(0).getNickName());
        assertEquals("Li Laoshi", infos("nickName"));

        // A freshly built main activity reads the name back, showing it survives a restart rather
        // than living only in the edited view.
        Activity again = Screens.follow(Robolectric.buildActivity(TeacherMainActivity.class).setup().get());
        Activity shown = open(again, ViewIds.me_main_personal_info_view);
        assertEquals("Li Laoshi", text(shown, ViewIds.me_personal_account_textView));
    }

    @Test
    public void photoIsPickedCroppedSquareUploadedStoredAndShown() throws Exception {
        // A 300 by 200 picture, wider than tall, so a square crop has to drop width.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_wide.png");
        writeImage(picture, 300, 200);
        // paths is static and outlives each test, so it is cleared before the one picture is
        // added; the provider is then registered under the "media" authority.
        GalleryProvider.paths.clear();
        GalleryProvider.paths.add(picture.getAbsolutePath());
        Robolectric.setupContentProvider(GalleryProvider.class, "media");

        Activity main = Screens.login("teacher", "teacher123");
        Activity info = open(main, ViewIds.me_main_personal_info_view);
        Intent pick = clickForResult(info, ViewIds.me_personal_head_picture_view);
        assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
        Activity gallery = Screens.start(pick);
        GridView grid = gallery.findViewById(ViewIds.gridview);
        // Position 0 of the grid is the camera cell (see the camera test), so the single gallery
        // picture is child 1.
        grid.getChildAt(1).findViewById(ViewIds.iv).performClick();
        gallery.findViewById(ViewIds.preview_selected_pic).performClick();
        Activity preview = Screens.start(Shadows.shadowOf(gallery).getNextStartedActivity());
        assertEquals(ImageDetailsActivity.class, preview.getClass());
        // "1/1" is the first of one selected picture.
        assertEquals("1/1", text(preview, ViewIds.page_text));
        gallery.findViewById(ViewIds.btn_ok).performClick();
        // btn_ok finishes the gallery with the selection as its result intent, which is then
        // handed to the info screen as the result of the pick request.
        Intent picked = Shadows.shadowOf(gallery).getResultIntent();

        // The picked picture is cropped square.
        Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK, picked);
        Intent crop = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        // CropImage runs with the crop intent, and its result is read right after setup with no
        // user interaction.
        Activity cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        Intent cropped = Shadows.shadowOf(cropper).getResultIntent();
        File square = new File(cropped.getStringExtra("image-path"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(square.getPath(), size);
        // Only the bounds are decoded: the 300x200 picture cropped square gives 200x200, its
        // shorter side.
        assertEquals("200x200", size.outWidth + "x" + size.outHeight);

        ImageView head = info.findViewById(ViewIds.me_personal_head_imageView);
        // With the head image cleared first, the final wait for a BitmapDrawable can only pass
        // once the uploaded photo has been loaded into the view.
        head.setImageDrawable(null);
        assertToast(StringResources.me_upload_photo_success,
                () -> Shadows.shadowOf(info).receiveResult(crop, Activity.RESULT_OK, cropped));
        String uri = PassSession.getInstance().getPassUser().getPhotoUri();
        // The new photo URI lies under the test server's base URL at "file/", and downloading it
        // must return exactly the cropped file's bytes.
        assertTrue(uri, uri.startsWith(System.getProperty(ServerTestRunner.BASE_URL_PROPERTY) + "file/"));
        assertArrayEquals(Files.readAllBytes(square.toPath()), download(uri));
        // The server profile is polled until its photoUrl matches; the stored user row must hold
        // the same URI.
        Screens.waitFor(() -> uri.equals(infos("photoUrl")));
        assertEquals(uri, DbManager.getInstance().getDaoSession().getPassUserDao().loadAll().get(0).getPhotoUri());
        // The local copy lives at the path PassUtils derives from the URI and must reach the
        // cropped file's length.
        File kept = new File(PassUtils.getHeadFilePath(uri));
        Screens.waitFor(() -> kept.length() == square.length());
        Screens.waitFor(() -> head.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void theCameraCellTakesAPhotoForTheAvatar() throws Exception {
        // With no gallery paths, the grid holds only the camera cell at position 0.
        GalleryProvider.paths.clear();
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        Activity main = Screens.login("teacher", "teacher123");
        Activity info = open(main, ViewIds.me_main_personal_info_view);
        Intent pick = clickForResult(info, ViewIds.me_personal_head_picture_view);
        Activity gallery = Screens.start(pick);
        GridView grid = gallery.findViewById(ViewIds.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        // The capture intent names its output file in EXTRA_OUTPUT.
        Intent camera = Shadows.shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A 120x160 picture is written there as a camera would, and the result carries no data, so
        // the gallery has to use the file it named.
        writeImage(photo, 120, 160);
        Shadows.shadowOf(gallery).receiveResult(camera, Activity.RESULT_OK, null);

        // The gallery finishes at once with that path as its only selected entry, and the crop
        // request receives it as "image-path".
        assertTrue(gallery.isFinishing());
        ArrayList<?> selected = (ArrayList<?>) Shadows.shadowOf(gallery).getResultIntent().getSerializableExtra("intent_selected_picture");
        assertEquals(1, selected.size());
        assertEquals(photo.getAbsolutePath(), selected.get(0));
        Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(gallery).getResultIntent());
        Intent crop = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(photo.getAbsolutePath(), crop.getStringExtra("image-path"));
    }

    @Test
    public void changingThePasswordChecksEachRuleThenTheOldOneNoLongerLogsIn() throws Exception {
        // The assistant account, user 1002, is used so this password change does not touch the
        // teacher login other tests use.
        Activity main = Screens.login("assistant", "assistant123");
        Activity change = open(main, ViewIds.me_main_reset_password_view);
        assertEquals(TeacherResetPasswordActivity.class, change.getClass());

        // Each refused case leaves the screen open for the next one. They run in order: a new
        // password too short, a confirmation that differs, a new password with Chinese characters,
        // a new password equal to the old one, and a wrong old password. The successful change
        // comes last because it finishes the screen.
        tryChange(change, "assistant123", "abc", "abc", StringResources.reset_pwd_new_pwd_length);
        tryChange(change, "assistant123", "newpass123", "newpass124", StringResources.reset_pwd_new_and_confirm_inequal);
        tryChange(change, "assistant123", "新密码新密码12", "新密码新密码12", StringResources.reset_pwd_new_pwd_chinese);
        tryChange(change, "assistant123", "assistant123", "assistant123", StringResources.reset_pwd_new_and_old_equal);
        tryChange(change, "wrongold123", "newpass123", "newpass123", StringResources.reset_pwd_old_pwd_incorrect);
        assertFalse(change.isFinishing());
        tryChange(change, "assistant123", "newpass123", "newpass123", StringResources.reset_pwd_successful);
        assertTrue(change.isFinishing());
        // The stored user row keeps the MD5 of the new password, as Screens.md5 computes it.
        assertEquals(Screens.md5("newpass123"), DbManager.getInstance().getDaoSession().getPassUserDao().loadAll().get(0).getPassword());

        // Toasts are reset so only this login attempt's toast counts; the old password must now
        // get the wrong-password message.
        ShadowToast.reset();
        Screens.submitLogin("assistant", "assistant123");
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(string(StringResources.login_password_error), ShadowToast.getTextOfLatestToast());
        Screens.login("assistant", "newpass123");
        assertEquals("1002", PassSession.getInstance().getPassUser().getUserId());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() throws Exception {
        // The flow starts from the login screen itself and needs no session.
        Activity login = Robolectric.buildActivity(TeacherLoginActivity.class).setup().get();
        Activity forgot = open(login, ViewIds.pass_login_forgotpassword_textview);
        assertEquals(TeacherForgotPasswordActivity.class, forgot.getClass());

        // Eleven digits that are no phone number, then a number no account uses.
        assertToast(StringResources.password_reset_wrong_number, () -> type(forgot, ViewIds.pass_phone_num, "12345678901"));
        assertFalse(forgot.findViewById(ViewIds.pass_password_get_identify).isEnabled());
        type(forgot, ViewIds.pass_phone_num, "13811112222");
        forgot.findViewById(ViewIds.pass_password_get_identify).performClick();
        // A valid number that no account uses shows the not-exist text instead of a countdown.
        Screens.waitFor(() -> forgot.findViewById(ViewIds.pass_user_not_exist_txt).isShown());

        // Created before the code request so its handler is already on the server logger when the
        // code is logged.
        SmsLog sms = new SmsLog();
        type(forgot, ViewIds.pass_phone_num, "13800000001");
        forgot.findViewById(ViewIds.pass_password_get_identify).performClick();
        // After a successful request the button label counts down from (60) while the button stays
        // disabled; waiting for (59) sees at least one tick.
        Screens.waitFor(() -> text(forgot, ViewIds.pass_password_get_identify).endsWith("(60)"));
        assertFalse(forgot.findViewById(ViewIds.pass_password_get_identify).isEnabled());
        Screens.waitFor(() -> text(forgot, ViewIds.pass_password_get_identify).endsWith("(59)"));
        String code = sms.codeFor("13800000001");

        // Picks a six-digit code that surely differs from the logged one: 111111 if the real code
        // is 000000, otherwise 000000; it must get the validation toast.
        type(forgot, ViewIds.valid_security_code, code.equals("000000") ? "111111" : "000000");
        assertToast(StringResources.password_reset_validate, () -> forgot.findViewById(ViewIds.pass_reset_identity_code).performClick());

        type(forgot, ViewIds.valid_security_code, code);
        Activity reset = open(forgot, ViewIds.pass_reset_identity_code);
        assertEquals(com.renvivex.teachercare.ui.auth.TeacherResetPasswordActivity.class, reset.getClass());
        type(reset, ViewIds.pass_password_editText, "fresh12345");
        type(reset, ViewIds.pass_confirm_password_editText, "fresh12345");
        // Resetting returns to the login screen with the phone number filled in, and the new
        // password logs in as user 1001.
        Activity back = open(reset, ViewIds.pass_password_reset_btn);
        assertEquals(TeacherLoginActivity.class, back.getClass());
        assertEquals("13800000001", text(back, ViewIds.pass_login_username_editText));
        type(back, ViewIds.pass_login_password_editText, "fresh12345");
        back.findViewById(ViewIds.pass_login_button).performClick();
        Screens.waitFor(() -> Shadows.shadowOf(back).peekNextStartedActivity() != null);
        assertEquals("1001", PassSession.getInstance().getPassUser().getUserId());

        // The seeded password again, for the other tests.
        Screens.post("account/password/1001", "accessToken=" + PassSession.getInstance().getPassUser().getTokenId()
                + "&oldPassword=" + Screens.md5("fresh12345") + "&password=" + Screens.md5("teacher123"));
    }

    @Test
    public void fontSizeIsSavedShownOnTheMeTabAndUsedByTheChatText() {
        Activity main = Screens.login("teacher", "teacher123");
        main.findViewById(ViewIds.me_main_font_size_view).performClick();
        // control keeps the ActivityController so the test can later pause, stop and destroy the
        // font screen itself.
        ActivityController<? extends Activity> screen = control(Shadows.shadowOf(main).getNextStartedActivity());
        Activity font = screen.get();
        assertEquals(TeacherUpdateFontSizeActivity.class, font.getClass());
        SeekBar bar = font.findViewById(ViewIds.me_update_font_size_seekBar);
        // The bar starts at 10, the second step.
        assertEquals(10, bar.getProgress());

        // Released between two steps, the bar snaps to the nearer one: 27 → 30, the fourth size.
        bar.setProgress(27);
        Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(30, bar.getProgress());
        // The stored size is checked only after the screen has gone through pause, stop and
        // destroy; step 30 must be saved as 21.
        screen.pause().stop().destroy();
        Screens.waitFor(() -> Integer.valueOf(21).equals(
                DbManager.getInstance().getDaoSession().getSettingInfoDao().loadAll().get(0).getFontSize()));

        Activity again = Screens.follow(Robolectric.buildActivity(TeacherMainActivity.class).setup().get());
        // After a restart, the Me tab labels the current size with the "bigger" preview string.
        assertEquals(string(StringResources.me_update_font_size_preview_bigger), text(again, ViewIds.me_main_font_current_size_textView));

        // Sending a line to user 2001 adds a row; the last row must show that text at 21sp,
        // converted to pixels with the chat's display metrics, within 0.01.
        Activity chat = Screens.start(new Intent(again, TeacherChatActivity.class).putExtra("userId", "2001"));
        type(chat, ViewIds.pass_chat_send_message_editText, "Tomorrow's trip starts at eight.");
        chat.findViewById(ViewIds.pass_chat_send_button).performClick();
        ListView rows = chat.findViewById(ViewIds.pass_chat_load_more_list);
        Screens.waitFor(() -> rows.getChildCount() > 0);
        TextView row = rows.getChildAt(rows.getChildCount() - 1).findViewById(ViewIds.tv_chatcontent);
        assertEquals("Tomorrow's trip starts at eight.", row.getText().toString());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21, chat.getResources().getDisplayMetrics()),
                row.getTextSize(), 0.01f);
    }

    @Test
    public void settingsSetElsewhereAreLoadedAtStartShownWhenTheMeTabIsTurnedToAndAToggleIsWrittenBack() throws Exception {
        // The teacher turns on notice do-not-disturb on another device.
        JSONObject other = Screens.logInElsewhere("teacher", "teacher123");
        Screens.post("account/1001/config", "accessToken=" + other.getString("tokenId") + "&NOTI_DND=1&HX_DND=0&PHONE_NUM_PUBLIC=1");

        // On a slow network the settings come after the main screen has resumed its Me tab; turned to, it shows them.
        Activity login = Screens.submitLogin("teacher", "teacher123");
        // The login must have queued the main screen before the network is paused.
        Screens.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        // NetManager's requestQueue is read by reflection and stopped. The settings request that
        // follows login therefore cannot finish before the main screen starts, which is why the
        // toggle still shows off.
        RequestQueue queue = (RequestQueue) Screens.field(NetManager.class, "requestQueue").get(NetManager.getInstance());
        queue.stop();
        Activity main = Screens.start(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(((CompoundButton) main.findViewById(ViewIds.me_main_notice_dnd_toggleButton)).isChecked());
        // Restarting the queue lets the settings arrive; waiting on the session makes sure they
        // are loaded before the Me tab is clicked.
        queue.start();
        Screens.waitFor(() -> Boolean.TRUE.equals(PassSession.getInstance().getSettingInfo().getNoticeDnd()));
        main.findViewById(ViewIds.pass_main_me_button).performClick();
        // The Me tab now reflects the server values: NOTI_DND=1 checks notice do-not-disturb,
        // PHONE_NUM_PUBLIC=1 checks the open-number toggle, and HX_DND=0 leaves chat
        // do-not-disturb off.
        assertTrue(((CompoundButton) main.findViewById(ViewIds.me_main_notice_dnd_toggleButton)).isChecked());
        assertTrue(((CompoundButton) main.findViewById(ViewIds.me_main_open_number_toggleButton)).isChecked());
        CompoundButton chatDnd = main.findViewById(ViewIds.me_main_chat_dnd_toggleButton);
        assertFalse(chatDnd.isChecked());

        chatDnd.performClick();
        // The toggle must write HX_DND=1 while NOTI_DND stays 1; optInt yields 0 while the key is
        // absent, so polling never throws on a missing field.
        Screens.waitFor(() -> config().optInt("HX_DND") == 1);
        assertEquals(1, config().getInt("NOTI_DND"));
        assertEquals(Boolean.TRUE, DbManager.getInstance().getDaoSession().getSettingInfoDao().loadAll().get(0).getHxDnd());
    }

    // ---- helpers

    private static void tryChange(Activity change, String old, String fresh, String confirm, int message) {
        // All three fields are set on every call, replacing what the previous attempt left. The
        // header button is then clicked, and exactly this message is expected as the latest toast.
        type(change, ViewIds.me_reset_password_former_exitText, old);
        type(change, ViewIds.me_reset_password_new_exitText, fresh);
        type(change, ViewIds.me_reset_password_confirm_exitText, confirm);
        assertToast(message, () -> change.findViewById(ViewIds.header_button).performClick());
    }

    /**
     * The reset comes before the action, so a toast from an earlier step cannot satisfy the wait;
     * the expected text is the resolved string resource.
     */
    private static void assertToast(int message, Runnable action) {
        ShadowToast.reset();
        action.run();
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(string(message), ShadowToast.getTextOfLatestToast());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until the click has queued an activity start (peek leaves it queued), then takes that
     * intent and starts it, returning the new screen.
     */
    private static Activity open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        Screens.waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return Screens.start(Shadows.shadowOf(from).getNextStartedActivity());
    }

    /**
     * Reads one field of user 1001's "relation" object from the server; any failure becomes an
     * AssertionError so the call can sit inside waitFor lambdas.
     */
    private static String infos(String field) {
        try {
            return get("account/infos/1001").getJSONObject("relation").getString(field);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] download(String url) throws Exception {
        // Fetches the whole body at the given URL as raw bytes.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static JSONObject config() {
        try {
            return get("account/1001/config").getJSONObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static ActivityController<? extends Activity> control(Intent intent) {
        // Returns the controller rather than the activity, so its lifecycle can be driven by hand.
        return Screens.build(intent).setup();
    }

    private static Intent clickForResult(Activity from, int viewId) {
        // There is no wait here: the click must start the for-result activity synchronously,
        // otherwise the null from getNextStartedActivityForResult makes .intent throw.
        from.findViewById(viewId).performClick();
        return Shadows.shadowOf(from).getNextStartedActivityForResult().intent;
    }

    private static JSONObject get(String path) throws Exception {
        // Joins the runner's base-URL property with the path and sends the session user's token as
        // an accessToken header, so a user must be logged in.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                new java.net.URL(System.getProperty(ServerTestRunner.BASE_URL_PROPERTY) + path).openConnection();
        http.setRequestProperty("accessToken", PassSession.getInstance().getPassUser().getTokenId());
        // The "\\A" delimiter makes next() return the whole reply as one string, which is then
        // parsed as JSON.
        try (java.util.Scanner reply = new java.util.Scanner(http.getInputStream(), "UTF-8")) {
            return new JSONObject(reply.useDelimiter("\\A").next());
        }
    }

    private static void writeImage(File file, int width, int height) throws Exception {
        // Uses the JVM's AWT rather than Android graphics; a new BufferedImage is all black, and
        // only its size matters to the tests.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", file);
    }

    /** Reads the codes the server logs in place of sending them by SMS. */
    static final class SmsLog extends Handler {
        /**
         * Collects, one per line, every message logged to the "server" logger while this handler
         * is attached.
         */
        private final StringBuilder lines = new StringBuilder();
        private final Logger server = Logger.getLogger("server");

        SmsLog() {
            server.addHandler(this);
        }

        String codeFor(String phone) {
            // Matches the phone number, then non-digits, then six digits. The loop keeps the last
            // match, so the most recently logged code for that phone wins.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(phone + "\\D+(\\d{6})").matcher(lines);
            String code = null;
            while (m.find()) {
                code = m.group(1);
            }
            assertNotNull("no code logged for " + phone + " in: " + lines, code);
            // The handler is detached after the first read, so each SmsLog yields one code.
            server.removeHandler(this);
            return code;
        }

        @Override
        public synchronized void publish(LogRecord record) {
            lines.append(record.getMessage()).append('\n');
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    }

    /** The device's image gallery: MediaStore rows for the given files. */
    public static final class GalleryProvider extends ContentProvider {
        /**
         * Static, so the test fills it and the provider instance Robolectric creates reads the
         * same list.
         */
        static final ArrayList<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores projection, selection, arguments and sort order, returning one DATA row per
            // path in list order; an empty list gives an empty cursor.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as PNG, matching the files writeImage produces.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
