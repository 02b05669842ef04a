package com.hc.qsy.mvvm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.hc.qsy.mvvm.fragment.MdChangeFragment;
import com.hc.qsy.mvvm.fragment.PlayFragment;
import com.hc.qsy.mvvm.fragment.RemoveWaterFragment;
import com.hc.qsy.mvvm.fragment.SearchFragment;
import com.hc.qsy.mvvm.fragment.SetFragment;

/**
 * Hosts the one fragment chosen by the int extra "key_fragment".
 */
public class CommActivity extends AppCompatActivity {
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = create(getIntent().getIntExtra("key_fragment", 0));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    private static Fragment create(int key) {
        switch (key) {
            case 25:
                return new SearchFragment();
            case 32:
                return SetFragment.newInstance();
            case 33:
                return MdChangeFragment.newInstance();
            case 34:
                return PlayFragment.getInstance();
            case 546:
                return RemoveWaterFragment.getInstance();
            default:
                throw new IllegalArgumentException("key_fragment " + key);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
