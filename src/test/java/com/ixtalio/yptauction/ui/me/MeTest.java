/*
 * Robolectric tests drive the profile, nickname, invitation, promotion and referrer screens
 * against the in-process Store that AppTestSupport exposes as store. Each test logs in a member
 * with loginAs, seeds or changes that member's Store record, and opens a screen through
 * SettingTest's helpers. It then simulates taps and activity results, waits for the asynchronous
 * replies with waitFor, and checks both the toasts and widget texts and the member fields the
 * server changed. The referrer and promotion tests build the referral links themselves by setting
 * referrerId on members added to the Store.
 */
package com.ixtalio.yptauction.ui.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixtalio.yptauction.ui.setting.SettingTest.laidOut;
import static com.ixtalio.yptauction.ui.setting.SettingTest.open;
import static com.ixtalio.yptauction.ui.setting.SettingTest.started;
import static com.ixtalio.yptauction.ui.setting.SettingTest.text;
import static com.ixtalio.yptauction.ui.setting.SettingTest.widgetClick;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hb.library.tool.RxPhotoTool;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.support.AppTestSupport;
import com.ixtalio.yptauction.ui.me.extension.activity.BindZTActivity;
import com.ixtalio.yptauction.ui.me.extension.activity.OtherExtensionActivity;
import com.ixtalio.yptauction.ui.me.extension.activity.UserExtensionManagerActivity;
import com.ixtalio.yptauction.ui.me.invitaationcode.UserInvitationCodeActivity;
import com.ixtalio.yptauction.ui.me.userinfo.activity.ChangeNickNameActivity;
import com.ixtalio.yptauction.ui.me.userinfo.activity.UserInfoManagerActivity;
import com.ixtalio.yptauction.ui.splash.bean.GetUserInfoBean;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import ypt.server.Store;

