/*
 * Lets the user pick videos, changes each file's MD5 by writing extra text into it, stores the old
 * and new hashes with LitePal, and lists those records newest first. The add button asks for
 * storage permission. MdChangePermissionCallback then opens a video picker with request code 1078,
 * and onActivityResult starts a worker thread for the files while a CountDownTimer drives a
 * progress dialog. Progress and completion reach the UI as handler messages 24 and 40, which
 * update or close the dialog, reload the list and show a prompt. The worker and the handler share
 * start, and reload and the item click listener share data.
 */
package com.hc.qsy.mvvm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hc.qsy.R;
import com.hc.qsy.databinding.FragmentMdChangeBinding;
import com.hc.qsy.entity.MDBean;
import com.hc.qsy.mvvm.adapter.MdItemAdapter;
import com.hc.qsy.mvvm.dialog.MdPlanDialog;
import com.hc.qsy.mvvm.initial.BaseFragment;
import com.hc.qsy.mvvm.initial.anno.UserEvent;
import com.hc.qsy.tool.CommonUtils;
import com.hc.sniffing.utils.BaiduMTJUtils;
import com.hc.sniffing.utils.StatusBarUtil;
import com.hc.videoengine.model.VmMessageEvent;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.v3.MessageDialog;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

@UserEvent
public class MdChangeFragment extends BaseFragment<FragmentMdChangeBinding> {

    MdPlanDialog dialog;
    ImageView ivAliAdd;
    TextView tvTint;
    RecyclerView recyclerView;
    MdItemAdapter itemAdapter;
    MdChangeFragment mdChangeFragment;
    /**
     * reload replaces this list wholesale. The click listener reads it by position, so it must be
     * the same list that reload hands to the adapter.
     */
    List<MDBean> data = new ArrayList<>();
    Toolbar mToolBar;
    /**
     * Time the worker last saved a file. Message 40 compares it with end to keep the dialog up for
     * at least 2 s after that save.
     */
    long start = 0;
    long end = 0;
    public static MdChangeFragment newInstance() {
        return new MdChangeFragment();
    }

