/*
 * Runs each request on a new thread and posts the outcome to the main looper, so listeners may
 * touch views. request does the blocking work. call turns any exception, whether from the network,
 * the status or the JSON, into a logged failure and a null answer, so the listener is always
 * called exactly once.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * The app's calls to the platform: a GET, or a form POST when fields (name, value, ...) are given.
 * The answer's JSON reaches the listener on the main thread, null when the call failed.
 */
public class HttpHelper {

	public interface Listener {
		void onAnswer(JSONObject answer);
	}

	public static void call(final String url, final Listener listener, final String... fields) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread() {

			@Override
			public void run() {
				JSONObject answer = null;
				try {
					answer = new JSONObject(request(url, fields));
				} catch (Exception e) {
					LogHelper.log(url + " failed: " + e);
				}
				final JSONObject result = answer;
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						listener.onAnswer(result);
					}
				});
			}
		}.start();
	}

	private static String request(String url, String[] fields) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			// fields are name/value pairs: ("name","a","phone","1") gives the body name=a&phone=1,
			// with each part percent-encoded as UTF-8. With no fields the request stays a GET.
			if (fields.length > 0) {
				Uri.Builder form = new Uri.Builder();
				for (int i = 0; i < fields.length; i += 2) {
					form.appendQueryParameter(fields[i], fields[i + 1]);
				}
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.getOutputStream().write(form.build().getEncodedQuery().getBytes("UTF-8"));
			}
			// Any status other than 200, including other 2xx codes, counts as a failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode());
			}
			// The \A delimiter makes the whole body one token. An empty body makes next() throw,
			// which also ends as a null answer.
			return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		} finally {
			connection.disconnect();
		}
	}
}
