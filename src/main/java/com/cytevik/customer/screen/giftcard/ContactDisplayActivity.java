/*
 * Reads every e-mail row of the device contacts into memory once READ_CONTACTS is granted, then
 * shows the rows matching the search text in a two-line list. The full list and the filtered list
 * hold the same {name, e-mail} arrays. A tap therefore stores a reference to one array as the
 * selection, and the adapter highlights the row whose array is that reference. Each change of the
 * search text refilters, and the selection is kept across filtering.
 */
package com.cytevik.customer.screen.giftcard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's contacts that have an e-mail address, filtered by the search text. A tap
 * selects a contact and the toolbar action returns it as RESULT_OK with contact_name and
 * contact_email. Needs the READ_CONTACTS permission, which it asks for; without it the screen
 * closes.
 */
public class ContactDisplayActivity extends BaseActivity implements View.OnClickListener, SearchView.OnQueryTextListener {

    /**
     * Request code matched in onRequestPermissionsResult to tell this permission request apart
     * from others.
     */
    private static final int CONTACTS_PERMISSION_REQUEST = 141;

    @BindView(R.id.toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.toolbar_action_view)
    TextView tv_toolbar_action_view;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /** Each contact is {name, e-mail}. */
    private final List<String[]> contacts = new ArrayList<>();
    /**
     * Filtered view of contacts, rebuilt by filter and read by the adapter by position.
     */
    private final List<String[]> shownContacts = new ArrayList<>();
    /**
     * Null until a row is tapped; onClick refuses to return a result while it is null.
     */
    private String[] selectedContact;
    private final ContactAdapter adapter = new ContactAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_display);
        ButterKnife.bind(this);
        tv_toolbar_title.setText(getString(R.string.gc_contacts_title));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        searchView.setOnQueryTextListener(this);
        // With the permission already granted, contacts load at once; otherwise loading waits for
        // the permission result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CONTACTS_PERMISSION_REQUEST) return;
        // An empty grantResults, as when the request is interrupted, counts as a denial and closes
        // the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            showToast(getString(R.string.gc_contacts_permission_denied));
            finish();
        }
    }

    private void loadContacts() {
        progressBar.setVisibility(View.VISIBLE);
        contacts.clear();
        // The Email table yields one row per address, so a contact with two addresses appears
        // twice, sorted by display name ascending. The query and the reading run on the calling
        // thread, here the main thread.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, ContactsContract.CommonDataKinds.Email.ADDRESS},
                null, null, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " ASC");
        // A null cursor leaves the list empty instead of failing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contacts.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
            cursor.close();
        }
        progressBar.setVisibility(View.GONE);
        // An empty query shows every contact and refreshes the adapter.
        filter("");
    }

    private void filter(String query) {
        // Matching is a case-insensitive substring test on name or e-mail. For example, the query
        // "  AN " becomes "an" and keeps a contact named Dana as well as one whose address
        // contains "an". A null field never matches.
        String text = query.trim().toLowerCase();
        shownContacts.clear();
        for (String[] contact : contacts) {
            if (text.isEmpty() || (contact[0] != null && contact[0].toLowerCase().contains(text))
                    || (contact[1] != null && contact[1].toLowerCase().contains(text))) {
                shownContacts.add(contact);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Both query callbacks return true, marking the query as handled by this screen.
        filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filter(newText);
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar action view is handled; clicks from other views are ignored.
        if (view.getId() != R.id.toolbar_action_view) return;
        if (selectedContact == null) {
            showToast(getString(R.string.gc_choose_contact));
            return;
        }
        Intent data = new Intent();
        // The caller receives the two fields of the selected array under these extra names.
        data.putExtra("contact_name", selectedContact[0]);
        data.putExtra("contact_email", selectedContact[1]);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final String[] contact = shownContacts.get(position);
            holder.name.setText(contact[0]);
            holder.email.setText(contact[1]);
            // The comparison is by reference, which works because shownContacts holds the very
            // arrays stored in contacts and in selectedContact.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(ContactDisplayActivity.this,
                    contact == selectedContact ? R.color.gc_contact_selected : android.R.color.transparent));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedContact = contact;
                    // Rebinding every row moves the highlight off the previously selected row.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return shownContacts.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView email;

            Holder(View itemView) {
                super(itemView);
                // text1 and text2 are the two text views of the platform's simple_list_item_2
                // layout.
                name = itemView.findViewById(android.R.id.text1);
                email = itemView.findViewById(android.R.id.text2);
            }
        }
    }
}
