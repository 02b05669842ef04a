/*
 * Lists download records from DBDownloadHelper as text rows and keeps them current. Each EventBus
 * VmMessageEvent whose message is "download_update" re-queries on the main thread and rebuilds the
 * adapter. Subclasses choose the records (isComplete), how a row reads (describe) and what a tap
 * does (onTaskClick). This base shows unfinished records with a percent and ignores taps.
 */
package com.hc.sniffing.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hc.sniffing.bean.DownloadInfo;
import com.hc.sniffing.db.table.DBDownloadHelper;
import com.hc.videoengine.model.VmMessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadingFG extends Fragment {
    protected List<DownloadInfo> tasks;
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // Row positions match tasks because refresh adds rows in the same order as the list it
        // stores.
        list.setOnItemClickListener((parent, view, position, id) -> onTaskClick(tasks.get(position)));
        refresh();
        // Registered here and unregistered in onDestroyView, so events arrive only while the list
        // view exists.
        EventBus.getDefault().register(this);
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        if ("download_update".equals(event.getMessage())) {
            refresh();
        }
    }

    private void refresh() {
        tasks = DBDownloadHelper.getInstance().query(isComplete());
        adapter.clear();
        for (DownloadInfo task : tasks) {
            adapter.add(describe(task));
        }
    }

    protected boolean isComplete() {
        return false;
    }

    protected String describe(DownloadInfo task) {
        // Multiplying before dividing keeps the truncated percent: 250 of 1000 gives 25, shown as
        // "name  25%". A size of zero or less shows 0%, and status "error" replaces the percent
        // with the failure label.
        long percent = task.getSize() > 0 ? task.getDownloadedSize() * 100 / task.getSize() : 0;
        return task.getFileName() + ("error".equals(task.getStatus()) ? "  下载失败" : "  " + percent + "%");
    }

    protected void onTaskClick(DownloadInfo task) {
    }
}
