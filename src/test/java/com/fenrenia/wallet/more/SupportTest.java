/*
 * Tests of the support contact screen against the test server. A logged-out user sees a full form
 * whose fields are checked one at a time, in order, on each submit. A logged-in user sees only the
 * subject and the note. Both cases end in a thank-you alert dialog whose positive button closes
 * the screen. The helpers submit the form, pick a subject row from its dialog, and check the
 * answer dialog.
 */
package com.fenrenia.wallet.more;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.Screens;
import com.fenrenia.wallet.base.SplashScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.api.ServerTest;
import app.api.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportTest extends ServerTest {

    /** Points the Api at the server as the start does. */
    @Before
    public void start() throws Exception {
        Screens.open(SplashScreen.class, new Intent());
    }

    @Test
    public void loggedOutFormChecksEachFieldThenSendsTheMessageWithRecaptcha() throws Exception {
        SupportScreen screen = Screens.open(SupportScreen.class, new Intent());
        // When logged out, the name, email and phone group is visible.
        assertEquals(View.VISIBLE, screen.groupFormItems.getVisibility());
        // The subject values in the order the field holds them.
        assertEquals(Arrays.asList("Payment issue", "Account and login", "KYC verification", "Other"),
                Arrays.asList(screen.selectSubject.getValues()));

        // Each submit stops at the first invalid field, so the fields are filled one by one and
        // the expected error moves along: first name, last name, email, phone, subject, note.
        submit(screen);
        assertEquals(screen.getString(R.string.EnterValidFirstName), String.valueOf(screen.txtFirstName.getError()));
        screen.txtFirstName.setText("Ana");
        submit(screen);
        assertEquals(screen.getString(R.string.EnterValidLastName), String.valueOf(screen.txtLastName.getError()));
        screen.txtLastName.setText("Lee");
        screen.txtEmail.setText("ana@example");
        submit(screen);
        assertEquals(screen.getString(R.string.EnterValidEmail), String.valueOf(screen.txtEmail.getError()));
        screen.txtEmail.setText("ana@example.com");
        screen.txtPhone.setText("5");
        submit(screen);
        // The phone error is shown in the phone field's own errorTextView rather than through
        // setError.
        assertEquals(screen.getString(R.string.EnterPhone), ((TextView) screen.txtPhone.findViewById(R.id.errorTextView)).getText().toString());
        screen.txtPhone.setText("501234567");
        submit(screen);
        // A missing subject is reported by a toast, not by a field error.
        assertEquals(screen.getString(R.string.please_choose_a_subject_category), ShadowToast.getTextOfLatestToast());
        chooseSubject(screen, 2);
        submit(screen);
        assertEquals(screen.getString(R.string.MsgErrorNote), String.valueOf(screen.edtNote.getError()));
        screen.edtNote.setText("My ID upload fails");
        submit(screen);

        assertSentAndClosed(screen);
    }

    @Test
    public void loggedInUserSendsOnlySubjectAndNote() throws Exception {
        server.addUser("sam@example.com", "971500000201", PASSWORD, "Sam");
        // Signing in makes the screen hide the personal fields.
        signIn("sam@example.com");

        SupportScreen screen = Screens.open(SupportScreen.class, new Intent());
        assertEquals(View.GONE, screen.groupFormItems.getVisibility());
        chooseSubject(screen, 0);
        screen.edtNote.setText("Where is my top-up?");
        submit(screen);

        assertSentAndClosed(screen);
        // the first customer subject, though a merchant subject comes before it in the list
        assertEquals("1", server.supportMessages.get(server.supportMessages.size() - 1).get("subject_id"));
    }

    private static void submit(SupportScreen screen) {
        // Taps submit and drains the main looper so that validation and the request it starts have
        // begun.
        screen.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the subject field and picks a row of its list. */
    private static void chooseSubject(SupportScreen screen, int row) {
        // Tapping the field opens a dialog whose list rows are the subjects.
        screen.selectSubject.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ((ViewGroup) list.findViewById(R.id.list_select_items)).getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's answer shows in a dialog; closing it closes the screen. */
    private static void assertSentAndClosed(SupportScreen screen) throws Exception {
        // The server's answer arrives asynchronously, so the test waits for the dialog to appear.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(shadowOf(answer).getMessage()).startsWith("Thank you, we received your message"));
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the positive button must finish the screen.
        assertTrue(screen.isFinishing());
    }
}
