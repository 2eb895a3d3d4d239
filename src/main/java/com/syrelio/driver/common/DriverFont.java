/*
 * Supplies a second icon font to the Iconics library, loaded from fonts/driver.ttf in the app
 * assets, with the mapping prefix "pub". Each Icon constant pairs a name starting with "public_"
 * to one character of the font. The ITypeface methods expose that table along with fixed metadata.
 * The loaded Typeface and the name-to-character map are built lazily on first use and cached in
 * static fields, so every DriverFont instance shares them. Because the prefix and font file differ
 * from CustomFont, both fonts can be registered side by side.
 */
package com.syrelio.driver.common;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

public class DriverFont implements ITypeface {
	private static final String FONT_FILE_NAME = "driver.ttf";

	/**
	 * Set by the first successful asset load; when loading fails, null is returned and the field
	 * stays null, so a later call retries.
	 */
	private static Typeface typeface = null;

	/**
	 * Filled by getCharacters on its first call and read by getIconCount.
	 */
	private static HashMap<String, Character> iconMap;

	public enum Icon implements IIcon {
		public_pic_dagou('\ue800'),
		public_btn_fanye_left('\ue801'),
		public_btn_fanye_right('\ue802'),
		public_call('\ue803'),
		public_call2('\ue804'),
		public_car('\ue805'),
		public_close('\ue806'),
		public_daohang('\ue807'),
		public_guizeshuoming_shang('\ue808'),
		public_guizeshuoming_xia('\ue809'),
		public_icon_bill('\ue80a'),
		public_icon_bukejian('\ue80b'),
		public_icon_date('\ue80c'),
		public_icon_edit('\ue80d'),
		public_icon_explain('\ue80e'),
		public_icon_go_white('\ue80f'),
		public_icon_help('\ue810'),
		public_icon_jiajiaguize('\ue811'),
		public_icon_kejian('\ue812'),
		public_icon_map1('\ue813'),
		public_icon_map2('\ue814'),
		public_icon_message_close('\ue815'),
		public_icon_message('\ue816'),
		public_icon_mima('\ue817'),
		public_icon_money_go('\ue818'),
		public_icon_money('\ue819'),
		public_icon_phone('\ue81a'),
		public_icon_set('\ue81b'),
		public_icon_shenfenzheng('\ue81c'),
		public_icon_xitong_message('\ue81d'),
		public_jiaodan_icon_dacha('\ue81e'),
		public_map_dingwei('\ue81f'),
		public_myicon_back('\ue820'),
		public_nav_icon_back_gray('\ue822'),
		public_nav_icon_back_white('\ue823'),
		public_nav_logo_gray('\ue825'),
		public_nav_logo_light('\ue826'),
		public_nowifi('\ue827'),
		public_pic_go('\ue829'),
		public_pic_weixinzhifu('\ue82c'),
		public_pic_zhifubao('\ue82d'),
		public_plane_gray('\ue82f'),
		public_qiehuan('\ue830'),
		public_time_gray('\ue833'),
		public_time_white('\ue834'),
		public_wangjimima_go('\ue835'),
		public_zhifuxinxi_dacha('\ue836');

		Character codepoint;

		private static ITypeface typeface;

		Icon(char codepoint) {
			this.codepoint = codepoint;
		}

		@Override
		public ITypeface getTypeface() {
			// When the enum's own field is null, a new DriverFont is returned; because the caches
			// are static, each new instance still reuses the same Typeface.
			if (typeface == null) {
				return new DriverFont();
			}
			return typeface;
		}

		@Override
		public String getFormattedName() {
			// Wraps the constant name in braces, so public_car becomes {public_car}, the form used
			// to reference the icon in text.
			return "{" + name() + "}";
		}

		@Override
		public String getName() {
			return name();
		}

		@Override
		public char getCharacter() {
			return codepoint;
		}
	}

	@Override
	public Typeface getTypeface(Context ctx) {
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/" + FONT_FILE_NAME);
			} catch (Exception e) {
				return null;
			}
		}

		return typeface;
	}

	@Override
	public IIcon getIcon(String name) {
		// Names must match a constant exactly, such as "public_car"; an unknown name makes valueOf
		// throw IllegalArgumentException.
		return Icon.valueOf(name);
	}

	@Override
	public HashMap<String, Character> getCharacters() {
		// Built once from all enum constants, keyed by constant name, and the same map is returned
		// on every later call.
		if (iconMap == null) {
			HashMap<String, Character> iMap = new HashMap<String, Character>();
			for (Icon v : Icon.values()) {
				iMap.put(v.name(), v.codepoint);
			}

			iconMap = iMap;
		}

		return iconMap;
	}

	@Override
	public String getMappingPrefix() {
		return "pub";
	}

	@Override
	public String getFontName() {
		return "DriverFont";
	}

	@Override
	public String getVersion() {
		return "1.0.0";
	}

	@Override
	public int getIconCount() {
		// Counts the map that getCharacters builds, so getCharacters must have run before this is
		// called.
		return iconMap.size();
	}

	@Override
	public Collection<String> getIcons() {
		// A new list on each call, holding every constant name in enum declaration order.
		Collection<String> icons = new LinkedList<String>();

		for (Icon v : Icon.values()) {
			icons.add(v.name());
		}

		return icons;
	}

	@Override
	public String getAuthor() {
		return "DriverFont";
	}

	@Override
	public String getUrl() {
		return "";
	}

	@Override
	public String getDescription() {
		return "";
	}

	@Override
	public String getLicense() {
		return "";
	}

	@Override
	public String getLicenseUrl() {
		return "";
	}

}
