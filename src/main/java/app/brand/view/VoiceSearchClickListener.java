package app.brand.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/**
 * Starts the speech recognizer for the search box. The result comes back to the host activity's
 * onActivityResult with request code 100 (MainActivity puts the first result into the search).
 */
public class VoiceSearchClickListener implements View.OnClickListener {

    public final SearchFragment holder;

    public VoiceSearchClickListener(SearchFragment searchFragment) {
        this.holder = searchFragment;
    }

    @Override
    public void onClick(View view) {
        Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Started on the activity, not the fragment, so the request code reaches
        // MainActivity.onActivityResult unchanged.
        try {
            holder.getActivity().startActivityForResult(speechIntent, 100);
        } catch (ActivityNotFoundException e) {
            // No speech recognizer is installed on this device; nothing to start.
        }
    }
}
