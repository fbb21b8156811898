/*
 * Hosts one note-editing fragment under a toolbar that has an up arrow. It reads the note text and
 * an optional title from the launching intent's add_note_data and add_note_title extras, shows the
 * title in the toolbar in place of the default notes label, and passes both values to the
 * fragment. Back or up finishes the activity once only the note fragment remains.
 */
package com.cytevik.customer.screen.common;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.serenityspa.R;

public class AddNoteActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private FragmentTransaction fragmentTransaction;
    private String noteData = "";
    private String noteTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notes);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbarTitle.setText(getString(R.string.notes));

        // The transaction is opened on every create, but showAddNoteFragment commits it only on
        // the first creation.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (getIntent().getStringExtra("add_note_data") != null) {
            noteData = getIntent().getStringExtra("add_note_data");
        }

        if (getIntent().getStringExtra("add_note_title") != null) {
            noteTitle = getIntent().getStringExtra("add_note_title");
            toolbarTitle.setText(noteTitle);
        }

        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            showAddNoteFragment();
        }

    }

    private void showAddNoteFragment() {
        AddNoteFragment addNoteFragment = AddNoteFragment.newInstance(noteData, noteTitle);
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left
        );
        fragmentTransaction.add(R.id.container, addNoteFragment, "service_selection_fragment");
        // Adds the only back-stack entry. onBackPressed counts it, so with just this entry, back
        // finishes the activity instead of popping to an empty container.
        fragmentTransaction.addToBackStack("add_note");
        // Commits even after the state has been saved, accepting that this transaction may be lost
        // on a later restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {

        // Pops only when entries beyond the note fragment's own entry are on the stack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case has no break or return, so after onBackPressed the method still returns
        // the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }
}
