/*
 * Supplies an icon font to the Iconics library. Each Icon constant ties a name to one character of
 * the font, and the ITypeface methods expose that table, the prefix "ico" and fixed metadata. The
 * loaded Typeface and the name-to-character map are built lazily and cached in static fields, so
 * every CustomFont instance shares them. In text, an icon is referenced as its constant name in
 * braces, such as {ico_emo_happy}.
 */
package com.syrelio.driver.common;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Icon font loaded from assets/fonts/icon.ttf.
 */
public class CustomFont implements ITypeface {
	private static final String FONT_FILE_NAME = "icon.ttf";

	/**
	 * Cached after the first successful load; when loading fails, null is returned and the field
	 * stays null, so the next call tries again.
	 */
	private static Typeface typeface = null;

	private static HashMap<String, Character> iconMap;

	public enum Icon implements IIcon {
		ico_emo_happy('\ue800'),
		ico_emo_wink('\ue801'),
		ico_emo_unhappy('\ue802'),
		ico_emo_sleep('\ue803'),
		ico_emo_thumbsup('\ue804'),
		ico_emo_devil('\ue805'),
		ico_emo_surprised('\ue806'),
		ico_emo_tongue('\ue807'),
		ico_emo_coffee('\ue808'),
		ico_emo_wink2('\ue809');

		Character codepoint;
		private static ITypeface typeface;

		Icon(char codepoint) {
			this.codepoint = codepoint;
		}

		@Override
		public ITypeface getTypeface() {
			// When the enum's own field is null, a new CustomFont is returned; because the caches
			// are static, each new instance still reuses the same Typeface.
			if (typeface == null) {
				return new CustomFont();
			}
			return typeface;
		}

		@Override
		public String getFormattedName() {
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
		// Names must match a constant exactly, such as "ico_emo_happy"; an unknown name makes
		// valueOf throw IllegalArgumentException.
		return Icon.valueOf(name);
	}

	@Override
	public HashMap<String, Character> getCharacters() {
		// Built on the first call from the enum constants, then the same map is returned on every
		// later call.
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
		return "ico";
	}

	@Override
	public String getFontName() {
		return "CustomFont";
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
		// A new list on each call, in enum declaration order.
		Collection<String> icons = new LinkedList<String>();

		for (Icon v : Icon.values()) {
			icons.add(v.name());
		}

		return icons;
	}

	@Override
	public String getAuthor() {
		return "CustomFont";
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
