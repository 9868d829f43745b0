package app.base;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/**
 * Base of the app's screens: values handed from one step of a flow to the next. The singular
 * methods go through the plural ones, which subclasses with their own map override.
 */
public class BaseActivity extends AppCompatActivity {
    public HashMap<String, String> values = new HashMap<>();

    public String getFlowValue(String key) {
        return getFlowValues(key);
    }

    public void putFlowValue(String key, String value) {
        putFlowValues(key, value);
    }

    public String getFlowValues(String key) {
        return values.get(key);
    }

    public void putFlowValues(String key, String value) {
        values.put(key, value);
    }
}
