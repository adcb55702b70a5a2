/*
 * Drives the feedback screen through its suggestion field, contact field, character counter and
 * submit button, checking the toasts and field contents after each step. Each test starts a fresh
 * IssueHelpActivity and reads the counter text after every edit, so the assertions depend on the
 * counter following the text as it changes.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norvitor.abp.aneu.ui.activity.IssueHelpActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FeedbackTest extends AppTestBase {

    /**
     * Builds n copies of one CJK character: a new char array starts filled with '\0', and replace
     * turns each into the character, so repeat(150) gives exactly 150 characters, the counter's
     * limit.
     */
    private static String repeat(int n) {
        return new String(new char[n]).replace('\0', '好');
    }

    @Test
    public void counterEmptySuggestionAndSubmitClearingBothFields() {
        IssueHelpActivity feedback = start(IssueHelpActivity.class, new Intent(app, IssueHelpActivity.class));
        EditText suggestion = feedback.findViewById(R.id.et_input_suggestion);
        EditText contact = feedback.findViewById(R.id.et_input_contact);
        TextView counter = feedback.findViewById(R.id.tv_count);

        // Submitting before any text is entered must be refused with the prompt to enter an
        // opinion or suggestion.
        click(feedback.findViewById(R.id.btn_commit));
        assertEquals("请输入您的意见或建议", toast());

        suggestion.setText("清理后很流畅");
        assertEquals("6/150", counter.getText().toString());
        contact.setText("a@example.com");
        click(feedback.findViewById(R.id.btn_commit));
        assertEquals("提交成功", toast());
        assertEquals("", suggestion.getText().toString());
        assertEquals("", contact.getText().toString());
        assertEquals("0/150", counter.getText().toString());
    }

    @Test
    public void theCounterStopsAtOneHundredAndFiftyWithAToast() {
        IssueHelpActivity feedback = start(IssueHelpActivity.class, new Intent(app, IssueHelpActivity.class));
        EditText suggestion = feedback.findViewById(R.id.et_input_suggestion);
        TextView counter = feedback.findViewById(R.id.tv_count);
        suggestion.setText(repeat(150));
        assertEquals("150/150", counter.getText().toString());
        // One character past the limit: the counter stays at 150/150 and a toast warns, yet the
        // field itself keeps all 151 characters.
        suggestion.append("!");
        assertEquals("150/150", counter.getText().toString());
        assertEquals("150字以内", toast());
        assertEquals(151, suggestion.getText().length());
    }
}
