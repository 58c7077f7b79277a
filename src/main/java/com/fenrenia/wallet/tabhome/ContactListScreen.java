/*
 * Reads the device's phone contacts once the contacts permission is granted, either at start or
 * after the permission prompt. It lists them through a filtering adapter driven by the search box.
 * Three lists run in parallel: names and numbers hold the values returned on a pick, rows holds
 * the text the adapter shows, and one index refers to the same contact in all three. A tap returns
 * the name and number at the tapped position and closes the screen.
 */
package com.fenrenia.wallet.tabhome;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.adapters.SelectableListAdapter;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.AfterTextChanged;

import java.util.ArrayList;

/**
 * Picks a phone contact from the device, filtered by the search text. The pick is returned as
 * RESULT_OK with the "name" and "phone_number" extras.
 */
public class ContactListScreen extends KycGateActivity implements SelectableListAdapter.OnItemSelectedListener {

    private static final int REQUEST_CONTACTS_PERMISSION = 11;

    Toolbar toolbar;
    ImageView backIconImageView;
    RecyclerView contactListView;
    EditText searchEditText;

    /**
     * names, numbers and rows grow together in loadContacts and must stay the same length, because
     * a pick reads names and numbers at the row's position.
     */
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<String> numbers = new ArrayList<>();
    private final ArrayList<String> rows = new ArrayList<>();
    private SelectableListAdapter contactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_list_screen);
        hideActionBar();
        ButterKnife.bind(this);

        contactAdapter = new SelectableListAdapter(rows, this);
        contactListView.setAdapter(contactAdapter);
        backIconImageView.setOnClickListener(v -> finish());
        searchEditText.addTextChangedListener((AfterTextChanged) s -> contactAdapter.setQuery(s.toString()));

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            // If the prompt is refused, onRequestPermissionsResult loads nothing and the list
            // stays empty.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACTS_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    /**
     * One row per phone number, sorted by name; the number keeps only its digits and a leading "+".
     */
    private void loadContacts() {
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // With no cursor the lists stay empty and the search filter is not reapplied.
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                // Every character except digits and "+" is removed, so "(012) 345-67" becomes
                // "01234567" and "+12 34" becomes "+1234". A null number becomes "".
                String number = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[^0-9+]", "");
                // A contact with no display name is labelled by its number.
                names.add(name == null ? number : name);
                numbers.add(number);
                // Each row shows the name and the number on two lines, and a contact with two
                // numbers yields two rows.
                rows.add(names.get(names.size() - 1) + "\n" + number);
            }
        } finally {
            cursor.close();
        }
        // Reapplies any text typed before the contacts arrived, for example while the permission
        // prompt was open.
        contactAdapter.setQuery(searchEditText.getText().toString());
    }

    @Override
    public void onItemClick(int pos) {
        Intent data = new Intent();
        data.putExtra("name", names.get(pos));
        data.putExtra("phone_number", numbers.get(pos));
        setResult(RESULT_OK, data);
        finish();
    }
}