    @Override
    public void initData() {
        mdChangeFragment = this;
        // Created once here and reused for every batch of picked files.
        dialog = new MdPlanDialog(getActivity());
        mBinding.setFragment(this);
        ivAliAdd = mBinding.ivAliAdd;
        tvTint = mBinding.tvTint;
        recyclerView = mBinding.recyclerView;

        mToolBar = mBinding.toolbar;
        mToolBar.setTitle("MD5值修改");
        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#72A7FF"));
        setSupportActionBarBackgroup(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mBinding.tvClear.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("是否清除所有MD5修改记录?");
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setCancelable(true);
            builder.setPositiveButton("确定", (dialog, which) -> {
                // Deletes every MDBean row. The query in reload then returns nothing, so the empty
                // animation replaces the list.
                LitePal.deleteAll(MDBean.class);
                reload();
                ToastUtils.showShort("已清理");
                dialog.dismiss();
            });
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.show();

        });
        // Built on the initial empty list. reload at the end of initData uses itemAdapter, so the
        // adapter has to be created before that call.
        itemAdapter = new MdItemAdapter(data);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), manager.getOrientation()));
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Every record shows the same notice, and none of the item's fields are used.
            MDBean item = data.get(position);
            if (item != null) {
                MessageDialog.show((AppCompatActivity) getActivity(), "温馨提示", "视频MD5值已经修改成功（在原视频基础上进行修改，无需另外下载）");
            }
        });

        mBinding.ivAliAddLin.setOnClickListener(v -> {
            BaiduMTJUtils.add(context, "use_md", "选择视频修改md5");
            // The click logs a stats event first. Only the callback's onGranted opens the picker,
            // so nothing else happens if the permission is denied.
            XXPermissions.with(getActivity())
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(new MdChangePermissionCallback(this));

        });

        tvTint.setOnClickListener(v ->  {
            StringBuilder sb = new StringBuilder();
            sb.append("1.每个文件都有一个特定的md5值");
            sb.append("\n");
            sb.append("2.视频被上传到不同平台时该视频的md5值就会被记录");
            sb.append("\n");
            sb.append("3.修改md5值可以将同一个视频修改成两个\"不同\"的视频");
            MessageDialog.show((AppCompatActivity) getActivity(), "提示", sb.toString());
        });
        reload();
    }

    /**
     * Queries all MDBean rows by timestamp, newest first. It shows the empty animation or the list
     * depending on whether any rows exist, then gives the fresh list to the adapter.
     */
    private void reload() {

        data = LitePal.order("timestamp desc").find(MDBean.class);
        if (data.size() == 0) {
            mBinding.animationView.setVisibility(View.VISIBLE);
            mBinding.recyclerView.setVisibility(View.GONE);
        } else {
            mBinding.animationView.setVisibility(View.GONE);
            mBinding.recyclerView.setVisibility(View.VISIBLE);
        }
        itemAdapter.setNewData(data);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1078 is the request code MdChangePermissionCallback gives the picker, and the chosen
        // paths come back in the selectItems extra. A missing or empty list returns before the
        // dialog opens.
        if (requestCode == 1078 && resultCode == Activity.RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("selectItems");
            if (ObjectUtils.isEmpty(paths)) {
                return;
            }
            dialog.setCancelable(true);
            dialog.show();
            // The dialog is reset to 0 before the worker and timer start because it is reused from
            // earlier batches.
            dialog.changeText("MD5转化进度：0%", 0);
            Thread worker = new Thread(() -> {
                // i starts at 1, so it is the count of files handled so far. For example, the
                // second of three files calls percent(2, 3) and writes text ending in 2.
                for (int i = 1; i <= paths.size(); i++) {
                    String path = paths.get(i - 1);
                    File file = new File(path);
                    try {
                        String percent = CommonUtils.percent(i, paths.size());
                        // Hashes are taken before and after the write, and the written text
                        // includes the index. An exception skips only the current file, and the
                        // loop goes on to the next.
                        String md5old = FileUtils.getFileMD5ToString(file);
                        CommonUtils.writeToFile(file, "123456" + i, true);
                        String md5new = FileUtils.getFileMD5ToString(file);

                        MDBean mdBean = new MDBean();
                        mdBean.setOldName(md5old);
                        mdBean.setNewName(md5new);
                        mdBean.setPath(path);
                        // reload orders by this timestamp, so files processed later appear higher
                        // in the list.
                        mdBean.setTimestamp(System.currentTimeMillis());
                        mdBean.save();

                        Message msg = Message.obtain();
                        msg.what = 24;
                        msg.obj = percent;
                        // start is updated only after a file is saved. If every file fails, it
                        // keeps its earlier value, 0 the first time, and message 40 then sees a
                        // large v and dismisses at once.
                        start = System.currentTimeMillis();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
            worker.start();


            //计时器
            CountDownTimer timer = new CountDownTimer(paths.size() * 2000, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int mills = (int) millisUntilFinished;
                    String percent = CommonUtils.percent(paths.size() * 2000 - mills, paths.size() * 2000);
                    Message msg = Message.obtain();
                    msg.what = 24;
                    msg.obj = percent;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFinish() {
                    // 40 marks the end of the timer and of the worker, which is checked again
                    // 200 ms later while it runs. The handler then closes the dialog and shows
                    // the success prompt.
                    if (worker.isAlive()) {
                        handler.postDelayed(this::onFinish, 200);
                        return;
                    }
                    Message msg = Message.obtain();
                    msg.what = 40;
                    handler.sendMessage(msg);
                }
            };
            timer.start();

        } else if (requestCode == 1098 && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);

            if (!paths.isEmpty() && paths.size() == 0) {
            }
        }
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 24 carries a percent string that is parsed with Float.parseFloat.
            // CommonUtils.percent must return a plain number or this throws.
            if (msg.what == 24) {
                String myValue = (String) msg.obj;
                dialog.changeText("MD5转化进度：" + myValue + "%", Float.parseFloat(myValue));
            } else if (msg.what == 40) {
                // Example: if the last file was saved 500 ms before this message, v is 500, and
                // the handler waits 1500 ms before dismissing. If v is 2500, it dismisses at once
                // and shows a completion toast.
                end = System.currentTimeMillis();
                long v = end - start;
                if (v > 2000) {
                    dialog.dismiss();
                    ToastUtils.showShort("转化完成");
                } else {
                    try {
                        Thread.sleep(2000  - v);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
                // The list reloads in both branches, so the new records are already shown under
                // the success prompt. Back or outside taps can't cancel that prompt.
                reload();
                AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
                builder2.setTitle("提示");
                builder2.setMessage("修改成功快去看看吧！");
                builder2.setCancelable(false);
                builder2.setPositiveButton("确定", (dialog1, which) -> dialog1.dismiss());
                builder2.show();
            }
        }
    };

    /**
     * Receives VmMessageEvent on the main thread. The message is read but not acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        event.getMessage();
    }

    public int getRootViewId() {
        return R.layout.fragment_md_change;
    }

}
