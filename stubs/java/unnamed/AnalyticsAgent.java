// Stand-in for the analytics SDK: events are logged and kept in memory instead of being sent.
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalyticsAgent {
    private static final AnalyticsAgent INSTANCE = new AnalyticsAgent();
    private final List<String> events = new ArrayList<>();

    public static AnalyticsAgent getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String event) {
        onEvent(context, event, null);
    }

    public void onEvent(Context context, String event, Map<String, String> params) {
        Log.i("AnalyticsAgent", event + " " + params);
        events.add(event);
    }

    /** The names of the events sent so far, oldest first. */
    public List<String> getEvents() {
        return events;
    }
}
