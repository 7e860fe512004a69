/*
 * Shows app details and two actions in a list under a toolbar whose back arrow finishes the
 * activity. onCreate builds five OptionItem rows and hands them to an OptionAdapter in a vertical
 * RecyclerView. The adapter's listener receives an integer, and the switch compares it against the
 * last constructor argument of each row. A value of 107 opens a changelog dialog, and 106 shares a
 * download message built from AppConfig.appLink.
 */
package com.quavario.tokuplay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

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

public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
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

        // Items with id 99 have no click action
        final List<OptionItem> itemList = new ArrayList<>();
        itemList.add(new OptionItem("Application Name", getString(R.string.app_name), false, false, 99));
        itemList.add(new OptionItem("Build Version", "Version 1.1.0", false, false, 99));
        itemList.add(new OptionItem("Changelog", "Apa yang baru", false, false, 107));
        itemList.add(new OptionItem("Share", "Bagikan Aplikasi", false, false, 106));
        itemList.add(new OptionItem("Copyright", "\u00a9 2020 Sample Studio", false, false, 99));

        // Captured as final so the anonymous listener can inflate the dialog layout later, when a
        // row is tapped.
        final LayoutInflater inflater = getLayoutInflater();
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        OptionAdapter adapter = new OptionAdapter(this, itemList);
        adapter.listener = new OptionAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int i) {
                // Only 107 and 106 are handled; any other value, including 99, falls through the
                // switch with no effect.
                switch (i) {
                    case 107:
                        // Inflated with a null parent because the view is handed to the dialog
                        // builder, which attaches it to the dialog itself.
                        View dialogView = inflater.inflate(R.layout.dialog_custom, null);
                        TextView description = dialogView.findViewById(R.id.description);
                        description.setText("v1.0.0 (23/10/2020) :\n- Initial release\nv1.1.0 (28/10/2020) :\n- Perbaikan bug\n- Perbaikan tampilan\n- Perbaikan server");
                        AlertDialog.Builder alert = new AlertDialog.Builder(AboutActivity.this);
                        alert.setView(dialogView);
                        alert.setTitle("Changelog");
                        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int w) {
                                d.dismiss();
                            }
                        };
                        // The dialog's only button is the negative one, and its listener just
                        // dismisses the dialog.
                        alert.setNegativeButton("Ok", okListener);
                        alert.show();
                        break;
                    case 106:
                        // The link is read from AppConfig when the row is tapped, so the message
                        // uses its value at that moment, not its value when the screen opened.
                        String shareBody = "Download Aplikasi Streaming Tokusatsu Lengkap: " + AppConfig.appLink;
                        Utils.shareText(AboutActivity.this, shareBody);
                        break;
                }
            }

            @Override
            public void onItemChecked(int adapterPosition, boolean value, CompoundButton checkbox) {
                // Do nothing
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
}
