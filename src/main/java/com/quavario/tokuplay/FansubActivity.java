/*
 * Shows the name and url of each AppConfig.fansubList entry as a plain list under a toolbar whose
 * back arrow finishes the activity. No listener is assigned to the adapter, so this code defines
 * no tap or check handling.
 */
package com.quavario.tokuplay;

import android.os.Bundle;
import android.view.View;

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

public class FansubActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fansub);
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

        // An empty fansubList yields an empty list, and an empty RecyclerView is shown.
        List<OptionItem> itemList = new ArrayList<>();
        for (int i = 0; i < AppConfig.fansubList.size(); i++) {
            LinkItem item = AppConfig.fansubList.get(i);
            // Every row gets id 99 rather than its index, so a row carries no link back to its
            // position in fansubList.
            itemList.add(new OptionItem(item.name, item.url, false, false, 99));
        }

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        OptionAdapter adapter = new OptionAdapter(this, itemList);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
}
