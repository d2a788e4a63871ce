/*
 * Runs one whole session and prints it rather than asserting. It prints the main screen's title,
 * headers, menu and info text, then each distinct info text during one spoken turn, and finally
 * every event the avs server logged. The text listener is added after the first print, so only
 * texts set during the turn are collected. The printing happens in finally, so a timed-out turn
 * still shows how far it got.
 */
package com.lanrania.android;

import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import io.dorlevia.android.avs.service.AvsService;
import standin.AvsApiStandIn;

/**
 * The start command (see README): starts the app under Robolectric as Android does, with the
 * stand-ins running, prints what the main screen shows, then runs one spoken turn and prints the
 * states the info text showed and the events the AVS stand-in received.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        signIn();
        MainActivity main = startMain();
        AvsService service = startService();
        TextView info = main.findViewById(R.id.info_text);
        System.out.println("Main screen:");
        System.out.println("  title:   " + main.getTitle());
        System.out.println("  headers: " + ((TextView) main.findViewById(R.id.ubi_header_big)).getText()
                + " / " + ((TextView) main.findViewById(R.id.ubi_header_small)).getText());
        android.view.Menu menu = ((android.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        StringBuilder items = new StringBuilder();
        // Joins the menu titles with ", ".
        for (int i = 0; i < menu.size(); i++) {
            items.append(i > 0 ? ", " : "").append(menu.getItem(i).getTitle());
        }
        System.out.println("  menu:    " + items);
        System.out.println("  info:    " + info.getText());

        List<String> shown = new ArrayList<>();
        // Each text the screen sets, however briefly it stays.
        info.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable text) {
                // A text equal to the previous one is skipped, so the sets A, A, B are recorded as
                // [A, B].
                if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text.toString())) {
                    shown.add(text.toString());
                }
            }
        });
        // One second of tone and then silence, so the app can end the phrase by itself.
        feedMicrophone(32000);
        main.findViewById(R.id.alexa_button).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        try {
            // SpeechFinished means the spoken answer was played to the end.
            await("a spoken answer", () -> avs.events().stream().anyMatch(e -> e.name().equals("SpeechFinished")));
        } finally {
            print(shown);
        }
        // Stops the service started above once the turn is over.
        service.stopSelf();
    }

    private static void print(List<String> shown) {
        System.out.println("Info text during the turn: " + shown);
        System.out.println("Events the AVS stand-in received:");
        for (AvsApiStandIn.Event event : avs.events()) {
            // Events that carried audio also show its length in bytes.
            System.out.println("  " + event.namespace() + "." + event.name()
                    + (event.audio() != null ? " (" + event.audio().length + " bytes of audio)" : ""));
        }
    }
}
