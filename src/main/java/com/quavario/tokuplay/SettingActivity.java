/*
 * Presents settings as a RecyclerView list of four toggles backed by stored booleans and two
 * action rows. onCreate reads each toggle's stored value through Utils.getBoolean to set its
 * initial state. The adapter listener writes changes back with Utils.putBoolean and mirrors them
 * into static AppConfig fields, so the stored and in-memory values stay in step. Both callbacks
 * identify a row by the integer passed as the last OptionItem argument, 100 to 105, not by list
 * position. Row 104 confirms and then clears playback and search history, and row 105 opens
 * AboutActivity.
 */
package com.quavario.tokuplay;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.common.app.adapter.OptionAdapter;
import core.common.app.config.AppConfig;
import core.common.app.model.OptionItem;

import d.w.Utils;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate; the adapter is given this same list object, so its order is the
     * on-screen order.
     */
    public List<OptionItem> settingItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public OptionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // These keys must match the ones written in onItemChecked, or a toggle would show a state
        // it never saved.
        boolean bufferEnabled = Utils.getBoolean(this, "setting_buffer");
        boolean hdVideoEnabled = Utils.getBoolean(this, "setting_hqvideo");
        boolean hqThumbEnabled = Utils.getBoolean(this, "setting_hqthumb");
        boolean admEnabled = Utils.getBoolean(this, "setting_adm");
        // Rows 100 to 103 pass true plus the loaded value as their boolean arguments, while rows
        // 104 and 105 pass false for both.
        settingItems.add(new OptionItem("Maximum buffer duration", "Panjang maksimal durasi buffer saat video buffering", true, bufferEnabled, 100));
        settingItems.add(new OptionItem("Preferred HD video", "Mengutamakan video kualitas HD saat diputar", true, hdVideoEnabled, 101));
        settingItems.add(new OptionItem("High resolution thumbnail", "Menampilkan thumbnail dengan resolusi tinggi", true, hqThumbEnabled, 102));
        settingItems.add(new OptionItem("Download using ADM", "Mendownload video menggunakan aplikasi Advanced Download Manager", true, admEnabled, 103));
        settingItems.add(new OptionItem("Clear history", "Menghapus history pemutaran dan pencarian", false, false, 104));
        settingItems.add(new OptionItem("About", "Tentang aplikasi", false, false, 105));

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new OptionAdapter(this, settingItems);
        adapter.listener = new OptionAdapter.OnItemActionListener() {
            @Override
            public void onItemChecked(int adapterPosition, boolean value, CompoundButton checkbox) {
                // Despite the parameter name, the cases match the row ids 100 to 103, not list
                // positions 0 to 5.
                switch (adapterPosition) {
                    case 100:
                        Utils.putBoolean(SettingActivity.this, "setting_buffer", value);
                        AppConfig.maxBuffer = value;
                        break;
                    case 101:
                        Utils.putBoolean(SettingActivity.this, "setting_hqvideo", value);
                        AppConfig.preferHdVideo = value;
                        break;
                    case 102:
                        Utils.putBoolean(SettingActivity.this, "setting_hqthumb", value);
                        AppConfig.highResThumbnail = value;
                        break;
                    case 103:
                        // Enabling is accepted only when at least one of the three packages
                        // checked below is present.
                        if (value) {
                            boolean isAdmInstalled = Utils.isInstalled(SettingActivity.this, "com.dv.adm");
                            boolean isAdmProInstalled = Utils.isInstalled(SettingActivity.this, "com.dv.adm.pay");
                            boolean isAdmOldInstalled = Utils.isInstalled(SettingActivity.this, "com.dv.adm.old");
                            if (isAdmInstalled || isAdmProInstalled || isAdmOldInstalled) {
                                String admPackage = "com.dv.adm";
                                // The plain package has priority, then .pay, then .old. For
                                // example, with only .pay and .old installed, isAdmInstalled is
                                // false and isAdmProInstalled is true, so .pay is chosen.
                                if (!isAdmInstalled) {
                                    admPackage = isAdmProInstalled ? "com.dv.adm.pay" : "com.dv.adm.old";
                                }
                                Utils.putBoolean(SettingActivity.this, "setting_adm", true);
                                AppConfig.useAdm = true;
                                AppConfig.admPackage = admPackage;
                            } else {
                                // ADM is not installed: turn the option off and open its store page
                                Utils.putBoolean(SettingActivity.this, "setting_adm", false);
                                AppConfig.useAdm = false;
                                // Reverts the switch the user just turned on, so the UI matches
                                // the stored false.
                                checkbox.setChecked(false);
                                String admPackage = "com.dv.adm";
                                // The market: URI needs a store app to resolve it. When none does,
                                // startActivity throws ActivityNotFoundException, and the https
                                // page is opened instead.
                                try {
                                    startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse("market://details?id=" + admPackage)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + admPackage)));
                                }
                            }
                        } else {
                            // Turning the option off checks no packages and leaves
                            // AppConfig.admPackage at whatever value it held before.
                            Utils.putBoolean(SettingActivity.this, "setting_adm", false);
                            AppConfig.useAdm = false;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemClick(int i) {
                // Rows 100 to 103 are not handled here, so only 104 and 105 act on a tap in this
                // callback.
                switch (i) {
                    case 104:
                        AlertDialog.Builder alert = new AlertDialog.Builder(SettingActivity.this);
                        alert.setTitle("Clear history");
                        alert.setMessage("Kamu yakin ingin menghapus semua history pemutaran dan pencarian?");
                        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                // Clearing waits for the positive button. apply() updates the
                                // in-memory preferences immediately and saves to disk
                                // asynchronously, so the call does not block the UI thread.
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this).edit();
                                editor.remove("history_playback");
                                editor.remove("history");
                                editor.apply();
                            }
                        };
                        alert.setPositiveButton("Ya", confirmListener);
                        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                            }
                        };
                        // Cancel only dismisses the dialog and leaves both history keys untouched.
                        alert.setNegativeButton("Batal", cancelListener);
                        alert.show();
                        break;
                    case 105:
                        // AboutActivity is started on top of this screen, so its toolbar back
                        // arrow, which calls finish(), returns here.
                        Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        };
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
}
