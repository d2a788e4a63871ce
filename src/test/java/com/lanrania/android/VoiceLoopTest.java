package com.lanrania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.TextView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import standin.AvsApiStandIn;

public class VoiceLoopTest extends AppTestBase {

    private static void touch(MainActivity main, int action) {
        main.findViewById(R.id.alexa_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static List<String> names() {
        return avs.events().stream().map(AvsApiStandIn.Event::name).collect(Collectors.toList());
    }

    @Test
    public void tapToTalkSpeaksTheAnswerAndReturnsToIdle() {
        signIn();
        MainActivity main = startMain();
        startService();
        TextView info = main.findViewById(R.id.info_text);
        feedMicrophone(32000);
        touch(main, MotionEvent.ACTION_DOWN);
        await("the answer to finish", () -> names().contains("SpeechFinished"));
        AvsApiStandIn.Event recognize = avs.events().stream()
                .filter(e -> e.name().equals("Recognize")).findFirst().get();
        assertTrue(recognize.audio().length >= 32000);
        assertTrue(recognize.metadata().contains("SpeechSynthesizer"));
        assertTrue(names().indexOf("SpeechStarted") > names().indexOf("Recognize"));
        await("idle prompt", () -> info.getText().toString().equals("Press the button and start speaking."));
    }
}
