/*
 * Fetches the platform's appVersion answer through HttpHelper and compares its versionName with
 * a_3.c(). A newer version is kept for getVersionInfo and reported as code 0; otherwise the
 * callback gets a message with code 1 or -1. getVersionInfo stays null until a check finds a newer
 * version.
 */
package unnamed;

import com.beanu.arad.a.a.a_3;
import com.zx.shaoguangnongzishebeipingtai2016073000004.application.AppData;
import com.zx.shaoguangnongzishebeipingtai2016073000004.entity.VersionInfo;

import org.json.JSONObject;

/**
 * Asks the platform for the app's newest version and tells the callback whether it is newer than
 * the installed one.
 */
public class UpdateChecker {
	private final UpdateCallback callback;
	private VersionInfo versionInfo;

	public UpdateChecker(UpdateCallback callback) {
		this.callback = callback;
	}

	public VersionInfo getVersionInfo() {
		return versionInfo;
	}

	public void check() {
		HttpHelper.call(AppData.getInstance().platformUrl("appVersion"), new HttpHelper.Listener() {

			@Override
			public void onAnswer(JSONObject answer) {
				try {
					VersionInfo info = new VersionInfo(answer.getString("versionName"),
							answer.optString("description"), answer.optString("downloadUrl"));
					// Example: isNewer("1.0.10", "1.0") splits into 1,0,10 and 1,0, and in the
					// third place 10 beats the missing 0, so it returns true.
					if (isNewer(info.versionName, a_3.c())) {
						versionInfo = info;
						callback.onUpdateAction(0);
					} else {
						callback.showMessage("已是最新版本", 1);
					}
				} catch (Exception e) {
					// No answer (null), or no version in it.
					callback.showMessage("检查更新失败，请稍后再试", -1);
				}
			}
		});
	}

	/** Compares dotted versions number by number; a missing number counts as 0. */
	private static boolean isNewer(String version, String installed) {
		String[] a = version.split("\\."), b = installed.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			// parseInt throws on a non-numeric part such as "1.0-beta"; in check that lands in the
			// catch and is reported as a failed check.
			int x = i < a.length ? Integer.parseInt(a[i]) : 0;
			int y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}
}
