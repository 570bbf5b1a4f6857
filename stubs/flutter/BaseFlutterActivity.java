package flutter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for Flutter's FlutterActivity: the Flutter UI is not part of this app's Android side,
 * so the screen shows a plain placeholder.
 */
public class BaseFlutterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView placeholder = new TextView(this);
        placeholder.setText("Flutter");
        setContentView(placeholder);
    }
}
