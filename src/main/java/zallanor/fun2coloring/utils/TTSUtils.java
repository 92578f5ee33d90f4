package zallanor.fun2coloring.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TTSUtils {

	private TextToSpeech tts;
	private Context context;

	public TTSUtils(Context context) {
		// The context must implement TextToSpeech.OnInitListener, or the cast throws
		// ClassCastException. The engine reports readiness to that context.
		tts = new TextToSpeech(context, (TextToSpeech.OnInitListener) context);
		this.context = context;
	}

	public void speakMsg(String msg) {
		if (tts != null) {
			if (msg != null)
				if (!tts.isSpeaking()) {
					// A message arriving while speech is in progress is dropped, not queued.
					tts.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
				}
		}
	}

	public void onInit(int status) {

		if (status == TextToSpeech.SUCCESS) {
			tts.setLanguage(Locale.US);
		} else {
			tts = null;
			// Initialization failed.
			CommonUtils.showToast(context, "Failed to initialize TTS engine.");
		}
	}

	/**
	 * Frees the resources used by the TextToSpeech engine. It is good practice
	 * for instance to call this in the onDestroy() method of an Activity so the
	 * TextToSpeech engine can be cleanly stopped.
	 */
	public void onDestroy() {
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
	}
}
