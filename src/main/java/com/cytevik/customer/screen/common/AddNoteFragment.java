/*
 * Lets the user edit a note and hand it back to the host activity. newInstance stores the note
 * text and title as arguments, and onCreateView fills the edit text from them. The Save menu
 * action returns the edited text as the activity result under add_note_data with RESULT_OK and
 * finishes the activity. Touching the layout hides the keyboard.
 */
package com.cytevik.customer.screen.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.serenityspa.R;

public class AddNoteFragment extends BaseFragment {

    @BindView(R.id.addnote_edttxt)
    EditText addnoteEdttxt;

    @BindView(R.id.note_lyt_full)
    LinearLayout noteLytFull;

    private String noteText;


    public static AddNoteFragment newInstance(String data, String noteTitle){
        Bundle args = new Bundle();
        AddNoteFragment addNoteFragment = new AddNoteFragment();
        args.putString("add_note_data", data);
        args.putString("add_note_title", noteTitle);
        addNoteFragment.setArguments(args);
        return addNoteFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_note, container, false);
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);

        // Bundle.getString with a default returns the empty string when the argument is absent or
        // null, so noteText is never null here.
        noteText = getArguments().getString("add_note_data", "");
        String noteTitle = getArguments().getString("add_note_title", "");

        if(noteText != null && !TextUtils.isEmpty(noteText)){
            addnoteEdttxt.setText(noteText);
        }

        // A non-empty title only switches the hint to the feedback hint; the title text itself is
        // not shown by this fragment.
        if(noteTitle != null && !TextUtils.isEmpty(noteTitle)){
            addnoteEdttxt.setHint(R.string.feedback_hint);
        }

        noteLytFull.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppUtils.hideKeyboard(getActivity());
                // Returns false so that the layout's own touch handling still runs after the
                // keyboard is hidden.
                return false;
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.add_note_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_save: {
                saveNote();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveNote(){

        // Reads the current field text rather than the original argument, so a note the user
        // cleared comes back as an empty string.
        noteText = addnoteEdttxt.getText().toString();
        Intent intent = new Intent();

        intent.putExtra("add_note_data", noteText);

        // Leaving with back instead of Save sets no result, so the caller receives
        // RESULT_CANCELED.
        getActivity().setResult(Activity.RESULT_OK, intent);

        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
