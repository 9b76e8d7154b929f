/*
 * Provides one shared list of filter choices, built on the first getInstance call. syncInit fills
 * a fresh GpuList with thirteen entries before publishing it to the volatile field. Because of
 * that, a thread that sees a non-null instance also sees the filled list. Entry 0 uses
 * FilterType.NOFILTER and the rest follow in a fixed order, so callers can treat list positions as
 * stable.
 */
package com.jallenex.struct;

import com.elvavio.R;
import com.jallenex.bases.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.sample.GPUImageFilterTools.FilterType;

public class GpuList extends ResponseObject {
	private static volatile GpuList instance = null;
	private List<GpuItem> items = new ArrayList<GpuItem>();

	/**
	 * Rechecks null under the class lock, so two threads that both pass the unlocked check in
	 * getInstance still build only one instance.
	 */
	private static synchronized void syncInit() {
		if (instance == null) {
			GpuList created = new GpuList();
			created.init();
			instance = created;
		}
	}

	public static GpuList getInstance() {
		if (instance == null) {
			syncInit();
		}
		return instance;
	}

	/**
	 * Entries are appended in display order, with index 0 as the unfiltered original.
	 */
	private void init() {

		items.add(new GpuItem("原图", R.drawable.yuntu,
				FilterType.NOFILTER, true));
		items.add(new GpuItem("流年", R.drawable.new_1977, FilterType.I_1977, false));
		items.add(new GpuItem("落日", R.drawable.amaro, FilterType.I_AMARO, false));
		items.add(new GpuItem("布拉南", R.drawable.brannan,FilterType.I_BRANNAN, false));
		items.add(new GpuItem("日升", R.drawable.earlybird,FilterType.I_EARLYBIRD, false));
		items.add(new GpuItem("霍费", R.drawable.hefe,
				FilterType.I_HEFE, false));
		items.add(new GpuItem("汉德森河", R.drawable.hunson,
				FilterType.I_HUDSON, false));
		items.add(new GpuItem("怀旧", R.drawable.inkwell,
				FilterType.I_INKWELL, false));
		items.add(new GpuItem("法斯特", R.drawable.lordkelvin,
				FilterType.I_LORDKELVIN, false));
		items.add(new GpuItem("纳什维尔", R.drawable.nashville,
				FilterType.I_NASHVILLE, false));
		items.add(new GpuItem("升日", R.drawable.rise,
				FilterType.I_RISE, false));
		items.add(new GpuItem("塞拉利昂", R.drawable.sepia, FilterType.I_SIERRA, false));
		items.add(new GpuItem("苏特罗", R.drawable.sutro,
				FilterType.I_SUTRO, false));


	}

	/**
	 * 滤镜集合
	 * 
	 * @return
	 */
	public List<GpuItem> items() {
		return items;
	}


	/**
	 * Appends to the shared list, so every later caller of getInstance sees the new entry.
	 */
	public void add(GpuItem gpulist) {
		items.add(gpulist);
	}

	/**
	 * Replaces the list reference. Code that already holds the old list from items() keeps the old
	 * list.
	 */
	public void items_$eq(List<GpuItem> items) {
		this.items = items;
	}

}
