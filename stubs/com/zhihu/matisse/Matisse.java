// Stand-in for Matisse (not served here): reads the selected paths out of a picker's result.
package com.zhihu.matisse;

import android.content.Intent;

import java.util.List;

public final class Matisse {
    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra("selectItems");
    }
}
