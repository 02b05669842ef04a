/*
 * Robolectric tests for the CommActivity screens opened with key_fragment 34 and 546 on a
 * generated clip. Clips are made and inspected by running the ffmpeg and ffprobe programs, which
 * must be on the path. With 34, the clip is saved to DCIM/Camera, the share tap must be refused
 * without VIP, and the file is deleted through the confirm dialog. With 546, a range is set and
 * removal runs, and the output must keep the 4 s length, change the red box at 1 s only and be
 * listed as a completed record.
 */
package com.hc.qsy;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import com.hc.qsy.mvvm.activity.CommActivity;
import com.hc.sniffing.db.table.DBDownloadHelper;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayAndRemoveTest {
    @Rule
    public AppRule app = new AppRule();
    private final File clip = new File(Environment.getExternalStorageDirectory(), "clip.mp4");

    private static byte[] run(String... command) throws Exception {
        // Errors go to the test's stderr and stdout is returned. A nonzero exit fails the test.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        byte[] out = process.getInputStream().readAllBytes();
        assertEquals(0, process.waitFor());
        return out;
    }

    /** Makes clip (4 s, 320x240, a red box burnt in at 245,100, 30x40) and opens key on path. */
    private Activity open(int key, String path) throws Exception {
        // Blue 320x240 at 10 fps for 4 s with a filled red box, MPEG-4 encoded, and -y overwrites
        // any earlier clip.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=blue:s=320x240:d=4:r=10",
                "-vf", "drawbox=x=245:y=100:w=30:h=40:color=red:t=fill", "-c:v", "mpeg4", clip.getPath());
        return app.start(new Intent(RuntimeEnvironment.getApplication(), CommActivity.class)
                .putExtra("key_fragment", key).putExtra("videoPath", path));
    }

    private static int redInBox(String video, int second) throws Exception {
        // Decodes one frame at second as raw RGB, 3 bytes per pixel. It returns the red byte of
        // pixel x=260, y=120, inside the box spanning 245–274 and 100–139, masked to 0–255.
        return run("ffmpeg", "-v", "error", "-ss", "" + second, "-i", video, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-")[(120 * 320 + 260) * 3] & 0xff;
    }

    @Test
    public void playerSavesToAlbumRefusesUnpaidShareAndDeletes() throws Exception {
        Activity play = open(34, clip.getPath());
        play.findViewById(R.id.btn_save).performClick();
        // The saved copy in DCIM/Camera must keep the clip's name and length.
        assertEquals(clip.length(), new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/clip.mp4").length());

        play.findViewById(R.id.iv_share).performClick();
        AppRule.await(() -> AppRule.toasted("该功能需要开通VIP会员"));
        // The refusal must record no activity start.
        assertNull(shadowOf(play).getNextStartedActivity());

        play.findViewById(R.id.iv_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(clip.exists());
        assertTrue(play.isFinishing());
    }

    @Test
    @Config(qualifiers = "w480dp")
    public void removalBlursTheFramedBoxAndOpensTheResult() throws Exception {
        Activity remove = open(546, clip.getPath());
        RangeSeekBar range = remove.findViewById(R.id.sb_range);
        // tv_end reads 00:04 once the player has the 4000 ms duration set in AppRule.
        AppRule.await(() -> AppRule.text(remove, R.id.tv_end).equals("00:04"));
        range.setProgress(0, 500);
        // Gives the range change time to be handled before the remove tap.
        Thread.sleep(100);
        AppRule.idle();
        remove.findViewById(R.id.btn_remove).performClick();
        AppRule.await(remove::isFinishing);

        Intent next = shadowOf(remove).getNextStartedActivity();
        assertEquals(34, next.getIntExtra("key_fragment", 0));
        String output = next.getStringExtra("videoPath");
        assertEquals("视频去水印-clip.mp4", new File(output).getName());
        // ffprobe prints the output's duration, which must still be 4 s.
        assertEquals("4.000000", new String(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", output)).trim());
        // The box pixel must be red in the source at 1 s, not red in the output at 1 s, and red
        // again in the output at 3 s.
        assertTrue(redInBox(clip.getPath(), 1) > 200 && redInBox(output, 1) < 100 && redInBox(output, 3) > 200);
        // The result must also be the first completed record.
        assertEquals(output, DBDownloadHelper.getInstance().query(true).get(0).getFileSavePath());
    }

    @Test
    public void removalOfAMissingFileRunsNothing() throws Exception {
        // With a path that does not exist, the remove tap must show the missing-file toast, open
        // no dialog and leave the screen open.
        Activity remove = open(546, clip.getPath() + ".gone");
        remove.findViewById(R.id.btn_remove).performClick();
        assertTrue(AppRule.toasted("文件不存在"));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(remove.isFinishing());
    }
}