/** Profile and avatar, nickname, invitation, promotion, referrer. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends AppTestSupport {

    /** The profile screen as the Me tab opens it, with the member's data (personalInfo's bean). */
    static UserInfoManagerActivity profile(Store.Member m) {
        // Grants storage and camera permissions to the test application before the screen opens,
        // so any permission check made by the avatar chooser passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The bean carries only mobile, nickname and face copied from the Store member, so changes
        // to the member made before this call show on the screen and later ones do not.
        GetUserInfoBean.DataBean bean = new GetUserInfoBean.DataBean();
        bean.setMobile(m.mobile);
        bean.setNickname(m.nickname);
        bean.setFace(m.face);
        // The bean travels under the extra key "userBean"; open builds and sets up the activity
        // with that intent.
        return open(UserInfoManagerActivity.class, new Intent().putExtra("userBean", bean));
    }

    @Test
    public void anAvatarFromTheAlbumIsCroppedUploadedAndSaved() throws Exception {
        // loginAs returns the Store's own record, so the test can both seed it and later read what
        // the server wrote into it.
        Store.Member m = loginAs("13720000001", "login123");
        m.nickname = "头像君";
        UserInfoManagerActivity screen = profile(m);
        assertEquals("头像君", text(screen, R.id.tv_user_nickname));
        widgetClick(screen.findViewById(R.id.rel_choose_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.choose_image_album));
        // The album pick must be started for result with RxPhotoTool.GET_IMAGE_FROM_PHONE, because
        // that request code is what the result delivered below is matched against.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RxPhotoTool.GET_IMAGE_FROM_PHONE, pick.requestCode);

        // the album answers with a 300 x 200 picture
        File picture = new File(screen.getCacheDir(), "album.png");
        // A real PNG is written to the cache so the cropper can decode it; 300 x 200 is
        // deliberately not square so the check at the end proves a 1:1 crop happened.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the album answer (the file URI) to the screen, which must react by starting
        // UCrop for result, as checked next.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The cropper runs with the screen's own crop intent; its result is read right after
        // setup, so the crop has to finish while the activity is being set up.
        UCropActivity cropper = open(UCropActivity.class, crop.intent);
        Intent cropped = shadowOf(cropper).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // Handing the crop output back starts the upload and profile update, which answer
        // asynchronously, hence the wait on the success toast.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, cropped);

        waitFor(() -> "更新成功".equals(latestToast()));
        assertTrue(m.face, m.face.startsWith("uploads/"));
        assertEquals("头像君", m.nickname);
        // the uploaded file is served back: the 1:1 crop
        byte[] saved = Files.readAllBytes(new File(UCrop.getOutput(cropped).getPath()).toPath());
        try (InputStream in = new URL(store.url(m.face)).openStream()) {
            assertArrayEquals(saved, in.readAllBytes());
        }
        Bitmap square = android.graphics.BitmapFactory.decodeByteArray(saved, 0, saved.length);
        // From a 300 x 200 input, equal width and height show the 1:1 crop was applied.
        assertEquals(square.getWidth(), square.getHeight());
    }

    @Test
    public void anEmptyNicknameIsSetOnceAndMustBeFree() throws Exception {
        Store.Member m = loginAs("13720000002", "login123");
        UserInfoManagerActivity screen = profile(m);
        // With no nickname the screen shows the masked mobile: first three digits, four stars,
        // last four, so 13720000002 becomes 137****0002.
        assertEquals("137****0002", text(screen, R.id.tv_user_nickname));
        widgetClick(screen.findViewById(R.id.rel_nickname));
        // started waits for the app to launch the nickname screen; the test then opens it with
        // that same intent.
        ChangeNickNameActivity nick = open(ChangeNickNameActivity.class, started(ChangeNickNameActivity.class));

        ((TextView) nick.findViewById(R.id.et)).setText("拍友甲");
        click(nick.findViewById(R.id.tv_save));
        // The Store must already hold "拍友甲" for another member; the save is refused with the
        // in-use toast and the screen stays open for a second try.
        waitFor(() -> "该昵称已被使用".equals(latestToast()));
        ((TextView) nick.findViewById(R.id.et)).setText("新来的小拍友");
        click(nick.findViewById(R.id.tv_save));
        waitFor(nick::isFinishing);
        assertEquals("更新成功", latestToast());
        assertEquals("新来的小拍友", m.nickname);
        // The profile screen, still open behind, shows the new name without being reopened.
        assertEquals("新来的小拍友", text(screen, R.id.tv_user_nickname));
    }

    @Test
    public void theInvitationShowsMyPhoneAndSavesAScreenshot() throws Exception {
        loginAs("13720000003", "login123");
        UserInvitationCodeActivity screen = open(UserInvitationCodeActivity.class, new Intent());
        // The title masks the logged-in mobile the same way, 13720000003 to 137****0003.
        assertEquals("来自137****0003的邀请码", text(screen, R.id.tv_phone));
        // the QR code holds the invite address with my phone
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_invitation)).getDrawable()).getBitmap();
        // ZXing's RGBLuminanceSource takes the ARGB pixels row by row, so the array holds width
        // times height ints read from the bitmap.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The QR text is HttpApi.inviteUrl followed by the full, unmasked mobile.
        assertEquals(HttpApi.inviteUrl + "13720000003", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        File dir = screen.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        // The pictures directory may not exist before the first save, which counts as zero files.
        int before = dir.exists() ? dir.list().length : 0;
        // Snapshot of live threads before the save; the last wait passes only once every live
        // thread is one of these, so any thread started for the save has ended.
        java.util.Set<Thread> threads = Thread.getAllStackTraces().keySet();
        widgetClick(screen.findViewById(R.id.iv_save));
        waitFor(screen::isFinishing);
        assertEquals("截图成功", latestToast());
        // Exactly one new file per save.
        assertEquals(before + 1, dir.list().length);
        // the save leaves no thread of its own behind
        waitFor(() -> threads.containsAll(Thread.getAllStackTraces().keySet()));
    }

    @Test
    public void myPromotionListsTheDownlineAndDrillsDown() throws Exception {
        // The referral tree: me refers b and the 0006 member, b refers c, c refers d, d refers the
        // 0010 member.
        Store.Member me = loginAs("13720000004", "login123");
        Store.Member b = store.addMember("13720000005", "x");
        b.nickname = "下线乙";
        b.referrerId = me.id;
        store.addMember("13720000006", "x").referrerId = me.id;
        Store.Member c = store.addMember("13720000007", "x");
        c.referrerId = b.id;
        Store.Member d = store.addMember("13720000009", "x");
        d.referrerId = c.id;
        store.addMember("13720000010", "x").referrerId = d.id;

        UserExtensionManagerActivity screen = open(UserExtensionManagerActivity.class, new Intent());
        // For me tv_jt_num is 1 (only c, one level below b) and tv_zt_num is 2 (b and 0006); d and
        // the 0010 member are not counted.
        waitFor(() -> text(screen, R.id.tv_jt_num).equals("1"));
        assertEquals("2", text(screen, R.id.tv_zt_num));
        RecyclerView rows = screen.findViewById(R.id.rv_zt);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Lays the list out so getChildAt returns the rows in adapter order.
        laidOut(rows);
        // b, with a nickname and a downline, shows "下线乙 >"; the 0006 member, with neither, shows
        // the bare mobile.
        assertEquals("下线乙 >", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13720000006", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        click(rows.getChildAt(0));
        Intent down = started(OtherExtensionActivity.class);
        assertEquals("下线乙", down.getStringExtra("title"));
        OtherExtensionActivity other = open(OtherExtensionActivity.class, down);
        // On b's page tv_zt_num counts c and tv_jt_num counts d, one each.
        waitFor(() -> text(other, R.id.tv_zt_num).equals("1"));
        assertEquals("1", text(other, R.id.tv_jt_num));
        assertEquals("「下线乙」的推广", text(other, R.id.tv_name));
        // the next level opens its own page
        RecyclerView next = other.findViewById(R.id.rv_zt);
        waitFor(() -> next.getAdapter().getItemCount() == 1);
        laidOut(next);
        click(next.getChildAt(0));
        Intent third = started(OtherExtensionActivity.class);
        // The memberId extra is the member id as a string.
        assertEquals(String.valueOf(c.id), third.getStringExtra("memberId"));
        OtherExtensionActivity last = open(OtherExtensionActivity.class, third);
        waitFor(() -> text(last, R.id.tv_zt_num).equals("1"));
        // with the second level still open, the third opens the fourth once
        RecyclerView fourth = last.findViewById(R.id.rv_zt);
        waitFor(() -> fourth.getAdapter().getItemCount() == 1);
        laidOut(fourth);
        click(fourth.getChildAt(0));
        assertEquals(String.valueOf(d.id), started(OtherExtensionActivity.class).getStringExtra("memberId"));
        // Only one OtherExtensionActivity start follows the tap, even with two such pages alive.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bindingMyReferrerRefusesAnUnknownMobile() throws Exception {
        // A member without a referrer gets the tv_bind button once the promotion data arrives.
        Store.Member me = loginAs("13720000008", "login123");
        // Built with a controller instead of open so the same screen can be paused and resumed at
        // the end.
        ActivityController<UserExtensionManagerActivity> promo =
                Robolectric.buildActivity(UserExtensionManagerActivity.class, new Intent()).setup();
        View bind = promo.get().findViewById(R.id.tv_bind);
        waitFor(() -> bind.getVisibility() == View.VISIBLE);
        click(bind);
        BindZTActivity screen = open(BindZTActivity.class, started(BindZTActivity.class));
        TextView phone = screen.findViewById(R.id.et_phone);
        // 13729999999 belongs to nobody in the Store, so the bind is refused with a toast and the
        // screen stays open.
        phone.setText("13729999999");
        click(screen.findViewById(R.id.tv_sure));
        waitFor(() -> "推荐人不存在".equals(latestToast()));
        // This mobile must exist in the Store, since its member id is read back after the bind.
        phone.setText("13800000001");
        click(screen.findViewById(R.id.tv_sure));
        waitFor(screen::isFinishing);
        assertEquals("绑定成功", latestToast());
        assertEquals(store.byMobile("13800000001").id, me.referrerId);

        // back on my promotion: the referrer's phone instead of the bind button
        promo.pause().resume();
        waitFor(() -> bind.getVisibility() == View.GONE);
        assertEquals("138****0001", text(promo.get(), R.id.tv_phone));
    }
}
