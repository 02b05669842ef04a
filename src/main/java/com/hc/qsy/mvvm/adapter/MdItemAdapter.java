package com.hc.qsy.mvvm.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hc.qsy.R;
import com.hc.qsy.entity.MDBean;

import java.util.List;

public class MdItemAdapter extends BaseQuickAdapter<MDBean, BaseViewHolder> {
    public MdItemAdapter(List<MDBean> data) {
        super(R.layout.item_md, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MDBean item) {
        holder.setText(R.id.tv_path, item.getPath())
                .setText(R.id.tv_old, "原MD5：" + item.getOldName())
                .setText(R.id.tv_new, "新MD5：" + item.getNewName())
                .setText(R.id.tv_time, TimeUtils.millis2String(item.getTimestamp()));
    }
}
