/*
 * Describes one image filter choice: a display name, a drawable resource id for its preview, and
 * the GPUImage FilterType to apply. GpuList creates the full set of these the first time its
 * instance is requested.
 */
package com.jallenex.struct;

import com.jallenex.bases.ResponseObject;

import jp.co.cyberagent.android.gpuimage.sample.GPUImageFilterTools.FilterType;

public class GpuItem extends ResponseObject {

	private String filtername;
	private int resID;
	private FilterType type;

	public GpuItem(String filtername, int resID, FilterType type,
			boolean isselect) {
		this.filtername = filtername;
		this.resID = resID;
		this.type = type;
	}

	public FilterType getType() {
		return type;
	}

	public int getResID() {
		return resID;
	}

	public String getFiltername() {
		return filtername;
	}

	public void setFiltername(String filtername) {
		this.filtername = filtername;
	}

	public void setResID(int resID) {
		this.resID = resID;
	}

	public void setType(FilterType type) {
		this.type = type;
	}

}
