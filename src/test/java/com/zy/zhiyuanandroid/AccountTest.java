/*
 * Drives the account screens end to end under Robolectric. Each test reaches a screen by clicking,
 * then uses next to start whatever activity that click queued. It then checks views, toasts, the
 * userMsg preferences and the backend. The helpers type text straight into fields and tap buttons,
 * waiting through the app's loading dialog so the backend's answer has been handled before the
 * next assertion. Tests that need a signed-in user seed the preferences with loggedIn.
 * MainActivity is paused while another screen covers it.
 */
package com.zy.zhiyuanandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.tencent.android.tpush.XGPushManager;
import com.zy.zhiyuanandroid.mine_activity.*;
import com.zy.zhiyuanandroid.utils.Code;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Issue 10: register, log in, find/reset and change the password, log out, settings and about screens. */
public class AccountTest extends AppHarness {
    /**
     * The backend is reset before every test, so reusing one number never clashes.
     */
    private static final String MOB = "13800000001";

    /** Clicks the view; when that opened the app's loading dialog, waits until the answer arrived and it closed. */
    private static void tap(Activity a, int id) {
        // The dialogs are compared by identity. A click that fails local checks opens no new
        // dialog and returns at once. A click that sends a request leaves a new latest dialog,
        // which closes once the answer is in.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(id).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != before) waitFor(() -> !d.isShowing());
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Only this view's own flag is read, not its parents', so a view inside a hidden group can
     * still count as visible.
     */
    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * This is the file that loggedIn seeds and the login flow writes; mode 0 is MODE_PRIVATE.
     */
    private static SharedPreferences prefs() {
        return app().getSharedPreferences("userMsg", 0);
    }

    /** The account the push stand-in is registered for. */
    private static Field push() throws Exception {
        // The push manager's account field is reached by reflection. get(null) and set(null, …)
        // work because the field is static.
        Field f = XGPushManager.class.getDeclaredField("account");
        f.setAccessible(true);
        return f;
    }

    /**
     * The error views are listed in form order. rejected expects exactly one of them to show.
     */
    private static final int[] REG_ERRORS = {R.id.tv_error_tel, R.id.tv_error_identifyCode, R.id.tv_error_nameTrue,
            R.id.tv_error_identify_code, R.id.tv_error_passWord, R.id.tv_error_rePassWord};

    /** Taps register; only the given error shows. */
    private static void rejected(RegisterActivity reg, int error) {
        reg.findViewById(R.id.btn_register).performClick();
        // The resource entry name labels a failing assertion with the error view that was wrong.
        // performClick does not wait, so the check sees only what the click does at once.
        for (int id : REG_ERRORS) assertEquals(reg.getResources().getResourceEntryName(id), id == error, visible(reg, id));
    }

    /** MainActivity showing the Mine tab. */
    private static ActivityController<MainActivity> mineTab() {
        // setup runs the activity from create to visible. Tab 3 is the Mine tab, whose views are
        // not yet in the hierarchy right after selectTab; hence the wait for relative_quit.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationBar) c.get().findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        waitFor(() -> c.get().findViewById(R.id.relative_quit) != null);
        return c;
    }

    /** Types mobile and password into the login screen and sends them. */
    private static void logIn(LoginActivity login, String mobile, String pw) {
        type(login, R.id.et_user_name, mobile);
        type(login, R.id.et_password, pw);
        // tap waits for the login request's dialog to close, so callers can check the outcome
        // straight after.
        tap(login, R.id.btn_login);
    }

    /**
     * Covers the full sign-up: the agreement page, an SMS code read from the backend, and a
     * refusal while the agreement box is unticked. Then a failed request leaves the button usable,
     * a retry succeeds, the success screen links to login with the number filled in, and the user
     * logs in.
     */
    @Test
    public void register() {
        MainActivity main = mineTab().get();
        main.findViewById(R.id.tv_register).performClick();
        RegisterActivity reg = next(main, RegisterActivity.class);
        reg.findViewById(R.id.tv_agreement).performClick();
        AgreementActivity agreement = next(reg, AgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        assertEquals(Constant.attUrl + "Data/agreement.html", shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());

        type(reg, R.id.et_user_tel, MOB);
        tap(reg, R.id.btn_send_code);
        assertFalse(reg.findViewById(R.id.btn_send_code).isClickable());
        // The code comes from backend.smsCode, which holds what the backend sent for this number.
        type(reg, R.id.et_input_identify_code, backend.smsCode(MOB));
        type(reg, R.id.et_name_true, "张三");
        type(reg, R.id.et_identify_code, "11010119900307123X");
        type(reg, R.id.et_password, "secret1");
        type(reg, R.id.et_password_again, "secret1");
        tap(reg, R.id.btn_register);
        // Every field is valid here, so only the unticked agreement box blocks sign-up.
        assertEquals("请勾选同意协议", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());

        ((CheckBox) reg.findViewById(R.id.checkbox_agreement)).setChecked(true);
        // a failed request says so and lets the user try again
        backend.down(true, "register");
        tap(reg, R.id.btn_register);
        waitFor(() -> "注册失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reg.findViewById(R.id.btn_register).isClickable());
        backend.down(false, "register");
        tap(reg, R.id.btn_register);
        RegisterSuccessActivity done = next(reg, RegisterSuccessActivity.class);
        // The form closes itself after starting the success screen.
        assertTrue(reg.isFinishing());
        done.findViewById(R.id.tv_toCheckOrder).performClick();
        LoginActivity login = next(done, LoginActivity.class);
        // The number is carried by the intent that next replays.
        assertEquals(MOB, text(login, R.id.et_user_name));
        logIn(login, MOB, "secret1");
        // Throughout these tests, a finishing login screen marks a successful login; a refusal
        // keeps the screen open with tv_error_notice shown.
        assertTrue(login.isFinishing());
    }

    /**
     * Three wrong passwords bring up the captcha row. A wrong captcha then blocks even the right
     * password, and the right captcha in upper case lets the login through and stores the session.
     */
    @Test
    public void logInAfterFailuresWithCaptcha() throws Exception {
        int uid = backend.addUser(MOB, "secret1");
        ActivityController<MainActivity> c = mineTab();
        MainActivity main = c.get();
        main.findViewById(R.id.tv_login).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        // MainActivity is paused because the login screen now covers it; after resume, it shows
        // the signed-in user.
        c.pause();
        assertFalse(visible(login, R.id.relative_identify));
        for (int i = 1; i <= 3; i++) {
            logIn(login, MOB, "wrong" + i);
            assertTrue(visible(login, R.id.tv_error_notice));
            // Trace: i = 1 and i = 2 leave the captcha row hidden, and i = 3 shows it.
            assertEquals(i == 3, visible(login, R.id.relative_identify));
        }
        // This code cannot match whatever Code generated, so only the captcha check can fail here.
        type(login, R.id.et_identyCode, "----");
        logIn(login, MOB, "secret1");
        assertTrue(visible(login, R.id.tv_error_notice_identify));
        assertFalse(login.isFinishing());

        type(login, R.id.et_identyCode, Code.getInstance().getCode().toUpperCase()); // case does not matter
        logIn(login, MOB, "secret1");
        assertTrue(login.isFinishing());
        // These are the same three keys that loggedIn seeds in other tests.
        assertEquals(uid, prefs().getInt("uid", 0));
        assertEquals(MOB, prefs().getString("userName", null));
        assertEquals("secret1", prefs().getString("passWord", null));
        // Logging in registers the uid, as a string, as the push account.
        assertEquals(uid + "", push().get(null));
        c.resume();
        assertEquals(MOB, text(main, R.id.tv_userName));
        assertFalse(visible(main, R.id.relative_notLogin));
        c.pause(); // stops the Mine tab's poll timer
    }

    /**
     * For a forgotten password, the user enters the SMS code and a new password, then returns to
     * login with the number kept. Afterwards the old password fails and the new one is stored.
     */
    @Test
    public void findAndResetPassword() {
        backend.addUser(MOB, "secret1");
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        type(find, R.id.et_tel, MOB);
        tap(find, R.id.btn_send_code);
        type(find, R.id.et_identify, backend.smsCode(MOB));
        tap(find, R.id.btn_login);
        SetNewPassWordActivity set = next(find, SetNewPassWordActivity.class);
        assertEquals(MOB, text(set, R.id.tv_userName));
        type(set, R.id.et_newPassword, "newpass1");
        type(set, R.id.et_password_again, "newpass1");
        tap(set, R.id.btn_sure);
        ResetSuccessActivity ok = next(set, ResetSuccessActivity.class);
        ok.findViewById(R.id.tv_backToIndex).performClick();
        login = next(ok, LoginActivity.class);
        assertEquals(MOB, text(login, R.id.et_user_name));
        logIn(login, MOB, "secret1");
        // The old password is refused now, which shows the reset reached the backend and not just
        // the screen.
        assertTrue(visible(login, R.id.tv_error_notice));
        logIn(login, MOB, "newpass1");
        assertTrue(login.isFinishing());
        assertEquals("newpass1", prefs().getString("passWord", null));
    }

    /**
     * A password change must also update what the app sends later. The balance topped up on the
     * backend only appears after resume if the stored password was replaced.
     */
    @Test
    public void changePassword() {
        loggedIn(MOB, "secret1");
        ActivityController<MainActivity> c = mineTab().pause(); // paused as the next screen opens
        MainActivity main = c.get();
        main.findViewById(R.id.relative_change_password).performClick();
        ChangePassWordActivity change = next(main, ChangePassWordActivity.class);
        type(change, R.id.et_user_name, "secret1");
        type(change, R.id.et_newPassword, "newpass1");
        type(change, R.id.et_password_again, "newpass1");
        tap(change, R.id.btn_login);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // back on the Mine tab, account calls go out with the new password
        backend.topUp(MOB, 30);
        c.resume();
        // 30 topped up reads as ￥ 30.0 in this view's format.
        waitFor(() -> text(main, R.id.tv_balance).equals("￥ 30.0"));

        LoginActivity login = start(LoginActivity.class);
        logIn(login, MOB, "secret1");
        assertTrue(visible(login, R.id.tv_error_notice));
        logIn(login, MOB, "newpass1");
        assertTrue(login.isFinishing());
    }

    /**
     * Logging out clears the uid, the password and the push account, and leaves the Mine tab
     * signed out. The console tab then sends the user to login.
     */
    @Test
    public void logOutFromMineTab() throws Exception {
        int uid = loggedIn(MOB, "secret1");
        // The push account is set beforehand so that its clearing by log-out can be observed;
        // loggedIn does not set it.
        push().set(null, uid + "");
        ActivityController<MainActivity> c = mineTab();
        MainActivity main = c.get();
        assertEquals(MOB, text(main, R.id.tv_userName));
        main.findViewById(R.id.relative_quit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认退出当前账号吗?", ((TextView) ask.findViewById(R.id.tv_desc)).getText().toString());
        ask.findViewById(R.id.tv_ok).performClick();
        // The activity is paused because log-out starts LoginActivity over the main screen.
        c.pause();
        assertFalse(ask.isShowing());
        // getInt falls back to 0, so 0 means the key was removed or set to 0.
        assertEquals(0, prefs().getInt("uid", 0));
        assertNull(prefs().getString("passWord", null));
        assertNull(push().get(null));
        next(main, LoginActivity.class);

        c.resume();
        assertTrue(visible(main, R.id.relative_notLogin));
        assertFalse(visible(main, R.id.relative_quit));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        // Tab 2 is the console; while signed out, selecting it starts the login screen.
        next(main, LoginActivity.class);
    }

    /**
     * Covers the settings, about and version screens. The change-password entry shows only while a
     * user is stored, the version check reports no update, and the about page's URL is fetched to
     * prove the backend serves it.
     */
    @Test
    public void settingVersionAndAbout() throws Exception {
        loggedIn(MOB, "secret1");
        MainActivity main = mineTab().pause().get(); // paused as the next screen opens
        main.findViewById(R.id.relative_setting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        assertTrue(visible(setting, R.id.relative_changePassWord));
        setting.findViewById(R.id.relative_changePassWord).performClick();
        next(setting, ChangePassWordActivity.class);
        setting.findViewById(R.id.relative_aboutUs).performClick();
        JieShaoActivity about = next(setting, JieShaoActivity.class);
        // The about screen opens with a loading dialog, so its version text is checked only once
        // that dialog has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("当前版本:1.0", text(about, R.id.tv_now_version));

        about.findViewById(R.id.relative_checkVersion).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        assertEquals("已是最新版本!", ((TextView) check.findViewById(R.id.dialog_text)).getText().toString());
        // isShown is used rather than getVisibility, so a description inside a hidden parent also
        // counts as not shown.
        assertFalse(check.findViewById(R.id.tv_update_desc).isShown());
        check.findViewById(R.id.dialog_sure).performClick();
        assertFalse(check.isShowing());

        about.findViewById(R.id.relative_jieshao).performClick();
        AboutUsActivity us = next(about, AboutUsActivity.class);
        assertEquals("关于我们", text(us, R.id.tv_title));
        String url = shadowOf((WebView) us.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(Constant.attUrl + "Data/about.html", url);
        // The loaded URL is fetched over HTTP to check that the backend serves a page containing
        // the title text.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("关于我们"));
        }
        main.findViewById(R.id.relative_about_us).performClick();
        next(main, AboutUsActivity.class);

        // commit writes synchronously, so the next SettingActivity already finds no stored user.
        prefs().edit().clear().commit();
        assertFalse(visible(start(SettingActivity.class), R.id.relative_changePassWord));
    }

    /**
     * Walks the register form one field at a time. Each tap of register shows only the error for
     * the first field that is still empty or invalid.
     */
    @Test
    public void registerRejectsEmptyFieldsAndWrongCode() {
        backend.addUser(MOB, "secret1");
        RegisterActivity reg = start(RegisterActivity.class);
        rejected(reg, R.id.tv_error_tel);
        type(reg, R.id.et_user_tel, "13800000002");
        rejected(reg, R.id.tv_error_identifyCode);
        type(reg, R.id.et_input_identify_code, "000000");
        rejected(reg, R.id.tv_error_nameTrue);
        type(reg, R.id.et_name_true, "张三");
        rejected(reg, R.id.tv_error_identify_code);
        // A 10-character ID is refused with the same error; the 18-character ID below passes.
        type(reg, R.id.et_identify_code, "1101011990");
        rejected(reg, R.id.tv_error_identify_code);
        type(reg, R.id.et_identify_code, "11010119900307123X");
        // Five characters is refused, while secret1, with seven, is accepted.
        type(reg, R.id.et_password, "12345");
        rejected(reg, R.id.tv_error_passWord);
        type(reg, R.id.et_password, "secret1");
        type(reg, R.id.et_password_again, "secret2");
        rejected(reg, R.id.tv_error_rePassWord);
        type(reg, R.id.et_password_again, "secret1");
        ((CheckBox) reg.findViewById(R.id.checkbox_agreement)).setChecked(true);
        // Every local check passes now, so the request goes out and the backend refuses 000000, a
        // code never sent to this number.
        tap(reg, R.id.btn_register);
        assertEquals("验证码错误", text(reg, R.id.tv_error_identifyCode));
        assertTrue(visible(reg, R.id.tv_error_identifyCode));
        assertFalse(reg.isFinishing());

        type(reg, R.id.et_user_tel, "");
        tap(reg, R.id.btn_send_code);
        assertEquals("请输入正确的手机号码", text(reg, R.id.tv_error_tel));
        type(reg, R.id.et_user_tel, MOB);
        tap(reg, R.id.btn_send_code);
        assertEquals("该手机号码已存在", text(reg, R.id.tv_error_tel));
        // A refused number gets no SMS code, so smsCode returns null.
        assertNull(backend.smsCode(MOB));
    }

    /**
     * An empty account and an empty password are caught by toasts. Four wrong passwords with the
     * right captcha leave the user signed out. A fresh login screen then starts with the captcha
     * row showing.
     */
    @Test
    public void loginRejectsEmptyFieldsAndAsksCaptchaAfterFourFailures() {
        backend.addUser(MOB, "secret1");
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.btn_login);
        assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_user_name, MOB);
        tap(login, R.id.btn_login);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) {
            // The current code is typed before every try, so only the password is wrong.
            type(login, R.id.et_identyCode, Code.getInstance().getCode());
            logIn(login, MOB, "wrong");
        }
        assertTrue(visible(login, R.id.tv_error_notice));
        assertFalse(visible(login, R.id.tv_error_notice_identify));
        assertEquals(0, prefs().getInt("uid", 0));
        LoginActivity again = start(LoginActivity.class);
        // The new screen opens with a loading dialog, and the captcha row is checked once that
        // dialog closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(visible(again, R.id.relative_identify));
    }

    /**
     * Covers refusals on the three password screens: an unknown number, a missing or wrong SMS
     * code, a short or mismatched new password, and a wrong old password. None of them change the
     * stored password.
     */
    @Test
    public void passwordScreensRejectWrongCodeAndPasswords() {
        loggedIn(MOB, "secret1");
        FindPasswordActivity find = start(FindPasswordActivity.class);
        type(find, R.id.et_tel, "13800000009");
        tap(find, R.id.btn_send_code);
        assertEquals("该手机号码不存在", text(find, R.id.tv_error_tel));
        type(find, R.id.et_tel, MOB);
        tap(find, R.id.btn_login);
        assertTrue(visible(find, R.id.tv_error_identifyCode));
        type(find, R.id.et_identify, "000000");
        tap(find, R.id.btn_login);
        assertEquals("验证码错误", text(find, R.id.tv_error_identifyCode));
        assertFalse(find.isFinishing());

        // The screen is started directly, with a mobile extra in place of the find-password step.
        SetNewPassWordActivity set = start(SetNewPassWordActivity.class,
                new Intent(app(), SetNewPassWordActivity.class).putExtra("mobile", MOB));
        type(set, R.id.et_newPassword, "12345");
        // performClick does not wait, because these length and match checks show their notice at
        // once.
        set.findViewById(R.id.btn_sure).performClick();
        assertEquals("请填写6-15位密码", text(set, R.id.tv_newPassword_notice));
        type(set, R.id.et_newPassword, "newpass1");
        set.findViewById(R.id.btn_sure).performClick();
        assertEquals("两次密码不一致", text(set, R.id.tv_Password_again_notice));

        ChangePassWordActivity change = start(ChangePassWordActivity.class);
        change.findViewById(R.id.btn_login).performClick();
        assertTrue(visible(change, R.id.tv_error_notice));
        type(change, R.id.et_user_name, "wrongold");
        change.findViewById(R.id.btn_login).performClick();
        assertTrue(visible(change, R.id.tv_newPassword_notice));
        type(change, R.id.et_newPassword, "newpass1");
        change.findViewById(R.id.btn_login).performClick();
        assertTrue(visible(change, R.id.tv_Password_again_notice));
        type(change, R.id.et_password_again, "newpass1");
        tap(change, R.id.btn_login);
        // All fields are filled but the old password is wrong, so the backend refuses and the
        // notice returns.
        assertTrue(visible(change, R.id.tv_error_notice));
        assertFalse(change.isFinishing());
        LoginActivity login = start(LoginActivity.class);
        // newpass1 was never accepted, so logging in with it fails.
        logIn(login, MOB, "newpass1");
        assertTrue(visible(login, R.id.tv_error_notice));
    }
}
