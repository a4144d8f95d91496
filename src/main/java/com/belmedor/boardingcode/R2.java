/*
 * Groups view-id constants by resource type, in the same layout as R. Every nested class is empty
 * except id, which holds eight entries.
 */
package com.belmedor.boardingcode;

/**
 * ButterKnife ids: each field equals the matching R field and is a compile-time constant.
 */
public final class R2 {
	public static final class anim {
	}
	public static final class array {
	}
	public static final class attr {
	}
	public static final class bool {
	}
	public static final class color {
	}
	public static final class dimen {
	}
	public static final class drawable {
	}
	/**
	 * Each entry points at the boardingcode R class. Removing or renaming one of these ids in the
	 * layouts breaks compilation here until the entry is updated.
	 */
	public static final class id {
		public static final int iv_title_bg = com.belmedor.boardingcode.R.id.iv_title_bg;
		public static final int title_view = com.belmedor.boardingcode.R.id.title_view;
		public static final int details_info_view = com.belmedor.boardingcode.R.id.details_info_view;
		public static final int tv_money = com.belmedor.boardingcode.R.id.tv_money;
		public static final int btn_open_service = com.belmedor.boardingcode.R.id.btn_open_service;
		public static final int btn_close_service = com.belmedor.boardingcode.R.id.btn_close_service;
		public static final int right_btn = com.belmedor.boardingcode.R.id.right_btn;
		public static final int btn_start_use = com.belmedor.boardingcode.R.id.btn_start_use;
	}
	public static final class integer {
	}
	public static final class layout {
	}
	public static final class menu {
	}
	public static final class string {
	}
	public static final class style {
	}
	public static final class styleable {
	}
}
