/*
 * Drives the app's account screens through their views, as a reader would, and checks each outcome
 * in two places. On screen, it checks toasts, dialogs, activity results and text; at the server,
 * it checks blocking BookApi calls such as user() and passwordSignIn. Flows that need an SMS code
 * read it from server.lastCode after the app asks for one. Screen updates arrive asynchronously,
 * so results are waited for with await and idle rather than read at once. Third-party sign-in
 * depends on identities set with ShareSDK.setIdentity, which forgetPlatformAccounts clears after
 * every test.
 */
package com.talvaro.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.UserInfo;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.db.ReadRecordDBManager;
import com.talvaro.read.manager.UserInfoManager;
import com.talvaro.read.ui.activity.BindPhoneActivity;
import com.talvaro.read.ui.activity.ChangePassWordActivity;
import com.talvaro.read.ui.activity.FeedBackActivity;
import com.talvaro.read.ui.activity.LoginActivity;
import com.talvaro.read.ui.activity.PaymentActivity;
import com.talvaro.read.ui.activity.SetAccountActivity;
import com.talvaro.read.ui.fragment.PersonCenterFragment;
import com.talvaro.read.ui.fragment.RegisterFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTest {

    /**
     * Tests that set a QQ or WeChat identity would otherwise leave it for later tests, which
     * expect an unset identity to fail.
     */
    @After
    public void forgetPlatformAccounts() {
        for (String platform : new String[]{QQ.NAME, Wechat.NAME}) {
            ShareSDK.setIdentity(platform, null);
        }
    }

    @Test
    public void smsCodeSignInFromTheMeTabGivesTheFirstLoginGiftAndSavesThePreference() {
        // Saved before signing in so the test can check that it reaches the server's record of the
        // new reader.
        SharedPreferencesUtil.getInstance().putString("preference", "female");
        Activity main = meTab();
        assertTrue(textOf(me()).contains("未登录\n-- 书币\n-- 阅读币"));
        click(me().findViewById(R.id.user_name_tv));
        LoginActivity login = (LoginActivity) follow();
        View page = login.loginFragment.getView();

        // Five digits are rejected by the app itself: no code is ever recorded at the server for
        // that number.
        type(page, R.id.verify_phone_et, "12345");
        click(page.findViewById(R.id.get_verify_code_tv));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("12345"));
        String phone = "13912340001";
        type(page, R.id.verify_phone_et, phone);
        click(page.findViewById(R.id.get_verify_code_tv));
        awaitToast("验证码已发送");
        String code = server.lastCode(phone);
        // A three-digit code leaves the login button disabled, so the button is checked rather
        // than clicked.
        type(page, R.id.verify_code_et, "123");
        assertFalse(page.findViewById(R.id.login_tv).isEnabled());
        // Picks a code sure to differ from the sent one: if the server happened to send 123456,
        // 654321 is used instead.
        type(page, R.id.verify_code_et, code.equals("123456") ? "654321" : "123456");
        click(page.findViewById(R.id.login_tv));
        awaitToast("验证码错误");
        assertFalse(login.isFinishing());

        type(page, R.id.verify_code_et, code);
        click(page.findViewById(R.id.login_tv));
        awaitToast("登录成功");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        back(main, login);
        closeAdvert(main);
        // The gift is granted once the isFirstLogin preference turns false. The returned-to screen
        // then shows 200, and the me tab shows the same amount.
        await("the first-login gift", () -> !SharedPreferencesUtil.getInstance().getBoolean("isFirstLogin", true));
        assertEquals("female", user().getPreference());
        await("the gift on the returned-to screen", () -> main.findViewById(R.id.login_money_tv) != null);
        assertEquals("200", text(main.getWindow().getDecorView(), R.id.login_money_tv));

        await("the profile", () -> textOf(me()).contains("书友"));
        assertEquals("200", text(me(), R.id.luochen_money_tv));
    }

    @Test
    public void anUnknownPhoneIsSentToRegisterWhereRegisteringSignsIn() {
        Activity main = meTab();
        click(me().findViewById(R.id.avatar_iv));
        LoginActivity login = (LoginActivity) follow();
        assertEquals("注册\n登录\n", textOf(login.findViewById(R.id.tabLayout)));
        View page = login.loginFragment.getView();
        // Switches the login page to its phone and password fields.
        click(page.findViewById(R.id.switch_login_tv));
        String phone = "13912340002";
        type(page, R.id.phone_et, phone);
        // A four-character password keeps login disabled; seven characters enable it.
        type(page, R.id.password_et, "1234");
        assertFalse(page.findViewById(R.id.login_tv).isEnabled());
        type(page, R.id.password_et, "secret1");
        click(page.findViewById(R.id.login_tv));
        awaitToast("账号不存在");
        // Accepting the prompt moves the pager to page 0, the register page.
        confirm("该手机号尚未注册，是否立即注册？");
        assertEquals(0, ((ViewPager) login.findViewById(R.id.viewPager)).getCurrentItem());

        View register = registerPage(login);
        type(register, R.id.phone_et, phone);
        click(register.findViewById(R.id.get_verify_code_tv));
        awaitToast("验证码已发送");
        type(register, R.id.verify_code_et, server.lastCode(phone));
        // Five characters keep register disabled, unlike the seven that follow.
        type(register, R.id.password_et, "12345");
        assertFalse(register.findViewById(R.id.register_tv).isEnabled());
        type(register, R.id.password_et, "secret1");
        click(register.findViewById(R.id.register_tv));
        // Registering signs in at once: the login screen finishes with RESULT_OK. The password
        // chosen while registering then works at the server.
        await("registering to sign in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        back(main, login);
        closeAdvert(main);
        await("the first-login gift", () -> main.findViewById(R.id.login_money_tv) != null);
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("isFirstLogin", true));
        assertEquals(phone, user().getMob());
        assertTrue(passwordSignIn(phone, "secret1"));

        await("the profile", () -> textOf(me()).contains("书友"));
    }

    @Test
    public void aRegisteredPhoneIsSentToSignInWhereItsPasswordIsChecked() {
        // signIn gives a phone whose account is expected to take secret1, as the later successful
        // sign-in shows. Clearing the local user signs the app out while the account stays on the
        // server.
        String phone = signIn();
        UserInfoManager.getInstance().clearUserInfo();
        Activity main = meTab();
        click(me().findViewById(R.id.user_name_tv));
        LoginActivity login = (LoginActivity) follow();
        ViewPager pager = login.findViewById(R.id.viewPager);
        // The register page sits at pager index 0; idle lets the page switch settle before its
        // views are used.
        pager.setCurrentItem(0);
        idle();
        View register = registerPage(login);
        type(register, R.id.phone_et, phone);
        click(register.findViewById(R.id.get_verify_code_tv));
        // A registered phone is refused a code, and the pager moves to the login page at index 1,
        // which already holds the phone.
        awaitToast("该手机号已注册");
        assertEquals(1, pager.getCurrentItem());

        View page = login.loginFragment.getView();
        click(page.findViewById(R.id.switch_login_tv));
        assertEquals(phone, text(page, R.id.phone_et));
        type(page, R.id.password_et, "secret2");
        click(page.findViewById(R.id.login_tv));
        awaitToast("账号或密码错误");
        assertFalse(login.isFinishing());
        type(page, R.id.password_et, "secret1");
        click(page.findViewById(R.id.login_tv));
        awaitToast("登录成功");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        back(main, login);
        await("the profile", () -> textOf(me()).contains("书友"));
    }

    @Test
    public void thirdPartySignInNeedsThePlatformsClientAndKeepsOneAccountAnOpenId() {
        Activity main = meTab();
        click(me().findViewById(R.id.user_name_tv));
        LoginActivity login = (LoginActivity) follow();
        View page = login.loginFragment.getView();
        // With no identity set, QQ sign-in fails, WeChat sign-in asks for its client, and the
        // login screen stays open.
        click(page.findViewById(R.id.qq_login_iv));
        awaitToast("操作失败");
        click(page.findViewById(R.id.wx_login_iv));
        awaitToast("请先安装微信客户端");
        assertFalse(login.isFinishing());

        // Gender m makes isGender true on the server's record, and QQ is stored as the platform
        // name.
        ShareSDK.setIdentity(QQ.NAME, identity("qq-7001", "青衫客", "m"));
        click(registerPage(login).findViewById(R.id.qq_login_iv));
        awaitToast("登录成功");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("QQ", SharedPreferencesUtil.getInstance().getString("platformName"));
        UserInfo user = user();
        assertEquals("青衫客", user.getNickName());
        assertTrue(user.isQq());
        assertTrue(user.isGender());
        back(main, login);
        await("the profile", () -> textOf(me()).contains("青衫客"));

        // Signing in again with the same QQ identity after signing out must reach the same uid, so
        // one open id maps to one account.
        UserInfoManager.getInstance().clearUserInfo();
        LoginActivity again = (LoginActivity) launch(new Intent(app, LoginActivity.class));
        click(again.loginFragment.getView().findViewById(R.id.qq_login_iv));
        await("the sign-in", again::isFinishing);
        assertEquals(user.getUid(), user().getUid());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        String phone = signIn();
        UserInfoManager.getInstance().clearUserInfo();
        meTab();
        click(me().findViewById(R.id.user_name_tv));
        LoginActivity login = (LoginActivity) follow();
        click(login.loginFragment.getView().findViewById(R.id.forget_password_tv));
        Activity forget = follow();
        View form = content(forget);
        type(form, R.id.phone_et, phone);
        click(forget, R.id.get_verify_code_tv);
        awaitToast("验证码已发送");
        String code = server.lastCode(phone);
        // The form takes the phone, SMS code and new password together; a wrong code keeps the
        // screen open, and the right one finishes it.
        type(form, R.id.verify_code_et, code.equals("123456") ? "654321" : "123456");
        type(form, R.id.password_et, "newpass1");
        click(forget, R.id.confirm_tv);
        awaitToast("验证码错误");
        assertFalse(forget.isFinishing());
        type(form, R.id.verify_code_et, code);
        click(forget, R.id.confirm_tv);
        awaitToast("密码修改成功");
        assertTrue(forget.isFinishing());
        // The old password stops working at the server and the new one works.
        assertFalse(passwordSignIn(phone, "secret1"));
        assertTrue(passwordSignIn(phone, "newpass1"));
    }

    @Test
    public void personalInfoChangesTheNicknameAndTheGender() {
        String phone = signIn();
        Activity main = meTab();
        click(me(), R.id.person_info_rl);
        Activity info = follow();
        String uid = SharedPreferencesUtil.getInstance().getString("uid");
        await("the personal info", () -> text(content(info), R.id.use_id_tv).equals(uid));
        // The info page lists its rows in this order, ending with the reader's uid and phone.
        assertTrue(textOf(content(info)).contains("设置头像送阅读币\n昵称\n设置昵称送阅读币\n性别\n男\n用户ID\n" + uid + "\n手机号\n" + phone));

        click(info, R.id.nickname_rl);
        Activity nickname = follow();
        type(content(nickname), R.id.nickname_et, "阿飞");
        // A two-character nickname keeps save disabled; four characters enable it.
        assertFalse(nickname.findViewById(R.id.save_tv).isEnabled());
        type(content(nickname), R.id.nickname_et, "阿飞正传");
        click(nickname, R.id.save_tv);
        awaitToast("昵称修改成功");
        assertTrue(nickname.isFinishing());
        back(info, nickname);
        await("the new nickname", () -> info.findViewById(R.id.nickname_tv).getVisibility() == View.VISIBLE);
        assertEquals("阿飞正传", text(content(info), R.id.nickname_tv));
        assertEquals("阿飞正传", user().getNickName());

        click(info, R.id.sex_rl);
        click(info, R.id.woman_tv);
        assertEquals("女", text(content(info), R.id.sex_tv));
        // Choosing a gender saves it with no confirm step: the Gender preference turns false, and
        // so does the server's isGender.
        await("the gender to be saved", () -> !SharedPreferencesUtil.getInstance().getBoolean("Gender"));
        assertFalse(user().isGender());

        // Finishes the info screen before returning to the main screen, which must then show the
        // new nickname.
        info.finish();
        back(main, info);
        await("the new name on the me tab", () -> textOf(me()).contains("阿飞正传"));
    }

    @Test
    public void aShotOrAPickedPictureIsCroppedAndTheCropBecomesTheAvatar() throws IOException {
        signIn();
        meTab();
        click(me(), R.id.person_info_rl);
        Activity opened = follow();
        await("the avatar offer", () -> opened.findViewById(R.id.update_avatar_give_ll).getVisibility() == View.VISIBLE);
        click(opened, R.id.avatar_rl);
        click(opened, R.id.photograph_tv);
        Intent camera = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names where the shot must go. The test writes a JPEG under that file
        // name in the app's external pictures folder, as a camera would.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), shot.getLastPathSegment()));
        // The result is delivered to a recreated screen, so the shot's uri has to outlive
        // recreation: the crop started next must read that same uri.
        Activity info = recreate(opened);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(shot, started().getData());

        // Registers a picture in the media store, writes it to the row's file path, and marks it
        // as rotated by 90 degrees in its EXIF data.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        Uri photo = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File photoFile;
        try (Cursor row = app.getContentResolver().query(photo, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            photoFile = new File(row.getString(0));
        }
        picture(photoFile);
        ExifInterface exif = new ExifInterface(photoFile.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        byte[] picked = Files.readAllBytes(photoFile.toPath());
        click(info, R.id.avatar_rl);
        click(info, R.id.from_album_select_tv);
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = started();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop must read from a uri other than the picked one, while the picked file stays
        // byte for byte as it was.
        assertNotEquals(photo, crop.getData());
        assertArrayEquals(picked, Files.readAllBytes(photoFile.toPath()));
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes the crop's output where the crop intent asked, then reports success with an empty
        // result intent.
        picture(cropped);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload is done once the saved avatar equals the server's address for this uid. The
        // avatar offer is then hidden, and the server serves exactly the cropped bytes.
        String avatar = server.url() + "avatar/" + SharedPreferencesUtil.getInstance().getString("uid");
        await("the upload", () -> avatar.equals(SharedPreferencesUtil.getInstance().getString("avatar")));
        assertEquals(View.GONE, info.findViewById(R.id.update_avatar_give_ll).getVisibility());
        assertEquals(avatar, user().getAvatar());
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), readAll(in));
        }
    }

    @Test
    public void aPhoneAccountChangesItsPasswordWithoutTheOldOne() {
        String phone = signIn();
        meTab();
        click(me(), R.id.person_info_rl);
        Activity info = follow();
        await("the personal info", () -> info.findViewById(R.id.phone_num_tv).getVisibility() == View.VISIBLE);
        click(info, R.id.change_password_rl);
        Activity change = follow();
        assertTrue(change instanceof ChangePassWordActivity);
        // A phone account is not asked for its old password; the old-password row is hidden.
        assertEquals(View.GONE, change.findViewById(R.id.old_password_ll).getVisibility());
        type(content(change), R.id.new_password_et, "newpass1");
        // Mismatched new and repeated passwords are refused, and the screen stays open.
        type(content(change), R.id.check_password_et, "newpass2");
        click(change, R.id.confirm_tv);
        awaitToast("两次输入的密码不一致");
        assertFalse(change.isFinishing());
        type(content(change), R.id.check_password_et, "newpass1");
        click(change, R.id.confirm_tv);
        awaitToast("密码修改成功");
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertFalse(passwordSignIn(phone, "secret1"));
        assertTrue(passwordSignIn(phone, "newpass1"));
    }

    @Test
    public void anOAuthAccountBindsAPhoneBeforeChangingItsPassword() {
        // Creates an account directly through BookApi.thirdLogin, with no phone bound, and saves
        // it as the signed-in reader.
        Map<String, String> params = AbsHashParams.getMap();
        params.put("oType", "2");
        params.put("open_id", "weibo-8001");
        params.put("access_token", "token-8001");
        params.put("Avatar", "");
        params.put("nickname", "微博书友");
        params.put("Gender", "1");
        UserInfoManager.getInstance().saveUserInfo(BookApi.getInstance().thirdLogin(params).toBlocking().first());
        meTab();
        click(me(), R.id.person_info_rl);
        Activity info = follow();
        await("the phone offer", () -> info.findViewById(R.id.update_phone_give_ll).getVisibility() == View.VISIBLE);
        // Changing the password without a bound phone asks to bind one first; confirming opens the
        // bind screen.
        click(info, R.id.change_password_rl);
        confirm("请先绑定手机号");

        Activity bind = follow();
        assertTrue(bind instanceof BindPhoneActivity);
        String phone = "13912340009";
        type(content(bind), R.id.phone_et, phone);
        click(bind, R.id.get_verify_code_tv);
        awaitToast("验证码已发送");
        type(content(bind), R.id.verify_code_et, server.lastCode(phone));
        click(bind, R.id.confirm_tv);
        awaitToast("绑定成功");
        back(info, bind);
        await("the bound phone", () -> phone.equals(text(content(info), R.id.phone_num_tv)));
        // Once bound, the phone row is disabled, and the later password change works for that
        // phone at the server.
        assertFalse(info.findViewById(R.id.phone_num_rl).isEnabled());

        click(info, R.id.change_password_rl);
        Activity change = follow();
        assertTrue(change instanceof ChangePassWordActivity);
        type(content(change), R.id.new_password_et, "newpass1");
        type(content(change), R.id.check_password_et, "newpass1");
        click(change, R.id.confirm_tv);
        awaitToast("密码修改成功");
        assertTrue(passwordSignIn(phone, "newpass1"));
    }

    @Test
    public void aWechatAccountIsBoundAfterSigningInFromTheBindScreen() {
        meTab();
        click(me(), R.id.bind_account_rl);
        // Signed out, the bind screen opens the login screen on top of itself; signing in there
        // returns to it.
        Activity bind = follow();
        LoginActivity login = (LoginActivity) follow();
        smsSignIn(login, "13912340010");
        back(bind, login);

        // With no identities set, QQ binding fails and WeChat asks for its client.
        click(bind, R.id.qq_rl);
        awaitToast("绑定失败");
        click(bind, R.id.wx_rl);
        awaitToast("请先安装微信客户端");
        Map<String, String> wechat = identity("wx-7002", "微信书友", "f");
        // This WeChat identity also carries a unionid, which the QQ one in the other test does
        // not.
        wechat.put("unionid", "union-7002");
        ShareSDK.setIdentity(Wechat.NAME, wechat);
        click(bind, R.id.wx_rl);
        awaitToast("绑定成功");
        await("the bound WeChat", () -> bind.findViewById(R.id.wx_bind_tv).getVisibility() == View.VISIBLE);
        // A bound WeChat row stops taking clicks, while the unbound QQ row keeps them.
        assertFalse(bind.findViewById(R.id.wx_rl).isClickable());
        assertTrue(bind.findViewById(R.id.qq_rl).isClickable());
        assertTrue(user().isWechat());

        String uid = SharedPreferencesUtil.getInstance().getString("uid");
        // Signing out and back in with WeChat must reach the uid the phone account had, so binding
        // joined the two.
        UserInfoManager.getInstance().clearUserInfo();
        LoginActivity again = (LoginActivity) launch(new Intent(app, LoginActivity.class));
        click(again.loginFragment.getView().findViewById(R.id.wx_login_iv));
        await("the sign-in", again::isFinishing);
        assertEquals(uid, SharedPreferencesUtil.getInstance().getString("uid"));
    }

    @Test
    public void theMeTabAndTheAccountScreenShowTheBalancesAndSignInState() {
        Activity main = meTab();
        // Signed out, both the recharge button and the balance row lead to the login screen.
        // Leaving login on the balance route also finishes the account screen behind it.
        click(me(), R.id.btnRecharge);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        click(me(), R.id.account_money_rl);
        Activity account = follow();
        LoginActivity login = (LoginActivity) follow();
        click(login.loginFragment.getView().findViewById(R.id.back));
        back(account, login);
        assertTrue(account.isFinishing());

        signIn();
        // Claims the first-login gift and today's sign-in directly through the API. The sign-in's
        // coins are what the me tab and the account screen must then show as the second balance.
        BookApi.getInstance().firstLogin(AbsHashParams.getMap()).toBlocking().first();
        String coins = BookApi.getInstance().doSign(AbsHashParams.getMap()).toBlocking().first().getData().getTodatyGetMoney();
        back(main, account);
        await("the balances", () -> "200".equals(text(me(), R.id.luochen_money_tv)));
        assertEquals(coins, text(me(), R.id.read_money_tv));
        await("today's sign-in", () -> ("今日签到获得" + coins + "书券").equals(text(me(), R.id.sign_activity_tv)));
        // A signed-in day hides the red dot on the sign-in entry.
        assertEquals(View.GONE, me().findViewById(R.id.sign_red_iv).getVisibility());
        click(me(), R.id.account_money_rl);
        Activity balances = follow();
        await("the balances", () -> "200".equals(text(content(balances), R.id.luochen_money_tv)));
        assertEquals(coins, text(content(balances), R.id.read_money_tv));
        click(balances, R.id.pay_tv);
        assertEquals(PaymentActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void settingsChooseTheReadingPreferenceAndSignIn() {
        meTab();
        click(me(), R.id.set_rl);
        Activity settings = follow();
        click(settings, R.id.set_sex_rl);
        Activity preference = follow();
        // The enter button stays disabled until a preference is chosen; choosing female stores
        // female in the preference setting and closes the screen.
        assertFalse(preference.findViewById(R.id.into_tv).isEnabled());
        click(preference, R.id.woman_ll);
        click(preference, R.id.into_tv);
        assertEquals("female", SharedPreferencesUtil.getInstance().getString("preference"));
        assertTrue(preference.isFinishing());

        assertEquals("登录", text(content(settings), R.id.switch_login_tv));
        click(settings, R.id.switch_login_tv);
        LoginActivity login = (LoginActivity) follow();
        smsSignIn(login, "13912340012");
        back(settings, login);
        // After signing in from settings, the button's label changes and settings reports
        // RESULT_OK.
        assertEquals("退出登录", text(content(settings), R.id.switch_login_tv));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void aGuestNamesItsAccountFromTheMeTab() {
        // Signs in only to get a phone already taken by an account, then replaces the local user
        // with a new guest.
        String phone = signIn();
        UserInfoEntity guest = BookApi.getInstance().guestLogin(AbsHashParams.getMap()).toBlocking().first();
        UserInfoManager.getInstance().saveUserInfo(guest);
        Activity main = meTab();
        await("the guest's prompt", () -> textOf(me()).contains("设置账户"));
        click(me(), R.id.user_name_tv);
        Activity set = follow();
        assertTrue(set instanceof SetAccountActivity);
        // A taken phone is refused as the account name, and a five-character password keeps the
        // button disabled. A free name then succeeds, is stored as the account preference, and
        // takes secret9 at the server.
        type(content(set), R.id.phone_et, phone);
        type(content(set), R.id.password_et, "12345");
        assertFalse(set.findViewById(R.id.login_tv).isEnabled());
        type(content(set), R.id.password_et, "secret9");
        click(set, R.id.login_tv);
        awaitToast("账号已存在");
        assertFalse(set.isFinishing());
        type(content(set), R.id.phone_et, "dushu2024");
        click(set, R.id.login_tv);
        awaitToast("设置账户成功");
        assertTrue(set.isFinishing());
        assertEquals("dushu2024", SharedPreferencesUtil.getInstance().getString("account"));
        assertTrue(passwordSignIn("dushu2024", "secret9"));

        back(main, set);
        // Naming the account keeps the guest's nickname on the me tab.
        await("the guest's name", () -> textOf(me()).contains(guest.getData().getNickName()));
    }

    @Test
    public void feedbackChecksItsTextAndContact() {
        Activity main = meTab();
        click(main, R.id.feed_back_rl);
        Activity feedback = follow();
        assertTrue(feedback instanceof FeedBackActivity);
        View form = content(feedback);
        // The counter starts at 250 and drops by the characters typed: the three-character text
        // leaves 247.
        assertEquals("还可以输入250字", text(form, R.id.count));
        click(feedback, R.id.submit);
        assertEquals("请输入反馈内容!", ShadowToast.getTextOfLatestToast());
        type(form, R.id.editText, "太短了");
        assertEquals("还可以输入247字", text(form, R.id.count));
        click(feedback, R.id.submit);
        // Short text is refused, then the letters-only contact; with a phone number the form
        // submits and closes.
        assertEquals("输入内容必须大于10个字!", ShadowToast.getTextOfLatestToast());
        type(form, R.id.editText, "希望阅读页能多几种背景颜色");
        type(form, R.id.edit_mobile, "abc");
        click(feedback, R.id.submit);
        assertEquals("输入内容必须是手机号或者QQ号!", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_mobile, "13912340011");
        click(feedback, R.id.submit);
        assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aBookInTheReadingRecordIsShared() {
        RecommendBook book = new RecommendBook();
        book.setId("1001");
        book.setBooktitle("星河剑尊");
        book.setAuthor("墨染");
        book.setCover("cover/1001.jpg");
        // Puts one book in the local reading record so the record screen has a row to long-click.
        ReadRecordDBManager.getInstance().saveInfo(book);
        Activity main = openMain();
        click(main, R.id.bookcase_rb);
        click(main, R.id.record_iv);
        Activity record = follow();
        RecyclerView list = record.findViewById(R.id.swipe_target);
        await("the reading record", () -> list.getChildCount() > 0);
        list.getChildAt(0).performLongClick();
        idle();
        GridView operations = record.findViewById(R.id.book_operate_gv);
        // Long-clicking the row shows the operation grid; position 3 opens the share sheet as a
        // popup window.
        operations.performItemClick(null, 3, 3);
        idle();

        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        RecyclerView platforms = share.getContentView().findViewById(R.id.share_gridview);
        await("the share sheet", () -> platforms.getChildCount() > 0);
        click(platforms.getChildAt(0));
        awaitToast("分享成功");
        // Sharing to the first platform reports success and hides the sheet.
        assertFalse(share.isShowing());
    }

    /** The main screen of a returning reader, on its "me" tab. */
    private Activity meTab() {
        Activity main = openMain();
        click(main, R.id.person_rb);
        return main;
    }

    /** The "me" tab's page. */
    private View me() {
        return PersonCenterFragment.newInstance().getView();
    }

    private void click(View parent, int id) {
        click(parent.findViewById(id));
    }

    /** Closes the advert the main screen opens with: while it shows, no other such dialog can. */
    private void closeAdvert(Activity main) {
        await("the advert", () -> main.findViewById(R.id.btn_close) != null);
        click(main.findViewById(R.id.btn_close));
    }

    private static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Finds the register page among the login screen's fragments; the AssertionError fails the
     * test when the page is absent.
     */
    private static View registerPage(LoginActivity login) {
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RegisterFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no register page");
    }

    private void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
        // idle lets text watchers run, so button states checked next reflect the new text.
        idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void awaitToast(String text) {
        // Only the latest toast counts, so a toast with the same text left from an earlier step
        // would satisfy the wait at once.
        await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Confirms the dialog on screen, which asks the given question. */
    private void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(textOf(dialog.getWindow().getDecorView()).contains(question));
        click(dialog.findViewById(R.id.tvConfirm));
    }

    /** The next intent the app started. */
    private Intent started() {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep what it read. Robolectric's
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // intent in order.
        await("an activity to start", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Signs in on the login page with an SMS code the server sends. */
    private void smsSignIn(LoginActivity login, String phone) {
        View page = login.loginFragment.getView();
        type(page, R.id.verify_phone_et, phone);
        click(page.findViewById(R.id.get_verify_code_tv));
        // Waits for the server to record a code rather than for a toast.
        await("the SMS code", () -> server.lastCode(phone) != null);
        type(page, R.id.verify_code_et, server.lastCode(phone));
        click(page.findViewById(R.id.login_tv));
        await("the sign-in", login::isFinishing);
    }

    private static Map<String, String> identity(String userId, String nickname, String gender) {
        Map<String, String> identity = new HashMap<>();
        identity.put("userID", userId);
        // The token is built from the id, so qq-7001 gives token-qq-7001.
        identity.put("token", "token-" + userId);
        identity.put("nickname", nickname);
        identity.put("icon", "https://img.example/" + userId + ".png");
        identity.put("gender", gender);
        return identity;
    }

    /** The signed-in reader as the server keeps it. */
    private UserInfo user() {
        return BookApi.getInstance().getUserInfo(AbsHashParams.getMap()).toBlocking().first().getData();
    }

    /** Whether the server lets the account in with the password. */
    private boolean passwordSignIn(String account, String password) {
        Map<String, String> params = AbsHashParams.getMap();
        params.put("account", account);
        params.put("pwd", password);
        // Checks only isSuccess of the server's answer; no screen is involved.
        return BookApi.getInstance().login(params).toBlocking().first().isSuccess();
    }

    /** Writes a small JPEG picture, as a camera or crop screen does. */
    private static void picture(File file) throws IOException {
        // Creates missing folders first; the 40 by 40 RGB image is all black, since a new
        // BufferedImage starts zeroed.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
