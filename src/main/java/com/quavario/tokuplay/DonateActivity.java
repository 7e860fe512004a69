/*
 * Lists the entries of AppConfig.donateList and opens the tapped entry's URL through a VIEW
 * intent. Each row shows an entry's name and url and carries the entry's index as its id. The
 * click listener uses the integer it receives to index donateList again. The toolbar's back arrow
 * finishes the activity.
 */
package com.quavario.tokuplay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.common.app.adapter.OptionAdapter;
import core.common.app.config.AppConfig;
import core.common.app.model.LinkItem;
import core.common.app.model.OptionItem;


import java.util.ArrayList;
import java.util.List;

public class DonateActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);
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

        final List<OptionItem> itemList = new ArrayList<>();
        for (int i = 0; i < AppConfig.donateList.size(); i++) {
            LinkItem item = AppConfig.donateList.get(i);
            // The last argument is the loop index, so each row's id equals its donateList
            // position. For example, the third entry gets id 2, and a tap on it passes 2 back to
            // onItemClick.
            itemList.add(new OptionItem(item.name, item.url, false, false, i));
        }
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        OptionAdapter adapter = new OptionAdapter(this, itemList);
        adapter.listener = new OptionAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the URL from the list again rather than from the OptionItem, so this
                // relies on donateList keeping the order it had when the rows were built.
                String link = AppConfig.donateList.get(position).url;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                startActivity(intent);
            }

            @Override
            public void onItemChecked(int i, boolean b, CompoundButton btn) {
                // Do nothing
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
}
