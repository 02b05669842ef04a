/*
 * Robolectric tests for the tab opened by tab_my: feedback submission, the screen each entry
 * opens, and how the VIP and login views follow the service's VIP info and stored preferences.
 * mineTab launches the app, switches to the tab and waits until the nickname text is filled.
 * Feedback must be refused with a blank contact and posted to the service once. A second submit
 * must only show the already-sent message.
 */
package com.hc.qsy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.SPUtils;
import com.hc.qsy.mvvm.activity.GiveAdviceAct;
import com.hc.qsy.mvvm.activity.PritAct;
import com.hc.qsy.mvvm.activity.StatementaAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public AppRule app = new AppRule();

    private Activity mineTab() throws Exception {
        Activity main = app.launch();
        main.findViewById(R.id.tab_my).performClick();
        // Polls until the nickname is filled before a test reads the tab.
        AppRule.await(() -> !AppRule.text(main, R.id.nickname).isEmpty());
        return main;
    }

    private static String dialogMessage() {
        // Reads the text of the latest dialog's android.R.id.message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void feedbackIsPostedOnceAndEmptyFieldsAreRefused() throws Exception {
        Activity advice = app.tap(mineTab(), R.id.tv_feedback);
        AppRule.type(advice, R.id.problem_et, "水印去不掉");
        // A contact made only of spaces must count as empty.
        AppRule.type(advice, R.id.relation_et, "   ");
        advice.findViewById(R.id.commit_tv).performClick();
        assertTrue(AppRule.toasted("问题描述或联系方式不能为空"));

        AppRule.type(advice, R.id.relation_et, "qq 10001");
        advice.findViewById(R.id.commit_tv).performClick();
        AppRule.await(() -> ShadowDialog.getLatestDialog() != null && dialogMessage().equals("提交成功"));
        // The service's feedback list, printed without brackets, must hold one entry with both
        // fields.
        assertEquals("{problem=水印去不掉, relation=qq 10001}", app.service.feedback.toString().replaceAll("[\\[\\]]", ""));

        // A second submit must not post again, and the dialog shows the already-submitted message
        // instead.
        advice.findViewById(R.id.commit_tv).performClick();
        assertEquals("您已经反馈成功啦，我们会尽快处理，请勿重复提交~", dialogMessage());
        // Gives any background post time to reach the service before the count is checked.
        Thread.sleep(300);
        AppRule.idle();
        assertEquals(1, app.service.feedback.size());
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        Activity main = mineTab();
        // Share opens a chooser whose wrapped intent, under EXTRA_INTENT, carries the share text.
        Intent share = AppRule.tapped(main, R.id.tv_share);
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("快来一起使用去水印app"));
        assertEquals(PritAct.class.getName(), AppRule.tapped(main, R.id.tv_privacy_1).getComponent().getClassName());
        assertEquals(StatementaAct.class.getName(), AppRule.tapped(main, R.id.tv_privacy).getComponent().getClassName());
        assertEquals(GiveAdviceAct.class.getName(), AppRule.tapped(main, R.id.tv_feedback).getComponent().getClassName());
        // With nothing collected, the collection screen shows its empty text in content_tv.
        assertEquals("暂无收藏", AppRule.text(app.tap(main, R.id.tvCollect), R.id.content_tv));

        Activity settings = app.tap(main, R.id.tv_set);
        assertEquals("设置", ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle());
        // Selecting the toolbar's home item must finish settings.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void vipAndLoginViewsFollowTheServiceAndStoredState() throws Exception {
        Activity main = mineTab();
        // With no stored login, the nickname shows the login prompt, the VIP badge is hidden and
        // the VIP entry is shown.
        assertEquals("登录", AppRule.text(main, R.id.nickname));
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_vip).getVisibility());

        // is_audit is the key read by com.hc.sniffing.utils.SPUtils.isAudit, and a freshly opened
        // tab must hide layout_vip.
        SPUtils.getInstance().put("is_audit", true);
        assertEquals(View.GONE, mineTab().findViewById(R.id.layout_vip).getVisibility());

        app.service.setVipInfo("vip until 2027-12-31");
        // Stored login JSON with a name and an empty handImg, and the nickname must then show that
        // name.
        SPUtils.getInstance().put("isLogin", "{\"name\":\"小明\",\"handImg\":\"\"}");
        Activity vip = mineTab();
        // The VIP badge depends on the service reply, so it is awaited.
        AppRule.await(() -> vip.findViewById(R.id.iv_vip).getVisibility() == View.VISIBLE);
        assertEquals("小明", AppRule.text(vip, R.id.nickname));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.user_info_layout).getVisibility());
    }
}
