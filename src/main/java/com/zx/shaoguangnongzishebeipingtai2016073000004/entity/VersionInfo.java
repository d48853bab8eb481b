/*
 * Immutable description of a published version as the platform reports it. It is Serializable so
 * it can travel in UpdateDialog's argument Bundle.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.entity;

import java.io.Serializable;

public class VersionInfo implements Serializable {
	public final String versionName;
	public final String description;
	public final String downloadUrl;

	public VersionInfo(String versionName, String description, String downloadUrl) {
		this.versionName = versionName;
		this.description = description;
		this.downloadUrl = downloadUrl;
	}
}
