/*
 * Robolectric tests for search, downloading and the download list. They use a local HttpServer on
 * a free port that serves a 300,000-byte clip at /clip.mp4. Search must refuse a blank address and
 * open the player for a real one. A download must be refused without VIP and, once the service
 * reports VIP, end as a completed record whose saved file equals the served bytes. The list screen
 * is filled directly through DBDownloadHelper before its two tabs and a tap on a finished file are
 * checked.
 */
package com.hc.qsy;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.hc.sniffing.bean.DownloadInfo;
import com.hc.sniffing.db.table.DBDownloadHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public AppRule app = new AppRule();
    private final byte[] video = new byte[300_000];
    /**
     * Port 0 lets the system pick a free port, and address reads it back, so address must be
     * declared after server.
     */
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    private final String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4";

    public DownloadTest() throws Exception {
    }

    @Before
    public void serveVideo() {
        // One non-zero byte means a file of all zeros with the right length cannot pass the byte
        // comparison.
        video[1000] = 7;
        server.createContext("/clip.mp4", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            boolean head = exchange.getRequestMethod().equals("HEAD");
            // For HEAD, -1 means no body, so the probe gets the 200 and the headers only. GET gets
            // the full length.
            exchange.sendResponseHeaders(200, head ? -1 : video.length);
            exchange.getResponseBody().write(head ? new byte[0] : video);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Activity search(String text) throws Exception {
        Activity search = app.tap(app.launch(), R.id.line_search);
        AppRule.type(search, R.id.et_url, text);
        // A blank address must start no screen, so the search screen itself is returned to check
        // its toast, and null means something was started. Otherwise the screen the search button
        // asks for is started and returned.
        return text.isBlank() ? (AppRule.tapped(search, R.id.btn_search) == null ? search : null) : app.tap(search, R.id.btn_search);
    }

    @Test
    public void searchRefusesAnEmptyAddressAndOpensThePlayerForOne() throws Exception {
        // A single space counts as blank and must give the enter-an-address toast.
        assertTrue(search(" ") != null && AppRule.toasted("请输入视频地址"));
        Activity player = search(address);
        assertEquals(View.VISIBLE, player.findViewById(R.id.btnDown).getVisibility());
        // The title extra must be the address's last path segment.
        assertEquals("clip.mp4", player.getIntent().getStringExtra("title"));
    }

    @Test
    public void downloadIsRefusedUnpaidAndDoneForAVip() throws Exception {
        Activity player = search(address);
        // First attempt, while the service has no VIP info yet.
        player.findViewById(R.id.btnDown).performClick();
        AppRule.await(() -> AppRule.toasted("该功能需要开通VIP会员"));
        // Gives any work started by the refused tap time to run, so the empty check below covers
        // it.
        Thread.sleep(300);
        AppRule.idle();
        assertTrue(DBDownloadHelper.getInstance().query(false).isEmpty());

        // From here the service reports VIP, and the same button must download.
        app.service.setVipInfo("vip until 2027-12-31");
        player.findViewById(R.id.btnDown).performClick();
        // query(true) lists completed records, so this polls until the download finishes.
        AppRule.await(() -> !DBDownloadHelper.getInstance().query(true).isEmpty());
        DownloadInfo done = DBDownloadHelper.getInstance().query(true).get(0);
        assertEquals("clip.mp4", done.getFileName());
        assertArrayEquals(video, Files.readAllBytes(new File(done.getFileSavePath()).toPath()));
    }

    @Test
    public void downloadManagerListsBothTabsAndPlaysACompletedFile() throws Exception {
        for (String name : new String[]{"running.mp4", "done.mp4"}) {
            // Both records have 250 downloaded against a size of 1000, so only the status decides
            // which tab each lands in.
            DownloadInfo task = new DownloadInfo(name, name, "video", "mp4", address, address, name, 1000);
            task.setDownloadedSize(250);
            task.setFileSavePath("/sdcard/" + name);
            task.setStatus(name.equals("done.mp4") ? "complete" : "downloading");
            DBDownloadHelper.getInstance().addOrUpdate(task);
        }
        FragmentActivity downloads = (FragmentActivity) app.tap(app.launch(), R.id.remove_wm);
        ListView downloading = (ListView) downloads.getSupportFragmentManager().getFragments().get(0).getView();
        // 250 * 100 / 1000 = 25, so the unfinished tab's row reads the name, two spaces, then 25%.
        assertEquals("running.mp4  25%", downloading.getAdapter().getItem(0));
        ((ViewPager) downloads.findViewById(R.id.fg_download_vp)).setCurrentItem(1);
        ListView complete = (ListView) downloads.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(1, complete.getCount());
        // A tap on row 0 reaches CompleteFg's onTaskClick, which starts CommActivity with key 34
        // and the saved path.
        complete.performItemClick(null, 0, 0);
        Activity play = app.start(org.robolectric.Shadows.shadowOf(downloads).getNextStartedActivity());
        assertEquals(34, play.getIntent().getIntExtra("key_fragment", 0));
        assertEquals("/sdcard/done.mp4", play.getIntent().getStringExtra("videoPath"));
    }
}
