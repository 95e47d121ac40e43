package com.raldera.offshore.diwalipotraitphotoframes.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.raldera.offshore.diwalipotraitphotoframes.R;

/**
 * The app's name, its version and a short text about it.
 */
public class About_Us extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView tv_about_version = (TextView) findViewById(R.id.tv_about_version);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tv_about_version.setText(getString(R.string.version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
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
