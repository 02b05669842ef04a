/*
 * Feedback screen that collects a problem description and a contact detail and posts both as body
 * parameters through NetHelper. After the server answers with code 200, it shows a success dialog
 * and refuses further submissions. The click handler and the response callback share the canCommit
 * flag.
 */
package com.hc.qsy.mvvm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hc.qsy.R;
import com.hc.qsy.entity.Result;
import com.hc.qsy.mvvm.initial.BaseActivity;
import com.hc.qsy.tool.NetHelper;
import com.kongzue.dialog.v3.MessageDialog;

import org.xutils.http.RequestParams;

public class GiveAdviceAct extends BaseActivity {
    TextView commitTv;
    EditText problemEt;
    EditText relationEt;
    boolean canCommit = true;

    @Override
    public void initEvent() {
        TextView name = findViewById(R.id.title_name_tv);
        name.setText("联系我们");
        findViewById(R.id.title_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commitTv = findViewById(R.id.commit_tv);
        problemEt = findViewById(R.id.problem_et);
        relationEt = findViewById(R.id.relation_et);

        initListen();

        // The hint appends the QQ number stored under "feedback_qq" in SPUtils, or a built-in
        // default when no value is stored.
        problemEt.setHint("请输入遇到的问题或建议，如需要联系人工客服请加QQ"+ SPUtils.getInstance().getString("feedback_qq","123456789"));
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_give_advice;
    }

    public void initListen() {
        commitTv.setOnClickListener(v -> {
            // canCommit changes only inside the response callback, so resubmission is blocked only
            // after a 200 reply has arrived.
            if (!canCommit) {
                MessageDialog.show(this, "提示", "您已经反馈成功啦，我们会尽快处理，请勿重复提交~");
            } else {
                String problem = problemEt.getText().toString().trim();
                String relation = relationEt.getText().toString().trim();
                // Both values are trimmed first, so whitespace-only input counts as empty and
                // nothing is sent.
                if (ObjectUtils.isEmpty(problem) || ObjectUtils.isEmpty(relation)) {
                    ToastUtils.showShort("问题描述或联系方式不能为空");
                } else {
                    RequestParams params = NetHelper.getInstance().getXParams("http://203.0.113.10:8080/videoservice/feedback/commit");
                    params.addBodyParameter("problem", problem);
                    params.addBodyParameter("relation", relation);
                    NetHelper.getInstance().requestByXutils(this, params, (Result result) -> {
                        // Any other code shows nothing and leaves canCommit true, so the user can
                        // submit again.
                        if (result.getCode() == 200) {
                            MessageDialog.show(this, "提示", "提交成功");
                            canCommit = false;
                        }
                    });
                }

            }
        });
    }
}
