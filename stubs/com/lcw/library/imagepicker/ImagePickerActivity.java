// Stand-in for ImagePicker (not served here): lists storage images/videos for multi-selection
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.*;
import android.widget.*;
import java.io.File;
import java.util.*;

public class ImagePickerActivity extends Activity {
    static final String VIDEO = " .mp4 .3gp .mkv .webm .avi .mov ", IMAGE = " .jpg .jpeg .png .gif .webp ";
    final List<File> files = new ArrayList<>();
    final Set<File> ticked = new HashSet<>();
    ImagePicker p;
    ArrayAdapter<File> adapter;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        p = ImagePicker.getInstance();
        if (p.title != null) setTitle(p.title);
        // Files are found by walking external storage and matching name extensions, not by the
        // MediaStore query ImagePicker makes. A file's type therefore comes from its name alone.
        walk(Environment.getExternalStorageDirectory());
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        adapter = new ArrayAdapter<File>(this, 0, files) {
            @Override
            public View getView(int pos, View view, ViewGroup parent) {
                LinearLayout row = (LinearLayout) view;
                if (row == null) {
                    row = new LinearLayout(getContext());
                    row.addView(new ImageView(getContext()), new LinearLayout.LayoutParams(size, size));
                    CheckBox c = new CheckBox(getContext());
                    c.setClickable(false);
                    c.setFocusable(false);
                    row.addView(c);
                }
                File f = files.get(pos);
                if (p.loader != null) p.loader.loadImage((ImageView) row.getChildAt(0), f.getAbsolutePath());
                CheckBox c = (CheckBox) row.getChildAt(1);
                c.setText(f.getName());
                c.setChecked(ticked.contains(f));
                return row;
            }
        };
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((l, v, pos, id) -> toggle(files.get(pos)));
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            ArrayList<String> paths = new ArrayList<>();
            for (File f : files) if (ticked.contains(f)) paths.add(f.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(ok, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    void toggle(File f) {
        if (!ticked.remove(f)) {
            if (ticked.size() >= p.max) {
                Toast.makeText(this, "最多选择" + p.max + "个", Toast.LENGTH_SHORT).show();
                return;
            }
            ticked.add(f);
        }
        adapter.notifyDataSetChanged();
    }

    void walk(File dir) {
        File[] kids = dir == null ? null : dir.listFiles();
        if (kids == null) return;
        for (File f : kids) {
            String n = f.getName().toLowerCase(Locale.ROOT), e = " " + n.substring(Math.max(0, n.lastIndexOf('.'))) + " ";
            if (f.isDirectory()) walk(f);
            else if ((p.video && VIDEO.contains(e)) || (p.image && IMAGE.contains(e))) files.add(f);
        }
    }
}
