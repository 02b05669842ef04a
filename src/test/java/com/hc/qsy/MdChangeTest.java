/*
 * Robolectric tests for the screen reached from change_md, which rewrites picked video files so
 * their MD5 changes and lists one record per file. Storage access is set through the shadow
 * AppOpsManager. When it is denied, the tap must lead to the all-files access settings page
 * instead. When it is allowed, two 64 MiB files are picked in the picker screen, and each record
 * must pair the file's old MD5 with its current one, newest first. Clearing through the confirm
 * dialog must empty the list.
 */
package com.hc.qsy;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.hc.qsy.entity.MDBean;
import com.hc.qsy.mvvm.adapter.MdItemAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MdChangeTest {
    @Rule
    public AppRule app = new AppRule();

    /** The phone's all-files access setting for the app. */
    private void storageAccess(int mode) {
        // Creates an external storage directory under Robolectric for the test files.
        ShadowEnvironment.addExternalDir("storage");
        AppOpsManager ops = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        ((ShadowAppOpsManager) Shadow.extract(ops)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), "com.hc.qsy", mode);
    }

    @Test
    public void deniedStorageOpensNoScreen() throws Exception {
        storageAccess(AppOpsManager.MODE_ERRORED);
        // With access denied, the only start recorded must be the settings page for granting
        // all-files access.
        Intent next = AppRule.tapped(app.launch(), R.id.change_md);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, next.getAction());
    }

    @Test
    public void pickedVideosGetNewMd5AndAreListedNewestFirst() throws Exception {
        storageAccess(AppOpsManager.MODE_ALLOWED);
        File[] videos = {new File(Environment.getExternalStorageDirectory(), "Movies/a.mp4"), new File(Environment.getExternalStorageDirectory(), "b.mp4")};
        String[] before = new String[2];
        for (int i = 0; i < 2; i++) {
            // Different text gives each file a different starting MD5.
            FileIOUtils.writeFileFromString(videos[i], "video " + i);
            try (RandomAccessFile large = new RandomAccessFile(videos[i], "rw")) {
                // Grows each file to 64 MiB (64 << 20 bytes).
                large.setLength(64 << 20);
            }
            // The hash before the change, later compared with each record's old value.
            before[i] = FileUtils.getFileMD5ToString(videos[i]);
        }

        Activity screen = app.tap(app.launch(), R.id.change_md);
        assertEquals("MD5值修改", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.animation_view).getVisibility());
        screen.findViewById(R.id.iv_ali_add_lin).performClick();
        // The add button starts the picker for a result, and this intent is reused below to
        // deliver the answer.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = app.start(pick);
        ListView list = picker.findViewById(android.R.id.list);
        // Rows 0 and 1 are checked, then android.R.id.button1, the positive button id, confirms.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        picker.findViewById(android.R.id.button1).performClick();
        // Hands the picker's result intent to the screen as the answer to the pick request.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        RecyclerView records = screen.findViewById(R.id.recycler_view);
        // Advances the main looper clock by 5 s so delayed posts run, then polls until two records
        // show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppRule.await(() -> ((MdItemAdapter) records.getAdapter()).getData().size() == 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).dismiss();
        List<MDBean> shown = ((MdItemAdapter) records.getAdapter()).getData();
        assertEquals(2, shown.size());
        // Newest first: the first record's timestamp is not smaller than the second's.
        assertTrue(shown.get(0).getTimestamp() >= shown.get(1).getTimestamp());
        for (MDBean record : shown) {
            // Records are matched to files by path, because their order follows timestamps rather
            // than pick order.
            int i = record.getPath().equals(videos[0].getPath()) ? 0 : 1;
            assertEquals(before[i], record.getOldName());
            // The new value must be the file's MD5 now and differ from the old one.
            assertEquals(FileUtils.getFileMD5ToString(videos[i]), record.getNewName());
            assertNotEquals(before[i], record.getNewName());
        }

        screen.findViewById(R.id.tv_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRule.idle();
        assertTrue(((MdItemAdapter) records.getAdapter()).getData().isEmpty());
        // An empty list shows the animation view again, as it did on first open.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.animation_view).getVisibility());
    }
}
